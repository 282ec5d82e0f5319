package unnamed;

public class UrlUtil {
    public UrlUtil() { }
    public static java.lang.String joinPath(java.lang.String p0, java.lang.String p1, java.lang.String p2) { throw new UnsupportedOperationException("issue 3"); }
    public static java.lang.String resolveContextUrl(java.lang.String p0, java.lang.String p1) { throw new UnsupportedOperationException("issue 3"); }
}
