package com.obnonor.client.netservice;

public class CookieManager {
    public CookieManager() { }
    public java.util.List getCookies() { throw new UnsupportedOperationException("issue 8"); }
}
