package com.obnonor.util;

public interface LogConsumer {
    void log(com.obnonor.util.LogEvent p0);
}
