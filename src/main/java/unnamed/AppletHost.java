package unnamed;

/**
 * The host of the client code; supplies the class loader of the client context.
 */
public class AppletHost {

    public ClassLoader getClassLoader() {
        return getClass().getClassLoader();
    }
}
