package unnamed;

/**
 * Joins server URLs, context paths and paths with exactly one slash between the parts.
 */
public class UrlUtil {

    public static String joinPath(String server, String contextPath, String path) {
        return resolveContextUrl(resolveContextUrl(server, contextPath), path);
    }

    /** Returns the URL of the context path on the server; the server URL when there is no context path. */
    public static String resolveContextUrl(String serverUrl, String contextPath) {
        if (contextPath == null || contextPath.length() == 0) {
            return serverUrl;
        }
        boolean slashEnd = serverUrl.endsWith("/");
        boolean slashStart = contextPath.startsWith("/");
        if (slashEnd && slashStart) {
            return serverUrl + contextPath.substring(1);
        }
        return serverUrl + (slashEnd || slashStart ? "" : "/") + contextPath;
    }
}
