package com.obnonor.client.mco;

public class McoContainer {
    public McoContainer() { }
    public void addMco(java.lang.String p0, com.obnonor.client.mco.AbstractMco p1) { throw new UnsupportedOperationException("issue 6"); }
}
