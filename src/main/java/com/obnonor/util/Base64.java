package com.obnonor.util;

public class Base64 {
    public Base64() { }
    public static byte[] decode(byte[] p0) { throw new UnsupportedOperationException("issue 2"); }
}
