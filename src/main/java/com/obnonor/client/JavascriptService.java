package com.obnonor.client;

import java.applet.Applet;

import netscape.javascript.JSObject;

/**
 * Calls JavaScript functions of the page that holds the applet, through the applet's window
 * object. The window comes from JSObject.getWindow(Applet), looked up by reflection because the
 * jdk.jsobject of Java 11 and later no longer declares it: there, and without an applet, call
 * throws, and callers fall back to the applet context.
 */
public class JavascriptService {

    private final Applet applet;

    public JavascriptService(Applet applet) {
        this.applet = applet;
    }

    /** @throws RuntimeException when there is no applet or window, or the call fails */
    public void call(String function, Object[] arguments) {
        if (applet == null) {
            throw new IllegalStateException("No applet");
        }
        JSObject window;
        try {
            window = (JSObject) JSObject.class.getMethod("getWindow", Applet.class).invoke(null, applet);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No JavaScript window", e);
        }
        if (window == null) {
            throw new IllegalStateException("No JavaScript window");
        }
        window.call(function, arguments);
    }
}
