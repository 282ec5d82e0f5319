package unnamed;

import java.awt.Point;
import java.awt.Scrollbar;

/**
 * Moves the viewer of the synchronised panel to the value of the bar, along the bar's orientation.
 */
public class VerticalScrollListener implements ScrollBarListener {

    private final ScrollSync sync;

    public VerticalScrollListener(ScrollSync sync) {
        this.sync = sync;
    }

    public void scrollValueChanged(ScrollBarControl bar, int value) {
        ScrollViewer viewer = sync.panel.getScrollViewer();
        Point p = viewer.getViewPosition();
        boolean vertical = bar.getOrientation() == Scrollbar.VERTICAL;
        viewer.setViewPosition(new Point(vertical ? p.x : value, vertical ? value : p.y));
    }
}
