package unnamed;

import com.obnonor.client.ApplicationContext;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.MouseAdapter;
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

    private RootPaneFactory() {
        setLayout(new RootLayout());
        glassPane.setVisible(false);
        glassPane.addMouseListener(new MouseAdapter() {
        });
        glassPane.addMouseMotionListener(new MouseMotionAdapter() {
        });
        super.addImpl(glassPane, null, 0);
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
}
