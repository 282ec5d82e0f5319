package unnamed;

/**
 * View state of a client context.
 */
public class ViewState {
}
