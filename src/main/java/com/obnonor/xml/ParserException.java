package com.obnonor.xml;

import com.obnonor.protocol.ProtocolException;

/**
 * A document that could not be parsed or processed.
 */
public class ParserException extends ProtocolException {

    public ParserException(String key, Throwable cause) {
        super(key, cause);
    }

    public ParserException(String key, String[] args) {
        super(key, args, null);
    }

    public ParserException(String key, String[] args, Throwable cause) {
        super(key, args, cause);
    }
}
