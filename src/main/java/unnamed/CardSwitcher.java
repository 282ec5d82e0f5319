package unnamed;

/**
 * A layout that switches between named cards.
 */
public interface CardSwitcher {
}
