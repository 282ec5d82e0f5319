package unnamed;

/**
 * A container that can hide its content while it stays visible itself (a collapsed or unselected
 * pane, say); the display service's isVisible asks it.
 */
public interface ShowableContainer {

    /** @return true when the container's content is shown */
    boolean isContentShown();
}
