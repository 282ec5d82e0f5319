package unnamed;

import java.util.Objects;

/**
 * A cell of a table, by its row and its column.
 */
public class CellPosition {
    private final RowPeer row;
    private final ColumnPeer column;

    public CellPosition(RowPeer row, ColumnPeer column) {
        this.row = row;
        this.column = column;
    }

    public boolean equals(Object o) {
        return o instanceof CellPosition && ((CellPosition) o).row == row && ((CellPosition) o).column == column;
    }

    public int hashCode() {
        return Objects.hash(row, column);
    }
}
