/*
 * Holds one table column's geometry and its cell style. The getCell* accessors expose the
 * CellStyle values, where -1 or null means unset, so the column level can be consulted when a
 * cell's style is resolved.
 */
package unnamed;

import java.awt.Color;

/** A column of a table. */
public class ColumnPeer {
    public ColumnModel model;
    public final CellStyle style = new CellStyle();
    public String title;
    /**
     * Pixel width when visible; shownWidth reports 0 for a hidden column, so the table's x
     * positions skip it.
     */
    public int width = 80;
    public boolean visible = true;
    /**
     * The class that getCellValueClass reports; String unless it is assigned.
     */
    public Class valueClass = String.class;

    public int shownWidth() {
        return visible ? width : 0;
    }

    public ColumnModel getModel() {
        return model;
    }

    public boolean isCellSelected() {
        return style.selected;
    }

    public Object getCellSelectedValue() {
        return style.selectedValue;
    }

    public Object getCellValue() {
        return style.value;
    }

    public Color getCellSelectedColor() {
        return style.selectedColor;
    }

    public Color getCellColor() {
        return style.color;
    }

    public int getCellFontSize() {
        return style.fontSize;
    }

    public boolean isCellFontSizeRelative() {
        return style.fontPercent != -1;
    }

    /**
     * A percentage font size applies to the table's font size; for example, a 12-point table and
     * "150%" give 18.
     */
    public int computeCellFontSize(ColumnModel model) {
        return style.compute(model.getTableFontSize());
    }

    public String getCellFontName() {
        return style.fontName;
    }

    public int getCellFontStyle() {
        return style.fontStyle;
    }

    public int getCellAlignment() {
        return style.alignment;
    }

    public int getCellSpacing() {
        return style.spacing;
    }

    public Class getCellValueClass() {
        return valueClass;
    }
}
