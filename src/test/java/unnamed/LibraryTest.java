/*
 * Covers three small helpers: a card layout that remembers a card requested before it was added,
 * the font-metrics helper's scaling and graphics-state round trip, and loading a class by name.
 * Each test builds its own objects, so the tests share no state.
 */
package unnamed;

import org.junit.jupiter.api.Test;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Panel;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

import static org.junit.jupiter.api.Assertions.*;

class LibraryTest {

    @Test
    void cardRequestedBeforeAddIsShownWhenAdded() {
        Panel container = new Panel(), a = new Panel(), b = new Panel();
        AutoShowCardLayout layout = new AutoShowCardLayout();
        container.setLayout(layout);
        layout.setContainer(container);
        container.add(a, "a");
        // b has not been added yet, so a stays visible. The request is kept, and adding b below
        // shows b and hides a.
        layout.showCard("b");
        assertTrue(a.isVisible());
        container.add(b, "b");
        assertTrue(b.isVisible());
        assertFalse(a.isVisible());
    }

    @Test
    void scalingFontMetricsHelper() {
        FontMetricsHelper helper = FontMetricsHelper.getInstance();
        assertTrue(helper instanceof ScalingFontMetricsHelper && helper.supportsScale());
        Graphics2D g = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB).createGraphics();
        Font font = new Font("Dialog", Font.PLAIN, 12);
        FontMetrics fm = g.getFontMetrics(font);
        // For the same 12-point font and metrics, a scale of 3 must give a larger ascent and
        // descent than a scale of 1.
        assertTrue(helper.scaledAscent(3f, font, fm) > helper.scaledAscent(1f, font, fm));
        assertTrue(helper.scaledDescent(3f, font, fm) > helper.scaledDescent(1f, font, fm));
        AffineTransform before = g.getTransform();
        helper.paintBackground(g, true);
        // The state saved before applyScale doubles the transform must give back an equal
        // transform when restored.
        Object state = helper.saveState(g);
        helper.applyScale(g, 2f);
        helper.paintBackground(g, false);
        assertEquals(2.0, g.getTransform().getScaleX());
        helper.restoreState(g, state);
        assertEquals(before, g.getTransform());
        // isPainted is expected to be true after both paintBackground calls above.
        assertTrue(helper.isPainted(g));
    }

    @Test
    void loaderInstantiatesByName() throws Exception {
        ReflectiveLoader loader = new ReflectiveLoader();
        assertTrue(loader.instantiate("unnamed.TextStyle") instanceof TextStyle);
        assertThrows(ClassNotFoundException.class, () -> loader.instantiate("unnamed.NoSuchClass"));
        // StringResourceValue exists but cannot be instantiated, so this throws
        // InstantiationException instead of ClassNotFoundException.
        assertThrows(InstantiationException.class, () -> loader.instantiate("unnamed.StringResourceValue"));
    }
}
