package unnamed;

/**
 * Marks the end of an asynchronous request; handed along with its outcome.
 */
public class RequestTermination {
}
