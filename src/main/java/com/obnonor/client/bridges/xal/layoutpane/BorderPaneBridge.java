package com.obnonor.client.bridges.xal.layoutpane;

import com.obnonor.client.bridges.BorderLayoutBridge;
import com.obnonor.client.bridges.xal.PanelBridge;
import com.obnonor.client.bridges.xal.XalTokens;
import com.obnonor.client.tags.AwtComponentBridge;
import com.obnonor.client.tags.xal.LayoutBridge;

import java.awt.BorderLayout;
import java.awt.LayoutManager;

/**
 * The XAL borderPane tag: a panel that is its own layout, placing its children at the borders
 * and the centre their borderPosition attribute names (north, south, east, west, center).
 */
public class BorderPaneBridge extends PanelBridge implements LayoutBridge {

    private final BorderLayout layout = new BorderLayout();

    protected void createUiComponent() {
        super.createUiComponent();
        setLayoutBridge(this, null);
    }

    public LayoutManager getLayoutManager() {
        return layout;
    }

    public Object getConstraintForChild(AwtComponentBridge child) {
        return BorderLayoutBridge.toBorderConstraint(child.getElement().getAttribute(XalTokens.BORDER_POSITION));
    }
}
