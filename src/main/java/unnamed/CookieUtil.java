package unnamed;

import java.net.URI;
import java.util.List;

/**
 * Adds cookies given as "name=value" text to a cookie list.
 */
public class CookieUtil {

    /**
     * Adds the cookie <code>cookieText</code> ("name=value") for the host and path of <code>url</code>.
     */
    public static void addCookie(List cookies, String url, String cookieText, boolean secure) {
        int eq = cookieText.indexOf('=');
        String name = eq < 0 ? cookieText : cookieText.substring(0, eq);
        String value = eq < 0 ? "" : cookieText.substring(eq + 1);
        URI uri = URI.create(url);
        cookies.add(new Cookie(name.trim(), value.trim(), uri.getHost(), uri.getPath(), secure));
    }
}
