package unnamed;

/**
 * Told when a context menu is requested on a panel; popup is the panel's context menu or null.
 */
public interface ContextMenuListener {

    void onContextMenu(Object component, PopupComponent popup, Object[] path);
}
