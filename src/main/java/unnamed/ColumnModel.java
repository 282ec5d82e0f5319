/*
 * Draws and hit-tests a tree table in a single AWT component. shownRows flattens the root's
 * children depth first and skips a hidden row together with its whole subtree. The header takes
 * row slot 0, so shown row k sits at y = (k + 1) * row height, and each column starts at the
 * summed widths of the visible columns before it. A mouse press maps y back to a shown row and x
 * to a column, which sets the focused row and a one-cell selection. paint draws the header, then
 * each visible cell through StyleResolver, then a frame around the focused row.
 */
package unnamed;

import com.obnonor.client.bridges.CellHandler;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Vector;

/**
 * The table component: column titles above the shown rows, child rows indented; bounds are
 * relative to the table.
 */
public class ColumnModel extends Component {
    /**
     * ColumnPeer objects in display order; index i here is the model column that paintCell pairs
     * with the row's i-th cell.
     */
    public final Vector columns = new Vector();
    /** The row whose children are the table's rows; it is not shown itself. */
    public final RowPeer root = new RowPeer();
    /**
     * Table-level style: its font size sets the row height and the header font, and its other
     * values are served through the getColumn* accessors.
     */
    public final CellStyle style = new CellStyle();
    public Object inheritedValue;
    public Color inheritedColor;
    /**
     * Set only by a mouse press on a shown row and never cleared here; if that row is later
     * hidden, no frame is drawn for it.
     */
    private RowPeer focusedRow;
    /**
     * CellPosition entries, rebuilt on each press. It holds at most one cell, because column spans
     * do not overlap and a hidden column's span is empty.
     */
    private final Vector selection = new Vector();

    public ColumnModel() {
        enableEvents(AWTEvent.MOUSE_EVENT_MASK);
        root.model = this;
    }

    public void changed() {
        revalidate();
        repaint();
    }

    /**
     * An explicit size wins, then a percentage of the component font, then the component font
     * itself. For example, a component font of 12 with fontSize "150%" gives round(18.0) = 18;
     * with no component font the base is 12.
     */
    public int getTableFontSize() {
        Font font = getFont();
        int base = font == null ? 12 : font.getSize();
        return style.fontSize != -1 ? style.fontSize : style.fontPercent != -1 ? style.compute(base) : base;
    }

    /**
     * Ten pixels of padding over the font size, so a 12-point table has 22-pixel rows and the
     * header takes the first 22 pixels.
     */
    private int rowHeight() {
        return getTableFontSize() + 10;
    }

    public Vector shownRows() {
        Vector shown = new Vector();
        addShown(root.children, shown);
        return shown;
    }

    /**
     * Depth first: a visible row is added before its children, and a hidden row's children are
     * skipped even when they are visible themselves.
     */
    private static void addShown(Vector rows, Vector shown) {
        for (int i = 0; i < rows.size(); i++) {
            RowPeer row = (RowPeer) rows.elementAt(i);
            if (row.visible) {
                shown.add(row);
                addShown(row.children, shown);
            }
        }
    }

    /**
     * Sums shownWidth of the columns before index, so hidden columns count as 0. For example, a
     * hidden first column of width 80 and a second of width 100 put column 2 at x 100.
     */
    private int columnX(int index) {
        int x = 0;
        for (int i = 0; i < index; i++) {
            x += ((ColumnPeer) columns.elementAt(i)).shownWidth();
        }
        return x;
    }

    /**
     * The width covers all visible columns; the height covers the header plus one slot per shown
     * row.
     */
    public Dimension getPreferredSize() {
        return new Dimension(columnX(columns.size()), (shownRows().size() + 1) * rowHeight());
    }

    /**
     * Null bounds, from a hidden row or column, give null. Otherwise the result is the table's
     * screen origin offset by the bounds.
     */
    public Point onScreen(Rectangle bounds) {
        if (bounds == null) {
            return null;
        }
        Point p = getLocationOnScreen();
        p.translate(bounds.x, bounds.y);
        return p;
    }

    public Point getRowLocationOnScreen(RowPeer row) {
        return onScreen(getRowBounds(row));
    }

