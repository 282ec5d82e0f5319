package unnamed;

import com.obnonor.client.applet.ClientPanel;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionListener;

/**
 * Keeps two scrollbars in sync with a scroll viewer.
 */

public class ScrollSync {

    protected PreferredSizeComponent panel;
    protected ScrollBarListener verticalListener;
    protected ScrollBarListener horizontalListener;
    protected ActionListener scrollListener;
    private ClientPanel clientPanel = null;

    /**
     * Creates the listeners for both scroll bars and for the scroll viewer.
     */

    public ScrollSync(ClientPanel clientPanel) {
        this.clientPanel = clientPanel;
        verticalListener = new VerticalScrollListener(this);
        horizontalListener = new HorizontalScrollListener(this);
        scrollListener = new ViewerScrollListener(this);
       }

    /**
     * Attaches scroll bars and scroll viewer to listeners.
     *
     * @param scrollPanel scroll panel holding the scrollbars and the viewer
     */
    public void attach(PreferredSizeComponent scrollPanel) {
        panel = scrollPanel;
        panel.getVerticalScrollBar().addScrollBarListener(verticalListener);
        panel.getHorizontalScrollBar().addScrollBarListener(horizontalListener);
        panel.getScrollViewer().addActionListener(scrollListener);
    }

    /**
     * Updates both scroll bars from the viewer's viewport size, view size and position.
     */
    protected void syncScrollBars() {
        ScrollViewer scrollviewer = panel.getScrollViewer();
        if (scrollviewer == null || !scrollviewer.isScrollable()) {
            return;
        }

        ScrollBarControl vscrollbar = panel.getVerticalScrollBar();
        ScrollBarControl hscrollbar = panel.getHorizontalScrollBar();

        Dimension viewport = scrollviewer.getViewportSize();
        Dimension view = scrollviewer.getViewSize();

        Point point = scrollviewer.getViewPosition();

        if (vscrollbar != null) {

            //calculate the vertical scroll values

            int vviewport = viewport.height;
            int vview = view.height;
            int posY = point.y;
            posY = Math.max(0, Math.min(posY, vview - vviewport));
            //value, visible amount, minimum and maximum are set at once
            vscrollbar.setValues(posY, vviewport, 0, vview);
        }

        if (hscrollbar != null) {
            int hviewport = viewport.width;
            int hview = view.width;
            int posX = point.x;
            posX = Math.max(0, Math.min(posX, hview - hviewport));
            hscrollbar.setValues(posX, hviewport, 0, hview);
        }
    }

}
