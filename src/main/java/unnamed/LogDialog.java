package unnamed;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;

/**
 * A dialog window shown inside the root pane: a title bar over its children, which are stacked
 * top to bottom.
 */
public class LogDialog extends Container {

    private static final Color BACKGROUND = new Color(0xeeeeee);
    private static final Color TITLE_BAR = new Color(0x335588);

    private String title = "";

    public LogDialog() {
        setLayout(new ColumnLayout(4));
        setBackground(BACKGROUND);
    }

    public void setTitle(String title) {
        this.title = title == null ? "" : title;
        repaint();
    }

    /** Opaque, so that it covers the heavyweight components (text fields) below it. */
    public boolean isOpaque() {
        return true;
    }

    public Insets getInsets() {
        return new Insets(titleHeight() + 4, 4, 4, 4);
    }

    private int titleHeight() {
        FontMetrics fm = getFontMetrics(getFont() != null ? getFont() : PanelComponent.DEFAULT_FONT);
        return fm.getHeight() + 4;
    }

    public Dimension getPreferredSize() {
        Dimension d = super.getPreferredSize();
        return new Dimension(Math.max(d.width, 240), d.height);
    }

    public void paint(Graphics g) {
        int h = titleHeight();
        g.setColor(BACKGROUND);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(TITLE_BAR);
        g.fillRect(0, 0, getWidth(), h);
        g.setColor(Color.white);
        g.drawString(title, 6, h - g.getFontMetrics().getDescent() - 2);
        g.setColor(Color.darkGray);
        g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
        super.paint(g);
    }
}
