package com.obnonor.client.netservice;

public class NetServiceInfo {
    public NetServiceInfo() { }
    public boolean isPostByDefault() { throw new UnsupportedOperationException("issue 8"); }
    public com.obnonor.client.netservice.ConnectionInfo getConnectionInfo() { throw new UnsupportedOperationException("issue 8"); }
    public unnamed.PartHandler getPartHandler() { throw new UnsupportedOperationException("issue 8"); }
}
