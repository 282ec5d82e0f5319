/*
 * Applies a "modifications" element to the registry's ui document. Each child element names an
 * operation by its local name: append, update, remove, insert-before or insert-after. A select
 * path picks that operation's targets. execute holds the document's synchronisation object for the
 * whole batch and brackets it with the static listener's beforeUpdate and afterUpdate. afterUpdate
 * also runs when an operation throws. Inserted content is rebuilt as new nodes through build:
 * elements in the modifications namespace named element, attribute or text act as instructions,
 * and other elements are copied with their attributes.
 */
package com.obnonor.xml.xupdate;

import com.obnonor.xml.Document;
import com.obnonor.xml.DocumentRegistry;
import com.obnonor.xml.Element;
import com.obnonor.xml.xpath.XPathFactory;

import java.util.Vector;

import unnamed.DisplayUiUpdateListener;

/** Executes the instructions of a "modifications" element against the "ui" document. */
public class XmlUpdate {

    /**
     * Static, so one listener serves every XmlUpdate; replaced only through setUiUpdateListener.
     */
    private static DisplayUiUpdateListener uiUpdateListener = null;

    private final Element modifications;

    public XmlUpdate(Element modifications) {
        this.modifications = modifications;
    }

    /** Sets the listener told before and after every update that runs from now on. */
    public static void setUiUpdateListener(DisplayUiUpdateListener listener) {
        uiUpdateListener = listener;
    }

    public void execute(DocumentRegistry registry) throws UpdateException {
        Document document = registry.getUiDocument();
        // Read once into a local, so the same listener receives both beforeUpdate and afterUpdate
        // even if it is replaced meanwhile.
        DisplayUiUpdateListener listener = uiUpdateListener;
        if (listener != null) {
            listener.beforeUpdate();
        }
        try {
            // Holding this object for the whole batch keeps other code that locks it from seeing a
            // half-applied set of modifications.
            synchronized (document.getDomSynchronizationObject()) {
                for (int i = 0; i < modifications.getChildCount(); i++) {
                    // Text children of the modifications element, such as indentation, are
                    // skipped.
                    if (modifications.getChildAt(i) instanceof Element) {
                        apply((Element) modifications.getChildAt(i), document);
                    }
                }
            }
        } finally {
            if (listener != null) {
                listener.afterUpdate();
            }
        }
    }

    private void apply(Element instruction, Document document) throws UpdateException {
        String op = instruction.getLocalName();
        String select = instruction.getAttribute("select");
        if (select == null) {
            // The operation name is appended to the key so the failing instruction can be told
            // apart.
            throw new UpdateException("missingSelect " + op);
        }
        Vector targets = XPathFactory.createXPath(select).evaluate(document);
        // A select that matches nothing fails the call; instructions applied before it stay
        // applied, as nothing is undone.
        if (targets.isEmpty()) {
            throw new UpdateException("noNodeSelected " + select);
        }
        for (int i = 0; i < targets.size(); i++) {
            Element target = (Element) targets.elementAt(i);
            // The parent is needed only by remove and the insert operations; append and update
            // also work on the root.
            Element parent = target.getParent();
            if (op.equals("append")) {
                insertContent(instruction, target, target.getChildCount(), target, document);
            } else if (op.equals("update")) {
                String text = instruction.getFirstTextChild();
                // Replaces the target's first text child with the instruction's text, or with an
                // empty string when the instruction has none.
                target.setFirstTextChild(text == null ? "" : text);
            } else if (parent == null) {
                throw new UpdateException("rootNotChangeable " + op);
            } else if (op.equals("remove")) {
                parent.removeChildAt(parent.indexOf(target));
            } else if (op.equals("insert-before")) {
                insertContent(instruction, parent, parent.indexOf(target), target, document);
            } else if (op.equals("insert-after")) {
                // For a target at index 2 the content is inserted from index 3 on, directly after
                // it.
                insertContent(instruction, parent, parent.indexOf(target) + 1, target, document);
            } else {
                throw new UpdateException("unknownModification " + op);
            }
        }
    }

    private void insertContent(Element instruction, Element parent, int index, Element target, Document document) {
        for (int i = 0; i < instruction.getChildCount(); i++) {
            Object child = instruction.getChildAt(i);
            if (isInstruction(child, "attribute")) {
                Element attribute = (Element) child;
                // An attribute instruction sets an attribute on the target itself, even for
                // insert-before and insert-after, where other content goes into the parent.
                target.setAttribute(attribute.getAttribute("name"), textOf(attribute));
            } else {
                // Incrementing the index keeps the inserted nodes in the order they have in the
                // instruction.
                parent.insertChildAt(build(child, document), index++);
            }
        }
    }

    /** @return a new node of the document built from the content node (text stays text) */
    private Object build(Object content, Document document) {
        if (!(content instanceof Element)) {
            // Text children are Strings and are returned as they are.
            return content;
        }
        Element source = (Element) content;
        if (isInstruction(content, "text")) {
            return textOf(source);
        }
        Element built;
        if (isInstruction(content, "element")) {
            // An element instruction takes the new element's name and namespace from its own
            // attributes, not from its tag.
            built = document.createElement(source.getAttribute("name"), source.getAttribute("namespace"));
        } else {
            built = document.createElement(source.getLocalName(), source.getNamespaceUri());
            String[] names = source.getAttributeNames();
            for (int i = 0; i < names.length; i++) {
                built.setAttribute(names[i], source.getAttribute(names[i]));
            }
        }
        for (int i = 0; i < source.getChildCount(); i++) {
            Object child = source.getChildAt(i);
            if (isInstruction(child, "attribute")) {
                built.setAttribute(((Element) child).getAttribute("name"), textOf((Element) child));
            } else {
                // Children are appended in order, each built recursively the same way.
                built.insertChildAt(build(child, document), built.getChildCount());
            }
        }
        return built;
    }

    private boolean isInstruction(Object node, String localName) {
        // An instruction must share the modifications element's namespace URI and have the given
        // local name.
        return node instanceof Element && ((Element) node).getNamespaceUri() == modifications.getNamespaceUri()
                && localName.equals(((Element) node).getLocalName());
    }

    private static String textOf(Element e) {
        // Yields an empty string rather than null when the element has no text.
        String text = e.getFirstTextChild();
        return text == null ? "" : text;
    }
}
