/*
 * Tests a table that a standalone client shows in offline mode from the classpath page table.xal.
 * One start-up builds the session and caches the table component, and each test finds elements by
 * id through e and their peers through peer. The tests cover visual row and column indices and
 * bounds, visibility that follows bounds, the order in which StyleResolver picks a style value and
 * font size, painting, focus after a click, and conversion of cell text to a column's value class.
 * All tests share one session and document, so attribute changes made by one test stay visible to
 * the others.
 */
package com.obnonor.client.bridges;

import com.obnonor.client.ClientSession;
import com.obnonor.client.displayservice.DisplayService;
import com.obnonor.client.standalone.StandaloneClient;
import com.obnonor.xml.Element;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import unnamed.CellPosition;
import unnamed.ColumnModel;
import unnamed.ColumnPeer;
import unnamed.RowPeer;
import unnamed.StyleResolver;

import static org.junit.jupiter.api.Assertions.*;

class TableTest {

    static ClientSession session;
    /**
     * The table's UI component, taken once from the bridge that handles element t; painting,
     * clicks and every StyleResolver below work on it.
     */
    static ColumnModel table;

    @BeforeAll
    static void start() throws Exception {
        StandaloneClient client = new StandaloneClient(new String[] {"-initialPage", "classpath://table.xal", "-offlineMode", "clientOnly"});
        client.start();
        session = client.getClientSession();
        // Waiting for an empty task lets the tasks already queued on the event dispatch thread run
        // first, so the start's UI work is done before the table is looked up.
        EventQueue.invokeAndWait(() -> { });
        table = (ColumnModel) ((TableBridge) session.getUiContentHandler().getHandlerForElement(e("t"))).getUiComponent();
    }

    /**
     * Looks an element up by id in the UI document that the shared session shows.
     */
    static Element e(String id) {
        return session.getDocumentRegistry().getUiDocument().getElementById(id);
    }

    /**
     * The cast is unchecked, so the caller's declared type decides what is returned, and a wrong
     * type fails with ClassCastException at the assignment.
     */
    @SuppressWarnings("unchecked")
    static <T> T peer(String id) {
        return (T) session.getUiContentHandler().getHandlerForElement(e(id)).getPeer();
    }

    @Test
    void visualIndicesAndBounds() {
        DisplayService display = session.getDisplayService();
        assertEquals(1, display.getVisualRowIndex(e("r3")));
        // -1 marks an element with no visual position, as for r2 here and for c0 below.
        assertEquals(-1, display.getVisualRowIndex(e("r2")));
        assertEquals(1, display.getVisualRowIndex(e("r1c")));
        assertEquals(0, display.getVisualColumnIndex(e("c1")));
        assertEquals(-1, display.getVisualColumnIndex(e("c0")));
        // The y of r1 serves as the unit row height h; with h = 20, r3 is expected at Rectangle(0,
        // 80, width, 20).
        int h = display.getBounds(e("r1")).y;
        assertTrue(new Rectangle(table.getSize()).contains(display.getBounds(e("r3"))));
        assertEquals(new Rectangle(0, 4 * h, table.getWidth(), h), display.getBounds(e("r3")));
        // Column bounds span the table's whole height: c2 starts at x 100 and is 60 wide.
        assertEquals(new Rectangle(100, 0, 60, table.getHeight()), display.getBounds(e("c2")));
        // The bounds of b take the x and width of c2 and the y and height of r3.
        assertEquals(new Rectangle(100, 4 * h, 60, h), display.getBounds(e("b")));
        // An element without a shown place gets an empty rectangle, not null.
        assertEquals(new Rectangle(), display.getBounds(e("r1b")));
        Point origin = display.getLocationFromTop(e("t"));
        // Locations from the top keep the same offsets as the bounds, measured from the table's
        // own origin.
        assertEquals(new Point(origin.x + 100, origin.y + 4 * h), display.getLocationFromTop(e("b")));
    }

    /** A row or cell is visible while the table gives it bounds. */
    @Test
    void rowsAndCellsAreVisibleWhileShown() {
        DisplayService display = session.getDisplayService();
        assertTrue(display.isVisible(e("r1")) && display.isVisible(e("r3")) && display.isVisible(e("b")));
        assertFalse(display.isVisible(e("r2")) || display.isVisible(e("r1b")));
        // Hiding the row hides its cell b as well; removing the attribute again restores both for
        // the other tests.
        e("r3").setAttribute("visible", "false");
        assertFalse(display.isVisible(e("r3")) || display.isVisible(e("b")));
        e("r3").removeAttribute("visible");
        assertTrue(display.isVisible(e("b")));
    }

