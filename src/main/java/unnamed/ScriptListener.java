package unnamed;

/**
 * Told of script notifications of a client context.
 */
public interface ScriptListener {

    void onScript(String id, String script);

    void onScriptBounds(String id, String clientId, int x, int y, int width, int height);
}
