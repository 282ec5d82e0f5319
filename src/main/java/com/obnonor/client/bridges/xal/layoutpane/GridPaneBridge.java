package com.obnonor.client.bridges.xal.layoutpane;

public class GridPaneBridge extends com.obnonor.client.bridges.xal.PanelBridge {
    public GridPaneBridge() { }
    public java.lang.Object getConstraintForChild(com.obnonor.client.tags.AwtComponentBridge p0) { throw new UnsupportedOperationException("issue 5"); }
}
