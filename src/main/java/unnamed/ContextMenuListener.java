package unnamed;

public interface ContextMenuListener {
    void onContextMenu(java.lang.Object p0, unnamed.PopupComponent p1, java.lang.Object[] p2);
}
