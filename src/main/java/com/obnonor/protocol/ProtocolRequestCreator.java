package com.obnonor.protocol;

public interface ProtocolRequestCreator {
    com.obnonor.client.netservice.HttpRequest createProtocolRequest();
    boolean hasUserRequestPart();
    boolean handleRedirect(java.lang.String p0);
}
