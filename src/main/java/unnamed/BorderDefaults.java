package unnamed;

public class BorderDefaults {
    public BorderDefaults() { }
    public static final int[] DEFAULT_WIDTHS = null;
    public static final short[] DEFAULT_STYLES = null;
    public static final java.awt.Color[] DEFAULT_COLORS = null;
    public static final int[] DEFAULT_MARGINS = null;
    public static final int[] DEFAULT_PADDINGS = null;
    public static final int[] DEFAULT_CORNERS = null;
    public static final java.awt.Color DEFAULT_SHADOW_COLOR = null;
    public static final java.lang.String[] STYLE_NAMES = null;
    public static final int[] STYLE_VALUES = null;
}
