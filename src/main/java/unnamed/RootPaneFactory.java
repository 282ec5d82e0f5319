package unnamed;

public class RootPaneFactory extends java.awt.Container implements unnamed.RootPane {
    public RootPaneFactory() { }
    public static unnamed.RootPaneFactory createRootPane(com.obnonor.client.ApplicationContext p0) { throw new UnsupportedOperationException("issue 3"); }
    public void addDialog(unnamed.LogDialog p0) { throw new UnsupportedOperationException("issue 3"); }
    public java.awt.Container getGlassPane() { throw new UnsupportedOperationException("issue 3"); }
}
