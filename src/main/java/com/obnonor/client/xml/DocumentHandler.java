package com.obnonor.client.xml;

public class DocumentHandler implements com.obnonor.xml.DocumentRegistry {
    public DocumentHandler() { }
    public com.obnonor.client.ClientSession getClientSession() { throw new UnsupportedOperationException("issue 3"); }
    public com.obnonor.xml.Document findDocument(java.lang.String p0) { throw new UnsupportedOperationException("issue 3"); }
    public com.obnonor.xml.Document getUiDocument() { throw new UnsupportedOperationException("issue 3"); }
}
