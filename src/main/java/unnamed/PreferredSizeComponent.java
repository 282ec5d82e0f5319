package unnamed;

public interface PreferredSizeComponent {
    java.awt.Dimension getAdjustedPreferredSize();
    unnamed.ScrollBarControl getVerticalScrollBar();
    unnamed.ScrollBarControl getHorizontalScrollBar();
    unnamed.ScrollViewer getScrollViewer();
}
