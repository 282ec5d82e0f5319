/*
 * Arranges a panel's children row by row in a GridBagLayout that is the panel's own layout,
 * "columns" cells wide. A child's cell is found by walking its earlier component siblings and
 * flowing each one into place, so the position follows document order and column spans rather than
 * explicit coordinates. Children whose component is a PanelComponent also get their constraint
 * pushed into it when they are added.
 */
package com.obnonor.client.bridges.xal.layoutpane;

import com.obnonor.client.bridges.GridLayoutBridge;
import com.obnonor.client.bridges.xal.PanelBridge;
import com.obnonor.client.bridges.xal.XalTokens;
import com.obnonor.client.tags.AbstractTagImpl;
import com.obnonor.client.tags.AwtComponentBridge;
import com.obnonor.client.tags.xal.LayoutBridge;
import com.obnonor.xml.Element;
import com.obnonor.xml.events.StructureChangeEvent;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.LayoutManager;

import unnamed.PanelComponent;

/** The XAL gridPane tag: a panel that is its own grid layout, "columns" cells wide. */
public class GridPaneBridge extends PanelBridge implements LayoutBridge {

    private final GridBagLayout layout = new GridBagLayout();

    protected void createUiComponent() {
        super.createUiComponent();
        setLayoutBridge(this, null);
    }

    public LayoutManager getLayoutManager() {
        return layout;
    }

    /** Places every child, whether or not it has grid attributes of its own. */
    public void componentBridgeAdded(StructureChangeEvent event, AwtComponentBridge bridge) {
        // Only PanelComponent children receive the constraint here, before the superclass handles
        // the addition.
        if (bridge.getUiComponent() instanceof PanelComponent) {
            ((PanelComponent) bridge.getUiComponent()).setGridConstraint(getConstraintForChild(bridge));
        }
        super.componentBridgeAdded(event, bridge);
    }

    public Object getConstraintForChild(AwtComponentBridge child) {
        String columnsValue = getElement().getAttribute("columns");
        // A missing columns attribute means one column, so each child gets its own row; a
        // non-numeric value throws NumberFormatException.
        int columns = columnsValue == null ? 1 : Integer.parseInt(columnsValue.trim());
        int cell = 0;
        Element element = child.getElement();
        // The loop stops at the child itself, so only earlier siblings count. Text nodes and
        // elements whose handler is not a component bridge take no cell.
        for (int i = 0; i < getElement().getChildCount() && getElement().getChildAt(i) != element; i++) {
            Object sibling = getElement().getChildAt(i);
            AbstractTagImpl handler = sibling instanceof Element ? getUiContentHandler().getHandlerForElement((Element) sibling) : null;
            if (handler instanceof AwtComponentBridge) {
                // Each earlier component sibling is placed, then cell moves past its column span.
                // Example with 3 columns and two spans of 2: the first starts at 0 and cell
                // becomes 2; place(2, 2, 3) wraps to 3, so cell ends at 5.
                cell = place(cell, span((Element) sibling, XalTokens.COLUMN_SPAN, columns), columns) + span((Element) sibling, XalTokens.COLUMN_SPAN, columns);
            }
        }
        GridBagConstraints c = new GridBagConstraints();
        c.gridwidth = span(element, XalTokens.COLUMN_SPAN, columns);
        // A row span is bounded only by Integer.MAX_VALUE, while a column span is capped at the
        // column count.
        c.gridheight = span(element, XalTokens.ROW_SPAN, Integer.MAX_VALUE);
        cell = place(cell, c.gridwidth, columns);
        // The flat cell index becomes column and row; for example, cell 5 with 3 columns gives
        // gridx 2 and gridy 1.
        c.gridx = cell % columns;
        c.gridy = cell / columns;
        GridLayoutBridge.align(c, element.getAttribute(XalTokens.HALIGN), element.getAttribute(XalTokens.VALIGN));
        // These weights replace the weight of 1 set by align, so only a grab-space attribute of
        // "true" makes a cell take extra space.
        c.weightx = XalTokens.TRUE.equals(element.getAttribute(XalTokens.H_GRAB_SPACE)) ? 1 : 0;
        c.weighty = XalTokens.TRUE.equals(element.getAttribute(XalTokens.V_GRAB_SPACE)) ? 1 : 0;
        return c;
    }

    /** @return the first cell from cell on where span columns fit in one row */
    private static int place(int cell, int span, int columns) {
        // Example with columns 3: cell 4 (row 1, column 1) with span 3 gives 1+3 > 3, so it moves
        // to cell 6, the start of row 2. A span that fits from cell keeps cell.
        return cell % columns + span > columns ? (cell / columns + 1) * columns : cell;
    }

    private static int span(Element e, String name, int max) {
        String value = e.getAttribute(name);
        // The span is clamped to 1..max, and a missing attribute gives 1. Example with max 3: "0"
        // gives 1 and "5" gives 3.
        return value == null ? 1 : Math.min(max, Math.max(1, Integer.parseInt(value.trim())));
    }
}
