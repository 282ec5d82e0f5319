package com.obnonor.session;

public class NxSession {
    public NxSession() { }
    public com.obnonor.session.ClientInfo getClientInfo() { throw new UnsupportedOperationException("issue 13"); }
    public com.obnonor.xml.DocumentRegistry getDocumentRegistry() { throw new UnsupportedOperationException("issue 13"); }
    public java.lang.String getApplicationContextPath() { throw new UnsupportedOperationException("issue 13"); }
}
