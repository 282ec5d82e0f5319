package com.obnonor.client;

public interface ClientSession {
    com.obnonor.client.netservice.RequestService getRequestService();
    com.obnonor.client.xml.UiContentHandler getUiContentHandler();
    com.obnonor.client.mco.McoContainer getMcoContainer();
    com.obnonor.xml.DocumentRegistry getDocumentRegistry();
    com.obnonor.client.UiUpdateQueue getUiUpdateQueue();
    com.obnonor.client.displayservice.DisplayService getDisplayService();
    void addContainer(java.lang.String p0, com.obnonor.client.mco.Container p1);
}
