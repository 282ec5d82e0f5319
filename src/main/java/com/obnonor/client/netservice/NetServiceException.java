package com.obnonor.client.netservice;

public class NetServiceException extends com.obnonor.exceptions.ObnonorException {
    public NetServiceException() { }
    public NetServiceException(java.lang.String p0, java.lang.Throwable p1) {  }
}
