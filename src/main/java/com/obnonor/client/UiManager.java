package com.obnonor.client;

public class UiManager {
    public UiManager() { }
    public com.obnonor.client.RenderManager getRenderManager() { throw new UnsupportedOperationException("issue 3"); }
    public com.obnonor.client.InputListenerManager getInputListenerManager() { throw new UnsupportedOperationException("issue 3"); }
    public com.obnonor.client.ShortcutManager getShortcutManager() { throw new UnsupportedOperationException("issue 3"); }
    public boolean isUrlRewritingEnabled() { throw new UnsupportedOperationException("issue 3"); }
    public java.awt.Dialog getBlockingDialog() { throw new UnsupportedOperationException("issue 3"); }
    public void setBlockingDialog(java.awt.Dialog p0) { throw new UnsupportedOperationException("issue 3"); }
}
