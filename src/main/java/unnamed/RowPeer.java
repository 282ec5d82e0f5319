/*
 * Models a table row as a node in a tree of rows: parent and children link the rows, cells hold
 * the row's cells, and style holds the CellStyle that most getters read. Whether the content is
 * shown is asked of the column model, which gives no bounds for a row it does not show.
 */
package unnamed;

import java.awt.Color;
import java.util.Vector;

/** A row of a table; its cells match the columns by order. */
public class RowPeer implements ShowableContainer {
    public ColumnModel model;
    /** the row this one is a child of: the table's root row for a row of the table */
    public RowPeer parent;
    public final Vector children = new Vector();
    public final Vector cells = new Vector();
    public final CellStyle style = new CellStyle();
    public boolean visible = true;

    public ColumnModel getModel() {
        return model;
    }

    public Vector siblings() {
        return parent.children;
    }

    /** 0 for a row of the table. */
    public int depth() {
        // The root row, without a parent, is -1, so its children are 0 and their children 1.
        return parent == null ? -1 : parent.depth() + 1;
    }

    public boolean isContentShown() {
        return model.getRowBounds(this) != null;
    }

    public boolean isRowVisible() {
        return visible;
    }

    public RowPeer getParentRow() {
        return parent;
    }

    public int getRowIndex() {
        // Returns -1 when the row is not among its parent's children; the root row has no parent
        // to ask.
        return siblings().indexOf(this);
    }

    public RowPeer getChildRow(int index) {
        return (RowPeer) children.elementAt(index);
    }

    public boolean isRowSelected() {
        return style.selected;
    }

    public Object getRowSelectedValue() {
        return style.selectedValue;
    }

    public Object getRowValue() {
        return style.value;
    }

    public Color getRowSelectedColor() {
        return style.selectedColor;
    }

    public Color getRowColor() {
        return style.color;
    }

    public int getRowFontSize() {
        return style.fontSize;
    }

    public boolean isRowFontSizeRelative() {
        // -1 in fontPercent means an absolute size; any other value makes the size relative.
        return style.fontPercent != -1;
    }

    public int computeRowFontSize(ColumnModel model) {
        // Uses the model passed in, not the row's own model field.
        return style.compute(model.getTableFontSize());
    }

    public String getRowFontName() {
        return style.fontName;
    }

    public int getRowFontStyle() {
        return style.fontStyle;
    }

    public int getRowAlignment() {
        return style.alignment;
    }

    public int getRowSpacing() {
        return style.spacing;
    }
}
