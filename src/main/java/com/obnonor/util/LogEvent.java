package com.obnonor.util;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * One message of a log, with the log provider of the thread that made it.
 */
public class LogEvent {

    private static final String[] TYPE_NAMES = { "", "DEBUG", "INFO", "ERROR", "FATAL" };

    private final int type;
    private final String logName;
    private final String message;
    private final Throwable thrown;
    private final LogProvider provider;

    public LogEvent(int type, String logName, String message, Throwable thrown, LogProvider provider) {
        this.type = type;
        this.logName = logName;
        this.message = message;
        this.thrown = thrown;
        this.provider = provider;
    }

    public int getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public Throwable getThrowable() {
        return thrown;
    }

    public LogProvider getProvider() {
        return provider;
    }

    public String toString() {
        String text = "[" + TYPE_NAMES[type] + "] " + logName + ": " + message;
        if (thrown != null) {
            StringWriter trace = new StringWriter();
            thrown.printStackTrace(new PrintWriter(trace));
            text += "\n" + trace;
        }
        return text;
    }
}
