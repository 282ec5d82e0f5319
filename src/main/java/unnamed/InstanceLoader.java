package unnamed;

/**
 * A loader that creates instances of classes it loads itself (ClientClassLoader).
 */
public interface InstanceLoader {
}
