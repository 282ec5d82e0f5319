package unnamed;

public class ColumnPeer {
    public ColumnPeer() { }
    public unnamed.ColumnModel getModel() { throw new UnsupportedOperationException("issue 3"); }
    public boolean isCellSelected() { throw new UnsupportedOperationException("issue 3"); }
    public java.lang.Object getCellSelectedValue() { throw new UnsupportedOperationException("issue 3"); }
    public java.lang.Object getCellValue() { throw new UnsupportedOperationException("issue 3"); }
    public java.awt.Color getCellSelectedColor() { throw new UnsupportedOperationException("issue 3"); }
    public java.awt.Color getCellColor() { throw new UnsupportedOperationException("issue 3"); }
    public int getCellFontSize() { throw new UnsupportedOperationException("issue 3"); }
    public boolean isCellFontSizeRelative() { throw new UnsupportedOperationException("issue 3"); }
    public int computeCellFontSize(unnamed.ColumnModel p0) { throw new UnsupportedOperationException("issue 3"); }
    public java.lang.String getCellFontName() { throw new UnsupportedOperationException("issue 3"); }
    public int getCellFontStyle() { throw new UnsupportedOperationException("issue 3"); }
    public int getCellAlignment() { throw new UnsupportedOperationException("issue 3"); }
    public int getCellSpacing() { throw new UnsupportedOperationException("issue 3"); }
    public java.lang.Class getCellValueClass() { throw new UnsupportedOperationException("issue 3"); }
}
