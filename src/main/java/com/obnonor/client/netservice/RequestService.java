package com.obnonor.client.netservice;

public interface RequestService {
    com.obnonor.client.netservice.HttpRequest createHttpRequest(java.lang.String p0);
    java.net.URL createFullyQualifiedUrl(java.lang.String p0) throws java.net.MalformedURLException;
    com.obnonor.client.netservice.HttpResponse retrieve(java.lang.String p0) throws com.obnonor.client.netservice.NetServiceException;
    com.obnonor.client.netservice.HttpResponse retrieve(com.obnonor.client.netservice.HttpRequest p0) throws com.obnonor.client.netservice.NetServiceException;
    com.obnonor.client.netservice.HttpResponse retrieveAndProcess(com.obnonor.client.netservice.HttpRequest p0) throws com.obnonor.client.netservice.NetServiceException;
    void retrieveAsynchronously(com.obnonor.client.netservice.HttpRequest p0, com.obnonor.client.netservice.NetServiceListener p1);
    void retrieveAndProcessAsynchronously(com.obnonor.client.netservice.HttpRequest p0, com.obnonor.client.netservice.NetServiceListener p1);
}
