package com.obnonor.client.netservice;

public class HttpRequest {
    public HttpRequest() { }
    public void setRequestMethod(java.lang.String p0) { throw new UnsupportedOperationException("issue 8"); }
    public java.lang.String getRequestMethod() { throw new UnsupportedOperationException("issue 8"); }
    public void setHeader(java.lang.String p0, java.lang.String p1) { throw new UnsupportedOperationException("issue 8"); }
    public void setContent(byte[] p0) { throw new UnsupportedOperationException("issue 8"); }
    public java.lang.String getUri() { throw new UnsupportedOperationException("issue 8"); }
    public void setUri(java.lang.String p0) { throw new UnsupportedOperationException("issue 8"); }
}
