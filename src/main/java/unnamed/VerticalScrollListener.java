package unnamed;

import java.awt.Point;

/**
 * Moves the viewer of the synchronised panel vertically to the value of its vertical bar.
 */
public class VerticalScrollListener implements ScrollBarListener {

    private final ScrollSync sync;

    public VerticalScrollListener(ScrollSync sync) {
        this.sync = sync;
    }

    public void scrollValueChanged(ScrollBarControl bar, int value) {
        ScrollViewer viewer = sync.panel.getScrollViewer();
        viewer.setViewPosition(new Point(viewer.getViewPosition().x, value));
    }
}
