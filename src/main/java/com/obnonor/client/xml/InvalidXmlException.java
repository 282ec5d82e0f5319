package com.obnonor.client.xml;

import com.obnonor.exceptions.ObnonorException;
import com.obnonor.xml.Element;

/**
 * A UI element that lacks what its tag needs.
 */
public class InvalidXmlException extends ObnonorException {

    public InvalidXmlException(String key, String[] args) {
        super(key, args);
    }

    /** @return the element's start tag with its attributes, or "null" */
    public static String toString(Element element) {
        return element == null ? "null" : element.toXml(false);
    }
}
