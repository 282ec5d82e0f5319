package com.obnonor.client.xml;

public class UiContentHandler implements com.obnonor.xml.events.StructureChangeListener {
    public UiContentHandler() { }
    public com.obnonor.client.tags.AbstractTagImpl parseChild(com.obnonor.xml.Element p0) { throw new UnsupportedOperationException("issue 3"); }
    public com.obnonor.client.tags.AbstractTagImpl getHandlerForElement(com.obnonor.xml.Element p0) { throw new UnsupportedOperationException("issue 3"); }
    public com.obnonor.client.tags.AbstractTagImpl getHandlerForPeer(java.lang.Object p0) { throw new UnsupportedOperationException("issue 3"); }
    public java.lang.Object convertElementToPeer(com.obnonor.xml.Element p0, java.lang.Class p1) { throw new UnsupportedOperationException("issue 3"); }
    public boolean isParsing() { throw new UnsupportedOperationException("issue 3"); }
    public com.obnonor.client.xml.ResolverRegistry getResolverRegistry() { throw new UnsupportedOperationException("issue 3"); }
}
