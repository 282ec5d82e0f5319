package com.obnonor.xml;

public class ParserException extends com.obnonor.protocol.ProtocolException {
    public ParserException() { }
    public ParserException(java.lang.String p0, java.lang.Throwable p1) {  }
    public ParserException(java.lang.String p0, java.lang.String[] p1) {  }
    public ParserException(java.lang.String p0, java.lang.String[] p1, java.lang.Throwable p2) {  }
}
