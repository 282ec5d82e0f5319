package com.obnonor.client.tags;

import com.obnonor.exceptions.ObnonorException;

/**
 * An attribute value that cannot be converted to the type its attribute needs.
 */
public class AttributeConversionException extends ObnonorException {

    public AttributeConversionException(String value, String expectedType, Throwable cause) {
        super("invalidAttributeValue", new String[] { value, expectedType }, cause);
    }
}
