/*
 * A lightweight one-line label that highlights while the mouse is over it, but only when it has an
 * ActionListener. When the mouse is released inside its bounds while it is enabled, it fires an
 * action whose command is the label. PanelComponent also uses it without listeners as a text
 * tooltip, so in that role it never highlights.
 */
package unnamed;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

/**
 * A one-line text item of a popup menu: paints its label, highlighted under the mouse, and tells
 * its ActionListeners (command: the label) when the mouse is released over it.
 */
public class MenuItemComponent extends Component {

    private String label = "";
    /**
     * Chain of listeners built by AWTEventMulticaster; null while none is registered.
     */
    private ActionListener listeners;
    private boolean hover;

    public MenuItemComponent() {
        enableEvents(AWTEvent.MOUSE_EVENT_MASK);
    }

    public void setLabel(String label) {
        // Null becomes an empty string so measuring and drawing need no null checks; invalidate
        // makes the parent ask for the preferred size again.
        this.label = label == null ? "" : label;
        invalidate();
        repaint();
    }

    public void addActionListener(ActionListener listener) {
        listeners = AWTEventMulticaster.add(listeners, listener);
    }

    /**
     * Falls back to PanelComponent's default font until the item gets a font of its own or from a
     * parent.
     */
    private FontMetrics metrics() {
        Font font = getFont();
        return getFontMetrics(font != null ? font : PanelComponent.DEFAULT_FONT);
    }

    public Dimension getPreferredSize() {
        FontMetrics fm = metrics();
        // Six pixels of padding on each side and two above and below the text.
        return new Dimension(fm.stringWidth(label) + 12, fm.getHeight() + 4);
    }

    public void paint(Graphics g) {
        // Without hover and without an explicitly set background nothing is filled, so the parent
        // shows through.
        Color background = hover ? SystemColor.textHighlight : isBackgroundSet() ? getBackground() : null;
        if (background != null) {
            g.setColor(background);
            g.fillRect(0, 0, getWidth(), getHeight());
        }
        FontMetrics fm = metrics();
        g.setFont(fm.getFont());
        g.setColor(hover ? SystemColor.textHighlightText : getForeground() != null ? getForeground() : Color.black);
        g.drawString(label, 6, 2 + fm.getAscent());
    }

    protected void processMouseEvent(MouseEvent e) {
        int id = e.getID();
        if (id == MouseEvent.MOUSE_ENTERED || id == MouseEvent.MOUSE_EXITED) {
            // Entering an item with no listeners leaves hover false, so an item without listeners
            // never highlights.
            hover = id == MouseEvent.MOUSE_ENTERED && listeners != null;
            repaint();
        }
        super.processMouseEvent(e);
        // Checked after the superclass call, so mouse listeners see the release first. A press
        // that is released outside the item fires nothing.
        if (id == MouseEvent.MOUSE_RELEASED && contains(e.getPoint()) && listeners != null && isEnabled()) {
            listeners.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, label));
        }
    }
}
