package unnamed;

public class RowPeer {
    public RowPeer() { }
    public unnamed.ColumnModel getModel() { throw new UnsupportedOperationException("issue 3"); }
    public boolean isRowVisible() { throw new UnsupportedOperationException("issue 3"); }
    public unnamed.RowPeer getParentRow() { throw new UnsupportedOperationException("issue 3"); }
    public int getRowIndex() { throw new UnsupportedOperationException("issue 3"); }
    public unnamed.RowPeer getChildRow(int p0) { throw new UnsupportedOperationException("issue 3"); }
    public boolean isRowSelected() { throw new UnsupportedOperationException("issue 3"); }
    public java.lang.Object getRowSelectedValue() { throw new UnsupportedOperationException("issue 3"); }
    public java.lang.Object getRowValue() { throw new UnsupportedOperationException("issue 3"); }
    public java.awt.Color getRowSelectedColor() { throw new UnsupportedOperationException("issue 3"); }
    public java.awt.Color getRowColor() { throw new UnsupportedOperationException("issue 3"); }
    public int getRowFontSize() { throw new UnsupportedOperationException("issue 3"); }
    public boolean isRowFontSizeRelative() { throw new UnsupportedOperationException("issue 3"); }
    public int computeRowFontSize(unnamed.ColumnModel p0) { throw new UnsupportedOperationException("issue 3"); }
    public java.lang.String getRowFontName() { throw new UnsupportedOperationException("issue 3"); }
    public int getRowFontStyle() { throw new UnsupportedOperationException("issue 3"); }
    public int getRowAlignment() { throw new UnsupportedOperationException("issue 3"); }
    public int getRowSpacing() { throw new UnsupportedOperationException("issue 3"); }
}
