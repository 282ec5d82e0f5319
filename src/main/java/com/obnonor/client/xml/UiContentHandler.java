/*
 * Keeps a handler object for each UI element whose tag the tag map names. build creates and
 * initialises handlers depth-first and joins each child's handler to its parent's. As a
 * StructureChangeListener, childAdded and childRemoved keep the handlers in step with later
 * changes and then mark the client container for re-rendering. Two identity maps let callers find
 * a handler by element or by its peer, and the parsing counter tells whether creation is under
 * way.
 */
package com.obnonor.client.xml;

import com.obnonor.client.ClientSessionImpl;
import com.obnonor.client.tags.AbstractTagImpl;
import com.obnonor.client.tags.AwtComponentBridge;
import com.obnonor.client.tags.ContainerBridge;
import com.obnonor.client.tags.LayoutBridge;
import com.obnonor.util.Log;
import com.obnonor.util.LogFactory;
import com.obnonor.xml.Element;
import com.obnonor.xml.events.StructureChangeEvent;
import com.obnonor.xml.events.StructureChangeListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Properties;

/** Creates, joins and unloads the handlers of the UI document's elements, as the tag map names them. */
public class UiContentHandler implements StructureChangeListener {

    /**
     * Keys are an element's local name, or "{uri}localName" when it has a namespace; values are
     * handler class names.
     */
    private static final String TAG_MAP = "com/obnonor/client/xml/TagMap.properties";

    private final ClientSessionImpl session;
    private final Properties tagMap = new Properties();
    /**
     * Identity maps: elements and peers are matched by reference, so two equal elements each keep
     * their own handler.
     */
    private final Map elementHandlers = Collections.synchronizedMap(new IdentityHashMap());
    private final Map peerHandlers = Collections.synchronizedMap(new IdentityHashMap());
    private final ResolverRegistry resolverRegistry = new ResolverRegistry();
    /**
     * A depth counter rather than a flag, so nested parseChild calls reach zero only when the
     * outermost returns.
     */
    private int parsing = 0;

    public UiContentHandler(ClientSessionImpl session) {
        this.session = session;
        try {
            InputStream in = UiContentHandler.class.getClassLoader().getResourceAsStream(TAG_MAP);
            // An IOException is logged, not thrown; tags missing from the map then get no handler.
            tagMap.load(in);
            in.close();
        } catch (IOException e) {
            LogFactory.getLog("UiContentHandler").exception("The tag map could not be read.", e);
        }
    }

    /** @return the element's handler (its descendants get theirs), or null */
    public AbstractTagImpl parseChild(Element element) {
        parsing++;
        try {
            return build(element);
        } finally {
            // Restored in finally, so an exception thrown from build cannot leave isParsing stuck
            // at true.
            parsing--;
        }
    }

    private AbstractTagImpl build(Element element) {
        String uri = element.getNamespaceUri();
        // For example, local name "button" in namespace "urn:x" is looked up as "{urn:x}button".
        String className = tagMap.getProperty(uri == null ? element.getLocalName() : "{" + uri + "}" + element.getLocalName());
        if (className == null) {
            // An unmapped element gets no handler, and its descendants are not visited either.
            return null;
        }
        AbstractTagImpl handler;
        try {
            // The class needs a no-argument constructor.
            handler = (AbstractTagImpl) Class.forName(className).getDeclaredConstructor().newInstance();
            handler.setSession(session);
            handler.setElement(element);
            // Registered before init, so the handler is found by its element while init runs.
            elementHandlers.put(element, handler);
            element.addAttributeChangeListener(handler);
            element.addStructureChangeListener(handler);
            handler.init();
        } catch (Exception e) {
            // Any failure in creating or initialising is logged and gives null, so the parent
            // joins nothing for this element.
            elementHandlers.remove(element);
            LogFactory.getLog("UiContentHandler").log(Log.ERROR, "No handler for " + element, e);
            return null;
        }
        // The peer is known only after init, so it is registered here.
        if (handler.getPeer() != null) {
            peerHandlers.put(handler.getPeer(), handler);
        }
        // Children are built after the parent's init, and each is joined as soon as its own
        // subtree is complete.
        for (int i = 0; i < element.getChildCount(); i++) {
            Object child = element.getChildAt(i);
            if (child instanceof Element) {
                AbstractTagImpl childHandler = build((Element) child);
                if (childHandler != null) {
                    join(handler, childHandler, new StructureChangeEvent(element, child), true);
                }
            }
        }
        return handler;
    }

