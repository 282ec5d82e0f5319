package com.obnonor.util;

public class ResourceDictionary {
    public ResourceDictionary() { }
    public static java.util.ResourceBundle getResourceBundle(java.lang.String p0, java.util.Locale p1) { throw new UnsupportedOperationException("issue 2"); }
    public static java.lang.String getMessage(java.lang.String p0, java.lang.Class p1) { throw new UnsupportedOperationException("issue 2"); }
}
