package com.obnonor.util;

public class UrlUtils {
    public UrlUtils() { }
    public static java.lang.String encode(java.lang.String p0) { throw new UnsupportedOperationException("issue 2"); }
    public static java.lang.String decode(java.lang.String p0) { throw new UnsupportedOperationException("issue 2"); }
}
