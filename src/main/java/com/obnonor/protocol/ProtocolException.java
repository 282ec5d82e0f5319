/*
 * Checked exception for failures while processing server data; every constructor passes its key,
 * arguments and cause unchanged to ObnonorException, which builds the message.
 */
package com.obnonor.protocol;

import com.obnonor.exceptions.ObnonorException;

/**
 * A failure while processing what the server sent.
 */
public class ProtocolException extends ObnonorException {

    public ProtocolException(String key) {
        super(key);
    }

    public ProtocolException(String key, Throwable cause) {
        super(key, cause);
    }

    public ProtocolException(String key, String[] args, Throwable cause) {
        super(key, args, cause);
    }
}
