package com.obnonor.xml;

public class XmlParser implements com.obnonor.xml.Parser {
    public XmlParser() {  }
    public com.obnonor.xml.Document parseXml(java.lang.String p0) throws com.obnonor.xml.ParserException { throw new UnsupportedOperationException("issue 2"); }
}
