package unnamed;

/**
 * Marks the service that opens URLs in the browser (openUrl, openWindow).
 */
public interface BrowserServices {
}
