/*
 * Keeps the client's root container as three layers in one AWT child list: the glass pane at index
 * 0, then dialogs and popups that keep the bounds they were shown with, then content stacked top
 * to bottom. Every layered component is inserted at index 1, so the layered block always fills
 * indices 1 to layered.size(), and the content starts right after it. addImpl and remove(int) keep
 * that block and the layered vector in step, and RootLayout, addImpl and the preferred size all
 * rely on it. A static event-queue filter and a tab-order focus policy act on every instance.
 */
package unnamed;

import com.obnonor.client.ApplicationContext;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.DefaultFocusTraversalPolicy;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.LayoutManager;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.Vector;

/**
 * The root pane: content stacked top to bottom, the last taking the height left; dialogs and
 * popups above it at their own bounds; the glass pane over all.
 */
public class RootPaneFactory extends Container implements RootPane {

    /**
     * Child index 0 is the top of the AWT z-order, so the glass pane covers content, dialogs and
     * popups alike.
     */
    private final Container glassPane = new Container();
    /** Dialogs and popups, which keep their own bounds. */
    private final Vector layered = new Vector();
    /** Dialogs added before the root pane had a size, centred at its first layout. */
    private final Vector unplaced = new Vector();

    static {
        // Runs once per class load: from then on every event of the application passes through
        // InputFilter.dispatchEvent before normal dispatch.
        Toolkit.getDefaultToolkit().getSystemEventQueue().push(new InputFilter());
    }

    private RootPaneFactory() {
        // RootLayout is an inner class, so it reads this pane's layered, unplaced and glassPane
        // fields directly.
        setLayout(new RootLayout());
        // InputFilter tests this visibility to decide whether input reaches the pane.
        glassPane.setVisible(false);
        // The empty listeners enable mouse events on the glass pane, so once it is visible AWT
        // delivers clicks and moves to it instead of to the lightweight components below.
        glassPane.addMouseListener(new MouseAdapter() {
        });
        glassPane.addMouseMotionListener(new MouseMotionAdapter() {
        });
        // super.addImpl skips this class's index shift and puts the glass pane at index 0.
        super.addImpl(glassPane, null, 0);
        // As a policy provider, the pane makes Tab and Shift+Tab inside it follow TabOrderPolicy.
        setFocusTraversalPolicyProvider(true);
        setFocusTraversalPolicy(new TabOrderPolicy());
    }

    public static RootPaneFactory createRootPane(ApplicationContext context) {
        return new RootPaneFactory();
    }

    public Container getGlassPane() {
        return glassPane;
    }

    /**
     * Before the first layout the width is 0, so center puts the dialog at (0, 0); queueing it in
     * unplaced lets layoutContainer centre it again once the pane has a size.
     */
    public void addDialog(LogDialog dialog) {
        addLayered(dialog);
        if (getWidth() == 0) {
            unplaced.addElement(dialog);
        }
        center(dialog);
    }

    private void center(Component dialog) {
        Dimension size = dialog.getPreferredSize();
        // Example: pane 800x600 and dialog 300x200 give bounds (250, 200, 300, 200); a 300-wide
        // dialog in a 200-wide pane gives (200 - 300) / 2 = -50, clamped to 0.
        dialog.setBounds(Math.max(0, (getWidth() - size.width) / 2), Math.max(0, (getHeight() - size.height) / 2), size.width, size.height);
        validateWindow(this);
        repaint();
    }

    public void showPopup(Component popup, int x, int y) {
        // x and y are in this pane's coordinates and are not clamped, so a popup may extend past
        // the pane's edges.
        addLayered(popup);
        Dimension size = popup.getPreferredSize();
        popup.setBounds(x, y, size.width, size.height);
        popup.setVisible(true);
        validateWindow(this);
        repaint();
    }

    /** Only the window's layout cuts the heavyweight components below dialogs and popups. */
    public static void validateWindow(Component component) {
        // Climbs to the component with no parent, which is the window when the pane is shown in
        // one.
        while (component.getParent() != null) {
            component = component.getParent();
        }
        component.validate();
    }

    /** Removes the popup first: removal drops the popup's pending events, its HIDDEN event among them. */
    public void hidePopup(Component popup) {
        // A popup held elsewhere is only made invisible, so a second call after the popup is
        // removed does no harm.
        if (popup.getParent() == this) {
            remove(popup);
        }
        popup.setVisible(false);
        validateWindow(this);
        repaint();
    }

    private void addLayered(Component component) {
        // The parent check keeps the layered vector free of duplicates when an already shown popup
        // is shown again; then only its bounds change.
        if (component.getParent() != this) {
            layered.addElement(component);
            // Index 1 puts the newest dialog or popup just under the glass pane, above the ones
            // shown before it.
            super.addImpl(component, null, 1);
        }
    }

    /** The index counts content only. */
    protected void addImpl(Component component, Object constraints, int index) {
        // A LogDialog always becomes a layered, centred dialog; its constraints and index are
        // ignored.
        if (component instanceof LogDialog) {
            addDialog((LogDialog) component);
            return;
        }
        // Example: with two layered components, content index 0 becomes child index 3, and -1
        // still appends at the end.
        int contentStart = 1 + layered.size();
        super.addImpl(component, constraints, index < 0 ? -1 : contentStart + index);
    }

