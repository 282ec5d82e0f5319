package unnamed;

import java.awt.Point;

/**
 * Moves the viewer of the synchronised panel horizontally to the value of its horizontal bar.
 */
public class HorizontalScrollListener implements ScrollBarListener {

    private final ScrollSync sync;

    public HorizontalScrollListener(ScrollSync sync) {
        this.sync = sync;
    }

    public void scrollValueChanged(ScrollBarControl bar, int value) {
        ScrollViewer viewer = sync.panel.getScrollViewer();
        viewer.setViewPosition(new Point(value, viewer.getViewPosition().y));
    }
}
