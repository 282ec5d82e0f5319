/*
 * Starts one standalone client offline on panels.xal and checks the panels it builds by element
 * id: insets, sizes, colours, layout bounds, tooltip, attribute validation, tab order, popups,
 * context menus, focus events with a veto and style sheets with hover. e finds an element, c the
 * AWT component its bridge made, waitFor polls a condition, and dispatch sends mouse events on the
 * event thread. Probe is the page's MCO and records the events it receives. The tests share the
 * client, so Probe.calls and attributes set by one test carry over to the others.
 */
package com.obnonor.client.bridges;

import static org.junit.jupiter.api.Assertions.*;

import com.obnonor.client.ClientEvent;
import com.obnonor.client.ClientSessionImpl;
import com.obnonor.client.mco.AbstractMco;
import com.obnonor.client.standalone.StandaloneClient;
import com.obnonor.client.tags.AttributeConversionException;
import com.obnonor.client.tags.AwtComponentBridge;
import com.obnonor.xml.Element;
import com.obnonor.xml.ParserException;

import java.awt.Color;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import unnamed.ClientDisplayService;
import unnamed.MenuItemComponent;
import unnamed.PanelComponent;
import unnamed.RootPaneFactory;

/** Base and XAL panels of panels.xal in a framed client. */
class PanelPagesTest {

    static ClientSessionImpl session;
    static RootPaneFactory root;

    /** The page's MCO: records the events it is given. */
    public static class Probe extends AbstractMco {
        /**
         * Vector's synchronized methods let the event thread add calls while the test thread reads
         * them.
         */
        static final List<String> calls = new Vector<>();

        public void on(String what, ClientEvent e) {
            String opposite = e.getParameter("oppositeId");
            // Records what=id with the opposite component's id, or else the popup's id: "aLost=b"
            // or "menu=menu".
            calls.add(what + "=" + (opposite != null ? opposite : e.getParameter("popupId")));
        }

        public boolean keep() {
            // Used as b's onBeforeActiveLost handler, where this false result keeps the focus on
            // b.
            return false;
        }
    }

    @BeforeAll
    static void start() throws Exception {
        StandaloneClient client = new StandaloneClient(new String[] {"-initialPage", "classpath://panels.xal", "-offlineMode", "clientOnly", "-height", "600"});
        client.start();
        session = (ClientSessionImpl) client.getClientSession();
        root = session.getClientContainer().getRootPane();
        // Waits for the page, then validates the window on the event thread so bounds are final
        // before any assertion.
        waitFor(() -> c("xb").isShowing());
        EventQueue.invokeAndWait(() -> root.getParent().validate());
    }

    static Element e(String id) {
        return session.getDocumentRegistry().getUiDocument().getElementById(id);
    }

    static PanelComponent c(String id) {
        return (PanelComponent) ((AwtComponentBridge) session.getUiContentHandler().getHandlerForElement(e(id))).getUiComponent();
    }

    static void waitFor(BooleanSupplier condition) throws Exception {
        // Polls at most 100 × 50 ms = 5 s and does not fail on timeout; the empty invokeAndWait
        // then runs every event already queued.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        EventQueue.invokeAndWait(() -> { });
    }

    static void dispatch(Component target, int id, boolean trigger) throws Exception {
        // Component.dispatchEvent sends the event straight to the target, not through the event
        // queue; a popup trigger uses button 3, at (5, 5), one click.
        EventQueue.invokeAndWait(() -> target.dispatchEvent(new MouseEvent(target, id, 0, trigger ? InputEvent.BUTTON3_DOWN_MASK : 0, 5, 5, 1, trigger, MouseEvent.BUTTON3)));
    }

