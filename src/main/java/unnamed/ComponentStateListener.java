package unnamed;

/**
 * Told when a panel's state flags change: 1 hover, 2 pressed, 4 focused, 8 disabled.
 */
public interface ComponentStateListener {

    void stateChanged(PanelComponent component, int state);
}
