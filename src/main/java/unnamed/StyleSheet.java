/*
 * Reads named styles from a styleSheet XML document: parse checks the root element, and the
 * constructor stores each style element's attributes, minus name, in a Hashtable under that name.
 * A client context uses a sheet without styles as its cookie list. Equality and hash use only the
 * URL, so two sheets from the same URL are equal whatever their styles, as are two with a null
 * URL.
 */
package unnamed;

import com.obnonor.xml.Element;
import com.obnonor.xml.ParserException;
import com.obnonor.xml.ParserFactory;

import java.util.Hashtable;
import java.util.List;
import java.util.Objects;
import java.util.Vector;

/**
 * Named styles read from <code>&lt;styleSheet&gt;&lt;style name="n" attr="value"/&gt;&lt;/styleSheet&gt;</code>;
 * a client context also uses one for its cookies.
 */
public class StyleSheet {

    private final String url;
    private final Hashtable styles = new Hashtable();
    private final Vector cookies = new Vector();

    /** @param root null for a sheet without styles */
    public StyleSheet(String url, Element root) {
        this.url = url;
        // A null root gives an empty sheet; text and other non-element children are skipped.
        for (int i = 0; root != null && i < root.getChildCount(); i++) {
            Object child = root.getChildAt(i);
            if (child instanceof Element && "style".equals(((Element) child).getLocalName())) {
                Element style = (Element) child;
                Hashtable values = new Hashtable();
                String[] names = style.getAttributeNames();
                for (int j = 0; j < names.length; j++) {
                    String name = names[j];
                    if (!"name".equals(name)) {
                        values.put(name, style.getAttribute(name));
                    }
                }
                // A style without a name is dropped; of two styles with the same name the later
                // replaces the earlier.
                if (style.getAttribute("name") != null) {
                    styles.put(style.getAttribute("name"), values);
                }
            }
        }
    }

    public static StyleSheet parse(String text, String url) throws ParserException {
        Element root = ParserFactory.getParser().parseXml(text).getRootElement();
        // The URL goes into the exception's parameters.
        if (root == null || !"styleSheet".equals(root.getLocalName())) {
            throw new ParserException("Not a style sheet", new String[] { url });
        }
        return new StyleSheet(url, root);
    }

    public Hashtable getStyle(String name) {
        // Returns null for an unknown name; the table returned is the stored one, so changing it
        // changes the sheet.
        return (Hashtable) styles.get(name);
    }

    public List getCookies() {
        // The live vector, so callers add and remove cookies in place.
        return cookies;
    }

    public boolean equals(Object o) {
        return o instanceof StyleSheet && Objects.equals(url, ((StyleSheet) o).url);
    }

    public int hashCode() {
        return Objects.hashCode(url);
    }
}
