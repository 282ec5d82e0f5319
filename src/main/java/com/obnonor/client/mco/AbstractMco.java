package com.obnonor.client.mco;

import com.obnonor.client.ClientSession;

/**
 * A client-side object of the application, created by a page declaration and called from the
 * event attributes of the UI. init receives the session.
 */
public abstract class AbstractMco {

    private ClientSession session;

    public ClientSession getSession() {
        return session;
    }

    public void setSession(ClientSession session) {
        this.session = session;
    }

    public void init(Object context) {
    }

    public void unload() {
    }

    public void destroy() {
    }
}
