package unnamed;

public class ScrollBarControl extends java.awt.Scrollbar {
    public ScrollBarControl() { }
    public void addScrollBarListener(unnamed.ScrollBarListener p0) { throw new UnsupportedOperationException("issue 3"); }
}
