package unnamed;

/**
 * Event handler of a client context.
 */
public class EventHandler {
}
