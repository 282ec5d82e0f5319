package com.obnonor.client.tags.xal;

public abstract class ContainerBridge extends com.obnonor.client.tags.AwtComponentBridge {
    public ContainerBridge() {  }
    public com.obnonor.client.tags.xal.LayoutBridge getLayoutBridge() { throw new UnsupportedOperationException("issue 5"); }
    public void setLayoutBridge(com.obnonor.client.tags.xal.LayoutBridge p0) { throw new UnsupportedOperationException("issue 5"); }
    public void componentBridgeAdded(com.obnonor.xml.events.StructureChangeEvent p0, com.obnonor.client.tags.AwtComponentBridge p1) { throw new UnsupportedOperationException("issue 5"); }
    public void layoutBridgeAdded(com.obnonor.xml.events.StructureChangeEvent p0, com.obnonor.client.tags.xal.LayoutBridge p1) { throw new UnsupportedOperationException("issue 5"); }
    public void layoutBridgeRemoved(com.obnonor.xml.events.StructureChangeEvent p0, com.obnonor.client.tags.xal.LayoutBridge p1) { throw new UnsupportedOperationException("issue 5"); }
}