    @Test
    void basePanelsShowTheirAttributesAndLayouts() throws Exception {
        PanelComponent deco = c("deco"), c1 = c("c1"), c2 = c("c2");
        // The text height is part of the bottom inset, which holds the title line.
        int th = deco.getFontMetrics(deco.getFont()).getHeight();
        assertEquals(new Insets(9, 12, 11 + th, 10), deco.getInsets());
        assertEquals(150, deco.getPreferredSize().width);
        assertEquals(60, deco.getPreferredSize().height);
        assertEquals(Color.green, deco.getBackground());
        assertEquals(Color.blue, deco.getForeground());
        assertTrue(deco.getVerticalScrollBar().isVisible() && deco.getHorizontalScrollBar().isVisible());
        assertEquals(7, c2.getY() - c1.getY() - c1.getHeight());
        assertFalse(c1.isEnabled());
        // the title, below the bottom line, is painted at the right
        BufferedImage image = new BufferedImage(deco.getWidth(), deco.getHeight(), BufferedImage.TYPE_INT_RGB);
        EventQueue.invokeAndWait(() -> deco.paint(image.getGraphics()));
        // Scans a strip of title height just above the 3-pixel bottom edge; a pixel with blue
        // counts 1 on the right half and 1000 on the left, so a total from 1 to 999 means ink only
        // on the right.
        int inked = 0, bottom = deco.getHeight() - 3 - th;
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = bottom; y < deco.getHeight() - 3; y++) {
                inked += (image.getRGB(x, y) & 0xff) > 0 ? (x > image.getWidth() / 2 ? 1 : 1000) : 0;
            }
        }
        assertTrue(inked > 0 && inked < 1000, "" + inked);

        PanelComponent bl = c("bl");
        // n takes 20 pixels at the top and c the 40 below it.
        assertEquals(new Rectangle(0, 0, bl.getWidth(), 20), c("n").getBounds());
        assertEquals(new Rectangle(0, 20, bl.getWidth(), 40), c("c").getBounds());
        dispatch(c("n"), MouseEvent.MOUSE_ENTERED, false);
        // The tooltip shows as a visible MenuItemComponent among the root pane's children.
        BooleanSupplier tip = () -> List.of(root.getComponents()).stream().anyMatch(t -> t instanceof MenuItemComponent && t.isVisible());
        waitFor(tip);
        assertTrue(tip.getAsBoolean());
        dispatch(c("n"), MouseEvent.MOUSE_EXITED, false);

        // A negative shadow offset and a non-numeric width are refused, as is moving n, which
        // keeps north.
        assertThrows(AttributeConversionException.class, () -> e("deco").setAttribute("dropShadowOffset", "-2"));
        assertThrows(AttributeConversionException.class, () -> e("deco").setAttribute("preferredWidth", "wide"));
        assertThrows(IllegalArgumentException.class, () -> e("n").setAttribute("borderLayoutPosition", "center"));
        assertEquals("north", e("n").getAttribute("borderLayoutPosition"));
    }

    @Test
    void xalPanelsShowTheirAttributesAndPanes() throws Exception {
        PanelComponent xp = c("xp"), xw = c("xw"), g1 = c("g1"), g2 = c("g2");
        assertEquals(80, xp.getHeight());
        int th = xp.getFontMetrics(xp.getFont()).getHeight();
        assertEquals(new Insets(th, 2, 2, 2), xp.getInsets());
        // xw takes half of xp's width minus the 2 + 2 side insets.
        assertEquals(new Rectangle(0, 0, (xp.getWidth() - 4) / 2, 20), xw.getBounds());
        assertEquals(new Rectangle(10, 30, 20, 10), c("xa").getBounds());
        // The change takes effect after the window is validated again: y moves from 30 to 35.
        EventQueue.invokeAndWait(() -> e("xa").setAttribute("y", "35"));
        EventQueue.invokeAndWait(() -> root.getParent().validate());
        assertEquals(new Rectangle(10, 35, 20, 10), c("xa").getBounds());
        assertEquals(new Rectangle(0, 0, c("xb").getWidth(), 20), c("xn").getBounds());
        assertEquals(20, c("xg").getY());
        assertEquals(2, ((GridBagConstraints) g1.getLayoutConstraint()).gridwidth);
        assertEquals(2, ((GridBagConstraints) g2.getLayoutConstraint()).gridx);
        assertEquals(g1.getWidth(), g2.getX());
        assertThrows(AttributeConversionException.class, () -> e("xn").setAttribute("dropShadowOffset", "-1"));
        assertThrows(IllegalArgumentException.class, () -> e("xg").setAttribute("borderPosition", "north"));
        assertEquals("center", e("xg").getAttribute("borderPosition"));
    }

    /** Tab goes by tabOrder and leaves out tabOrder none, from which it goes to the first. */
    @Test
    void tabFollowsTheTabOrder() throws Exception {
        // Clears the veto that the focus test sets on b, since the tests share the page.
        EventQueue.invokeAndWait(() -> e("b").removeAttribute("onBeforeActiveLost"));
        waitFor(() -> session.getClientContainer().getHostFrame().isFocused());
        EventQueue.invokeAndWait(c("tn")::requestFocusInWindow);
        waitFor(c("tn")::isFocusOwner);
        List<String> order = new ArrayList<>();
        // Three Tabs and one Shift+Tab: from tn to t1, t2, round to t1, then back to t2.
        for (int modifiers : new int[] {0, 0, 0, InputEvent.SHIFT_DOWN_MASK}) {
            Component owner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
            // Posted to the system queue so it passes InputFilter and the focus manager like a
            // real key press.
            owner.getToolkit().getSystemEventQueue().postEvent(new KeyEvent(owner, KeyEvent.KEY_PRESSED, 0, modifiers, KeyEvent.VK_TAB, '\t'));
            waitFor(() -> !owner.isFocusOwner());
            // null when the focus is on none of the three.
            order.add(Stream.of("t1", "t2", "tn").filter(id -> c(id).isFocusOwner()).findFirst().orElse(null));
        }
        assertEquals(List.of("t1", "t2", "t1", "t2"), order);
    }

    @Test
    void popupsAndContextMenus() throws Exception {
        Component popup = c("p");
        // Setting popupVisible shows p as a child of the root pane; hidePopup then clears the
        // attribute.
        EventQueue.invokeAndWait(() -> e("c").setAttribute("popupVisible", "true"));
        waitFor(popup::isShowing);
        assertSame(root, popup.getParent());
        EventQueue.invokeAndWait(() -> root.hidePopup(popup));
        waitFor(() -> e("c").getAttribute("popupVisible") == null);
        assertNull(e("c").getAttribute("popupVisible"));

        Probe.calls.clear();
        // A trigger press and a release open the context menu, and Probe records the menu's id.
        dispatch(c("c"), MouseEvent.MOUSE_PRESSED, true);
        dispatch(c("c"), MouseEvent.MOUSE_RELEASED, false);
        assertTrue(c("menu").isShowing());
        assertEquals("menu=menu", Probe.calls.get(0));
        assertTrue(e("item").getAttribute("class").startsWith("menuItem"));
        EventQueue.invokeAndWait(() -> root.hidePopup(c("menu")));
    }

    @Test
    void focusEventsReachTheHandlersAndAVetoKeepsTheFocus() throws Exception {
        PanelComponent a = c("a"), b = c("b");
        waitFor(() -> session.getClientContainer().getHostFrame().isFocused());
        EventQueue.invokeAndWait(a::requestFocusInWindow);
        waitFor(a::isFocusOwner);
        Probe.calls.clear();
        // Moving from a to b gives two records in order: a lost to b, then b gained from a.
        EventQueue.invokeAndWait(b::requestFocusInWindow);
        waitFor(() -> Probe.calls.size() == 2);
        assertEquals(List.of("aLost=b", "bGained=a"), Probe.calls);
        EventQueue.invokeAndWait(() -> e("b").setAttribute("onBeforeActiveLost", "mco:probe.keep()"));
        EventQueue.invokeAndWait(a::requestFocusInWindow);
        // Gives a vetoed change time to happen before checking that b still has the focus and
        // nothing new was recorded.
        Thread.sleep(300);
        waitFor(b::isFocusOwner);
        assertTrue(b.isFocusOwner());
        assertEquals(List.of("aLost=b", "bGained=a"), Probe.calls);
    }

    @Test
    void styleSheetsRestyleAndFollowTheHover() throws Exception {
        ClientDisplayService display = (ClientDisplayService) session.getDisplayService();
        PanelComponent panel = c("c");
        display.loadStyleSheet("classpath://panelStyles.xml");
        // Runs the restyling events already queued before asserting.
        EventQueue.invokeAndWait(() -> { });
        assertEquals(new Insets(9, 9, 9, 9), panel.getInsets());
        assertEquals(Color.blue, panel.getBackground());
        // Hover switches to the sheet's hover style, 13 pixels, and leaving restores 9.
        dispatch(panel, MouseEvent.MOUSE_ENTERED, false);
        assertEquals(new Insets(13, 13, 13, 13), panel.getInsets());
        dispatch(panel, MouseEvent.MOUSE_EXITED, false);
        assertEquals(new Insets(9, 9, 9, 9), panel.getInsets());
        // A bad sheet throws and leaves the current styling as it was; unloading the sheet then
        // removes its insets.
        assertThrows(ParserException.class, () -> display.loadStyleSheet("classpath://badStyles.xml"));
        EventQueue.invokeAndWait(() -> { });
        assertEquals(new Insets(9, 9, 9, 9), panel.getInsets());
        display.unloadStyleSheet("classpath://panelStyles.xml");
        EventQueue.invokeAndWait(() -> { });
        assertEquals(new Insets(0, 0, 0, 0), panel.getInsets());
    }
}
