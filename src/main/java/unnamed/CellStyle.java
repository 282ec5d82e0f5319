package unnamed;

import com.obnonor.client.tags.AttributeConversionException;
import com.obnonor.client.tags.AttributeConverter;

import java.awt.Color;
import java.awt.Font;

/**
 * The style values that a table, a column or a row gives its cells (read by StyleResolver through
 * the peers). An int of -1 and a null mean unset.
 */
public class CellStyle {
    public Color color, selectedColor;
    public Object value, selectedValue;
    public String fontName;
    /** fontSize in points, or fontPercent when the size is relative ("120%") */
    public int fontSize = -1, fontPercent = -1, fontStyle = -1, alignment = -1, spacing = -1;
    public boolean selected;

    /**
     * Applies an attribute value (null: removed).
     *
     * @return false when the attribute is not a style value
     */
    public boolean set(String name, String v) {
        if (name.equals("color")) {
            color = toColor(v);
        } else if (name.equals("selectedColor")) {
            selectedColor = toColor(v);
        } else if (name.equals("value")) {
            value = v;
        } else if (name.equals("selectedValue")) {
            selectedValue = v;
        } else if (name.equals("fontName")) {
            fontName = v;
        } else if (name.equals("fontSize")) {
            fontPercent = v != null && v.endsWith("%") ? Integer.parseInt(v.substring(0, v.length() - 1).trim()) : -1;
            fontSize = v == null || fontPercent != -1 ? -1 : Integer.parseInt(v.trim());
        } else if (name.equals("fontStyle")) {
            fontStyle = v == null ? -1 : (v.indexOf("bold") >= 0 ? Font.BOLD : 0) | (v.indexOf("italic") >= 0 ? Font.ITALIC : 0);
        } else if (name.equals("alignment")) {
            alignment = "left".equals(v) ? 0 : "center".equals(v) ? 1 : "right".equals(v) ? 2 : -1;
        } else if (name.equals("spacing")) {
            spacing = v == null ? -1 : Integer.parseInt(v.trim());
        } else if (name.equals("selected")) {
            selected = "true".equals(v);
        } else {
            return false;
        }
        return true;
    }

    /** @return the relative font size applied to base */
    public int compute(int base) {
        return Math.round(base * fontPercent / 100f);
    }

    /** @return the colour AttributeConverter.toColor reads, null for null */
    public static Color toColor(String v) {
        try {
            return v == null ? null : AttributeConverter.toColor(v);
        } catch (AttributeConversionException e) {
            throw new IllegalArgumentException(e.getMessage());
        }
    }
}
