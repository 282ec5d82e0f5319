package com.obnonor.xml;

public class ParseContext {
    public ParseContext() { }
    public static void parseElement(com.obnonor.xml.ParseContext p0, com.obnonor.xml.ParseState p1, com.obnonor.xml.DocumentRegistry p2, java.util.Vector p3, boolean p4, com.obnonor.xml.ElementNode p5, boolean p6) throws com.obnonor.xml.ParserException { throw new UnsupportedOperationException("issue 2"); }
    public static com.obnonor.xml.ElementNode createElementNode(com.obnonor.xml.ParseContext p0, com.obnonor.xml.ElementNode p1, com.obnonor.xml.ParseState p2, com.obnonor.xml.DocumentRegistry p3, java.util.Vector p4, boolean p5, boolean p6) throws com.obnonor.xml.ParserException { throw new UnsupportedOperationException("issue 2"); }
    public int getLineNumber() { throw new UnsupportedOperationException("issue 2"); }
    public int getColumnNumber() { throw new UnsupportedOperationException("issue 2"); }
    public java.lang.String getNamespaceUri() { throw new UnsupportedOperationException("issue 2"); }
    public java.lang.String generateId() { throw new UnsupportedOperationException("issue 2"); }
}
