package com.obnonor.xml.events;

public class AttributeChangeEvent {
    public AttributeChangeEvent() { }
    public AttributeChangeEvent(com.obnonor.xml.Element p0, java.lang.String p1, java.lang.String p2) {  }
    public java.lang.String getName() { throw new UnsupportedOperationException("issue 2"); }
    public java.lang.String getNewValue() { throw new UnsupportedOperationException("issue 2"); }
}
