/*
 * Scales graphics through the Graphics2D transform and measures fonts as the scale would draw
 * them. saveState, applyScale and restoreState bracket a scaled paint: the saved transform and
 * painted flag are put back afterwards. Painted flags live in a WeakHashMap keyed by the Graphics,
 * so an entry goes away once its Graphics is no longer reachable.
 */
package unnamed;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.font.LineMetrics;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The Java 2D helper: scales graphics through their transform and measures fonts as transformed by
 * the scale. Remembers, per graphics, whether the background has been painted.
 */
public class ScalingFontMetricsHelper extends FontMetricsHelper {

    private final Map painted = new WeakHashMap();

    public void paintBackground(Graphics graphics, boolean flag) {
        painted.put(graphics, Boolean.valueOf(flag));
    }

    public boolean isPainted(Graphics graphics) {
        // A Graphics never marked reads as not painted.
        return Boolean.TRUE.equals(painted.get(graphics));
    }

    /** Returns the transform and the painted state of the graphics. */
    public Object saveState(Graphics saveGraph) {
        // Taken before applyScale, so restoreState returns both the unscaled transform and the
        // flag as it was, and a flag set during the scaled paint is undone.
        return new Object[] { ((Graphics2D) saveGraph).getTransform(), Boolean.valueOf(isPainted(saveGraph)) };
    }

    public void applyScale(Graphics graphics, float scale) {
        ((Graphics2D) graphics).scale(scale, scale);
    }

    public void restoreState(Graphics restoreGraph, Object restoreState) {
        Object[] state = (Object[]) restoreState;
        ((Graphics2D) restoreGraph).setTransform((AffineTransform) state[0]);
        paintBackground(restoreGraph, ((Boolean) state[1]).booleanValue());
    }

    public boolean supportsScale() {
        return true;
    }

    public int scaledAscent(float scale, Font font, FontMetrics fontMetrics) {
        return Math.round(scaledMetrics(scale, font, fontMetrics).getAscent());
    }

    public int scaledDescent(float scale, Font font, FontMetrics fontMetrics) {
        return Math.round(scaledMetrics(scale, font, fontMetrics).getDescent());
    }

    private LineMetrics scaledMetrics(float scale, Font font, FontMetrics fontMetrics) {
        // Rounding happens after scaling: if the transformed font scales linearly, an ascent of
        // 10.4 at scale 2 gives 21, not 2 × 10.
        Font scaled = font.deriveFont(AffineTransform.getScaleInstance(scale, scale));
        // The given metrics' render context keeps the measuring settings of the font being drawn.
        return scaled.getLineMetrics("Mg", fontMetrics.getFontRenderContext());
    }
}
