package com.obnonor.client.tags;

public class AttributeConversionException extends com.obnonor.exceptions.ObnonorException {
    public AttributeConversionException() { }
    public AttributeConversionException(java.lang.String p0, java.lang.String p1, java.lang.Throwable p2) {  }
}
