/*
 * Turns attribute strings into ints, floats, colours, enum values, components and image patterns,
 * reporting a bad value as an AttributeConversionException that carries the value and the type
 * expected. The list converters (toIntegers, toStrings, toColors) first pass the value through
 * split. That checks the count and widens the list to exactly n entries, and then each entry goes
 * through the matching single-value converter. toComponent resolves an id through the session's UI
 * document and the UI content handler to a handler's peer. toPattern tries a colour first and
 * falls back to loading an image.
 */
package com.obnonor.client.tags;

import com.obnonor.client.ClientSession;
import com.obnonor.client.ClientSessionImpl;
import com.obnonor.client.tags.xal.XalAttributeConverter;
import com.obnonor.xml.Element;

import java.awt.Color;
import java.awt.Component;
import javax.imageio.ImageIO;

/**
 * Converts attribute values. Lists are 1 to n values separated by commas or spaces, expanded to n
 * the CSS way when n is 4 (top, right, bottom, left), else by repeating the last value.
 */
public class AttributeConverter {

    /**
     * Row k-1 tells, for k values given, which one fills each of the four sides: "1 2" uses row
     * {0,1,0,1} and gives top 1, right 2, bottom 1, left 2.
     */
    private static final int[][] CSS = {{0, 0, 0, 0}, {0, 1, 0, 1}, {0, 1, 2, 1}, {0, 1, 2, 3}};

    private static String[] split(String value, int n, String type) throws AttributeConversionException {
        // A blank value trims to "", which splits to one empty string and fails the last test
        // below; a leading comma such as ",1" also yields an empty first entry.
        String[] values = value == null ? new String[0] : value.trim().split("[,\\s]+");
        if (values.length == 0 || values.length > n || values[0].length() == 0) {
            throw new AttributeConversionException(value, "list of 1 to " + n + " " + type, null);
        }
        String[] result = new String[n];
        for (int i = 0; i < n; i++) {
            // For n other than 4 the last value is repeated: n = 3 and "5 6" give 5, 6, 6.
            result[i] = values[n == 4 ? CSS[values.length - 1][i] : Math.min(i, values.length - 1)];
        }
        return result;
    }

    /**
     * Null and any text other than "true" (in any case, spaces trimmed) give false, never an
     * exception.
     */
    public static boolean toBoolean(String value) {
        return value != null && value.trim().equalsIgnoreCase("true");
    }

    public static boolean isEmptyOrNull(String value) {
        return value == null || value.trim().length() == 0;
    }

    public static int toInteger(String value) throws AttributeConversionException {
        try {
            // A null value makes trim throw a NullPointerException, which is a RuntimeException
            // and so is reported here the same way as an unparsable number.
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            throw new AttributeConversionException(value, "int", e);
        }
    }

    public static int[] toIntegers(String value, int n) throws AttributeConversionException {
        String[] values = split(value, n, "int");
        int[] result = new int[n];
        for (int i = 0; i < n; i++) {
            // Entries are converted in order, so the first bad one ends the conversion.
            result[i] = toInteger(values[i]);
        }
        return result;
    }

    public static float toFloat(String value) throws AttributeConversionException {
        try {
            return Float.parseFloat(value.trim());
        } catch (RuntimeException e) {
            throw new AttributeConversionException(value, "float", e);
        }
    }

    /** Each value must be one of allowed (any value when allowed is null). */
    public static String[] toStrings(String value, int n, String[] allowed) throws AttributeConversionException {
        String[] values = split(value, n, "string");
        if (allowed != null) {
            for (int i = 0; i < values.length; i++) {
                // Called only for its exception: the scratch array has one slot per allowed name,
                // so a match returns a discarded 0, and a mismatch (the check is case-sensitive)
                // throws.
                toIntFromEnum(values[i], allowed, new int[allowed.length]);
            }
        }
        return values;
    }

    /**
     * names and values are parallel arrays; the first name equal to value selects the value at the
     * same index, and a null value matches none.
     */
    public static int toIntFromEnum(String value, String[] names, int[] values) throws AttributeConversionException {
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(value)) {
                return values[i];
            }
        }
        throw new AttributeConversionException(value, "one of " + String.join(", ", names), null);
    }

    /** #rrggbb, #rgb or the name of a java.awt.Color constant (red, RED, lightGray...). */
    public static Color toColor(String value) throws AttributeConversionException {
        try {
            String v = value.trim();
            if (v.matches("#\\p{XDigit}{3}")) {
                // "#abc" becomes "#aabbcc": each hex digit is doubled, and '#' is not a hex digit
                // so it stays.
                v = v.replaceAll("(\\p{XDigit})", "$1$1");
            }
            if (v.matches("#\\p{XDigit}{6}")) {
                // The six digits parse to 0xRRGGBB, and Color(int) makes it fully opaque.
                return new Color(Integer.parseInt(v.substring(1), 16));
            }
            // Any other text is looked up as a public static field of Color, and getField throws
            // for unknown names. Fields that are not colours, such as the int constants Color
            // inherits from Transparency, are rejected below.
            Object color = Color.class.getField(v).get(null);
            if (color instanceof Color) {
                return (Color) color;
            }
        } catch (Exception e) {
            throw new AttributeConversionException(value, "color", e);
        }
        // Reached only when the field exists but does not hold a Color.
        throw new AttributeConversionException(value, "color", null);
    }

    public static Color[] toColors(String value, int n) throws AttributeConversionException {
        String[] values = split(value, n, "color");
        Color[] result = new Color[n];
        for (int i = 0; i < n; i++) {
            result[i] = toColor(values[i]);
        }
        return result;
    }

    /** "true" 1, "false" 0, "auto" -1. */
    public static int toTriState(String value) throws AttributeConversionException {
        // The tokens are matched exactly, without trimming or case folding.
        return XalAttributeConverter.toTriState(value, "true", "false");
    }

    /**
     * The component of the UI element with the id given ("#id" or "id"); it must be an instance of
     * componentClass.
     */
    public static Component toComponent(String value, ClientSession session, Class componentClass, String kind) throws AttributeConversionException {
        Element element = session.getDocumentRegistry().getUiDocument().getElementById(value.startsWith("#") ? value.substring(1) : value);
        AbstractTagImpl handler = element == null ? null : session.getUiContentHandler().getHandlerForElement(element);
        Object peer = handler == null ? null : handler.getPeer();
        // isInstance is false for null, so a missing element, handler or peer ends in the same
        // exception as a peer of the wrong class.
        if (!componentClass.isInstance(peer)) {
            throw new AttributeConversionException(value, kind, null);
        }
        return (Component) peer;
    }

    /** A colour, or the image at the URL (relative to the application); null when neither can be had. */
    public static Object toPattern(String value, ClientSessionImpl session) {
        try {
            return toColor(value);
        } catch (AttributeConversionException e) {
            try {
                // The URL is made absolute by the session's request service. ImageIO.read gives
                // null when no reader fits, and any exception here also gives null.
                return ImageIO.read(session.getRequestService().createFullyQualifiedUrl(value));
            } catch (Exception x) {
                return null;
            }
        }
    }
}
