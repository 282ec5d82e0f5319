/*
 * Supplies the synchronization service's protocol request built from code 6 with a null second
 * argument, reports no user request part, and accepts every redirect by returning true.
 */
package com.obnonor.client.netservice.impl;

import com.obnonor.client.netservice.HttpRequest;
import com.obnonor.protocol.ProtocolRequestCreator;

class PingRequestCreator implements ProtocolRequestCreator
{
	private final SynchronizationServiceImpl service;

	PingRequestCreator(SynchronizationServiceImpl service)
	{
		this.service = service;
	}

	public HttpRequest createProtocolRequest()
	{
		return service.constructProtocolRequest(6, null);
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
