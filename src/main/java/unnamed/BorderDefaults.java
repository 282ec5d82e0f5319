package unnamed;

import java.awt.Color;

/**
 * Decoration defaults, four entries each (sides top, right, bottom, left; corners top-left,
 * top-right, bottom-right, bottom-left), and the border style names with their values. A null
 * colour paints in the panel's foreground.
 */
public class BorderDefaults {

    public static final int[] DEFAULT_WIDTHS = {1, 1, 1, 1};
    public static final short[] DEFAULT_STYLES = {0, 0, 0, 0};
    public static final Color[] DEFAULT_COLORS = new Color[4];
    public static final int[] DEFAULT_MARGINS = new int[4];
    public static final int[] DEFAULT_PADDINGS = new int[4];
    public static final int[] DEFAULT_CORNERS = new int[4];
    public static final Color DEFAULT_SHADOW_COLOR = new Color(0, 0, 0, 80);
    public static final String[] STYLE_NAMES = {"none", "solid", "dashed", "dotted", "double", "raised", "lowered"};
    public static final int[] STYLE_VALUES = {0, 1, 2, 3, 4, 5, 6};
}
