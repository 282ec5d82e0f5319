/*
 * Mutable node storing attributes as two parallel Vectors of interned names and values, and
 * children as one Vector of ElementNode and String entries. Attribute changes notify only this
 * element's listeners; child insertions and removals notify this element's structure listeners and
 * then its owner document's, never those of ancestors. Moving a node goes through insertChildAt,
 * which detaches it first and updates owner documents, while clone and deepCopy fire no events.
 */
package com.obnonor.xml;

import com.obnonor.xml.events.AttributeChangeEvent;
import com.obnonor.xml.events.AttributeChangeListener;
import com.obnonor.xml.events.StructureChangeEvent;
import com.obnonor.xml.events.StructureChangeListener;

import java.util.Vector;

/**
 * The element implementation. Changes fire attribute events to the element's listeners and
 * structure events to the element's listeners, then to its document's.
 */
public class ElementNode implements Element {

    private final String localName;
    private final String namespaceUri;
    private final String prefix;
    /**
     * Parallel to attributeValues: the value of attributes.elementAt(i) is
     * attributeValues.elementAt(i), so every add or remove must touch both at the same index.
     */
    private final Vector attributes = new Vector();
    private final Vector attributeValues = new Vector();
    /**
     * ElementNode children and String text runs in document order; getChildren returns this Vector
     * itself, so changes made through it fire no events.
     */
    private final Vector children = new Vector();
    private final Vector attributeListeners = new Vector();
    private final Vector structureListeners = new Vector();
    private ElementNode parent;
    private Document ownerDocument;
    /**
     * Source position, -1 when unknown; ParseContext reports these for its current element.
     */
    int lineNumber = -1;
    int columnNumber = -1;

    public ElementNode(Document ownerDocument, String localName, String namespaceUri, String prefix) {
        this.ownerDocument = ownerDocument;
        this.localName = localName.intern();
        // An empty namespace URI or prefix becomes null, and interning lets appendXml compare URIs
        // with ==.
        this.namespaceUri = namespaceUri == null || namespaceUri.length() == 0 ? null : namespaceUri.intern();
        this.prefix = prefix == null || prefix.length() == 0 ? null : prefix.intern();
    }

    /** @return true for null or a string of white space only */
    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    public void setSourceElement(ElementNode source) {
    }

    public void setParseState(ParseState state) {
    }

    public String getLocalName() {
        return localName;
    }

