package com.obnonor.client.netservice.impl;

import com.obnonor.client.netservice.HttpRequest;
import com.obnonor.protocol.ProtocolRequestCreator;

/**
 * Builds protocol request type 17, used to open the push connection, without a user request part;
 * every redirect is reported as handled.
 */
class PushRequestCreator implements ProtocolRequestCreator
{
	private final SynchronizationServiceImpl service;

	PushRequestCreator(SynchronizationServiceImpl service)
	{
		this.service = service;
	}

	public HttpRequest createProtocolRequest()
	{
		return service.constructProtocolRequest(17, null);
	}

	public boolean hasUserRequestPart()
	{
		return false;
	}

	public boolean handleRedirect(String location)
	{
		return true;
	}
}