    /** Joins the child's handler to its parent's (added) or takes it away from it. */
    private static void join(AbstractTagImpl parent, AbstractTagImpl child, StructureChangeEvent event, boolean added) {
        // Only ContainerBridge parents take children; other pairs keep their handlers but stay
        // unjoined. Component children are checked first, so a handler that is also a LayoutBridge
        // is treated as a component.
        if (parent instanceof ContainerBridge) {
            ContainerBridge container = (ContainerBridge) parent;
            if (child instanceof AwtComponentBridge) {
                if (added) {
                    container.componentBridgeAdded(event, (AwtComponentBridge) child);
                } else {
                    container.componentBridgeRemoved(event, (AwtComponentBridge) child);
                }
            } else if (child instanceof LayoutBridge) {
                if (added) {
                    container.layoutBridgeAdded(event, (LayoutBridge) child);
                } else {
                    container.layoutBridgeRemoved(event, (LayoutBridge) child);
                }
            }
        }
    }

    public void childAdded(StructureChangeEvent event) {
        // Changes that are not elements, such as text, need no handler.
        if (!(event.getChange() instanceof Element)) {
            return;
        }
        Element child = (Element) event.getChange();
        AbstractTagImpl parent = getHandlerForElement(event.getParent());
        // Nothing is built under an element that has no handler, or for a child that already has
        // one.
        if (parent == null || getHandlerForElement(child) != null) {
            return;
        }
        AbstractTagImpl handler = parseChild(child);
        if (handler != null) {
            join(parent, handler, event, true);
        }
        // laid out again, the components added take their places (once updates are not frozen)
        session.getUiManager().getRenderManager().setDirtySubtree(session.getClientContainer());
    }

    public void childRemoved(StructureChangeEvent event) {
        if (!(event.getChange() instanceof Element)) {
            return;
        }
        Element child = (Element) event.getChange();
        AbstractTagImpl parent = getHandlerForElement(event.getParent());
        AbstractTagImpl handler = getHandlerForElement(child);
        if (parent != null && handler != null) {
            // Detached while the handler is still registered, before the subtree is unloaded.
            join(parent, handler, event, false);
        }
        unloadTree(child);
        session.getUiManager().getRenderManager().setDirtySubtree(session.getClientContainer());
    }

    private void unloadTree(Element element) {
        // Children are unloaded before their parent, and each entry is removed before its
        // handler's unload runs.
        for (int i = 0; i < element.getChildCount(); i++) {
            if (element.getChildAt(i) instanceof Element) {
                unloadTree((Element) element.getChildAt(i));
            }
        }
        AbstractTagImpl handler = (AbstractTagImpl) elementHandlers.remove(element);
        if (handler != null) {
            if (handler.getPeer() != null) {
                peerHandlers.remove(handler.getPeer());
            }
            handler.unload();
        }
    }

    /** Unloads every handler of the UI document. */
    public void unloadAll() {
        // Starts at the root element "ui", so every registered handler in that tree is dropped.
        unloadTree(session.getDocumentRegistry().getUiDocument().getRootElement());
    }

    public AbstractTagImpl getHandlerForElement(Element element) {
        return (AbstractTagImpl) elementHandlers.get(element);
    }

    public AbstractTagImpl getHandlerForPeer(Object peer) {
        return (AbstractTagImpl) peerHandlers.get(peer);
    }

    /** @return the peer of the element's handler when it is of that class, else null */
    public Object convertElementToPeer(Element element, Class peerClass) {
        AbstractTagImpl handler = getHandlerForElement(element);
        Object peer = handler == null ? null : handler.getPeer();
        // Null when there is no handler or peer, or when the peer is of another class.
        return peerClass.isInstance(peer) ? peer : null;
    }

    /** @return true while handlers are being created */
    public boolean isParsing() {
        // True between the entry and exit of any parseChild call.
        return parsing > 0;
    }

    public ResolverRegistry getResolverRegistry() {
        return resolverRegistry;
    }
}
