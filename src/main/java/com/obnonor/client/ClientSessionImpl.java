package com.obnonor.client;

public class ClientSessionImpl implements com.obnonor.client.ClientSession {
    public ClientSessionImpl() { }
    public com.obnonor.client.netservice.RequestService getRequestService() { throw new UnsupportedOperationException("issue 3"); }
    public com.obnonor.client.xml.UiContentHandler getUiContentHandler() { throw new UnsupportedOperationException("issue 3"); }
    public com.obnonor.client.xml.DocumentHandler getDocumentRegistry() { throw new UnsupportedOperationException("issue 3"); }
    public com.obnonor.client.UiUpdateQueue getUiUpdateQueue() { throw new UnsupportedOperationException("issue 3"); }
    public com.obnonor.client.ApplicationContext getApplicationContext() { throw new UnsupportedOperationException("issue 3"); }
    public com.obnonor.client.stylesheet.StyleSheetManager getStyleSheetManager() { throw new UnsupportedOperationException("issue 3"); }
    public com.obnonor.client.applet.ClientPanel getClientContainer() { throw new UnsupportedOperationException("issue 3"); }
    public com.obnonor.client.UiManager getUiManager() { throw new UnsupportedOperationException("issue 3"); }
    public byte[] getUrlContent(java.lang.String p0) throws com.obnonor.client.netservice.NetServiceException { throw new UnsupportedOperationException("issue 3"); }
    public java.applet.Applet getApplet() { throw new UnsupportedOperationException("issue 3"); }
    public com.obnonor.client.JavascriptService getJavascriptService() { throw new UnsupportedOperationException("issue 3"); }
    public com.obnonor.client.mco.McoContainer getMcoContainer() { throw new UnsupportedOperationException("issue 3"); }
    public com.obnonor.client.displayservice.DisplayService getDisplayService() { throw new UnsupportedOperationException("issue 3"); }
    public void addContainer(java.lang.String p0, com.obnonor.client.mco.Container p1) { throw new UnsupportedOperationException("issue 3"); }
}
