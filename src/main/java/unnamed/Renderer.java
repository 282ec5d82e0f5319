package unnamed;

/**
 * Renderer of a client context.
 */
public class Renderer {
}