    public Point getColumnLocationOnScreen(ColumnPeer column) {
        return onScreen(getColumnBounds(column));
    }

    /**
     * Null when the row is not shown. k counts from the first shown row, so k 0 starts at y =
     * rowHeight, just below the header.
     */
    public Rectangle getRowBounds(RowPeer row) {
        int k = shownRows().indexOf(row);
        return k < 0 ? null : new Rectangle(0, (k + 1) * rowHeight(), getWidth(), rowHeight());
    }

    /**
     * A visible column spans the full component height, header included; a hidden column gives
     * null.
     */
    public Rectangle getColumnBounds(ColumnPeer column) {
        return column.visible ? new Rectangle(columnX(columns.indexOf(column)), 0, column.width, getHeight()) : null;
    }

    /**
     * column is a model index into columns. An index out of range, a hidden column or a row that
     * is not shown gives null.
     */
    public Rectangle getCellBounds(RowPeer row, int column) {
        Rectangle bounds = getRowBounds(row);
        return bounds == null || column < 0 || column >= columns.size() || !((ColumnPeer) columns.elementAt(column)).visible ? null
                : new Rectangle(columnX(column), bounds.y, ((ColumnPeer) columns.elementAt(column)).width, bounds.height);
    }

    /**
     * Counts the visible columns before this one, so with columns A (hidden), B and C the visual
     * index of C is 1. A hidden column gives -1. A column that is not in the table gets indexOf
     * -1, the loop does not run, and it gives 0 when visible.
     */
    public int getVisualColumnIndex(ColumnPeer column) {
        int index = 0;
        for (int i = 0; i < columns.indexOf(column); i++) {
            index += ((ColumnPeer) columns.elementAt(i)).visible ? 1 : 0;
        }
        return column.visible ? index : -1;
    }

    public boolean hasFocusedRow() {
        return focusedRow != null;
    }

    public RowPeer getFocusedRow() {
        return focusedRow;
    }

    public boolean isSelectedAt(CellPosition position) {
        return selection.contains(position);
    }

    public Object getColumnSelectedValue() {
        return style.selectedValue;
    }

    public Object getInheritedValue() {
        return inheritedValue;
    }

    public Object getColumnValue() {
        return style.value;
    }

    public Color getColumnSelectedColor() {
        return style.selectedColor;
    }

    public Color getInheritedColor() {
        return inheritedColor;
    }

    public int getColumnFontSize() {
        return style.fontSize;
    }

    public boolean isColumnFontSizeRelative() {
        return style.fontPercent != -1;
    }

    public int computeColumnFontSize(Font parentFont) {
        return style.compute(parentFont.getSize());
    }

    public String getColumnFontName() {
        return style.fontName;
    }

    public int getColumnFontStyle() {
        return style.fontStyle;
    }

    public int getColumnAlignment() {
        return style.alignment;
    }

    public int getColumnSpacing() {
        return style.spacing;
    }

    /**
     * Slot k = y / rowHeight - 1 removes the header: with 22-pixel rows, y 50 gives 50 / 22 - 1 =
     * 1, the second shown row. Presses on the header or below the last row change nothing.
     */
    protected void processMouseEvent(MouseEvent e) {
        Vector shown = shownRows();
        int k = e.getY() / rowHeight() - 1;
        if (e.getID() == MouseEvent.MOUSE_PRESSED && k >= 0 && k < shown.size()) {
            focusedRow = (RowPeer) shown.elementAt(k);
            selection.clear();
            for (int i = 0; i < columns.size(); i++) {
                // Picks the column whose span [columnX(i), columnX(i+1)) holds x. A press to the
                // right of the last column focuses the row but selects no cell.
                if (e.getX() >= columnX(i) && e.getX() < columnX(i + 1)) {
                    selection.add(new CellPosition(focusedRow, (ColumnPeer) columns.elementAt(i)));
                }
            }
            repaint();
        }
        // Passes the event on so that registered mouse listeners still run after the selection is
        // updated.
        super.processMouseEvent(e);
    }

