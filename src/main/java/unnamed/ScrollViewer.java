package unnamed;

public class ScrollViewer {
    public ScrollViewer() { }
    public void addActionListener(java.awt.event.ActionListener p0) { throw new UnsupportedOperationException("issue 3"); }
    public boolean isScrollable() { throw new UnsupportedOperationException("issue 3"); }
    public java.awt.Dimension getViewportSize() { throw new UnsupportedOperationException("issue 3"); }
    public java.awt.Dimension getViewSize() { throw new UnsupportedOperationException("issue 3"); }
    public java.awt.Point getViewPosition() { throw new UnsupportedOperationException("issue 3"); }
}
