package unnamed;

/**
 * Page view of a client context.
 */
public class PageView {
}