    public void paint(Graphics g) {
        int h = rowHeight();
        // Header titles are bold at the table font size.
        Font font = new Font(getFont().getName(), Font.BOLD, getTableFontSize());
        for (int i = 0; i < columns.size(); i++) {
            ColumnPeer column = (ColumnPeer) columns.elementAt(i);
            if (!column.visible) {
                continue;
            }
            Graphics cg = g.create(columnX(i), 0, column.width, h);
            cg.setColor(Color.lightGray);
            cg.fill3DRect(0, 0, column.width, h, true);
            cg.setColor(Color.black);
            cg.setFont(font);
            String title = column.title;
            // Places the baseline so the text is centred vertically: (h + ascent - descent) / 2.
            cg.drawString(title == null ? "" : title, 4, (h + cg.getFontMetrics().getAscent() - cg.getFontMetrics().getDescent()) / 2);
            cg.dispose();
        }
        Vector shown = shownRows();
        for (int k = 0; k < shown.size(); k++) {
            for (int i = 0; i < columns.size(); i++) {
                ColumnPeer column = (ColumnPeer) columns.elementAt(i);
                if (column.visible) {
                    // Each cell gets its own graphics, translated and clipped to the cell, which
                    // paintCell disposes.
                    paintCell(g.create(columnX(i), (k + 1) * h, column.width, h), (RowPeer) shown.elementAt(k), i, h);
                }
            }
            // The frame spans all visible columns and is drawn after the row's cells, so it stays
            // on top of them.
            if (shown.get(k) == focusedRow) {
                g.setColor(Color.gray);
                g.drawRect(0, (k + 1) * h, columnX(columns.size()) - 1, h - 1);
            }
        }
    }

    /**
     * column is the model index. A row with fewer cells than columns shows a null raw value in the
     * missing ones.
     */
    private void paintCell(Graphics g, RowPeer row, int column, int h) {
        ColumnPeer peer = (ColumnPeer) columns.elementAt(column);
        Object cell = column < row.cells.size() ? ((CellHandler) row.cells.elementAt(column)).getValue() : null;
        // The last argument is true for rows nested below another row rather than directly under
        // the root.
        StyleResolver resolver = new StyleResolver(this, row, peer, cell, row.parent != root);
        // The raw value's text is converted by the resolver and then passed to resolveValue, whose
        // result is drawn. A null raw value reaches resolveValue as null.
        Object value = resolver.resolveValue(cell == null ? null : resolver.convertValue(cell.toString()));
        String text = value == null ? "" : value.toString();
        String name = resolver.resolveFontName(null);
        // A -1 passed in and returned means that no style level set the property; the defaults
        // below then apply.
        int size = resolver.resolveFontSize(-1), fontStyle = resolver.resolveFontStyle(-1);
        int alignment = resolver.resolveAlignment(-1), spacing = resolver.resolveSpacing(-1);
        // The default padding is 3 pixels.
        spacing = spacing == -1 ? 3 : spacing;
        g.setColor(Color.lightGray);
        // Starting at -1 puts the left and top lines outside the clip, so each cell shows only its
        // right and bottom grid lines.
        g.drawRect(-1, -1, peer.width, h);
        g.setFont(new Font(name == null ? getFont().getName() : name, fontStyle == -1 ? Font.PLAIN : fontStyle,
                size == -1 ? getTableFontSize() : size));
        g.setColor(resolver.resolveColor(null));
        FontMetrics fm = g.getFontMetrics();
        int width = fm.stringWidth(text);
        // Alignment 1 centres the text, and 2 right-aligns it inside the spacing. Otherwise the
        // text is left-aligned at the spacing, plus 12 pixels per depth level in the first column;
        // for example, spacing 3 and depth 2 give x 27.
        int x = alignment == 1 ? (peer.width - width) / 2 : alignment == 2 ? peer.width - spacing - width
                : spacing + (column == 0 ? row.depth() * 12 : 0);
        g.drawString(text, x, (h + fm.getAscent() - fm.getDescent()) / 2);
        g.dispose();
    }
}