    public String getNamespaceUri() {
        return namespaceUri;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getAttribute(String name) {
        // Vector.indexOf uses equals, so a name that was not interned still matches; a missing
        // attribute gives null.
        int i = attributes.indexOf(name);
        return i < 0 ? null : (String) attributeValues.elementAt(i);
    }

    public String[] getAttributeNames() {
        return (String[]) attributes.toArray(new String[0]);
    }

    public void setAttribute(String name, String value) {
        name = name.intern();
        // One event and one listener snapshot serve both the before and after calls, so a listener
        // added in beforeAttributeSet does not get onAttributeSet.
        AttributeChangeEvent event = new AttributeChangeEvent(this, name, value);
        Object[] listeners = attributeListeners.toArray();
        for (int i = 0; i < listeners.length; i++) {
            ((AttributeChangeListener) listeners[i]).beforeAttributeSet(event);
        }
        int index = attributes.indexOf(name);
        // A new name goes to the end, keeping insertion order for getAttributeNames and toXml; an
        // existing name keeps its position and only its value changes.
        if (index < 0) {
            attributes.addElement(name);
            attributeValues.addElement(value);
        } else {
            attributeValues.setElementAt(value, index);
        }
        for (int i = 0; i < listeners.length; i++) {
            ((AttributeChangeListener) listeners[i]).onAttributeSet(event);
        }
    }

    public void removeAttribute(String name) {
        int index = attributes.indexOf(name);
        if (index < 0) {
            return;
        }
        attributes.removeElementAt(index);
        attributeValues.removeElementAt(index);
        // Listeners hear only after the removal, with a null value in the event; an absent name
        // fires nothing.
        AttributeChangeEvent event = new AttributeChangeEvent(this, name.intern(), null);
        Object[] listeners = attributeListeners.toArray();
        for (int i = 0; i < listeners.length; i++) {
            ((AttributeChangeListener) listeners[i]).onAttributeRemoved(event);
        }
    }

    public Element getParent() {
        return parent;
    }

    public Document getOwnerDocument() {
        return ownerDocument;
    }

    void setOwnerDocument(Document document) {
        ownerDocument = document;
        for (int i = 0; i < children.size(); i++) {
            if (children.elementAt(i) instanceof ElementNode) {
                ((ElementNode) children.elementAt(i)).setOwnerDocument(document);
            }
        }
    }

    public Vector getChildren() {
        return children;
    }

    public int getChildCount() {
        return children.size();
    }

    public Object getChildAt(int index) {
        return children.elementAt(index);
    }

    public int indexOf(Object child) {
        for (int i = 0; i < children.size(); i++) {
            if (children.elementAt(i) == child) {
                return i;
            }
        }
        return -1;
    }

    /** Inserts an Element or a String; an element that has a parent is first removed from it. */
    public void insertChildAt(Object child, int index) {
        // Only ElementNode children get parent and owner updates; a String or other Element
        // implementation is inserted as is.
        if (child instanceof ElementNode) {
            ElementNode node = (ElementNode) child;
            if (node.parent != null) {
                // Detaching fires a removal event at the old parent before the insertion event
                // here; when the node already is a child of this element, index counts positions
                // after that removal, so moving a of [a, b, c] to index 2 gives [b, c, a].
                node.parent.removeChildAt(node.parent.indexOf(node));
            }
            node.parent = this;
            // Changes the owner of the whole moved subtree, so later events reach the new
            // document's listeners.
            if (node.ownerDocument != ownerDocument) {
                node.setOwnerDocument(ownerDocument);
            }
        }
        children.insertElementAt(child, index);
        fireStructureChange(new StructureChangeEvent(this, child), true);
    }

    public void removeChildAt(int index) {
        Object child = children.elementAt(index);
        children.removeElementAt(index);
        // The removed node loses its parent but keeps its owner document.
        if (child instanceof ElementNode) {
            ((ElementNode) child).parent = null;
        }
        fireStructureChange(new StructureChangeEvent(this, child), false);
    }

    public void appendChild(Element child) {
        insertChildAt(child, children.size());
    }

    public void appendChild(String text) {
        insertChildAt(text, children.size());
    }

    public String getFirstTextChild() {
        for (int i = 0; i < children.size(); i++) {
            if (children.elementAt(i) instanceof String) {
                return (String) children.elementAt(i);
            }
        }
        return null;
    }

    public void setFirstTextChild(String text) {
        for (int i = 0; i < children.size(); i++) {
            if (children.elementAt(i) instanceof String) {
                // Replacing fires a removal then an insertion event at the same index; with no
                // text child the text is appended at the end.
                removeChildAt(i);
                insertChildAt(text, i);
                return;
            }
        }
        appendChild(text);
    }

    public Element clone(boolean includeId) {
        // The copy shares the owner document but has no parent, children or listeners; attributes
        // go straight into the Vectors, so no attribute events fire.
        ElementNode copy = new ElementNode(ownerDocument, localName, namespaceUri, prefix);
        for (int i = 0; i < attributes.size(); i++) {
            // With includeId false only the attribute named exactly id is left out.
            if (includeId || !"id".equals(attributes.elementAt(i))) {
                copy.attributes.addElement(attributes.elementAt(i));
                copy.attributeValues.addElement(attributeValues.elementAt(i));
            }
        }
        return copy;
    }

    /** @return a copy of this element with copies of all its descendants */
    ElementNode deepCopy() {
        ElementNode copy = (ElementNode) clone(true);
        for (int i = 0; i < children.size(); i++) {
            Object child = children.elementAt(i);
            // Text strings are shared rather than copied, since a String cannot change.
            Object childCopy = child instanceof ElementNode ? ((ElementNode) child).deepCopy() : child;
            if (childCopy instanceof ElementNode) {
                ((ElementNode) childCopy).parent = copy;
            }
            // Added directly to the Vector, so building the copy fires no structure events.
            copy.children.addElement(childCopy);
        }
        return copy;
    }

    public String toXml(boolean deep) {
        StringBuffer buffer = new StringBuffer();
        appendXml(buffer, deep);
        return buffer.toString();
    }

    private void appendXml(StringBuffer buffer, boolean deep) {
        String name = prefix == null ? localName : prefix + ":" + localName;
        buffer.append('<').append(name);
        // A namespace is declared on a parentless element or where it differs from the parent's,
        // compared with == since both are interned: an element in u under a parent in u writes no
        // xmlns, under a parent in v it writes xmlns="u".
        if (namespaceUri != null && (parent == null || parent.namespaceUri != namespaceUri)) {
            buffer.append(prefix == null ? " xmlns" : " xmlns:" + prefix).append("=\"").append(escape(namespaceUri)).append('"');
        }
        for (int i = 0; i < attributes.size(); i++) {
            buffer.append(' ').append(attributes.elementAt(i)).append("=\"").append(escape((String) attributeValues.elementAt(i))).append('"');
        }
        // A shallow call or an element without children ends in "/>", so toXml(false) on <a
        // x="1"><b/></a> gives <a x="1"/>.
        if (!deep || children.isEmpty()) {
            buffer.append("/>");
            return;
        }
        buffer.append('>');
        for (int i = 0; i < children.size(); i++) {
            Object child = children.elementAt(i);
            if (child instanceof ElementNode) {
                ((ElementNode) child).appendXml(buffer, true);
            } else {
                buffer.append(escape((String) child));
            }
        }
        buffer.append("</").append(name).append('>');
    }

    private static String escape(String s) {
        // The ampersand is replaced first so those of the entities added afterwards are not
        // escaped again; a<"b" becomes a&lt;&quot;b&quot;.
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    public void addAttributeChangeListener(AttributeChangeListener listener) {
        if (!attributeListeners.contains(listener)) {
            attributeListeners.addElement(listener);
        }
    }

    public void removeAttributeChangeListener(AttributeChangeListener listener) {
        attributeListeners.removeElement(listener);
    }

    public void addStructureChangeListener(StructureChangeListener listener) {
        if (!structureListeners.contains(listener)) {
            structureListeners.addElement(listener);
        }
    }

    public void removeStructureChangeListener(StructureChangeListener listener) {
        structureListeners.removeElement(listener);
    }

    private void fireStructureChange(StructureChangeEvent event, boolean added) {
        Document.fireStructureChange(structureListeners, event, added);
        if (ownerDocument != null) {
            Document.fireStructureChange(ownerDocument.structureListeners, event, added);
        }
    }

    public String toString() {
        // Shallow, so printing an element never walks its subtree.
        return toXml(false);
    }
}
