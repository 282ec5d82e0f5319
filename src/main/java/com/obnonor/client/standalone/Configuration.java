package com.obnonor.client.standalone;

/**
 * Reading of launch configuration values.
 */
public class Configuration {

    /**
     * @param value a number of milliseconds, or a number with the unit ms, s, m or h ("500",
     *        "2s", "1.5m")
     * @return the interval in milliseconds, or null for null
     * @throws NumberFormatException when the value is not such a number
     */
    public static Long parseInterval(String value) {
        if (value == null) {
            return null;
        }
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
