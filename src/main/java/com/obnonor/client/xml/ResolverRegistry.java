package com.obnonor.client.xml;

import com.obnonor.client.ClientSessionImpl;
import com.obnonor.client.mco.Container;
import com.obnonor.client.tags.AbstractTagImpl;

/** Resolves "{container.key}" references in UI text; a text that starts with "{}" is literal. */
public class ResolverRegistry {

    private static final String LITERAL = "{}";

    /**
     * @return the text marked literal; a text already marked is returned as it is, so that text
     *         read back and extended can be escaped again
     */
    public String escapeString(String s) {
        return s == null || s.startsWith(LITERAL) ? s : LITERAL + s;
    }

    /** @return the value with its references resolved through the containers of the handler's session */
    public String resolve(String value, AbstractTagImpl handler) {
        if (value != null && value.startsWith(LITERAL)) {
            value = value.substring(LITERAL.length());
        } else if (value != null && value.indexOf('{') >= 0) {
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
        return value;
    }
}
