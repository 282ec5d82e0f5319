package unnamed;

public class CellPosition {
    public CellPosition() { }
    public CellPosition(unnamed.RowPeer p0, unnamed.ColumnPeer p1) {  }
}
