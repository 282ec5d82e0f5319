package unnamed;

/**
 * A connection of a session; raises <code>SessionIOException</code>.
 */
public class SessionConnection {
}
