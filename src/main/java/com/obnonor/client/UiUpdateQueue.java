package com.obnonor.client;

public class UiUpdateQueue {
    public UiUpdateQueue() { }
    public void invokeLater(java.lang.Runnable p0) { throw new UnsupportedOperationException("issue 3"); }
    public boolean isUiUpdateThread() { throw new UnsupportedOperationException("issue 3"); }
}
