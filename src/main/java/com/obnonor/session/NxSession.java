/*
 * Immutable bundle of a session's client information, document registry and application context
 * path, each fixed at construction and returned as is by its getter.
 */
package com.obnonor.session;

import com.obnonor.xml.DocumentRegistry;

/**
 * The session attached to a client context.
 */
public class NxSession {

    private final ClientInfo clientInfo;
    private final DocumentRegistry documentRegistry;
    /**
     * Stored exactly as passed, without any null or slash check.
     */
    private final String applicationContextPath;

    public NxSession(ClientInfo clientInfo, DocumentRegistry documentRegistry, String applicationContextPath) {
        this.clientInfo = clientInfo;
        this.documentRegistry = documentRegistry;
        this.applicationContextPath = applicationContextPath;
    }

    public ClientInfo getClientInfo() {
        return clientInfo;
    }

    public DocumentRegistry getDocumentRegistry() {
        return documentRegistry;
    }

    public String getApplicationContextPath() {
        return applicationContextPath;
    }
}
