package com.obnonor.client;

/**
 * Keyboard shortcuts of application menu bars and shortcut contexts.
 */
public class ShortcutManager {

    private final ClientSessionImpl session;

    public ShortcutManager(ClientSessionImpl session) {
        this.session = session;
    }

    public void registerApplicationMenuBar(String id) {
        throw new UnsupportedOperationException("issue 10");
    }

    public void setShortcutContext(String id) {
        throw new UnsupportedOperationException("issue 10");
    }
}
