package unnamed;

/**
 * Registered with a panel; the panel only keeps the registrations.
 */
public interface AttributeListener {
}
