/*
 * Works out one style attribute for a table cell by looking through the cell's row, the cell and
 * the column model in a fixed order and taking the first value that is set. The caller passes a
 * value already read elsewhere, which wins over row, cell and column; for values and colors a
 * selected or focused cell first consults the selection-specific settings. Not set means null for
 * objects and -1 for integer attributes. convertValue turns text into the cell's declared value
 * class, with minimum-value results for empty or unparsable input.
 */
package unnamed;

import java.awt.Color;
import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Style resolver which could resolve any of current supported style attributes.
 */

public class StyleResolver {
    /**
     * Only when true may the column model's inherited value or color be used; it has no effect on
     * fonts, alignment or spacing.
     */
    public boolean inherited = false;
    public ColumnModel styleSource;
    public RowPeer styleRow;
    public ColumnPeer styleCell;
    public Object value;

    public StyleResolver(ColumnModel source, RowPeer row, ColumnPeer cell, Object value, boolean inherited) {
        this.styleSource = source;
        this.styleRow = row;
        this.styleCell = cell;
        this.value = value;
        this.inherited = inherited;
    }

    public boolean isInherited() {
        return inherited;
    }

    //Returns source this resolver is created for (column model)
    public ColumnModel getStyleSource() {
        return this.styleSource;
    }

    public RowPeer getStyleRow() {
        return this.styleRow;
    }

    public ColumnPeer getStyleCell() {
        return this.styleCell;
    }

    public Object getValue() {
        return this.value;
    }

    //When the row or cell is selected or the row is focused, the selection styles of row, cell and source win.
    //Otherwise the passed value is used if not null, then the row, the cell, the inherited value of the source
    //and finally the source itself.

    public Object resolveValue(Object prereadedValue) {
        ColumnModel styleSource = getStyleSource();

        // The selection branch is taken when the row is selected and either no row is focused or
        // this row is the focused one, when the cell itself is selected, when this row is the
        // focused row, or when the model reports this row and cell as a selected position.
        if ((getStyleRow().isRowSelected() && (!styleSource.hasFocusedRow() || styleSource.getFocusedRow() == getStyleRow()) ||
                getStyleCell().isCellSelected())
                ||
                (styleSource.hasFocusedRow() && styleSource.getFocusedRow() == getStyleRow()) ||
                (styleSource.isSelectedAt(new CellPosition(getStyleRow(), getStyleCell())))) {
            // Row selected value beats cell, which beats column; if none is set, resolution falls
            // through to the normal order below.
            if (getStyleRow().getRowSelectedValue() != null) {
                return getStyleRow().getRowSelectedValue();
            }
            if (getStyleCell().getCellSelectedValue() != null) {
                return getStyleCell().getCellSelectedValue();
            }
            if (styleSource.getColumnSelectedValue() != null) {
                return styleSource.getColumnSelectedValue();
            }
        }
        // Outside the selection settings, the passed value wins over any row, cell or column
        // value.
        if (prereadedValue != null) {
            return prereadedValue;
        }
        if (getStyleRow().getRowValue() != null) {
            return getStyleRow().getRowValue();
        }
        if (getStyleCell().getCellValue() != null) {
            return getStyleCell().getCellValue();
        }
        if (isInherited() && styleSource.getInheritedValue() != null) {
            return styleSource.getInheritedValue();
        }
        // Last resort; it may itself be null.
        return styleSource.getColumnValue();
    }

    public Color resolveColor(Color prereadedColor) {
        ColumnModel styleSource = getStyleSource();
        // Same selection test as resolveValue, applied to the selected colors.
        if ((getStyleRow().isRowSelected() && (!styleSource.hasFocusedRow() ||
                styleSource.getFocusedRow() == getStyleRow()) ||
                getStyleCell().isCellSelected()) ||
                (styleSource.hasFocusedRow() &&
                styleSource.getFocusedRow() == getStyleRow()) ||
                styleSource.isSelectedAt(new CellPosition(getStyleRow(),
                getStyleCell()))) {
            if (getStyleRow().getRowSelectedColor() != null) {
                return getStyleRow().getRowSelectedColor();
            }
            if (getStyleCell().getCellSelectedColor() != null) {
                return getStyleCell().getCellSelectedColor();
            }
            if (styleSource.getColumnSelectedColor() != null) {
                return styleSource.getColumnSelectedColor();
            }
        }
        if (prereadedColor != null) {
            return prereadedColor;
        }
        if (getStyleRow().getRowColor() != null) {
            return getStyleRow().getRowColor();
        }
        if (getStyleCell().getCellColor() != null) {
            return getStyleCell().getCellColor();
        }
        if (isInherited() && styleSource.getInheritedColor() != null) {
            return styleSource.getInheritedColor();
        }
        // Unlike resolveValue, the final fallback is the model's foreground rather than a column
        // value.
        return styleSource.getForeground();
    }

