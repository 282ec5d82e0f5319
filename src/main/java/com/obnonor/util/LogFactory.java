package com.obnonor.util;

public class LogFactory {
    public LogFactory() { }
    public static com.obnonor.util.Log getLog(java.lang.String p0) { throw new UnsupportedOperationException("issue 2"); }
    public static void addLogProvider(java.lang.Thread p0, com.obnonor.util.LogProvider p1) { throw new UnsupportedOperationException("issue 2"); }
    public static void removeLogProvider(java.lang.Thread p0) { throw new UnsupportedOperationException("issue 2"); }
}
