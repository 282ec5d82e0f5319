package com.obnonor.xml;

public interface Element {
    java.lang.String getLocalName();
    java.lang.String getNamespaceUri();
    java.lang.String getPrefix();
    java.lang.String getAttribute(java.lang.String p0);
    void setAttribute(java.lang.String p0, java.lang.String p1);
    com.obnonor.xml.Element getParent();
    com.obnonor.xml.Document getOwnerDocument();
    java.util.Vector getChildren();
    int getChildCount();
    java.lang.Object getChildAt(int p0);
    void removeChildAt(int p0);
    void appendChild(com.obnonor.xml.Element p0);
    void appendChild(java.lang.String p0);
    java.lang.String getFirstTextChild();
    void setFirstTextChild(java.lang.String p0);
    com.obnonor.xml.Element clone(boolean p0);
    java.lang.String toXml(boolean p0);
    void addAttributeChangeListener(com.obnonor.xml.events.AttributeChangeListener p0);
    void addStructureChangeListener(com.obnonor.xml.events.StructureChangeListener p0);
    void removeStructureChangeListener(com.obnonor.xml.events.StructureChangeListener p0);
}
