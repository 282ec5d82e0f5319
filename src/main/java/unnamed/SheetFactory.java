package unnamed;

public class SheetFactory {
    public SheetFactory() { }
    public static unnamed.StyleSheet createStyleSheet(unnamed.SessionCrypt p0, java.lang.String p1, java.lang.String p2, java.lang.String p3, java.lang.String p4, java.lang.String p5) { throw new UnsupportedOperationException("issue 3"); }
}
