package com.obnonor.xml.events;

public class StructureChangeEvent {
    public StructureChangeEvent() { }
    public java.lang.Object getChange() { throw new UnsupportedOperationException("issue 2"); }
}
