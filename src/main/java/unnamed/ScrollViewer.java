package unnamed;

import java.awt.AWTEventMulticaster;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The viewport of a scrolling panel: the panel lays its content out at the view size, shifted by
 * the view position. Action listeners are told whenever the view scrolls or changes size.
 */
public class ScrollViewer {

    private final Container view;
    final Dimension viewport = new Dimension();
    final Dimension size = new Dimension();
    final Point position = new Point();
    private boolean scrollable;
    private ActionListener listeners;

    ScrollViewer(Container view) {
        this.view = view;
    }

    public void addActionListener(ActionListener listener) {
        listeners = AWTEventMulticaster.add(listeners, listener);
    }

    public boolean isScrollable() {
        return scrollable;
    }

    public Dimension getViewportSize() {
        return new Dimension(viewport);
    }

    public Dimension getViewSize() {
        return new Dimension(size);
    }

    public Point getViewPosition() {
        return new Point(position);
    }

    /**
     * Scrolls to the position, kept between 0 and the view size less the viewport, and lays the
     * content out again.
     */
    public void setViewPosition(Point p) {
        int x = clamp(p.x, size.width - viewport.width), y = clamp(p.y, size.height - viewport.height);
        if (x != position.x || y != position.y) {
            position.setLocation(x, y);
            view.doLayout();
            view.repaint();
        }
    }

    /**
     * Called by the panel's layout with the new sizes; keeps the position in range and tells the
     * listeners.
     */
    void update(int width, int height, int viewWidth, int viewHeight, boolean scrollable) {
        viewport.setSize(width, height);
        size.setSize(viewWidth, viewHeight);
        this.scrollable = scrollable;
        position.setLocation(clamp(position.x, viewWidth - width), clamp(position.y, viewHeight - height));
        if (listeners != null) {
            listeners.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "scroll"));
        }
    }

    private static int clamp(int value, int max) {
        return Math.max(0, Math.min(value, max));
    }
}
