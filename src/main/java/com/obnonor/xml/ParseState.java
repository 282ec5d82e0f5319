package com.obnonor.xml;

public class ParseState {
    public ParseState() { }
    public void setRootElement(com.obnonor.xml.Element p0) { throw new UnsupportedOperationException("issue 2"); }
}
