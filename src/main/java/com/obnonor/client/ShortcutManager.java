package com.obnonor.client;

public class ShortcutManager {
    public ShortcutManager() { }
    public void registerApplicationMenuBar(java.lang.String p0) { throw new UnsupportedOperationException("issue 3"); }
    public void setShortcutContext(java.lang.String p0) { throw new UnsupportedOperationException("issue 3"); }
}
