package com.obnonor.client.mco;

import com.obnonor.exceptions.ObnonorException;

/**
 * An MCO that cannot be created or called.
 */
public class McoException extends ObnonorException {

    public McoException(String key, Throwable cause) {
        super(key, cause);
    }
}
