package unnamed;

public interface PushConfig {
    java.lang.String getParameter(java.lang.String p0);
    com.obnonor.util.LogProvider getLogProvider();
}
