package com.obnonor.util;

public class LogEvent {
    public LogEvent() { }
    public int getType() { throw new UnsupportedOperationException("issue 2"); }
}
