package com.obnonor.util;

/**
 * Receives every log event once registered with LogFactory.addLogConsumer.
 */
public interface LogConsumer {

    void log(LogEvent event);
}
