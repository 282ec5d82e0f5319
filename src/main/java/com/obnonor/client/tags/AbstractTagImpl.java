package com.obnonor.client.tags;

import com.obnonor.client.ClientEvent;
import com.obnonor.client.ClientSession;
import com.obnonor.client.ClientSessionImpl;
import com.obnonor.client.mco.AbstractMco;
import com.obnonor.client.mco.McoException;
import com.obnonor.client.netservice.RequestService;
import com.obnonor.client.stylesheet.StyleSheetManager;
import com.obnonor.client.stylesheet.StylesheetListener;
import com.obnonor.client.xml.UiContentHandler;
import com.obnonor.util.Log;
import com.obnonor.util.LogFactory;
import com.obnonor.util.UrlUtils;
import com.obnonor.xml.Document;
import com.obnonor.xml.Element;
import com.obnonor.xml.events.AttributeChangeEvent;
import com.obnonor.xml.events.AttributeChangeListener;
import com.obnonor.xml.events.StructureChangeEvent;
import com.obnonor.xml.events.StructureChangeListener;

import java.awt.Image;
import java.awt.Toolkit;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import unnamed.AttributeNames;

/**
 * The handler of one UI element. It applies the element's attributes, and those its styles give,
 * through attributeSet, and hears of later changes as a listener of the element.
 */
public abstract class AbstractTagImpl implements AttributeChangeListener, StructureChangeListener {

    /** The attributes naming the styles of the component states, in the order of the state bits 1, 2, 4, 8. */
    private static final String[] STATE_STYLES = { AttributeNames.ATTR_HOVER_STYLE, AttributeNames.ATTR_PRESSED_STYLE,
            AttributeNames.ATTR_FOCUS_STYLE, AttributeNames.ATTR_DISABLED_STYLE };

    /** The component states (hover 1, pressed 2, focused 4, disabled 8) whose styles apply. */
    protected int _styleFlags;

    private ClientSession session;
    private Element element;
    /** The attribute values that the element's styles give it now. */
    private Hashtable styleValues = new Hashtable();

    public ClientSession getSession() {
        return session;
    }

    public void setSession(ClientSession session) {
        this.session = session;
    }

    public Element getElement() {
        return element;
    }

    public void setElement(Element element) {
        this.element = element;
    }

    /** Applies the values of the element's styles, then the element's own attributes. */
    public void init() {
        if (this instanceof StylesheetListener) {
            getStyleSheetManager().addStylesheetListener((StylesheetListener) this);
        }
        styleValues = computeStyleValues();
        for (Enumeration names = styleValues.keys(); names.hasMoreElements();) {
            String name = (String) names.nextElement();
            if (element.getAttribute(name) == null) {
                applyAttribute(name, (String) styleValues.get(name));
            }
        }
        String[] names = element.getAttributeNames();
        for (int i = 0; i < names.length; i++) {
            applyAttribute(names[i], element.getAttribute(names[i]));
        }
    }

    private void applyAttribute(String name, String value) {
        try {
            attributeSet(new AttributeChangeEvent(element, name.intern(), getUiContentHandler().getResolverRegistry().resolve(value, this)));
        } catch (Exception e) {
            LogFactory.getLog("TagHandler").log(Log.ERROR, "Attribute " + name + "=\"" + value + "\" of " + element + " not applied.", e);
        }
    }

    /** Stops listening to the element and to style sheet changes. */
    public void unload() {
        element.removeAttributeChangeListener(this);
        element.removeStructureChangeListener(this);
        if (this instanceof StylesheetListener) {
            getStyleSheetManager().removeStylesheetListener((StylesheetListener) this);
        }
    }

    /** @return the object that shows the element, or null */
    public Object getPeer() {
        return null;
    }

    public Element cloneUiElement(boolean includeId) {
        return element.clone(includeId);
    }

    public Document getUiDocument() {
        return session.getDocumentRegistry().getUiDocument();
    }

    public UiContentHandler getUiContentHandler() {
        return session.getUiContentHandler();
    }

    private StyleSheetManager getStyleSheetManager() {
        return ((ClientSessionImpl) session).getStyleSheetManager();
    }

    /** Runs the element's handler of that name: "mco:id.method('a', ...)", or a URL retrieved and processed. */
    public Object fireEvent(String name, ClientEvent event) {
        String handler = element.getAttribute(name);
        if (handler == null || handler.length() == 0) {
            return null;
        }
        try {
            if (handler.startsWith("mco:")) {
                return callMco(handler.substring(4), event);
            }
            StringBuffer uri = new StringBuffer(handler);
            char separator = handler.indexOf('?') < 0 ? '?' : '&';
            for (Enumeration names = event.getParameterNames(); names.hasMoreElements(); separator = '&') {
                String parameter = (String) names.nextElement();
                uri.append(separator).append(UrlUtils.encode(parameter)).append('=').append(UrlUtils.encode(event.getParameter(parameter)));
            }
            RequestService requestService = session.getRequestService();
            return requestService.retrieveAndProcess(requestService.createHttpRequest(uri.toString()));
        } catch (Exception e) {
            LogFactory.getLog("TagHandler").log(Log.ERROR, "The " + name + " handler \"" + handler + "\" failed.", e);
            return null;
        }
    }