    public void remove(int index) {
        // Here the index is a raw child index; removeElement does nothing for content, and for a
        // layered child it keeps layered.size() equal to the size of the layered block.
        layered.removeElement(getComponent(index));
        super.remove(index);
    }

    private class RootLayout implements LayoutManager {

        public void addLayoutComponent(String name, Component component) {
        }

        public void removeLayoutComponent(Component component) {
        }

        /**
         * Only content counts: widest preferred width and summed preferred heights, so 100x20 and
         * 80x40 give 100x60; insets, dialogs and popups are not added.
         */
        public Dimension preferredLayoutSize(Container parent) {
            Dimension size = new Dimension();
            Component[] components = getComponents();
            for (int i = 1 + layered.size(); i < components.length; i++) {
                Dimension d = components[i].getPreferredSize();
                size.width = Math.max(size.width, d.width);
                size.height += d.height;
            }
            return size;
        }

        public Dimension minimumLayoutSize(Container parent) {
            return new Dimension();
        }

        public void layoutContainer(Container parent) {
            Insets insets = getInsets();
            int width = getWidth() - insets.left - insets.right;
            int bottom = getHeight() - insets.bottom;
            // The glass pane covers the whole pane, insets included.
            glassPane.setBounds(0, 0, getWidth(), getHeight());
            // With a zero width the queued dialogs stay queued for a later layout.
            while (getWidth() > 0 && !unplaced.isEmpty()) {
                center((Component) unplaced.remove(0));
            }
            Component[] components = getComponents();
            int y = insets.top;
            for (int i = 1 + layered.size(); i < components.length; i++) {
                // Example: height 600, no insets, content preferred heights 20 and 40 and a third
                // child: they get 20 at y 0, 40 at y 20, and the last gets 540 at y 60; a negative
                // leftover is clamped to 0.
                int height = i == components.length - 1 ? bottom - y : components[i].getPreferredSize().height;
                components[i].setBounds(insets.left, y, width, Math.max(0, height));
                y += height;
            }
        }
    }

    /** Drops the input aimed under a shown glass pane, which cannot cover heavyweight fields. */
    private static class InputFilter extends EventQueue {

        protected void dispatchEvent(AWTEvent event) {
            // Key events are judged by the current focus owner, mouse and other events by their
            // source.
            Object target = event instanceof KeyEvent ? KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner() : event.getSource();
            for (Component c = target instanceof Component ? (Component) target : null; c != null; c = c.getParent()) {
                boolean input = event instanceof KeyEvent || event instanceof MouseEvent;
                // Any ancestor root pane with a visible glass pane drops the event, so no key or
                // mouse input reaches anything inside that pane, its dialogs and the glass pane
                // included; other event kinds always pass.
                if (input && c instanceof RootPaneFactory && ((RootPaneFactory) c).glassPane.isVisible()) {
                    return;
                }
            }
            super.dispatchEvent(event);
        }
    }

    /** Panels by ascending tabOrder, then the others in container order; tabOrder -99 is left out. */
    private static class TabOrderPolicy extends DefaultFocusTraversalPolicy {

        private static int order(Component c) {
            // Components that are not panels get Integer.MAX_VALUE and so follow every panel.
            return c instanceof PanelComponent ? ((PanelComponent) c).getTabOrder() : Integer.MAX_VALUE;
        }

        /**
         * Walks the tree depth first in container order, recursing even into skipped containers
         * such as tabOrder -99 panels.
         */
        private void sequence(Container container, Vector sequence) {
            Component[] components = container.getComponents();
            for (int i = 0; i < components.length; i++) {
                Component c = components[i];
                boolean ordered = order(c) != Integer.MAX_VALUE && c.isFocusable() && c.isShowing() && c.isEnabled();
                // Panels qualify by being focusable, showing and enabled; other components only
                // through the inherited accept.
                if (order(c) != -99 && (ordered || accept(c))) {
                    int at = sequence.size();
                    // Insertion goes after every element with an equal or lower order, so equal
                    // orders keep container order; orders met as MAX, 3, 1 end up as 1, 3, MAX.
                    while (at > 0 && order((Component) sequence.elementAt(at - 1)) > order(c)) {
                        at--;
                    }
                    sequence.insertElementAt(c, at);
                }
                if (c instanceof Container) {
                    sequence((Container) c, sequence);
                }
            }
        }

        /** From outside the sequence: the first (last). */
        private Component step(Container root, Component c, int by) {
            // The sequence is rebuilt on every call, so it follows the current tree and
            // attributes.
            Vector sequence = new Vector();
            sequence(root, sequence);
            int i = sequence.indexOf(c);
            i = i < 0 ? (by > 0 ? 0 : sequence.size() - 1) : i + by;
            // There is no wrap: stepping past either end returns null.
            return i >= 0 && i < sequence.size() ? (Component) sequence.elementAt(i) : null;
        }

        public Component getComponentAfter(Container root, Component c) {
            return step(root, c, 1);
        }

        public Component getComponentBefore(Container root, Component c) {
            return step(root, c, -1);
        }

        public Component getFirstComponent(Container root) {
            // With null the sequence never contains the target, so step picks the first (or last)
            // entry.
            return step(root, null, 1);
        }

        public Component getLastComponent(Container root) {
            return step(root, null, -1);
        }
    }
}
