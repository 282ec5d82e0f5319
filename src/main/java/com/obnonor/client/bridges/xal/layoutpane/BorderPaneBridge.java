package com.obnonor.client.bridges.xal.layoutpane;

public class BorderPaneBridge extends com.obnonor.client.bridges.xal.PanelBridge {
    public BorderPaneBridge() { }
    public java.lang.Object getConstraintForChild(com.obnonor.client.tags.AwtComponentBridge p0) { throw new UnsupportedOperationException("issue 5"); }
}
