package com.obnonor.protocol;

public class ClientProtocolException extends com.obnonor.protocol.ProtocolException {
    public ClientProtocolException() { }
}
