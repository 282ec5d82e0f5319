package com.obnonor.xml.events;

import com.obnonor.xml.Element;

/**
 * A child (an Element or a String of text) was added to or removed from an element.
 */
public class StructureChangeEvent {

    private final Element parent;
    private final Object change;

    public StructureChangeEvent(Element parent, Object change) {
        this.parent = parent;
        this.change = change;
    }

    public Element getParent() {
        return parent;
    }

    public Object getChange() {
        return change;
    }
}
