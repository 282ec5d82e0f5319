package com.obnonor.client.netservice.impl;

public class RequestServiceImpl implements com.obnonor.client.netservice.RequestService {
    public RequestServiceImpl() { }
    public java.lang.String _startPage;
    public com.obnonor.client.netservice.NetServiceInfo getNetServiceInfo() { throw new UnsupportedOperationException("issue 8"); }
    public com.obnonor.client.netservice.HttpResponse retrieveAndProcess(com.obnonor.client.netservice.HttpRequest p0) throws com.obnonor.client.netservice.NetServiceException { throw new UnsupportedOperationException("issue 8"); }
    public com.obnonor.client.netservice.HttpRequest createHttpRequest(java.lang.String p0) { throw new UnsupportedOperationException("issue 8"); }
    public java.net.URL createFullyQualifiedUrl(java.lang.String p0) throws java.net.MalformedURLException { throw new UnsupportedOperationException("issue 8"); }
    public com.obnonor.client.netservice.HttpResponse retrieve(java.lang.String p0) throws com.obnonor.client.netservice.NetServiceException { throw new UnsupportedOperationException("issue 8"); }
    public com.obnonor.client.netservice.HttpResponse retrieve(com.obnonor.client.netservice.HttpRequest p0) throws com.obnonor.client.netservice.NetServiceException { throw new UnsupportedOperationException("issue 8"); }
    public void retrieveAsynchronously(com.obnonor.client.netservice.HttpRequest p0, com.obnonor.client.netservice.NetServiceListener p1) { throw new UnsupportedOperationException("issue 8"); }
    public void retrieveAndProcessAsynchronously(com.obnonor.client.netservice.HttpRequest p0, com.obnonor.client.netservice.NetServiceListener p1) { throw new UnsupportedOperationException("issue 8"); }
}
