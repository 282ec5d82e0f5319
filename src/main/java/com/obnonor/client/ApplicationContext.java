package com.obnonor.client;

/**
 * The application a component belongs to, given to every component the tag handlers create.
 */
public class ApplicationContext {

    private final ClientSessionImpl session;

    public ApplicationContext(ClientSessionImpl session) {
        this.session = session;
    }

    public ClientSessionImpl getSession() {
        return session;
    }
}
