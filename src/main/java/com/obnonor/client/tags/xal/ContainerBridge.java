package com.obnonor.client.tags.xal;

import com.obnonor.xml.events.StructureChangeEvent;

/**
 * A handler of the XAL tag set whose component holds the components of its child elements. It
 * takes only layout children of the XAL tag set, through the hooks typed for them.
 */
public abstract class ContainerBridge extends com.obnonor.client.tags.ContainerBridge {

    public void layoutBridgeAdded(StructureChangeEvent event, com.obnonor.client.tags.LayoutBridge layoutBridge) {
        if (layoutBridge instanceof LayoutBridge) {
            layoutBridgeAdded(event, (LayoutBridge) layoutBridge);
        }
    }

    public void layoutBridgeRemoved(StructureChangeEvent event, com.obnonor.client.tags.LayoutBridge layoutBridge) {
        if (layoutBridge instanceof LayoutBridge) {
            layoutBridgeRemoved(event, (LayoutBridge) layoutBridge);
        }
    }

    public void layoutBridgeAdded(StructureChangeEvent event, LayoutBridge layoutBridge) {
        super.layoutBridgeAdded(event, layoutBridge);
    }

    public void layoutBridgeRemoved(StructureChangeEvent event, LayoutBridge layoutBridge) {
        super.layoutBridgeRemoved(event, layoutBridge);
    }
}
