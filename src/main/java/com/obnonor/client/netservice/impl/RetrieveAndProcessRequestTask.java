/*
 * Runs one retrieveAndProcess call on a worker thread and passes the outcome to
 * dispatcher.invokeLater, wrapped with the listener and termination, so the listener is notified
 * of either the response or the NetServiceException.
 */
package com.obnonor.client.netservice.impl;

import com.obnonor.client.netservice.HttpRequest;
import com.obnonor.client.netservice.HttpResponse;
import com.obnonor.client.netservice.NetServiceException;
import com.obnonor.client.netservice.NetServiceListener;
import com.obnonor.util.LogFactory;

import unnamed.ListenerNotifier;
import unnamed.RequestTask;
import unnamed.RequestTermination;

public class RetrieveAndProcessRequestTask extends RequestTask
{
	public RetrieveAndProcessRequestTask(HttpRequest request, NetServiceListener listener, RequestTermination termination, RequestServiceImpl impl)
	{
		super(request, listener, termination, impl, "retrieveAndProcess");
	}

	public void run()
	{
		try {
		try
		{
			HttpResponse response = requestService.retrieveAndProcess(request);

			dispatcher.invokeLater(new ListenerNotifier(listener, termination, response));
		}
		catch (NetServiceException nse)
		{
			// Only NetServiceException is routed to the listener; any other exception leaves run
			// after the finally block.
			dispatcher.invokeLater(new ListenerNotifier(listener, termination, nse));
		}
		}
		finally
		{
		    // Removes this worker thread's log provider whether the call returned or threw.
		    LogFactory.removeLogProvider(Thread.currentThread());
		}
	}
}
