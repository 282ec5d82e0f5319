package com.obnonor.session;

public class ClientInfo {
    public ClientInfo() { }
    public java.lang.String getUserAgent() { throw new UnsupportedOperationException("issue 13"); }
}
