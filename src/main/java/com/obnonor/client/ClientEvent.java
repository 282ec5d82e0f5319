/*
 * Stores an event's named string parameters in two parallel vectors, where a name's index in the
 * first is its value's index in the second. Setting a name again replaces its value in place, so
 * names stay unique and keep the order in which they were first set.
 */
package com.obnonor.client;

import com.obnonor.xml.Element;

import java.util.Enumeration;
import java.util.Vector;

/**
 * An event of a UI element, with named string parameters, handed to the element's handler.
 */
public class ClientEvent {

    private final Vector parameters = new Vector();
    private final Vector values = new Vector();

    public ClientEvent(Element element) {
    }

    public void setParameter(String name, String value) {
        int i = parameters.indexOf(name);
        if (i < 0) {
            parameters.addElement(name);
            values.addElement(value);
        } else {
            values.setElementAt(value, i);
        }
    }

    public String getParameter(String name) {
        int i = parameters.indexOf(name);
        // An unknown name gives null, and so does a name that was set to null.
        return i < 0 ? null : (String) values.elementAt(i);
    }

    public Enumeration getParameterNames() {
        return parameters.elements();
    }
}
