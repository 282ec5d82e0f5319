package unnamed;

/**
 * Creates the style sheet of a client context: its cookie jar.
 */
public class SheetFactory {

    public static StyleSheet createStyleSheet(SessionCrypt sessionCrypt, String userAgent, String httpProxyUser,
                                              String httpProxyPassword, String httpsProxyUser, String httpsProxyPassword) {
        return new StyleSheet(null, null);
    }
}
