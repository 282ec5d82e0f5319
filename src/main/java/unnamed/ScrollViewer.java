/*
 * Holds a single view child and scrolls it by moving it to negative offsets. The position is
 * clamped so the view never moves past its edges, and each change is reported to the action
 * listeners. update, called with the layout's results, sets the viewport bounds and view size and
 * reapplies the position, so listeners are told after each layout too.
 */
package unnamed;

import java.awt.AWTEventMulticaster;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The viewport of a panel; action listeners are told whenever the view scrolls or is laid out.
 */
public class ScrollViewer extends Container {

    private final Container view;
    private final Point position = new Point();
    private boolean scrollable;
    private ActionListener listeners;

    ScrollViewer(Container view) {
        this.view = view;
        add(view);
    }

    public void addActionListener(ActionListener listener) {
        listeners = AWTEventMulticaster.add(listeners, listener);
    }

    public boolean isScrollable() {
        return scrollable;
    }

    public Dimension getViewportSize() {
        return getSize();
    }

    public Dimension getViewSize() {
        return view.getSize();
    }

    public Point getViewPosition() {
        // A copy, so callers cannot move the view without going through setViewPosition.
        return new Point(position);
    }

    public void setViewPosition(Point p) {
        // Example: a view 500 high in a viewport 200 high allows y from 0 to 300, so 400 becomes
        // 300; a view smaller than the viewport gives a negative limit and so always 0.
        position.setLocation(clamp(p.x, view.getWidth() - getWidth()), clamp(p.y, view.getHeight() - getHeight()));
        view.setLocation(-position.x, -position.y);
        if (listeners != null) {
            // Fires on every call, even when the position did not change.
            listeners.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "scroll"));
        }
    }

    void update(int x, int y, int width, int height, int viewWidth, int viewHeight, boolean scrollable) {
        setBounds(x, y, width, height);
        view.setSize(viewWidth, viewHeight);
        this.scrollable = scrollable;
        // Reclamps the old position against the new sizes, pulling it back when the view has
        // shrunk.
        setViewPosition(position);
    }

    private static int clamp(int value, int max) {
        return Math.max(0, Math.min(value, max));
    }
}
