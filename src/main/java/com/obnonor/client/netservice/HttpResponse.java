package com.obnonor.client.netservice;

public class HttpResponse {
    public HttpResponse() { }
    public byte[] getContent() { throw new UnsupportedOperationException("issue 8"); }
    public int getResponseCode() { throw new UnsupportedOperationException("issue 8"); }
}
