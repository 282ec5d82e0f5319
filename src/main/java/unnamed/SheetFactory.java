package unnamed;

/**
 * Creates the style sheet of a client context: the connection settings and its cookie jar.
 */
public class SheetFactory {

    public static StyleSheet createStyleSheet(SessionCrypt sessionCrypt, String userAgent, String httpProxyUser,
                                              String httpProxyPassword, String httpsProxyUser, String httpsProxyPassword) {
        StyleSheet sheet = new StyleSheet(null, null);
        sheet.userAgent = userAgent;
        sheet.httpProxyUser = httpProxyUser;
        sheet.httpProxyPassword = httpProxyPassword;
        sheet.httpsProxyUser = httpsProxyUser;
        sheet.httpsProxyPassword = httpsProxyPassword;
        return sheet;
    }
}
