/*
 * Runnable that asks the synchronization service to exit its session, passing the net service's
 * start page.
 */
package com.obnonor.client.netservice.impl;

class ExitSessionTask implements Runnable
{
	private final SynchronizationServiceImpl service;

	ExitSessionTask(SynchronizationServiceImpl service)
	{
		this.service = service;
	}

	public void run()
	{
		service.exitSession(service._netService._startPage);
	}
}
