package com.obnonor.protocol;

import com.obnonor.client.netservice.HttpRequest;

/**
 * Builds the request of one protocol request type.
 */
public interface ProtocolRequestCreator
{
	HttpRequest createProtocolRequest();

	boolean hasUserRequestPart();

	boolean handleRedirect(String location);
}
