package com.obnonor.client.mco;

public class Container {
    public Container() { }
    public Container(com.obnonor.client.ClientSession p0) {  }
    public java.lang.Object get(java.lang.String p0) { throw new UnsupportedOperationException("issue 6"); }
    public boolean containsValue(java.lang.Object p0) { throw new UnsupportedOperationException("issue 6"); }
    public java.lang.String getName(java.lang.Object p0) { throw new UnsupportedOperationException("issue 6"); }
    public java.lang.String[] getNames() { throw new UnsupportedOperationException("issue 6"); }
    public java.lang.Object[] getObjects() { throw new UnsupportedOperationException("issue 6"); }
    public java.lang.Object put(java.lang.String p0, java.lang.Object p1) { throw new UnsupportedOperationException("issue 6"); }
    public java.lang.Object remove(java.lang.String p0) { throw new UnsupportedOperationException("issue 6"); }
    public boolean removeValue(java.lang.Object p0) { throw new UnsupportedOperationException("issue 6"); }
    public int size() { throw new UnsupportedOperationException("issue 6"); }
}
