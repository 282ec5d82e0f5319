package unnamed;

public interface ScriptListener {
    void onScript(java.lang.String p0, java.lang.String p1);
    void onScriptBounds(java.lang.String p0, java.lang.String p1, int p2, int p3, int p4, int p5);
}
