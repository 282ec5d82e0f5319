package com.obnonor.client.tags;

import com.obnonor.exceptions.ObnonorException;

/**
 * An attribute value that cannot be converted to the type expected.
 */
public class AttributeConversionException extends ObnonorException {

    public AttributeConversionException(String value, String expectedType, Throwable cause) {
        super("\"" + value + "\" is not a valid " + expectedType, cause);
    }
}
