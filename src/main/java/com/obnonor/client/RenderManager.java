package com.obnonor.client;

public class RenderManager {
    public RenderManager() { }
    public void setDirtySubtree(java.awt.Component p0) { throw new UnsupportedOperationException("issue 3"); }
    public void freezeUpdates(boolean p0) { throw new UnsupportedOperationException("issue 3"); }
    public int getFreezeCount() { throw new UnsupportedOperationException("issue 3"); }
}