    @Test
    void stylesResolvedPaintedAndFocusedByClick() throws Exception {
        // The generic peer call infers RowPeer or ColumnPeer from each declaration.
        RowPeer r1 = peer("r1"), r1a = peer("r1a"), r1c = peer("r1c"), r3 = peer("r3");
        ColumnPeer c1 = peer("c1"), c2 = peer("c2");
        // selection, then the passed value, the row's, the cell's (its column's), the inherited one, the table's
        assertEquals("selected", new StyleResolver(table, r3, c1, "three", false).resolveValue("three"));
        assertEquals("passed", new StyleResolver(table, r1c, c2, null, true).resolveValue("passed"));
        assertEquals("row", new StyleResolver(table, r1c, c2, null, true).resolveValue(null));
        assertEquals("column", new StyleResolver(table, r1a, c2, null, true).resolveValue(null));
        assertEquals("inherited", new StyleResolver(table, r1a, c1, null, true).resolveValue(null));
        assertEquals("table", new StyleResolver(table, r1, c1, null, false).resolveValue(null));
        // Expected size is the parent's font size times 1.5, rounded: a 12-point parent font gives
        // 18, and the r1a and c1 case doubles it to 36.
        int size = Math.round(table.getParent().getFont().getSize() * 1.5f);
        assertEquals(size, new StyleResolver(table, r1, c1, null, false).resolveFontSize(-1));
        assertEquals(2 * size, new StyleResolver(table, r1a, c1, null, true).resolveFontSize(-1));

        BufferedImage image = new BufferedImage(table.getWidth(), table.getHeight(), BufferedImage.TYPE_INT_RGB);
        // Painting runs on the event dispatch thread into an off-screen RGB image, which the
        // painted checks then scan.
        EventQueue.invokeAndWait(() -> table.paint(image.getGraphics()));
        // A single pixel of the colour inside the row's bounds is enough, so text or borders drawn
        // over the row do not matter.
        assertTrue(painted(image, table.getRowBounds(r1c), Color.red));
        assertTrue(painted(image, table.getRowBounds(r3), Color.blue));

        // Two pixels below r1's top edge, at x 10 (left of c2's start at 100), the press lands
        // inside r1 and not on the boundary with the row above.
        int y = table.getRowBounds(r1).y + 2;
        // invokeAndWait returns only after the press has been handled, so the focus and selection
        // checks below see its effect.
        EventQueue.invokeAndWait(() -> table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, 0, 0, 10, y, 1, false, MouseEvent.BUTTON1)));
        assertSame(r1, table.getFocusedRow());
        assertTrue(table.isSelectedAt(new CellPosition(r1, c1)));
        // the focused row takes the selection styles from the selected one
        assertEquals("three", new StyleResolver(table, r3, c1, "three", false).resolveValue("three"));
    }

    @Test
    void cellTextIsConvertedToTheColumnsValueClass() {
        // One resolver serves every case because each conversion follows the valueClass that is
        // set on c2 just before it.
        StyleResolver resolver = new StyleResolver(table, peer("r3"), peer("c2"), null, false);
        // Each text round-trips unchanged through toString; 2.50 checks that BigDecimal keeps its
        // scale.
        String[][] cases = { { "java.lang.Long", "12" }, { "java.lang.Double", "1.5" }, { "java.math.BigInteger", "7" },
                { "java.math.BigDecimal", "2.50" }, { "java.lang.String", "x" } };
        for (String[] c : cases) {
            e("c2").setAttribute("valueClass", c[0]);
            Object value = resolver.convertValue(c[1]);
            assertEquals(c[0], value.getClass().getName());
            assertEquals(c[1], value.toString());
        }
        // Text that does not parse as a Long, the empty string included, converts to
        // Long.MIN_VALUE instead of throwing.
        e("c2").setAttribute("valueClass", "java.lang.Long");
        assertEquals(Long.MIN_VALUE, resolver.convertValue("many"));
        assertEquals(Long.MIN_VALUE, resolver.convertValue(""));
    }

    /**
     * Returns true as soon as any pixel in area has exactly the colour's RGB value; area must lie
     * inside the image, because getRGB throws for coordinates outside it.
     */
    static boolean painted(BufferedImage image, Rectangle area, Color color) {
        for (int x = area.x; x < area.x + area.width; x++) {
            for (int y = area.y; y < area.y + area.height; y++) {
                if (image.getRGB(x, y) == color.getRGB()) {
                    return true;
                }
            }
        }
        return false;
    }
}
