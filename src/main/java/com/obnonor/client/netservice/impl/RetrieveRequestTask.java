package com.obnonor.client.netservice.impl;

import com.obnonor.client.netservice.HttpRequest;
import com.obnonor.client.netservice.NetServiceException;
import com.obnonor.client.netservice.NetServiceListener;

import unnamed.ListenerNotifier;
import unnamed.RequestTask;

/**
 * Runs retrieve on a worker thread and hands the response or the failure to the listener through
 * the dispatcher.
 */
class RetrieveRequestTask extends RequestTask
{
	RetrieveRequestTask(HttpRequest request, NetServiceListener listener, RequestServiceImpl impl)
	{
		super(request, listener, null, impl, "retrieve");
	}

	public void run()
	{
		try
		{
			dispatcher.invokeLater(new ListenerNotifier(listener, termination, requestService.retrieve(request)));
		}
		catch (NetServiceException nse)
		{
			dispatcher.invokeLater(new ListenerNotifier(listener, termination, nse));
		}
	}
}
