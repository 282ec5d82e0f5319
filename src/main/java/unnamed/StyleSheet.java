package unnamed;

public class StyleSheet {
    public StyleSheet() { }
    public StyleSheet(java.lang.String p0, com.obnonor.xml.Element p1) {  }
    public static unnamed.StyleSheet parse(java.lang.String p0, java.lang.String p1) throws com.obnonor.xml.ParserException { throw new UnsupportedOperationException("issue 3"); }
    public java.util.List getCookies() { throw new UnsupportedOperationException("issue 3"); }
}
