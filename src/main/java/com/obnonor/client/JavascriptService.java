package com.obnonor.client;

import java.applet.Applet;

/**
 * Calls JavaScript functions of the page that holds the applet.
 */
public class JavascriptService {

    private final Applet applet;

    public JavascriptService(Applet applet) {
        this.applet = applet;
    }

    public void call(String function, Object[] arguments) {
        throw new UnsupportedOperationException("issue 10");
    }
}
