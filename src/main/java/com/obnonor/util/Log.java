package com.obnonor.util;

public class Log {
    public Log() { }
    public void debug(java.lang.String p0) { throw new UnsupportedOperationException("issue 2"); }
    public void info(java.lang.String p0) { throw new UnsupportedOperationException("issue 2"); }
    public void error(java.lang.String p0) { throw new UnsupportedOperationException("issue 2"); }
    public boolean isDebug() { throw new UnsupportedOperationException("issue 2"); }
    public void exception(java.lang.Throwable p0) { throw new UnsupportedOperationException("issue 2"); }
    public void exception(java.lang.String p0, java.lang.Throwable p1) { throw new UnsupportedOperationException("issue 2"); }
    public void log(short p0, java.lang.String p1) { throw new UnsupportedOperationException("issue 2"); }
    public void log(short p0, java.lang.Throwable p1) { throw new UnsupportedOperationException("issue 2"); }
    public void log(short p0, java.lang.String p1, java.lang.Throwable p2) { throw new UnsupportedOperationException("issue 2"); }
}
