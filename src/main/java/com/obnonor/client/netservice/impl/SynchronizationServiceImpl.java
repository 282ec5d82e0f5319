package com.obnonor.client.netservice.impl;

public class SynchronizationServiceImpl {
    public SynchronizationServiceImpl() { }
    public com.obnonor.client.netservice.impl.RequestServiceImpl _netService;
    public com.obnonor.client.netservice.NetServiceInfo _netServiceInfo;
    public void exitSession(java.lang.String p0) { throw new UnsupportedOperationException("issue 8"); }
    public com.obnonor.client.netservice.HttpRequest constructProtocolRequest(int p0, com.obnonor.client.netservice.HttpRequest p1) { throw new UnsupportedOperationException("issue 8"); }
    public void connectionLost() { throw new UnsupportedOperationException("issue 8"); }
    public void connectionGained() { throw new UnsupportedOperationException("issue 8"); }
    public void sendOpenPushConnection(com.obnonor.client.netservice.impl.PushConnection p0) throws com.obnonor.client.netservice.NetServiceException { throw new UnsupportedOperationException("issue 8"); }
    public com.obnonor.client.netservice.HttpResponse sendClosePushConnection() throws com.obnonor.client.netservice.NetServiceException { throw new UnsupportedOperationException("issue 8"); }
}
