package com.obnonor.client;

import java.applet.Applet;

import netscape.javascript.JSObject;

/** Calls JavaScript functions of the applet's page; getWindow is looked up by reflection, as Java 11+ lacks it. */
public class JavascriptService {

    private final Applet applet;

    public JavascriptService(Applet applet) {
        this.applet = applet;
    }

    /** @throws RuntimeException when there is no applet or window, or the call fails */
    public void call(String function, Object[] arguments) {
        JSObject window;
        try {
            window = (JSObject) JSObject.class.getMethod("getWindow", Applet.class).invoke(null, applet);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No JavaScript window", e);
        }
        window.call(function, arguments);
    }
}