    private Object callMco(String call, ClientEvent event) throws Exception {
        int dot = call.indexOf('.');
        int open = call.indexOf('(', dot);
        String id = call.substring(0, dot).trim();
        String methodName = (open < 0 ? call.substring(dot + 1) : call.substring(dot + 1, open)).trim();
        Vector args = new Vector();
        if (open >= 0) {
            String list = call.substring(open + 1, call.lastIndexOf(')')).trim();
            while (list.length() > 0) {
                char quote = list.charAt(0);
                int end = list.indexOf(quote, 1);
                args.addElement(list.substring(1, end));
                list = list.substring(end + 1).trim();
                if (list.startsWith(",")) {
                    list = list.substring(1).trim();
                }
            }
        }
        AbstractMco mco = session.getMcoContainer().getMco(id);
        if (mco == null) {
            throw new McoException("mcoNotFound " + id, null);
        }
        Method[] methods = mco.getClass().getMethods();
        for (int i = 0; i < methods.length; i++) {
            Class[] types = methods[i].getParameterTypes();
            if (!methods[i].getName().equals(methodName)) {
                continue;
            }
            if (types.length == args.size()) {
                return methods[i].invoke(mco, args.toArray());
            }
            if (types.length == args.size() + 1 && types[args.size()] == ClientEvent.class) {
                args.addElement(event);
                return methods[i].invoke(mco, args.toArray());
            }
        }
        throw new McoException("mcoMethodNotFound " + call, null);
    }

    /** Sets an attribute of the element without this handler hearing of it. */
    public void writeBackAttribute(String name, String value) {
        synchronized (getUiDocument().getDomSynchronizationObject()) {
            element.removeAttributeChangeListener(this);
            try {
                element.setAttribute(name, value);
            } finally {
                element.addAttributeChangeListener(this);
            }
        }
    }

    /** Removes an attribute of the element without this handler hearing of it. */
    public void writeBackRemoveAttribute(String name) {
        synchronized (getUiDocument().getDomSynchronizationObject()) {
            element.removeAttributeChangeListener(this);
            try {
                element.removeAttribute(name);
            } finally {
                element.addAttributeChangeListener(this);
            }
        }
    }

    /** @return the image at that URL (relative ones resolved by the request service), or null */
    public Image loadImage(String url) {
        try {
            return Toolkit.getDefaultToolkit().getImage(session.getRequestService().createFullyQualifiedUrl(url));
        } catch (Exception e) {
            LogFactory.getLog("TagHandler").log(Log.ERROR, "Image " + url + " not loaded.", e);
            return null;
        }
    }

    /** Applies the values its class and state styles give now; the element's own attributes win. */
    public void refreshStyles() {
        Hashtable old = styleValues;
        styleValues = computeStyleValues();
        for (Enumeration names = styleValues.keys(); names.hasMoreElements();) {
            String name = (String) names.nextElement();
            if (element.getAttribute(name) == null && !styleValues.get(name).equals(old.get(name))) {
                applyAttribute(name, (String) styleValues.get(name));
            }
        }
        for (Enumeration names = old.keys(); names.hasMoreElements();) {
            String name = (String) names.nextElement();
            if (!styleValues.containsKey(name) && element.getAttribute(name) == null) {
                onAttributeRemoved(new AttributeChangeEvent(element, name.intern(), null));
            }
        }
    }

    private Hashtable computeStyleValues() {
        Hashtable values = new Hashtable();
        String classes = element.getAttribute(AttributeNames.ATTR_CLASS);
        if (classes != null) {
            String[] names = classes.split("[,\\s]+");
            for (int i = 0; i < names.length; i++) {
                if (names[i].length() > 0) {
                    values.putAll(getStyleSheetManager().getStyleAttributes(names[i]));
                }
            }
        }
        for (int i = 0; i < STATE_STYLES.length; i++) {
            String style = element.getAttribute(STATE_STYLES[i]);
            if ((_styleFlags & (1 << i)) != 0 && style != null) {
                values.putAll(getStyleSheetManager().getStyleAttributes(style));
            }
        }
        return values;
    }

    /** @return true when another child of the element's parent has the event's attribute value */
    public boolean childElementOfParentHasValue(AttributeChangeEvent event) {
        Element parent = element.getParent();
        for (int i = 0; parent != null && i < parent.getChildCount(); i++) {
            Object sibling = parent.getChildAt(i);
            if (sibling != element && sibling instanceof Element
                    && event.getNewValue().equals(((Element) sibling).getAttribute(event.getName()))) {
                return true;
            }
        }
        return false;
    }

    /** Applies an attribute value; the default ignores it. */
    public void attributeSet(AttributeChangeEvent event) {
    }

    public void beforeAttributeSet(AttributeChangeEvent event) {
    }

    /** An attribute of the element changed: it is applied, and styles follow a new class or state style. */
    public void onAttributeSet(AttributeChangeEvent event) {
        attributeSet(new AttributeChangeEvent(event.getElement(), event.getName(),
                getUiContentHandler().getResolverRegistry().resolve(event.getNewValue(), this)));
        if (isStyleAttribute(event.getName())) {
            refreshStyles();
        }
    }

    /** An attribute of the element was removed: a value its styles give takes its place. */
    public void onAttributeRemoved(AttributeChangeEvent event) {
        String styleValue = (String) styleValues.get(event.getName());
        if (styleValue != null) {
            applyAttribute(event.getName(), styleValue);
        } else if (isStyleAttribute(event.getName())) {
            refreshStyles();
        }
    }

    private static boolean isStyleAttribute(String name) {
        if (name == AttributeNames.ATTR_CLASS) {
            return true;
        }
        for (int i = 0; i < STATE_STYLES.length; i++) {
            if (name == STATE_STYLES[i]) {
                return true;
            }
        }
        return false;
    }

    /** A child was added to the element; handlers that show text override it. */
    public void childAdded(StructureChangeEvent event) {
    }

    public void childRemoved(StructureChangeEvent event) {
    }
}
