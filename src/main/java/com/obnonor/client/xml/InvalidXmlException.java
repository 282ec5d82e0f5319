package com.obnonor.client.xml;

public class InvalidXmlException extends com.obnonor.exceptions.ObnonorException {
    public InvalidXmlException() { }
    public InvalidXmlException(java.lang.String p0, java.lang.String[] p1) {  }
    public static java.lang.String toString(com.obnonor.xml.Element p0) { throw new UnsupportedOperationException("issue 3"); }
}
