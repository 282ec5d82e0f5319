package com.obnonor.client;

import com.obnonor.xml.Element;

import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;

/**
 * An event of a UI element, with named string parameters, handed to the element's handler.
 */
public class ClientEvent {

    private final LinkedHashMap parameters = new LinkedHashMap();

    public ClientEvent(Element element) {
    }

    public void setParameter(String name, String value) {
        parameters.put(name, value);
    }

    public String getParameter(String name) {
        return (String) parameters.get(name);
    }

    public Enumeration getParameterNames() {
        return Collections.enumeration(parameters.keySet());
    }
}
