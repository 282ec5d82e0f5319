package unnamed;

public interface ParameterSource {
    java.lang.String getParameter(java.lang.String p0);
}
