package unnamed;

import org.junit.jupiter.api.Test;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.AdjustmentEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import javax.swing.SwingUtilities;

import static org.junit.jupiter.api.Assertions.*;

class PanelComponentTest {

    private static PanelComponent panel(int width, int height) {
        PanelComponent p = new PanelComponent(null);
        p.setPreferredWidth(width);
        p.setPreferredHeight(height);
        return p;
    }

    /** Lays out the panel and the content container inside its viewer. */
    private static void layOut(PanelComponent p) {
        p.doLayout();
        ((Container) p.getScrollViewer().getComponent(0)).doLayout();
    }

    @Test
    void columnLayoutStacksChildrenAtPreferredHeightAndFullWidth() {
        PanelComponent p = new PanelComponent(null), a = panel(30, 10), b = panel(50, 20);
        p.setLayout(new ColumnLayout(5));
        p.getBorderPainter().setPaddings(new int[] {2, 2, 2, 2});
        p.add(a);
        p.add(b);
        assertEquals(new Dimension(54, 39), p.getPreferredSize());
        p.setSize(100, 100);
        layOut(p);
        assertEquals(new Rectangle(0, 0, 96, 10), a.getBounds());
        assertEquals(new Rectangle(0, 15, 96, 20), b.getBounds());
        assertEquals(new Point(2, 17), SwingUtilities.convertPoint(b, 0, 0, p));
        assertSame(p, PanelComponent.getOwnerComponent(b));
        p.setSpacing(-99);
        layOut(p);
        assertEquals(14, b.getY());
    }

    @Test
    void relativeSizesResolveAgainstFontAndParent() {
        PanelComponent parent = new PanelComponent(null), child = new PanelComponent(null);
        parent.setSize(200, 100);
        parent.getBorderPainter().setMargins(new int[] {10, 10, 10, 10});
        parent.add(child);
        child.setFont(new Font(Font.DIALOG, Font.PLAIN, 10));
        child.setRelativeX(3, 2);
        child.setRelativeWidth(50, 3);
        child.setRelativeHeight(2, 1);
        layOut(parent);
        assertEquals(new Rectangle(15, 0, 90, 20), child.getBounds());
        child.setFixedWidth(40);
        layOut(parent);
        assertEquals(40, child.getWidth());
        assertEquals(new Dimension(40, 20), child.getPreferredSize());
    }

    /** J35, and scroll bars that come and go with the content's size. */
    @Test
    void scrollSyncBarsFollowViewerAndViewerFollowsBars() {
        PanelComponent scrollPanel = new PanelComponent(null), content = panel(50, 500);
        scrollPanel.setLayout(new ColumnLayout(0));
        scrollPanel.add(content);
        scrollPanel.setSize(100, 100);
        layOut(scrollPanel);
        new ScrollSync(null).attach(scrollPanel);
        ScrollBarControl bar = scrollPanel.getVerticalScrollBar();
        ScrollViewer viewer = scrollPanel.getScrollViewer();
        assertTrue(bar.isVisible() && viewer.isScrollable() && !scrollPanel.getHorizontalScrollBar().isVisible());
        layOut(scrollPanel);
        assertEquals(new Rectangle(0, 0, 84, 500), content.getBounds());
        assertEquals("verticalScrollBar", scrollPanel.getSubcomponentName(bar));

        viewer.setViewPosition(new Point(0, 150));
        assertEquals(150, bar.getValue());
        assertEquals(100, bar.getVisibleAmount());
        assertEquals(-150, content.getParent().getY());

        bar.dispatchEvent(new AdjustmentEvent(bar, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, AdjustmentEvent.TRACK, 300));
        assertEquals(new Point(0, 300), viewer.getViewPosition());
        assertEquals(-300, content.getParent().getY());
        assertEquals(300, bar.getValue());

        content.setPreferredHeight(50);
        layOut(scrollPanel);
        assertFalse(bar.isVisible() || viewer.isScrollable());
        assertEquals(0, content.getParent().getY());
    }

    @Test
    void popupTriggerShowsContextMenuAndTellsListeners() {
        RootPaneFactory root = RootPaneFactory.createRootPane(null);
        PanelComponent p = panel(100, 50);
        PopupMenuComponent menu = new PopupMenuComponent(null);
        MenuItemComponent item = new MenuItemComponent();
        item.setLabel("Open");
        menu.add(item);
        root.add(p);
        root.setSize(300, 200);
        root.doLayout();
        p.setContextMenu(menu);
        List<Object> told = new ArrayList<>();
        p.addContextMenuListener((source, popup, path) -> told.add(List.of(source, popup)));
        p.dispatchEvent(new MouseEvent(p, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON3_DOWN_MASK, 5, 6, 1, true, MouseEvent.BUTTON3));
        assertEquals(List.of(List.of(p, menu)), told);
        assertTrue(menu.isVisible());
        assertSame(root, menu.getParent());
        assertSame(p, menu.getInvoker());
        assertEquals(new Point(5, 6), menu.getLocation());
        layOut(menu);
        item.dispatchEvent(new MouseEvent(item, MouseEvent.MOUSE_RELEASED, 0, 0, 2, 2, 1, false, MouseEvent.BUTTON1));
        assertFalse(menu.isVisible());
        assertNull(menu.getParent());
    }

    /** Records what a panel tells its active focus listener; vetoes every loss. */
    static class Veto implements ActiveFocusListener {
        final List<String> calls = new ArrayList<>();

        public void activeLost(FocusChangeEvent e) {
            calls.add("lost");
        }

        public void activeGained(FocusChangeEvent e) {
            calls.add("gained");
        }

        public boolean beforeActiveFocusLost(FocusChangeEvent e) {
            calls.add("before");
            return false;
        }

        public void activeFocusLost(FocusChangeEvent e) {
        }

        public void activeFocusGained(FocusChangeEvent e) {
        }
    }

    @Test
    void vetoedFocusLossKeepsTheFocus() throws Exception {
        Frame frame = new Frame();
        PanelComponent a = panel(50, 50), b = panel(50, 50);
        Veto veto = new Veto();
        try {
            EventQueue.invokeAndWait(() -> {
                frame.setLayout(new GridLayout(1, 2));
                frame.add(a);
                frame.add(b);
                frame.setSize(200, 100);
                frame.setVisible(true);
                a.addActiveFocusListener(veto);
            });
            for (int i = 0; i < 100 && veto.calls.isEmpty(); i++) {
                EventQueue.invokeAndWait(a::requestFocus);
                Thread.sleep(50);
            }
            Thread.sleep(200);
            assertEquals(List.of("gained"), veto.calls);
            EventQueue.invokeAndWait(b::requestFocus);
            for (int i = 0; i < 40 && !veto.calls.contains("before"); i++) {
                Thread.sleep(50);
            }
            Thread.sleep(300);
            EventQueue.invokeAndWait(() -> {
            });
            assertEquals(List.of("gained", "before"), veto.calls);
            assertTrue(a.isFocusOwner());
        } finally {
            EventQueue.invokeAndWait(frame::dispose);
        }
    }
}
