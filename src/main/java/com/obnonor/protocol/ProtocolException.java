package com.obnonor.protocol;

public class ProtocolException extends com.obnonor.exceptions.ObnonorException {
    public ProtocolException() { }
}
