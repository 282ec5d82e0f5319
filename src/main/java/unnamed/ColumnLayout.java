/*
 * Lays out a container's visible children as one vertical column. The size methods add up the
 * children's preferred or minimum heights, take the widest width, and add one gap between each
 * pair. layoutContainer then places each child at the full inner width and its preferred height,
 * moving y down by that height plus the gap.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Stacks the visible children top to bottom, each at its preferred height and the full inner
 * width, with a spacing between them (-99: automatic, 4 pixels).
 */
public class ColumnLayout implements LayoutManager {

    /**
     * Pixels between neighbouring children; -99 asks for the automatic gap, and any other value is
     * used as given.
     */
    private int spacing;

    public ColumnLayout(int spacing) {
        this.spacing = spacing;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    /**
     * For example, spacing 6 gives 6 and spacing -99 gives 4.
     */
    private int gap() {
        return spacing == -99 ? 4 : spacing;
    }

    /**
     * Children are read from the container at each layout, so nothing is recorded here.
     */
    public void addLayoutComponent(String name, Component comp) {
    }

    public void removeLayoutComponent(Component comp) {
    }

    public Dimension preferredLayoutSize(Container parent) {
        return size(parent, true);
    }

    public Dimension minimumLayoutSize(Container parent) {
        return size(parent, false);
    }

    /**
     * Three visible children of heights 20, 30 and 10, with a gap of 4 and no insets, give 60 + 2
     * * 4 = 68. Invisible children add neither height nor a gap.
     */
    private Dimension size(Container parent, boolean preferred) {
        Insets in = parent.getInsets();
        int width = 0, height = 0, n = 0;
        for (int i = 0; i < parent.getComponentCount(); i++) {
            Component c = parent.getComponent(i);
            if (c.isVisible()) {
                Dimension d = preferred ? c.getPreferredSize() : c.getMinimumSize();
                width = Math.max(width, d.width);
                height += d.height;
                n++;
            }
        }
        return new Dimension(width + in.left + in.right, height + Math.max(0, n - 1) * gap() + in.top + in.bottom);
    }

    public void layoutContainer(Container parent) {
        Insets in = parent.getInsets();
        int y = in.top, width = parent.getWidth() - in.left - in.right;
        for (int i = 0; i < parent.getComponentCount(); i++) {
            Component c = parent.getComponent(i);
            if (c.isVisible()) {
                int height = c.getPreferredSize().height;
                c.setBounds(in.left, y, width, height);
                // The gap is also added after the last child, which only moves the unused y.
                y += height + gap();
            }
        }
    }
}
