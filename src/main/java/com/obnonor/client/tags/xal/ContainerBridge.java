package com.obnonor.client.tags.xal;

import com.obnonor.client.tags.AwtComponentBridge;
import com.obnonor.xml.events.StructureChangeEvent;

import java.awt.Container;

/**
 * A handler of the XAL tag set whose component holds the components of its child elements.
 */
public abstract class ContainerBridge extends AwtComponentBridge {

    private LayoutBridge layoutBridge;

    public LayoutBridge getLayoutBridge() {
        return layoutBridge;
    }

    public void setLayoutBridge(LayoutBridge layoutBridge) {
        this.layoutBridge = layoutBridge;
    }

    public void componentBridgeAdded(StructureChangeEvent event, AwtComponentBridge bridge) {
        addChildComponent(bridge);
    }

    public void componentBridgeRemoved(StructureChangeEvent event, AwtComponentBridge bridge) {
        removeChildComponent(bridge);
    }

    public void layoutBridgeAdded(StructureChangeEvent event, LayoutBridge layoutBridge) {
        setLayoutBridge(layoutBridge);
        ((Container) getUiComponent()).setLayout(layoutBridge.getLayoutManager());
    }

    public void layoutBridgeRemoved(StructureChangeEvent event, LayoutBridge layoutBridge) {
        setLayoutBridge(null);
    }
}
