/*
 * Immutable holder of the user agent string given at construction, with no setter.
 */
package com.obnonor.session;

/**
 * Information about the client.
 */
public class ClientInfo {

    private final String userAgent;

    public ClientInfo(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getUserAgent() {
        return userAgent;
    }
}
