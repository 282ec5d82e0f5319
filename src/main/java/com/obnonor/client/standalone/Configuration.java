package com.obnonor.client.standalone;

/**
 * Reading of launch configuration values.
 */
public class Configuration {

    /** @return the milliseconds of a value such as "500", "500ms", "2s", "1.5m" or "1h" */
    public static Long parseInterval(String value) {
        String s = value.trim().toLowerCase();
        long factor = 1;
        if (s.endsWith("ms")) {
            s = s.substring(0, s.length() - 2);
        } else if (s.endsWith("s")) {
            factor = 1000;
            s = s.substring(0, s.length() - 1);
        } else if (s.endsWith("m")) {
            factor = 60 * 1000;
            s = s.substring(0, s.length() - 1);
        } else if (s.endsWith("h")) {
            factor = 60 * 60 * 1000;
            s = s.substring(0, s.length() - 1);
        }
        return Long.valueOf(Math.round(Double.parseDouble(s.trim()) * factor));
    }
}
