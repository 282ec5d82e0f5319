package com.obnonor.xml.xpath;

public class XPathFactory {
    public XPathFactory() { }
    public static com.obnonor.xml.xpath.XPath createXPath(java.lang.String p0) { throw new UnsupportedOperationException("issue 2"); }
}
