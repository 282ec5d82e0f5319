package com.obnonor.client.xml;

public class ResolverRegistry {
    public ResolverRegistry() { }
    public java.lang.String escapeString(java.lang.String p0) { throw new UnsupportedOperationException("issue 3"); }
}
