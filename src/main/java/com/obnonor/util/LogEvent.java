/*
 * Immutable record of one log call; toString renders it as "[TYPE] name: message", followed by the
 * stack trace of the throwable on the next lines.
 */
package com.obnonor.util;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * One message of a log.
 */
public class LogEvent {

    /**
     * Indexed by the type, so a type must lie in 0 to 4; index 0 has an empty name.
     */
    private static final String[] TYPE_NAMES = { "", "DEBUG", "INFO", "ERROR", "FATAL" };

    private final int type;
    private final String logName;
    private final String message;
    private final Throwable thrown;

    public LogEvent(int type, String logName, String message, Throwable thrown) {
        this.type = type;
        this.logName = logName;
        this.message = message;
        this.thrown = thrown;
    }

    public int getType() {
        return type;
    }

    public String toString() {
        // Example: type 3, log "net", message "down" gives "[ERROR] net: down".
        String text = "[" + TYPE_NAMES[type] + "] " + logName + ": " + message;
        if (thrown != null) {
            StringWriter trace = new StringWriter();
            thrown.printStackTrace(new PrintWriter(trace));
            text += "\n" + trace;
        }
        return text;
    }
}
