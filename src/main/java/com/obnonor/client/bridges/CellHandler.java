package com.obnonor.client.bridges;

public class CellHandler extends com.obnonor.client.tags.AbstractTagImpl {
    public CellHandler() { }
    public java.awt.Point getLocationOnScreen() { throw new UnsupportedOperationException("issue 11"); }
    public java.awt.Rectangle getCellBounds() { throw new UnsupportedOperationException("issue 11"); }
}
