package com.obnonor.client.mco;

public abstract class AbstractMco {
    public AbstractMco() {  }
    public com.obnonor.client.ClientSession getSession() { throw new UnsupportedOperationException("issue 6"); }
    public void setSession(com.obnonor.client.ClientSession p0) { throw new UnsupportedOperationException("issue 6"); }
    public void init(java.lang.Object p0) { throw new UnsupportedOperationException("issue 6"); }
    public void unload() { throw new UnsupportedOperationException("issue 6"); }
    public void destroy() { throw new UnsupportedOperationException("issue 6"); }
}
