package com.obnonor.client;

public class ClientEvent {
    public ClientEvent() { }
    public ClientEvent(com.obnonor.xml.Element p0) {  }
    public void setParameter(java.lang.String p0, java.lang.String p1) { throw new UnsupportedOperationException("issue 3"); }
    public java.lang.String getParameter(java.lang.String p0) { throw new UnsupportedOperationException("issue 3"); }
    public java.util.Enumeration getParameterNames() { throw new UnsupportedOperationException("issue 3"); }
}
