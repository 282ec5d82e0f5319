package com.obnonor.client;

import com.obnonor.client.displayservice.DisplayService;
import com.obnonor.client.mco.Container;
import com.obnonor.client.mco.McoContainer;
import com.obnonor.client.netservice.RequestService;
import com.obnonor.client.xml.UiContentHandler;
import com.obnonor.xml.DocumentRegistry;

/**
 * What application code (MCOs, tag handlers) reaches of a running client session.
 */
public interface ClientSession {

    RequestService getRequestService();

    UiContentHandler getUiContentHandler();

    McoContainer getMcoContainer();

    DocumentRegistry getDocumentRegistry();

    UiUpdateQueue getUiUpdateQueue();

    DisplayService getDisplayService();

    /** Registers a container of named values that attribute values may refer to. */
    void addContainer(String name, Container container);
}
