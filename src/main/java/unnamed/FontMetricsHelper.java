package unnamed;

import com.obnonor.util.PlatformInfo;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * This util class could do scaling of graphics as FontMetrics could return scaled font metrics. It is possible only with
 * using JVM 1.2. There for factory for metrics is used. Also it wraps graphics functions to paint background.
 */
public class FontMetricsHelper {

    private static FontMetricsHelper instance;

    public static FontMetricsHelper getInstance() {
        if (instance != null) {
            return instance;
        }
        if (PlatformInfo.isJvm12Plus()) {
            instance = new ScalingFontMetricsHelper();
        } else {
            instance = new FontMetricsHelper();
        }
        return instance;
    }

    //This is for class ScalingFontMetricsHelper to have access to the default constructor
    FontMetricsHelper() {
    }
    /* This method and the ones that follow are for extending classes only*/
    /**
     * Paints background. Does nothing in the default implementation.
     */
    public void paintBackground(Graphics graphics, boolean flag) {
        //do nothing
    }

    /**
     * Returns true if background has been painted.
     * only in ScalingFontMetricsHelper class.
     */
    public boolean isPainted(Graphics graphics) {
        return false;
    }
    //Saves state of graphics. For default implementation this method does nothing and returns null.
    //only in ScalingFontMetricsHelper class.

    public Object saveState(Graphics saveGraph) {
        return null;
    }

    /**
     * Applies scale factor. To scale means to transform graphics up to scale factor.
     * For default implementation this method does nothing
     * only in ScalingFontMetricsHelper class.
     */
    public void applyScale(Graphics graphics, float scale) {
        //does nothing
    }

    /*Restores state, or in other words removes transformation */
    /*only in ScalingFontMetricsHelper class.*/
    public void restoreState(Graphics restoreGraph, Object restoreState) {
        //does nothing
    }

    /**
     * Returns true if instance supports and uses scaling.
     * only in ScalingFontMetricsHelper class.
     */
    public boolean supportsScale() {
        return false;
    }

    /**
     * Returns ascent as it would be after graphics transformation/scale. For default implementation it does not transform
     * font metrics and only scale ascent returned.
     */
    public int scaledAscent(float scale, Font font, FontMetrics fontMetrics) {
        return Math.round(fontMetrics.getHeight() * scale * 0.6164F);
    }

    /**
     * Returns descent as it would be after graphics transformation/scale. For default implementation it does not transform
     * font metrics and only scale descent returned.
     */
    public int scaledDescent(float scale, Font font, FontMetrics fontMetrics) {
        return Math.round(fontMetrics.getHeight() * scale * 0.4577F);
    }
}
