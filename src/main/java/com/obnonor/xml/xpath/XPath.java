/*
 * Evaluates a small subset of XPath location paths by walking the element tree directly. evaluate
 * cuts the path into steps at slashes outside brackets. For each step it gathers candidates: the
 * children of every element in the current context, or all their descendants after "//". It keeps
 * those that matches accepts, each only once. A path without a leading slash is searched as if it
 * began with "//". The first step is tested against the root itself and, after "//", against the
 * root's descendants too.
 */
package com.obnonor.xml.xpath;

import com.obnonor.xml.Document;
import com.obnonor.xml.Element;

import java.util.Vector;

/** The location paths the client uses: "/", "//", names or "*", and [@attr] or [@attr='value'] predicates. */
public class XPath {

    /**
     * Trimmed once at construction, so surrounding blanks never form part of a step.
     */
    private final String expression;

    XPath(String expression) {
        this.expression = expression.trim();
    }

    public Element evaluateAsElement(Document document) {
        Vector found = evaluate(document);
        // Only the first match is returned, or null when none matched.
        return found.isEmpty() ? null : (Element) found.elementAt(0);
    }

    /** @return the matching elements in document order */
    public Vector evaluate(Document document) {
        Vector context = new Vector();
        Element root = document.getRootElement();
        if (root == null) {
            return context;
        }
        // For example, "button" becomes "//button" and so matches at any depth.
        String path = expression.startsWith("/") ? expression : "//" + expression;
        int pos = 0;
        boolean first = true;
        while (pos < path.length()) {
            // A double slash widens the step from children to all descendants; the position skips
            // two characters or one accordingly.
            boolean descendant = path.startsWith("//", pos);
            pos += descendant ? 2 : 1;
            int end = nextSlash(path, pos);
            String step = path.substring(pos, end);
            pos = end;
            Vector candidates = new Vector();
            // The root itself is a candidate of the first step, so "/xal" matches a root named xal
            // rather than a child of it.
            if (first) {
                candidates.addElement(root);
                if (descendant) {
                    collectChildren(root, candidates, true);
                }
            } else {
                for (int i = 0; i < context.size(); i++) {
                    collectChildren((Element) context.elementAt(i), candidates, descendant);
                }
            }
            context = new Vector();
            for (int i = 0; i < candidates.size(); i++) {
                Element e = (Element) candidates.elementAt(i);
                // contains drops repeats, as when "//a//b" reaches the same b through two nested a
                // elements.
                if (matches(e, step) && !context.contains(e)) {
                    context.addElement(e);
                }
            }
            first = false;
        }
        return context;
    }

    private static int nextSlash(String path, int from) {
        // depth counts open brackets, so a slash inside a predicate value such as [@src='a/b']
        // does not end the step.
        int depth = 0;
        for (int i = from; i < path.length(); i++) {
            char c = path.charAt(i);
            if (c == '[') {
                depth++;
            } else if (c == ']') {
                depth--;
            } else if (c == '/' && depth == 0) {
                return i;
            }
        }
        return path.length();
    }

    private static void collectChildren(Element e, Vector out, boolean descendants) {
        for (int i = 0; i < e.getChildCount(); i++) {
            Object child = e.getChildAt(i);
            if (child instanceof Element) {
                out.addElement(child);
                if (descendants) {
                    collectChildren((Element) child, out, true);
                }
            }
        }
    }

    private static boolean matches(Element e, String step) {
        int bracket = step.indexOf('[');
        String name = bracket < 0 ? step : step.substring(0, bracket);
        int colon = name.indexOf(':');
        // A prefix is discarded: "x:button" matches every element whose local name is button, in
        // whatever namespace.
        if (colon >= 0) {
            name = name.substring(colon + 1);
        }
        if (!name.equals("*") && !name.equals(e.getLocalName())) {
            return false;
        }
        while (bracket >= 0) {
            int close = step.indexOf(']', bracket);
            String predicate = step.substring(bracket + 1, close).trim();
            if (!predicate.startsWith("@")) {
                throw new IllegalArgumentException("Unsupported predicate: " + predicate);
            }
            int eq = predicate.indexOf('=');
            String attr = (eq < 0 ? predicate.substring(1) : predicate.substring(1, eq)).trim();
            String actual = e.getAttribute(attr);
            // Without '=' the attribute need only exist; with it the unquoted value must equal the
            // actual one, so [@id='ok'] fails when id is absent or differs.
            if (eq < 0 ? actual == null : !unquote(predicate.substring(eq + 1)).equals(actual)) {
                return false;
            }
            // The search for the next '[' starts after the last ']', so "[@a][@b='1']" requires
            // both predicates.
            bracket = step.indexOf('[', close);
        }
        return true;
    }

    private static String unquote(String s) {
        s = s.trim();
        // Removes the first and last characters, the quotes, whether single or double.
        return s.substring(1, s.length() - 1);
    }
}
