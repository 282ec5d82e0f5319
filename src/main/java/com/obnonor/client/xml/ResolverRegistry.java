package com.obnonor.client.xml;

import com.obnonor.client.ClientSessionImpl;
import com.obnonor.client.mco.Container;
import com.obnonor.client.tags.AbstractTagImpl;
import com.obnonor.xml.Element;
import com.obnonor.xml.events.AttributeChangeEvent;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Resolves references in UI text to entries of the containers registered with
 * ClientSession.addContainer: "{name.key}" stands for the toString() of entry key of container
 * name; a reference to no entry stays as written. A text that starts with "{}" is literal: it
 * shows without those two characters and nothing in it is resolved. The registry remembers which
 * attributes of which handlers held references, so that refresh() can apply them again, after a
 * locale switch of a resource bundle say.
 */
public class ResolverRegistry {

    private static final String LITERAL = "{}";

    /** handler -> names of its attributes that hold references */
    private final Map dependants = Collections.synchronizedMap(new WeakHashMap());

    /**
     * @return the text marked literal; a text already marked is returned as it is, so that text
     *         read back and extended can be escaped again
     */
    public String escapeString(String s) {
        return s == null || s.startsWith(LITERAL) ? s : LITERAL + s;
    }

    /**
     * @return the value with its references resolved through the containers of the handler's
     *         session; when name is not null, the handler's attribute of that name is (or is no
     *         longer) remembered as holding references
     */
    public String resolve(String value, AbstractTagImpl handler, String name) {
        if (value != null && value.startsWith(LITERAL)) {
            value = value.substring(LITERAL.length());
        } else if (value != null && value.indexOf('{') >= 0) {
            if (name != null) {
                Set names = (Set) dependants.get(handler);
                if (names == null) {
                    dependants.put(handler, names = Collections.synchronizedSet(new HashSet()));
                }
                names.add(name);
            }
            StringBuffer text = new StringBuffer();
            int i = 0;
            for (int open, close; (open = value.indexOf('{', i)) >= 0 && (close = value.indexOf('}', open)) >= 0; i = close + 1) {
                String reference = value.substring(open + 1, close);
                int dot = reference.indexOf('.');
                Container container = dot < 0 ? null : ((ClientSessionImpl) handler.getSession()).getContainer(reference.substring(0, dot));
                Object entry = container == null ? null : container.get(reference.substring(dot + 1));
                text.append(value, i, open).append(entry == null ? value.substring(open, close + 1) : entry.toString());
            }
            return text.append(value.substring(i)).toString();
        }
        Set names = name == null ? null : (Set) dependants.get(handler);
        if (names != null) {
            names.remove(name);
        }
        return value;
    }

    /** Applies again, on the calling (UI update) thread, the attributes that hold references. */
    public void refresh() {
        Object[] handlers = dependants.keySet().toArray();
        for (int i = 0; i < handlers.length; i++) {
            AbstractTagImpl handler = (AbstractTagImpl) handlers[i];
            Element element = handler.getElement();
            Set names = (Set) dependants.get(handler);
            if (names == null || handler.getUiContentHandler().getHandlerForElement(element) != handler) {
                continue;
            }
            Object[] list = names.toArray();
            for (int n = 0; n < list.length; n++) {
                String value = element.getAttribute((String) list[n]);
                if (value != null) {
                    handler.onAttributeSet(new AttributeChangeEvent(element, (String) list[n], value));
                }
            }
        }
    }
}
