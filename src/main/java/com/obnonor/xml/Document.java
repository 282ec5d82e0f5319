package com.obnonor.xml;

public class Document {
    public Document() { }
    public com.obnonor.xml.Element getRootElement() { throw new UnsupportedOperationException("issue 2"); }
    public java.lang.Object getDomSynchronizationObject() { throw new UnsupportedOperationException("issue 2"); }
    public com.obnonor.xml.Element createElement(java.lang.String p0) { throw new UnsupportedOperationException("issue 2"); }
    public com.obnonor.xml.Element createElement(java.lang.String p0, java.lang.String p1) { throw new UnsupportedOperationException("issue 2"); }
    public com.obnonor.xml.Element getElementById(java.lang.String p0) { throw new UnsupportedOperationException("issue 2"); }
    public void addStructureChangeListener(com.obnonor.xml.events.StructureChangeListener p0) { throw new UnsupportedOperationException("issue 2"); }
    public void removeStructureChangeListener(com.obnonor.xml.events.StructureChangeListener p0) { throw new UnsupportedOperationException("issue 2"); }
}
