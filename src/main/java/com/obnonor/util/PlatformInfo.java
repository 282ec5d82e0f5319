package com.obnonor.util;

public class PlatformInfo {
    public PlatformInfo() { }
    public static boolean isJvm12Plus() { throw new UnsupportedOperationException("issue 2"); }
    public static boolean isJvm14() { throw new UnsupportedOperationException("issue 2"); }
    public static boolean isJvm15Plus() { throw new UnsupportedOperationException("issue 2"); }
    public static boolean isWin() { throw new UnsupportedOperationException("issue 2"); }
    public static boolean isLinux() { throw new UnsupportedOperationException("issue 2"); }
    public static boolean isMac() { throw new UnsupportedOperationException("issue 2"); }
}
