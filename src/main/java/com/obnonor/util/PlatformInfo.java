package com.obnonor.util;

/**
 * Java version and operating system of the running platform, from the system properties.
 */
public class PlatformInfo {

    private static final String VERSION = System.getProperty("java.specification.version");
    private static final String OS = System.getProperty("os.name").toLowerCase();

    // true for version 1.minor or any later version
    private static boolean atLeast(int minor) {
        return !VERSION.startsWith("1.") || Integer.parseInt(VERSION.substring(2)) >= minor;
    }

    public static boolean isJvm12Plus() {
        return atLeast(2);
    }

    public static boolean isJvm14() {
        return VERSION.equals("1.4");
    }

    public static boolean isJvm15Plus() {
        return atLeast(5);
    }

    public static boolean isWin() {
        return OS.startsWith("windows");
    }

    public static boolean isLinux() {
        return OS.startsWith("linux");
    }

    public static boolean isMac() {
        return OS.startsWith("mac");
    }
}
