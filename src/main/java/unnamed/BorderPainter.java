/*
 * Holds one panel's decoration settings and paints them: border sides, rounded corners, margins,
 * paddings, a title and a drop shadow. Every setter stores its value and calls the owner's changed
 * method. getInsets, box and paint take their geometry from the same titleSpace calculation, so
 * the room reserved for the title matches where it is painted. Side arrays run top, right, bottom,
 * left and corner arrays clockwise from top-left. They start as the shared BorderDefaults arrays,
 * and setters store the caller's array reference.
 */
package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Path2D;

/**
 * Paints a panel's decoration. Title positions: 1 above top, 3 on top, 5 below top, 2 above
 * bottom, 4 on bottom, 6 below bottom; justification 0 left, 1 center, 2 right.
 */
public class BorderPainter {

    private final PanelComponent owner;
    /**
     * These start as the arrays in BorderDefaults, shared by every painter until a setter replaces
     * the reference.
     */
    private int[] widths = BorderDefaults.DEFAULT_WIDTHS;
    private short[] styles = BorderDefaults.DEFAULT_STYLES;
    private Color[] colors = BorderDefaults.DEFAULT_COLORS;
    private int[] corners = BorderDefaults.DEFAULT_CORNERS;
    private int[] margins = BorderDefaults.DEFAULT_MARGINS;
    private int[] paddings = BorderDefaults.DEFAULT_PADDINGS;
    private String title, fontFamily;
    /**
     * Position 3 puts the title on the top line by default; justification 0 is left.
     */
    private short position = 3, justification;
    private Color captionColor, shadowColor = BorderDefaults.DEFAULT_SHADOW_COLOR;
    /**
     * The -1 values are passed unchanged to PanelComponent.font until a setter replaces them.
     */
    private int fontWeight = -1, fontStyle = -1, fontSize = -1, shadowOffset;

    BorderPainter(PanelComponent owner) {
        this.owner = owner;
    }

    private void changed() {
        owner.changed();
    }

    public void setBorderWidths(int[] widths) {
        this.widths = widths;
        changed();
    }

    public void setBorderStyles(short[] styles) {
        this.styles = styles;
        changed();
    }

    public void setBorderColors(Color[] colors) {
        this.colors = colors;
        changed();
    }

    public void setBorderCorners(int[] corners) {
        this.corners = corners;
        changed();
    }

    public void setMargins(int[] margins) {
        this.margins = margins;
        changed();
    }

    public void setPaddings(int[] paddings) {
        this.paddings = paddings;
        changed();
    }

    public void setTitle(String title) {
        this.title = title;
        changed();
    }

    public void setCaption(String caption) {
        setTitle(caption);
    }

    public void setTitlePosition(short position) {
        this.position = position;
        changed();
    }

    public void setTitleJustification(short justification) {
        this.justification = justification;
        changed();
    }

    public void setTitleAlignment(short alignment) {
        setTitleJustification(alignment);
    }

    public void setCaptionColor(Color color) {
        captionColor = color;
        changed();
    }

    public void setCaptionFontFamily(String family) {
        fontFamily = family;
        changed();
    }

    public void setCaptionFontWeight(int weight) {
        fontWeight = weight;
        changed();
    }

    public void setCaptionFontStyle(int style) {
        fontStyle = style;
        changed();
    }

    public void setCaptionFontSize(int size) {
        fontSize = size;
        changed();
    }

    public void setShadowOffset(int offset) {
        shadowOffset = offset;
        changed();
    }

    public void setShadowColor(Color color) {
        shadowColor = color;
        changed();
    }

    public void setDropShadowOffset(int offset) {
        setShadowOffset(offset);
    }

    public void setDropShadowColor(Color color) {
        setShadowColor(color);
    }

    /** Width of side i as painted: 0 for style none. */
    private int width(int i) {
        return styles[i] == 0 ? 0 : widths[i];
    }

    private Font font() {
        return PanelComponent.font(owner.getFont(), fontFamily, fontWeight, fontStyle, fontSize);
    }

    private int titleHeight() {
        // Zero when there is no title, so no space is reserved for it.
        return title == null ? 0 : owner.getFontMetrics(font()).getHeight();
    }

    /** Space the title takes outside the border line (0) and inside it (1). */
    private int[] titleSpace() {
        // line is the width of the side carrying the title: odd positions use the top side (0),
        // even ones the bottom side (2).
        int th = titleHeight(), line = width(position % 2 == 1 ? 0 : 2);
        boolean on = position == 3 || position == 4, outside = position == 1 || position == 6;
        int out = outside ? th : on ? Math.max(0, (th - line + 1) / 2) : 0;
        return new int[] {out, outside ? 0 : on ? Math.max(0, th - out - line) : th};
    }

    public Insets getInsets() {
        int[] t = new int[4], space = titleSpace();
        for (int i = 0; i < 4; i++) {
            t[i] = margins[i] + width(i) + paddings[i];
        }
        // All title space is added to the top for odd positions and to the bottom for even ones;
        // with zero margins and paddings and a 2-pixel top line, the example above gives a top
        // inset of 2 + 14 = 16.
        t[position % 2 == 1 ? 0 : 2] += space[0] + space[1];
        // Insets takes top, left, bottom, right; the shadow offset widens the bottom and right
        // because the shadow is painted down and to the right.
        return new Insets(t[0], t[3], t[2] + shadowOffset, t[1] + shadowOffset);
    }

    /** Inside the margins, the shadow and any title outside the line. */
    Rectangle box(int w, int h) {
        // The box moves down by the outside title space only for a top title; for a bottom title
        // the reduced height leaves that room below.
        int out = titleSpace()[0], top = position % 2 == 1 ? out : 0;
        // The width loses both side margins and the shadow offset; the height loses both vertical
        // margins, the shadow offset and the outside title space.
        return new Rectangle(margins[3], margins[0] + top, w - margins[3] - margins[1] - shadowOffset, h - margins[0] - margins[2] - shadowOffset - out);
    }

