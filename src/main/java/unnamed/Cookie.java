package unnamed;

import java.net.MalformedURLException;
import java.net.URL;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

/**
 * An HTTP cookie. A domain that starts with "." matches that host and its subdomains, any other
 * only that host; the path matches itself and the paths below it.
 */
public class Cookie {

    private final String name, value, domain, path;
    private final boolean secure;
    private long expires = Long.MAX_VALUE;

    public Cookie(String name, String value, String domain, String path, boolean secure) {
        this.name = name;
        this.value = value;
        this.domain = domain.toLowerCase();
        this.path = path;
        this.secure = secure;
    }

    /**
     * Reads a Set-Cookie header value received from url. Attributes: Domain, Path (default: the
     * url's path up to its last "/"), Max-Age, Expires and Secure.
     */
    public static Cookie parse(URL url, String setCookie) {
        String[] fields = setCookie.split(";");
        String domain = url.getHost(), path = null;
        boolean secure = false;
        long expires = Long.MAX_VALUE;
        for (int i = 1; i < fields.length; i++) {
            String[] attr = fields[i].split("=", 2);
            String key = attr[0].trim().toLowerCase(), v = attr.length > 1 ? attr[1].trim() : "";
            try {
                if (key.equals("domain") && v.length() > 0) {
                    domain = "." + (v.startsWith(".") ? v.substring(1) : v);
                } else if (key.equals("path") && v.startsWith("/")) {
                    path = v;
                } else if (key.equals("secure")) {
                    secure = true;
                } else if (key.equals("max-age")) {
                    expires = System.currentTimeMillis() + 1000 * Long.parseLong(v);
                } else if (key.equals("expires") && expires == Long.MAX_VALUE) {
                    expires = ZonedDateTime.parse(v, DateTimeFormatter.RFC_1123_DATE_TIME).toInstant().toEpochMilli();
                }
            } catch (RuntimeException e) {
                // an attribute value that does not parse is ignored
            }
        }
        if (path == null) {
            int slash = url.getPath().lastIndexOf('/');
            path = slash > 0 ? url.getPath().substring(0, slash) : "/";
        }
        String[] pair = fields[0].split("=", 2);
        Cookie cookie = new Cookie(pair[0].trim(), pair.length > 1 ? pair[1].trim() : "", domain, path, secure);
        cookie.expires = expires;
        return cookie;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getPath() {
        return path;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() >= expires;
    }

    /** True when c has the same name, domain and path, so that it replaces this one. */
    public boolean isSameAs(Cookie c) {
        return name.equals(c.name) && domain.equals(c.domain) && path.equals(c.path);
    }

    public boolean matchesUrl(String url) {
        try {
            URL u = new URL(url);
            String host = u.getHost().toLowerCase(), p = u.getPath().length() == 0 ? "/" : u.getPath();
            return (domain.startsWith(".") ? ("." + host).endsWith(domain) : host.equals(domain))
                    && (p.equals(path) || p.startsWith(path.endsWith("/") ? path : path + "/"))
                    && (!secure || u.getProtocol().equals("https"));
        } catch (MalformedURLException e) {
            return false;
        }
    }
}
