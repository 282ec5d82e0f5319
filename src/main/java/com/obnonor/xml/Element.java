package com.obnonor.xml;

import com.obnonor.xml.events.AttributeChangeListener;
import com.obnonor.xml.events.StructureChangeListener;

import java.util.Vector;

/**
 * A node of a document. Local names, namespace URIs, prefixes and attribute names are interned,
 * so they may be compared with ==. A child is an Element or a String of text.
 */
public interface Element {

    String getLocalName();

    /** @return the namespace URI, or null for an element in no namespace */
    String getNamespaceUri();

    String getPrefix();

    String getAttribute(String name);

    String[] getAttributeNames();

    void setAttribute(String name, String value);

    void removeAttribute(String name);

    Element getParent();

    Document getOwnerDocument();

    Vector getChildren();

    int getChildCount();

    Object getChildAt(int index);

    int indexOf(Object child);

    void insertChildAt(Object child, int index);

    void removeChildAt(int index);

    void appendChild(Element child);

    void appendChild(String text);

    String getFirstTextChild();

    void setFirstTextChild(String text);

    /** @return a copy of this element and its attributes, without children; the id only if asked */
    Element clone(boolean includeId);

    /** @return the element as XML text, with its children when deep is true */
    String toXml(boolean deep);

    void addAttributeChangeListener(AttributeChangeListener listener);

    void removeAttributeChangeListener(AttributeChangeListener listener);

    void addStructureChangeListener(StructureChangeListener listener);

    void removeStructureChangeListener(StructureChangeListener listener);
}
