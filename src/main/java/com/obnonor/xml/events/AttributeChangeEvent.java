package com.obnonor.xml.events;

import com.obnonor.xml.Element;

/**
 * An attribute of an element is about to be set, was set or was removed (new value null).
 */
public class AttributeChangeEvent {

    private final Element element;
    private final String name;
    private final String newValue;

    public AttributeChangeEvent(Element element, String name, String newValue) {
        this.element = element;
        this.name = name;
        this.newValue = newValue;
    }

    public Element getElement() {
        return element;
    }

    public String getName() {
        return name;
    }

    public String getNewValue() {
        return newValue;
    }
}
