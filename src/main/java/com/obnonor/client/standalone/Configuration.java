package com.obnonor.client.standalone;

public class Configuration {
    public Configuration() { }
    public static java.lang.Long parseInterval(java.lang.String p0) { throw new UnsupportedOperationException("issue 3"); }
}
