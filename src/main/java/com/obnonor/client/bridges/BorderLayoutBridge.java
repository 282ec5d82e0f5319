package com.obnonor.client.bridges;

public class BorderLayoutBridge extends com.obnonor.client.tags.AbstractTagImpl implements com.obnonor.client.tags.LayoutBridge {
    public BorderLayoutBridge() { }
    public java.lang.Object getConstraintForChild(com.obnonor.client.tags.AwtComponentBridge p0) { throw new UnsupportedOperationException("issue 4"); }
    public java.awt.LayoutManager getLayoutManager() { throw new UnsupportedOperationException("issue 4"); }
}