    Shape shape(Rectangle b) {
        Path2D.Float p = new Path2D.Float();
        float x = b.x, y = b.y, r = x + b.width, d = y + b.height;
        // Each corner is a quadratic curve whose control point is the rectangle's corner; a radius
        // of 0 yields a sharp corner.
        p.moveTo(x + corners[0], y);
        p.lineTo(r - corners[1], y);
        p.quadTo(r, y, r, y + corners[1]);
        p.lineTo(r, d - corners[2]);
        p.quadTo(r, d, r - corners[2], d);
        p.lineTo(x + corners[3], d);
        p.quadTo(x, d, x, d - corners[3]);
        p.lineTo(x, y + corners[0]);
        p.quadTo(x, y, x + corners[0], y);
        p.closePath();
        return p;
    }

    void paintShadow(Graphics2D g, int w, int h) {
        // Painted only for a positive offset and a non-null colour, as the box's outline moved
        // right and down by the offset.
        if (shadowOffset > 0 && shadowColor != null) {
            Rectangle b = box(w, h);
            b.translate(shadowOffset, shadowOffset);
            g.setColor(shadowColor);
            g.fill(shape(b));
        }
    }

    private static Rectangle side(int i, Rectangle b, int t) {
        // The strip of thickness t along side i, lying inside b.
        return i == 0 ? new Rectangle(b.x, b.y, b.width, t) : i == 1 ? new Rectangle(b.x + b.width - t, b.y, t, b.height)
                : i == 2 ? new Rectangle(b.x, b.y + b.height - t, b.width, t) : new Rectangle(b.x, b.y, t, b.height);
    }

    private static BasicStroke stroke(int style, int t) {
        // Style 2 (dashed) gives dashes and gaps of 3t, so 6 on and 6 off for t = 2; style 3
        // (dotted) gives t on and t off; other styles draw a solid line.
        return new BasicStroke(t, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10, style == 2 ? new float[] {3 * t, 3 * t} : style == 3 ? new float[] {t, t} : null, 0);
    }

    void paint(Graphics2D g, int w, int h) {
        Rectangle b = box(w, h);
        Color fg = owner.getForeground() != null ? owner.getForeground() : Color.black;
        // With any rounded corner, the whole outline is drawn once using the top side's width,
        // style and colour, and the other sides are skipped.
        boolean round = corners[0] + corners[1] + corners[2] + corners[3] > 0;
        for (int i = 0; i < 4; i++) {
            int t = width(i), s = styles[i];
            // Sides of zero width, including those of style none, are skipped.
            if (t <= 0 || round && i > 0) {
                continue;
            }
            Color c = colors[i] != null ? colors[i] : fg;
            // Raised (5) brightens the top and left and darkens the right and bottom; lowered (6)
            // does the reverse, giving a 3D look.
            g.setColor(s < 5 ? c : (s == 5) == (i == 0 || i == 3) ? c.brighter() : c.darker());
            // Rounded, dashed and dotted borders are stroked outlines; for square ones the copy is
            // clipped to this side's strip, so each side shows only its own part.
            if (round || s == 2 || s == 3) {
                Graphics2D sg = (Graphics2D) g.create();
                if (!round) {
                    sg.clip(side(i, b, t));
                }
                sg.setStroke(stroke(s, t));
                // Insetting the outline by half the stroke width keeps the whole stroke inside b.
                sg.draw(shape(new Rectangle(b.x + t / 2, b.y + t / 2, b.width - t, b.height - t)));
                sg.dispose();
            } else if (s == 4 && t >= 3) {
                // Double draws two strips of t/3, one at each edge of the band: for t = 6, d = 2,
                // the strips cover 0-2 and 4-6, leaving a gap from 2 to 4.
                int d = t / 3;
                g.fill(side(i, b, d));
                g.fill(side(i, new Rectangle(b.x + t - d, b.y + t - d, b.width - 2 * (t - d), b.height - 2 * (t - d)), d));
            } else {
                // Solid, raised and lowered sides, and double sides thinner than 3, are filled as
                // one band of width t.
                g.fill(side(i, b, t));
            }
        }
        if (title != null) {
            g.setFont(font());
            FontMetrics fm = g.getFontMetrics();
            int tw = fm.stringWidth(title), th = fm.getHeight(), line = width(position % 2 == 1 ? 0 : 2);
            // Centered titles are centered in the box; right and left titles keep 6 pixels clear
            // of the right or left border line.
            int x = justification == 1 ? b.x + (b.width - tw) / 2 : justification == 2 ? b.x + b.width - width(1) - tw - 6 : b.x + width(3) + 6;
            // y is the top of the title's text box: for position 3 it is centered on the top line,
            // for position 1 it sits just above the box, and the bottom positions mirror these.
            int y = position == 1 ? b.y - th : position == 3 ? b.y + line / 2 - th / 2 : position == 5 ? b.y + line
                    : position == 2 ? b.y + b.height - line - th : position == 4 ? b.y + b.height - line / 2 - th / 2 : b.y + b.height;
            // A title on the line gets a background patch, 2 pixels wider on each side, so the
            // border line does not run through the text.
            if ((position == 3 || position == 4) && owner.getBackground() != null) {
                g.setColor(owner.getBackground());
                g.fillRect(x - 2, y, tw + 4, th);
            }
            g.setColor(captionColor != null ? captionColor : fg);
            // drawString takes the baseline, so the ascent is added to the top of the text box.
            g.drawString(title, x, y + fm.getAscent());
        }
    }
}
