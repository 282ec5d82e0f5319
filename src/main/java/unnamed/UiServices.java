package unnamed;

/**
 * Marks the service that acts on the user interface for application code.
 */
public interface UiServices {
}
