package unnamed;

public class AlertDialogs {
    public AlertDialogs() { }
    public static java.lang.Object show(java.lang.String p0, java.lang.String p1, int p2, java.lang.Object[] p3, java.lang.Object[] p4, boolean p5, java.lang.String p6, java.awt.Frame p7, com.obnonor.client.ClientSession p8) { throw new UnsupportedOperationException("issue 3"); }
}
