package unnamed;

public class ColumnModel extends java.awt.Component {
    public ColumnModel() { }
    public java.awt.Point getRowLocationOnScreen(unnamed.RowPeer p0) { throw new UnsupportedOperationException("issue 3"); }
    public java.awt.Point getColumnLocationOnScreen(unnamed.ColumnPeer p0) { throw new UnsupportedOperationException("issue 3"); }
    public java.awt.Rectangle getRowBounds(unnamed.RowPeer p0) { throw new UnsupportedOperationException("issue 3"); }
    public java.awt.Rectangle getColumnBounds(unnamed.ColumnPeer p0) { throw new UnsupportedOperationException("issue 3"); }
    public int getVisualColumnIndex(unnamed.ColumnPeer p0) { throw new UnsupportedOperationException("issue 3"); }
    public boolean hasFocusedRow() { throw new UnsupportedOperationException("issue 3"); }
    public unnamed.RowPeer getFocusedRow() { throw new UnsupportedOperationException("issue 3"); }
    public boolean isSelectedAt(unnamed.CellPosition p0) { throw new UnsupportedOperationException("issue 3"); }
    public java.lang.Object getColumnSelectedValue() { throw new UnsupportedOperationException("issue 3"); }
    public java.lang.Object getInheritedValue() { throw new UnsupportedOperationException("issue 3"); }
    public java.lang.Object getColumnValue() { throw new UnsupportedOperationException("issue 3"); }
    public java.awt.Color getColumnSelectedColor() { throw new UnsupportedOperationException("issue 3"); }
    public java.awt.Color getInheritedColor() { throw new UnsupportedOperationException("issue 3"); }
    public int getColumnFontSize() { throw new UnsupportedOperationException("issue 3"); }
    public boolean isColumnFontSizeRelative() { throw new UnsupportedOperationException("issue 3"); }
    public int computeColumnFontSize(java.awt.Font p0) { throw new UnsupportedOperationException("issue 3"); }
    public java.lang.String getColumnFontName() { throw new UnsupportedOperationException("issue 3"); }
    public int getColumnFontStyle() { throw new UnsupportedOperationException("issue 3"); }
    public int getColumnAlignment() { throw new UnsupportedOperationException("issue 3"); }
    public int getColumnSpacing() { throw new UnsupportedOperationException("issue 3"); }
}
