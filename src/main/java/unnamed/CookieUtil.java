package unnamed;

public class CookieUtil {
    public CookieUtil() { }
    public static void addCookie(java.util.List p0, java.lang.String p1, java.lang.String p2, boolean p3) { throw new UnsupportedOperationException("issue 3"); }
}
