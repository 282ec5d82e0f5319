package com.obnonor.util;

/**
 * The source a thread logs for (a session, say); LogFactory records it on each event of that
 * thread.
 */
public interface LogProvider {
}
