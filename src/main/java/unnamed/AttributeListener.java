package unnamed;

/**
 * Registered with a panel, which neither keeps nor calls it.
 */
public interface AttributeListener {
}
