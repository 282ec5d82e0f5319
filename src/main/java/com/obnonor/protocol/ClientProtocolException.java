package com.obnonor.protocol;

/**
 * A protocol failure detected on the client side.
 */
public class ClientProtocolException extends ProtocolException {

    public ClientProtocolException(String key) {
        super(key);
    }
}
