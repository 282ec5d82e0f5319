package com.obnonor.util;

/**
 * Base64 decoding over the JDK's decoder; line breaks in the input are ignored.
 */
public class Base64 {

    public static byte[] decode(byte[] encoded) {
        return java.util.Base64.getMimeDecoder().decode(encoded);
    }
}
