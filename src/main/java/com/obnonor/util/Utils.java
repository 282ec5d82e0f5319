package com.obnonor.util;

public class Utils {
    public Utils() { }
    public static java.lang.Class getClass(java.lang.String p0) { throw new UnsupportedOperationException("issue 2"); }
    public static java.lang.String compress(java.lang.String p0) { throw new UnsupportedOperationException("issue 2"); }
}
