package com.obnonor.xml.xupdate;

import com.obnonor.exceptions.ObnonorException;

/**
 * A modification that could not be applied.
 */
public class UpdateException extends ObnonorException {

    public UpdateException(String key) {
        super(key);
    }
}
