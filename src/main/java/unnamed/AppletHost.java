package unnamed;

public class AppletHost {
    public AppletHost() { }
    public java.lang.ClassLoader getClassLoader() { throw new UnsupportedOperationException("issue 3"); }
}
