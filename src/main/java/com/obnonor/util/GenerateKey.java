package com.obnonor.util;

/**
 * A key generator for session crypt; instantiated by class name.
 */
public interface GenerateKey {
}
