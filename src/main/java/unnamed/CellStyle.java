package unnamed;

import com.obnonor.client.tags.AttributeConversionException;
import com.obnonor.client.tags.AttributeConverter;

import java.awt.Color;
import java.awt.Font;
import java.util.Arrays;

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
        switch (name) {
            case "color": color = toColor(v); break;
            case "selectedColor": selectedColor = toColor(v); break;
            case "value": value = v; break;
            case "selectedValue": selectedValue = v; break;
            case "fontName": fontName = v; break;
            case "fontSize":
                fontPercent = v != null && v.endsWith("%") ? Integer.parseInt(v.substring(0, v.length() - 1).trim()) : -1;
                fontSize = v == null || fontPercent != -1 ? -1 : Integer.parseInt(v.trim());
                break;
            case "fontStyle": fontStyle = v == null ? -1 : (v.contains("bold") ? Font.BOLD : 0) | (v.contains("italic") ? Font.ITALIC : 0); break;
            case "alignment": alignment = Arrays.asList("left", "center", "right").indexOf(v); break;
            case "spacing": spacing = v == null ? -1 : Integer.parseInt(v.trim()); break;
            case "selected": selected = "true".equals(v); break;
            default: return false;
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
