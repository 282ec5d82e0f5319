/*
 * Checks PanelComponent layout in two ways: sizes given relative to the font and the parent, and
 * scroll bars kept in step with the viewer by ScrollSync. The helpers build a panel with a given
 * preferred size. They lay out both the panel and the content container inside its scroll viewer,
 * and the bound assertions rely on both layouts.
 */
package unnamed;

import org.junit.jupiter.api.Test;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.AdjustmentEvent;

import static org.junit.jupiter.api.Assertions.*;

class PanelComponentTest {

    /**
     * Passes null to the constructor, as every test here does.
     */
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
    void relativeSizesResolveAgainstFontAndParent() {
        PanelComponent parent = new PanelComponent(null), child = new PanelComponent(null);
        parent.setSize(200, 100);
        parent.getBorderPainter().setMargins(new int[] {10, 10, 10, 10});
        parent.add(child);
        child.setFont(new Font(Font.DIALOG, Font.PLAIN, 10));
        child.setRelativeX(3, 2);
        child.setRelativeWidth(50, 3);
        child.setRelativeHeight(2, 1);
        // With a 10-point font and 180 px between the 10 px margins, the expected bounds are
        // 15,0,90,20. Width 90 is half of 180, and height 20 is twice the font size.
        layOut(parent);
        assertEquals(new Rectangle(15, 0, 90, 20), child.getBounds());
        // A fixed width overrides the relative width in both the bounds and the preferred size,
        // while the height of 20 stays.
        child.setFixedWidth(40);
        layOut(parent);
        assertEquals(40, child.getWidth());
        assertEquals(new Dimension(40, 20), child.getPreferredSize());
    }

    /** The scroll bars follow the viewer and the viewer the bars; they come and go with the content's size. */
    @Test
    void scrollSyncBarsFollowViewerAndViewerFollowsBars() {
        // Content 500 px high in a 100 by 100 panel needs vertical scrolling, but its width of 50
        // fits, so no horizontal bar is expected.
        PanelComponent scrollPanel = new PanelComponent(null), content = panel(50, 500);
        scrollPanel.setLayout(new ColumnLayout(0));
        scrollPanel.add(content);
        scrollPanel.setSize(100, 100);
        layOut(scrollPanel);
        // ScrollSync is attached after the first layout, and the second layout below sizes the
        // content beside the bar.
        new ScrollSync(null).attach(scrollPanel);
        ScrollBarControl bar = scrollPanel.getVerticalScrollBar();
        ScrollViewer viewer = scrollPanel.getScrollViewer();
        assertTrue(bar.isVisible() && viewer.isScrollable() && !scrollPanel.getHorizontalScrollBar().isVisible());
        layOut(scrollPanel);
        // Width 84 is the panel's 100 less a 16 px bar, wider than the content's preferred 50.
        assertEquals(new Rectangle(0, 0, 84, 500), content.getBounds());
        assertEquals("verticalScrollBar", scrollPanel.getSubcomponentName(bar));

        // Moving the viewer updates the bar to value 150 with a visible amount equal to the 100 px
        // height, and the content's parent moves up by 150.
        viewer.setViewPosition(new Point(0, 150));
        assertEquals(150, bar.getValue());
        assertEquals(100, bar.getVisibleAmount());
        assertEquals(-150, content.getParent().getY());

        // A TRACK adjustment to 300 works the other way, moving the viewer and the content's
        // parent to match.
        bar.dispatchEvent(new AdjustmentEvent(bar, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, AdjustmentEvent.TRACK, 300));
        assertEquals(new Point(0, 300), viewer.getViewPosition());
        assertEquals(-300, content.getParent().getY());
        assertEquals(300, bar.getValue());

        // Shrinking the content to 50, below the 100 px panel, hides the bar, turns off scrolling
        // and resets the offset to 0.
        content.setPreferredHeight(50);
        layOut(scrollPanel);
        assertFalse(bar.isVisible() || viewer.isScrollable());
        assertEquals(0, content.getParent().getY());
    }
}