    public int resolveFontSize(int prereadedFontSize) {
        // Font size uses no selection logic; -1 means not set at each level.
        if (prereadedFontSize != -1) {
            return prereadedFontSize;
        }
        if (getStyleRow().getRowFontSize() != -1) {
            return getStyleRow().getRowFontSize();
        }

        // A relative row size is consulted only when the row has no absolute size, is computed
        // against the column model, and still takes precedence over anything set on the cell.
        if (getStyleRow().isRowFontSizeRelative()) {
            return getStyleRow().computeRowFontSize(getStyleSource());
        }

        if (getStyleCell().getCellFontSize() != -1) {
            return getStyleCell().getCellFontSize();
        }
        if (getStyleCell().isCellFontSizeRelative()) {
            return getStyleCell().computeCellFontSize(getStyleSource());
        }
        if (getStyleSource().getColumnFontSize() != -1) {
            return getStyleSource().getColumnFontSize();
        }
        if (getStyleSource().isColumnFontSizeRelative()) {
            // A relative column size is computed from the font of the model's parent.
            return getStyleSource().computeColumnFontSize(getStyleSource().getParent().getFont());
        }
        return -1;
    }

    /**
     * Font name, style, alignment and spacing all follow the same order: passed value, row, cell,
     * column, with no selection or inheritance step.
     */
    public String resolveFontName(String prereadedName) {
        if (prereadedName != null) {
            return prereadedName;
        }
        if (getStyleRow().getRowFontName() != null) {
            return getStyleRow().getRowFontName();
        }
        if (getStyleCell().getCellFontName() != null) {
            return getStyleCell().getCellFontName();
        }
        if (getStyleSource().getColumnFontName() != null) {
            return getStyleSource().getColumnFontName();
        }
        return null;
    }

    public int resolveFontStyle(int prereadedStyle) {
        if (prereadedStyle != -1) {
            return prereadedStyle;
        }
        if (getStyleRow().getRowFontStyle() != -1) {
            return getStyleRow().getRowFontStyle();
        }
        if (getStyleCell().getCellFontStyle() != -1) {
            return getStyleCell().getCellFontStyle();
        }
        if (getStyleSource().getColumnFontStyle() != -1) {
            return getStyleSource().getColumnFontStyle();
        }
        return -1;
    }

    public int resolveAlignment(int prereadedAlignment) {
        if (prereadedAlignment != -1) {
            return prereadedAlignment;
        }

        if (getStyleRow().getRowAlignment() != -1){
            return getStyleRow().getRowAlignment();
        }
        if (getStyleCell().getCellAlignment() != -1) {
            return getStyleCell().getCellAlignment();
        }
        if (getStyleSource().getColumnAlignment() != -1) {
            return getStyleSource().getColumnAlignment();
        }
        return -1;
    }

    public int resolveSpacing(int prereadedSpacing) {
        if (prereadedSpacing != -1) {
            return prereadedSpacing;
        }
        if (getStyleRow().getRowSpacing() != -1) {
            return getStyleRow().getRowSpacing();
        }
        if (getStyleCell().getCellSpacing() != -1) {
            return getStyleCell().getCellSpacing();
        }
        if (getStyleSource().getColumnSpacing() != -1) {
            return getStyleSource().getColumnSpacing();
        }
        return -1;
    }

    public Object convertValue(String s) {
        // The value class comes from the cell, so the same text can convert differently per
        // column.
        Class valueClass = getStyleCell().getCellValueClass();
        if (s == null) {
            s = "";
        }
        boolean isnull = s.length() == 0;

        if (valueClass == String.class) {
            return s;
        }

        if (valueClass == BigDecimal.class) {
            if (isnull) {
                // Empty and unparsable text give the same result; for BigDecimal and Double it is
                // built from Double.MIN_VALUE, the smallest positive double, not a negative
                // number.
                return (new BigDecimal(Double.MIN_VALUE));
            }

            try {
                return new BigDecimal(s);
            } catch (NumberFormatException ex) {
                return (new BigDecimal(Double.MIN_VALUE));
            }
        }
        if (valueClass == BigInteger.class) {
            if (isnull) {
                // For the integer types the result for empty or unparsable text is Long.MIN_VALUE,
                // -9223372036854775808.
                return (new BigInteger(String.valueOf(Long.MIN_VALUE)));
            }

            try {
                return new BigInteger(s);
            } catch (NumberFormatException ex) {
                return (new BigInteger(String.valueOf(Long.MIN_VALUE)));
            }
        }
        if (valueClass == Long.class) {
            if (isnull) {
                return (new Long(Long.MIN_VALUE));
            }

            try {
                // new Long(s) accepts only a plain decimal integer, so "1.5" or " 1" falls back to
                // Long.MIN_VALUE.
                return new Long(s);
            } catch (NumberFormatException ex) {
                return (new Long(Long.MIN_VALUE));
            }
        }
        if (valueClass == Double.class) {
            if (isnull) {
                return (new Double(Double.MIN_VALUE));
            }

            // Parsing follows Double.valueOf, so surrounding whitespace and forms such as 1e3 are
            // accepted.
            try {
                return new Double(s);
            } catch (NumberFormatException ex) {
                return (new Double(Double.MIN_VALUE));
            }
        } else {
            // Any other class, including a null value class, gets the text back unchanged.
            return s;
        }
    }
}
