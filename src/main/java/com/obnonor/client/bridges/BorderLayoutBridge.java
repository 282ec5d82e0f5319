package com.obnonor.client.bridges;

import com.obnonor.client.tags.AbstractTagImpl;
import com.obnonor.client.tags.AwtComponentBridge;
import com.obnonor.client.tags.LayoutBridge;

import java.awt.BorderLayout;
import java.awt.LayoutManager;

import unnamed.AttributeNames;

/**
 * The borderLayout tag: a child of a panel that lays the panel's children out at the borders
 * and the centre their borderLayoutPosition attribute names (north, south, east, west, center).
 */
public class BorderLayoutBridge extends AbstractTagImpl implements LayoutBridge {

    private final BorderLayout layout = new BorderLayout();

    public LayoutManager getLayoutManager() {
        return layout;
    }

    public Object getPeer() {
        return layout;
    }

    /** @return the BorderLayout constraint of the child's position, or null for none or an unknown one */
    public Object getConstraintForChild(AwtComponentBridge child) {
        return toBorderConstraint(child.getElement().getAttribute(AttributeNames.ATTR_BORDER_LAYOUT_POSITION));
    }

    /** @return the BorderLayout constraint named north, south, east, west or center, or null */
    public static Object toBorderConstraint(String position) {
        String[] names = { "north", "south", "east", "west", "center" };
        String[] constraints = { BorderLayout.NORTH, BorderLayout.SOUTH, BorderLayout.EAST, BorderLayout.WEST, BorderLayout.CENTER };
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(position)) {
                return constraints[i];
            }
        }
        return null;
    }
}
