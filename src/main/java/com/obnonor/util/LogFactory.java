/*
 * Static registry of logs and consumers: getLog returns one shared Log per name, and dispatch
 * prints error-level events to standard error, then passes each event to every registered consumer
 * in registration order.
 */
package com.obnonor.util;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Hands out named logs and passes every log event to the registered consumers.
 */
public class LogFactory {

    private static final Hashtable logs = new Hashtable();
    private static final Vector consumers = new Vector();

    /**
     * Synchronized so two threads asking for the same new name get one instance; a null name
     * throws, as Hashtable rejects null keys.
     */
    public static synchronized Log getLog(String name) {
        Log log = (Log) logs.get(name);
        if (log == null) {
            log = new Log(name);
            logs.put(name, log);
        }
        return log;
    }

    public static void addLogProvider(Thread thread, LogProvider provider) {
    }

    public static void removeLogProvider(Thread thread) {
    }

    public static void addLogConsumer(LogConsumer consumer) {
        if (!consumers.contains(consumer)) {
            consumers.addElement(consumer);
        }
    }

    public static void removeLogConsumer(LogConsumer consumer) {
        consumers.removeElement(consumer);
    }

    static void dispatch(LogEvent event) {
        if (event.getType() >= Log.ERROR) {
            System.err.println(event);
        }
        // Iterates a snapshot, so a consumer may add or remove consumers during delivery without
        // disturbing this loop.
        Object[] all = consumers.toArray();
        for (int i = 0; i < all.length; i++) {
            ((LogConsumer) all[i]).log(event);
        }
    }
}
