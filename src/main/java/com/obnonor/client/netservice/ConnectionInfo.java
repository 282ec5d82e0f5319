package com.obnonor.client.netservice;

public class ConnectionInfo {
    public ConnectionInfo() { }
    public com.obnonor.client.netservice.CookieManager getCookieManager() { throw new UnsupportedOperationException("issue 8"); }
}
