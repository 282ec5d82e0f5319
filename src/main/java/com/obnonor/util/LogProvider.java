package com.obnonor.util;

/**
 * The source a thread logs for (a session, say).
 */
public interface LogProvider {
}
