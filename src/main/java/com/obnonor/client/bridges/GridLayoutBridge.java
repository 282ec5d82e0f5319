/*
 * Supplies a GridBagLayout to the panel it belongs to and, for each child, builds
 * GridBagConstraints from the child element's grid column, row, span and alignment attributes. One
 * layout instance serves as both layout manager and peer. The static align helper turns the
 * alignment strings into anchor and fill, and GridPaneBridge calls it as well.
 */
package com.obnonor.client.bridges;

import com.obnonor.client.tags.AbstractTagImpl;
import com.obnonor.client.tags.AwtComponentBridge;
import com.obnonor.client.tags.LayoutBridge;
import com.obnonor.xml.Element;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.LayoutManager;

import unnamed.AttributeNames;

/** The gridLayout tag: lays the panel's children out in a grid. */
public class GridLayoutBridge extends AbstractTagImpl implements LayoutBridge {

    private final GridBagLayout layout = new GridBagLayout();

    public LayoutManager getLayoutManager() {
        return layout;
    }

    public Object getPeer() {
        return layout;
    }

    public Object getConstraintForChild(AwtComponentBridge child) {
        Element e = child.getElement();
        GridBagConstraints c = new GridBagConstraints();
        // A missing column or row leaves RELATIVE, so GridBagLayout puts the child after the
        // previously added one; spans default to a single cell.
        c.gridx = toInt(e.getAttribute(AttributeNames.ATTR_GRID_COLUMN), GridBagConstraints.RELATIVE);
        c.gridy = toInt(e.getAttribute(AttributeNames.ATTR_GRID_ROW), GridBagConstraints.RELATIVE);
        c.gridwidth = toInt(e.getAttribute(AttributeNames.ATTR_GRID_COLUMN_SPAN), 1);
        c.gridheight = toInt(e.getAttribute(AttributeNames.ATTR_GRID_ROW_SPAN), 1);
        align(c, e.getAttribute(AttributeNames.ATTR_GRID_HORIZONTAL_ALIGNMENT), e.getAttribute(AttributeNames.ATTR_GRID_VERTICAL_ALIGNMENT));
        return c;
    }

    private static int toInt(String value, int defaultValue) {
        // Only null selects the default. The value is trimmed, so " 2 " parses as 2, while an
        // empty or non-numeric value throws NumberFormatException.
        return value == null ? defaultValue : Integer.parseInt(value.trim());
    }

    /** Sets anchor and fill from left/center/right/fill and top/center/bottom/fill; null is center. */
    public static void align(GridBagConstraints c, String horizontal, String vertical) {
        // h and v are -1, 0 or 1, and adding 1 turns them into indices 0..2 of the anchor table;
        // "fill" and unknown words count as center. Example: horizontal "right", vertical "top"
        // gives h=1, v=-1, so anchors[0][2] is NORTHEAST.
        int h = "left".equals(horizontal) ? -1 : "right".equals(horizontal) ? 1 : 0;
        int v = "top".equals(vertical) ? -1 : "bottom".equals(vertical) ? 1 : 0;
        int[][] anchors = { { GridBagConstraints.NORTHWEST, GridBagConstraints.NORTH, GridBagConstraints.NORTHEAST },
                { GridBagConstraints.WEST, GridBagConstraints.CENTER, GridBagConstraints.EAST },
                { GridBagConstraints.SOUTHWEST, GridBagConstraints.SOUTH, GridBagConstraints.SOUTHEAST } };
        c.anchor = anchors[v + 1][h + 1];
        boolean fillH = "fill".equals(horizontal);
        boolean fillV = "fill".equals(vertical);
        // Fill is chosen apart from the anchor: "fill" on both axes gives BOTH, on one axis
        // HORIZONTAL or VERTICAL, otherwise NONE.
        c.fill = fillH && fillV ? GridBagConstraints.BOTH : fillH ? GridBagConstraints.HORIZONTAL
                : fillV ? GridBagConstraints.VERTICAL : GridBagConstraints.NONE;
        // Every child gets weight 1 on both axes, so extra space is shared by all columns and
        // rows. GridPaneBridge overwrites these weights after calling align.
        c.weightx = 1;
        c.weighty = 1;
    }
}
