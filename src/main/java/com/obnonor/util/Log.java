/*
 * Named log that turns each call into a LogEvent and hands it to LogFactory.dispatch; every
 * convenience method funnels into the three-argument log method, which drops debug events unless
 * debugging is on.
 */
package com.obnonor.util;

/** A named log; types 1 debug, 2 info, 3 error, 4 fatal; debug only when obnonor.debug is true. */
public class Log {

    public static final short DEBUG = 1;
    public static final short INFO = 2;
    public static final short ERROR = 3;

    private final String name;

    /**
     * Package-private: logs are obtained through LogFactory.getLog, which keeps one per name.
     */
    Log(String name) {
        this.name = name;
    }

    public boolean isDebug() {
        // Reads the system property on every call, so setting obnonor.debug to "true" (in any
        // case) at run time takes effect at once.
        return Boolean.getBoolean("obnonor.debug");
    }

    public void debug(String message) {
        log(DEBUG, message, null);
    }

    public void info(String message) {
        log(INFO, message, null);
    }

    public void error(String message) {
        log(ERROR, message, null);
    }

    public void exception(Throwable thrown) {
        log(ERROR, String.valueOf(thrown), thrown);
    }

    public void exception(String message, Throwable thrown) {
        log(ERROR, message, thrown);
    }

    public void log(short type, String message) {
        log(type, message, null);
    }

    public void log(short type, Throwable thrown) {
        log(type, String.valueOf(thrown), thrown);
    }

    public void log(short type, String message, Throwable thrown) {
        if (type == DEBUG && !isDebug()) {
            return;
        }
        LogFactory.dispatch(new LogEvent(type, name, message, thrown));
    }
}
