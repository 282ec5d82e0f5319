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
 * The root pane component. Its content (the UI's top-level components) is stacked top to bottom,
 * the last one taking the height that is left; dialogs and popups lie above the content at their
 * own bounds, and the glass pane, when shown, covers everything and takes the mouse input.
 */
public class RootPaneFactory extends Container implements RootPane {

    private final Container glassPane = new Container();
    /** Dialogs and popups, which keep their own bounds. */
    private final Vector layered = new Vector();
    /** Dialogs added before the root pane had a size, centred at its first layout. */
    private final Vector unplaced = new Vector();

    static {
        Toolkit.getDefaultToolkit().getSystemEventQueue().push(new InputFilter());
    }

    private RootPaneFactory() {
        setLayout(new RootLayout());
        glassPane.setVisible(false);
        glassPane.addMouseListener(new MouseAdapter() {
        });
        glassPane.addMouseMotionListener(new MouseMotionAdapter() {
        });
        super.addImpl(glassPane, null, 0);
        setFocusTraversalPolicyProvider(true);
        setFocusTraversalPolicy(new TabOrderPolicy());
    }

    public static RootPaneFactory createRootPane(ApplicationContext context) {
        return new RootPaneFactory();
    }

    public Container getGlassPane() {
        return glassPane;
    }

    /** Shows the dialog centred in the root pane, at its preferred size. */
    public void addDialog(LogDialog dialog) {
        addLayered(dialog);
        if (getWidth() == 0) {
            unplaced.addElement(dialog);
        }
        center(dialog);
    }

    private void center(Component dialog) {
        Dimension size = dialog.getPreferredSize();
        dialog.setBounds(Math.max(0, (getWidth() - size.width) / 2), Math.max(0, (getHeight() - size.height) / 2), size.width, size.height);
        validateWindow(this);
        repaint();
    }

    /** Shows the popup at x, y of the root pane, at its preferred size, above the content. */
    public void showPopup(Component popup, int x, int y) {
        addLayered(popup);
        Dimension size = popup.getPreferredSize();
        popup.setBounds(x, y, size.width, size.height);
        popup.setVisible(true);
        validateWindow(this);
        repaint();
    }

    /**
     * Lays out the window that holds the component: only that cuts the heavyweight components
     * below dialogs and popups, and restores them when they go.
     */
    public static void validateWindow(Component component) {
        while (component.getParent() != null) {
            component = component.getParent();
        }
        component.validate();
    }

    /** Removes the popup first: removal drops the popup's pending events, its HIDDEN event among them. */
    public void hidePopup(Component popup) {
        if (popup.getParent() == this) {
            remove(popup);
        }
        popup.setVisible(false);
        validateWindow(this);
        repaint();
    }

    private void addLayered(Component component) {
        if (component.getParent() != this) {
            layered.addElement(component);
            super.addImpl(component, null, 1);
        }
    }

    /** Dialogs go above the content; other components are content, index counting content only. */
    protected void addImpl(Component component, Object constraints, int index) {
        if (component instanceof LogDialog) {
            addDialog((LogDialog) component);
            return;
        }
        int contentStart = 1 + layered.size();
        super.addImpl(component, constraints, index < 0 ? -1 : contentStart + index);
    }

    public void remove(int index) {
        layered.removeElement(getComponent(index));
        super.remove(index);
    }

    private class RootLayout implements LayoutManager {

        public void addLayoutComponent(String name, Component component) {
        }

        public void removeLayoutComponent(Component component) {
        }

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
            glassPane.setBounds(0, 0, getWidth(), getHeight());
            while (getWidth() > 0 && !unplaced.isEmpty()) {
                center((Component) unplaced.remove(0));
            }
            Component[] components = getComponents();
            int y = insets.top;
            for (int i = 1 + layered.size(); i < components.length; i++) {
                int height = i == components.length - 1 ? bottom - y : components[i].getPreferredSize().height;
                components[i].setBounds(insets.left, y, width, Math.max(0, height));
                y += height;
            }
        }
    }

    /**
     * Drops the key and mouse input aimed under a root pane whose glass pane shows: the lightweight
     * glass pane cannot cover heavyweight fields, nor take the keys of the focus owner.
     */
    private static class InputFilter extends EventQueue {

        protected void dispatchEvent(AWTEvent event) {
            Object target = event instanceof KeyEvent ? KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner() : event.getSource();
            for (Component c = target instanceof Component ? (Component) target : null; c != null; c = c.getParent()) {
                boolean input = event instanceof KeyEvent || event instanceof MouseEvent;
                if (input && c instanceof RootPaneFactory && ((RootPaneFactory) c).glassPane.isVisible()) {
                    return;
                }
            }
            super.dispatchEvent(event);
        }
    }

    /**
     * The Tab sequence: panels by ascending tabOrder, then the other components in container order;
     * a tabOrder makes a focusable panel a Tab stop, and tabOrder none (-99) leaves it out.
     */
    private static class TabOrderPolicy extends DefaultFocusTraversalPolicy {

        private static int order(Component c) {
            return c instanceof PanelComponent ? ((PanelComponent) c).getTabOrder() : Integer.MAX_VALUE;
        }

        /** Adds the container's Tab stops to the sequence, kept in ascending tabOrder. */
        private void sequence(Container container, Vector sequence) {
            Component[] components = container.getComponents();
            for (int i = 0; i < components.length; i++) {
                Component c = components[i];
                boolean ordered = order(c) != Integer.MAX_VALUE && c.isFocusable() && c.isShowing() && c.isEnabled();
                if (order(c) != -99 && (ordered || accept(c))) {
                    int at = sequence.size();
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

        /** @return the component by places after (before) c, null past either end; from outside, the first (last) */
        private Component step(Container root, Component c, int by) {
            Vector sequence = new Vector();
            sequence(root, sequence);
            int i = sequence.indexOf(c);
            i = i < 0 ? (by > 0 ? 0 : sequence.size() - 1) : i + by;
            return i >= 0 && i < sequence.size() ? (Component) sequence.elementAt(i) : null;
        }

        public Component getComponentAfter(Container root, Component c) {
            return step(root, c, 1);
        }

        public Component getComponentBefore(Container root, Component c) {
            return step(root, c, -1);
        }

        public Component getFirstComponent(Container root) {
            return step(root, null, 1);
        }

        public Component getLastComponent(Container root) {
            return step(root, null, -1);
        }

        public Component getDefaultComponent(Container root) {
            return getFirstComponent(root);
        }
    }
}
