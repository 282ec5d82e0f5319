package com.obnonor.client;

public class JavascriptService {
    public JavascriptService() { }
    public void call(java.lang.String p0, java.lang.Object[] p1) { throw new UnsupportedOperationException("issue 3"); }
}
