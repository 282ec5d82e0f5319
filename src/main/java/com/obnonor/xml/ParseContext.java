/*
 * Applies a parsed document to a registry: instruction handlers are prepared, then each top-level
 * element goes to a registered namespace handler or else through the instruction handlers, has its
 * namespace-handled descendants detached and dispatched, and is finally moved into the ui
 * document's root. The field current tracks the element being handled, for position queries and
 * createElementNode.
 */
package com.obnonor.xml;

import java.util.Vector;

/** Applies a parsed page or response to a document registry. */
public class ParseContext {

    /**
     * Shared by all instances and guarded by the class lock in generateId, so ids stay distinct
     * across contexts.
     */
    private static int idCounter = 0;

    private final Vector instructionHandlers;
    private ElementNode current;

    public ParseContext(Vector instructionHandlers) {
        this.instructionHandlers = instructionHandlers;
    }

    /** Applies the document: the children of an instruction root, or the root itself. */
    public void process(Document document, DocumentRegistry registry) throws ParserException {
        for (int i = 0; i < instructionHandlers.size(); i++) {
            ((InstructionHandler) instructionHandlers.elementAt(i)).prepare(registry);
        }
        ParseState state = new ParseState();
        Vector fileOrder = new Vector();
        Element root = document.getRootElement();
        if (XmlNamespaces.isInstructionElement(root)) {
            // A snapshot, because processElement moves each child into the ui document and so
            // changes this Vector; index i counts text children too.
            Object[] children = root.getChildren().toArray();
            for (int i = 0; i < children.length; i++) {
                if (children[i] instanceof ElementNode) {
                    processElement((ElementNode) children[i], root, i, state, registry, fileOrder);
                }
            }
        } else {
            processElement((ElementNode) root, null, 0, state, registry, fileOrder);
        }
        // Reached only after every top-level element was processed without a ParserException.
        for (int i = 0; i < instructionHandlers.size(); i++) {
            ((InstructionHandler) instructionHandlers.elementAt(i)).onDocumentLoaded(document, registry);
        }
    }

    private void processElement(ElementNode e, Element parent, int index, ParseState state,
                                DocumentRegistry registry, Vector fileOrder) throws ParserException {
        if (dispatchToNamespaceHandler(this, e, state, registry, fileOrder)) {
            return;
        }
        current = e;
        for (int i = 0; i < instructionHandlers.size(); i++) {
            // A handler returning false stops processing: later handlers are skipped and the
            // element is neither parsed nor added to the ui document.
            if (!((InstructionHandler) instructionHandlers.elementAt(i)).dispatchElement(e, parent, index, state, registry, this, fileOrder, false)) {
                return;
            }
        }
        parseElement(this, state, registry, fileOrder, false, e, false);
        Document ui = registry.findDocument("ui");
        // Done under the ui document's lock; appendChild also detaches e from its parsed parent
        // and makes the ui document its owner, so findDocument("ui") must give a document with a
        // root.
        synchronized (ui.getDomSynchronizationObject()) {
            ui.getRootElement().appendChild(e);
        }
    }

    private static boolean dispatchToNamespaceHandler(ParseContext pc, ElementNode e, ParseState state,
                                                      DocumentRegistry registry, Vector fileOrder) throws ParserException {
        String uri = e.getNamespaceUri();
        NamespaceHandlerManager manager = NamespaceHandlerManager.getInstance();
        // An element in no namespace or an unregistered one gives false, leaving it to the
        // instruction handlers.
        if (uri == null || !manager.isNamespaceRegistered(uri)) {
            return false;
        }
        pc.current = e;
        // Both branches count as handled, so an unknown tag of a registered namespace never
        // reaches the instruction handlers.
        if (manager.isTagHandled(uri, e.getLocalName())) {
            manager.dispatch(pc, e, state, registry, fileOrder);
        } else {
            manager.handleUnknownTagInNamespace(e, registry);
        }
        return true;
    }

    /**
     * Processes the descendants of an element: those of a handled namespace are taken out of the
     * tree and dispatched to their handler.
     */
    public static void parseElement(ParseContext pc, ParseState state, DocumentRegistry registry, Vector fileOrder,
                                    boolean isContent, ElementNode element, boolean isRoot) throws ParserException {
        Object[] children = element.getChildren().toArray();
        for (int i = 0; i < children.length; i++) {
            if (children[i] instanceof ElementNode) {
                ElementNode child = (ElementNode) children[i];
                String uri = child.getNamespaceUri();
                if (uri != null && NamespaceHandlerManager.getInstance().isNamespaceRegistered(uri)) {
                    // Removed before dispatch so it does not stay in the tree later appended to
                    // the ui document; its own descendants are not walked here.
                    element.removeChildAt(element.indexOf(child));
                    dispatchToNamespaceHandler(pc, child, state, registry, fileOrder);
                } else {
                    // Other elements are walked recursively; text children are skipped.
                    parseElement(pc, state, registry, fileOrder, isContent, child, false);
                }
            }
        }
    }

    /**
     * @return a copy of the element (of the current element when it is null), with its
     *         descendants, for a namespace handler to work on
     */
    public static ElementNode createElementNode(ParseContext pc, ElementNode element, ParseState state, DocumentRegistry registry,
                                                Vector fileOrder, boolean isContent, boolean deep) throws ParserException {
        ElementNode source = element != null ? element : pc.current;
        // Copies have no parent; a shallow copy keeps the id and all attributes but no children.
        return deep ? source.deepCopy() : (ElementNode) source.clone(true);
    }

    public int getLineNumber() {
        // Gives -1 before any element has been handled or when its position is unknown.
        return current == null ? -1 : current.lineNumber;
    }

    public int getColumnNumber() {
        return current == null ? -1 : current.columnNumber;
    }

    public String getNamespaceUri() {
        return current == null ? null : current.getNamespaceUri();
    }

    public String generateId() {
        synchronized (ParseContext.class) {
            // The first call in the process gives _generated1, the next _generated2.
            return "_generated" + (++idCounter);
        }
    }
}
