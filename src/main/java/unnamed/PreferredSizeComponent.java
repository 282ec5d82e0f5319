package unnamed;

import java.awt.Dimension;

/**
 * A scrolling component: its scroll bars, its viewer and the size that shows all its content.
 */
public interface PreferredSizeComponent {

    Dimension getAdjustedPreferredSize();

    ScrollBarControl getVerticalScrollBar();

    ScrollBarControl getHorizontalScrollBar();

    ScrollViewer getScrollViewer();
}
