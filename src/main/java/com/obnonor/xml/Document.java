/*
 * Holds the root element, a lock object that callers synchronize on when changing the tree, and
 * the listener list that ElementNode notifies, after its own listeners, whenever a child is added
 * to or removed from any element owned by this document. Elements it creates carry it as owner
 * document but have no parent until inserted somewhere.
 */
package com.obnonor.xml;

import com.obnonor.xml.events.StructureChangeEvent;
import com.obnonor.xml.events.StructureChangeListener;

import java.util.Vector;

/** A tree of elements; its structure listeners hear of changes anywhere in it. */
public class Document {

    private final Object domLock = new Object();
    /**
     * Package-visible so ElementNode can fire document-level events straight from this Vector.
     */
    final Vector structureListeners = new Vector();
    private Element rootElement;

    public Element getRootElement() {
        return rootElement;
    }

    public void setRootElement(Element root) {
        rootElement = root;
        // Only an ElementNode root gets its owner document set, recursively through its element
        // children; another Element implementation is stored as is.
        if (root instanceof ElementNode) {
            ((ElementNode) root).setOwnerDocument(this);
        }
    }

    public Object getDomSynchronizationObject() {
        return domLock;
    }

    public Element createElement(String localName) {
        return new ElementNode(this, localName, null, null);
    }

    public Element createElement(String localName, String namespaceUri) {
        return new ElementNode(this, localName, namespaceUri, null);
    }

    /** @return the first element of the tree, in document order, whose id attribute is id */
    public Element getElementById(String id) {
        // Depth-first and pre-order: an element is checked before its children and the first match
        // ends the search; id must not be null, as it is the receiver of equals.
        return rootElement == null ? null : findById(rootElement, id);
    }

    private static Element findById(Element element, String id) {
        if (id.equals(element.getAttribute("id"))) {
            return element;
        }
        for (int i = 0; i < element.getChildCount(); i++) {
            Object child = element.getChildAt(i);
            if (child instanceof Element) {
                Element found = findById((Element) child, id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void addStructureChangeListener(StructureChangeListener listener) {
        if (!structureListeners.contains(listener)) {
            structureListeners.addElement(listener);
        }
    }

    public void removeStructureChangeListener(StructureChangeListener listener) {
        structureListeners.removeElement(listener);
    }

    /** Tells each StructureChangeListener of the Vector that a child was added or removed. */
    static void fireStructureChange(Vector structureListeners, StructureChangeEvent event, boolean added) {
        // Works on a snapshot so listeners may register or unregister while an event is delivered.
        Object[] listeners = structureListeners.toArray();
        for (int i = 0; i < listeners.length; i++) {
            if (added) {
                ((StructureChangeListener) listeners[i]).childAdded(event);
            } else {
                ((StructureChangeListener) listeners[i]).childRemoved(event);
            }
        }
    }
}
