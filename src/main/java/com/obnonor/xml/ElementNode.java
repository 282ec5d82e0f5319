package com.obnonor.xml;

public class ElementNode implements com.obnonor.xml.Element {
    public ElementNode() { }
    public static boolean isBlank(java.lang.String p0) { throw new UnsupportedOperationException("issue 2"); }
    public void setSourceElement(com.obnonor.xml.ElementNode p0) { throw new UnsupportedOperationException("issue 2"); }
    public void setParseState(com.obnonor.xml.ParseState p0) { throw new UnsupportedOperationException("issue 2"); }
    public java.lang.String getLocalName() { throw new UnsupportedOperationException("issue 2"); }
    public java.lang.String getNamespaceUri() { throw new UnsupportedOperationException("issue 2"); }
    public java.lang.String getPrefix() { throw new UnsupportedOperationException("issue 2"); }
    public java.lang.String getAttribute(java.lang.String p0) { throw new UnsupportedOperationException("issue 2"); }
    public void setAttribute(java.lang.String p0, java.lang.String p1) { throw new UnsupportedOperationException("issue 2"); }
    public com.obnonor.xml.Element getParent() { throw new UnsupportedOperationException("issue 2"); }
    public com.obnonor.xml.Document getOwnerDocument() { throw new UnsupportedOperationException("issue 2"); }
    public java.util.Vector getChildren() { throw new UnsupportedOperationException("issue 2"); }
    public int getChildCount() { throw new UnsupportedOperationException("issue 2"); }
    public java.lang.Object getChildAt(int p0) { throw new UnsupportedOperationException("issue 2"); }
    public void removeChildAt(int p0) { throw new UnsupportedOperationException("issue 2"); }
    public void appendChild(com.obnonor.xml.Element p0) { throw new UnsupportedOperationException("issue 2"); }
    public void appendChild(java.lang.String p0) { throw new UnsupportedOperationException("issue 2"); }
    public java.lang.String getFirstTextChild() { throw new UnsupportedOperationException("issue 2"); }
    public void setFirstTextChild(java.lang.String p0) { throw new UnsupportedOperationException("issue 2"); }
    public com.obnonor.xml.Element clone(boolean p0) { throw new UnsupportedOperationException("issue 2"); }
    public java.lang.String toXml(boolean p0) { throw new UnsupportedOperationException("issue 2"); }
    public void addAttributeChangeListener(com.obnonor.xml.events.AttributeChangeListener p0) { throw new UnsupportedOperationException("issue 2"); }
    public void addStructureChangeListener(com.obnonor.xml.events.StructureChangeListener p0) { throw new UnsupportedOperationException("issue 2"); }
    public void removeStructureChangeListener(com.obnonor.xml.events.StructureChangeListener p0) { throw new UnsupportedOperationException("issue 2"); }
}
