package unnamed;

/**
 * Creates instances of classes by name.
 */
public interface InstanceFactory {
}
