package com.obnonor.xml.xpath;

public class XPath {
    public XPath() { }
    public com.obnonor.xml.Element evaluateAsElement(com.obnonor.xml.Document p0) { throw new UnsupportedOperationException("issue 2"); }
}
