package unnamed;

/**
 * Told by a PanelComponent when it gains or loses focus. Before a loss every listener is asked;
 * one answer false keeps the focus on the panel and nothing else is told.
 */
public interface ActiveFocusListener {

    void activeLost(FocusChangeEvent event);

    void activeGained(FocusChangeEvent event);

    boolean beforeActiveFocusLost(FocusChangeEvent event);

    void activeFocusLost(FocusChangeEvent event);

    void activeFocusGained(FocusChangeEvent event);
}
