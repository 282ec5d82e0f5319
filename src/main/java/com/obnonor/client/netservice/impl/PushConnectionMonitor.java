/*
 * Watches one push connection from its own thread, waking every checkInterval ms or when notified,
 * and ends once the connection is no longer alive. When idle time since the last activity reaches
 * the timeout, or the wait is interrupted, it reports connection lost, interrupts and renames the
 * push thread, aborts the connection, then ends.
 */
package com.obnonor.client.netservice.impl;

import com.obnonor.util.Log;
import com.obnonor.util.LogFactory;

class PushConnectionMonitor implements Runnable
{
	long timeout;
	long checkInterval;
	PushConnection connection;
	Thread monitoredThread;

	private Log log = LogFactory.getLog("PushConnection");

	public PushConnectionMonitor(long timeout, PushConnection connection, Thread monitoredThread)
	{
		this.connection = connection;
		this.timeout = timeout;
		// E.g. 45000 gives 9000 ms checks; any timeout under 5000 would give less than 1000 ms, so
		// it is raised to 1000.
		this.checkInterval = timeout/5;
		this.monitoredThread = monitoredThread;

		if (checkInterval < 1000) { checkInterval = 1000; }

	}

	public void run()
	{
	    try
	    {
		for (;;)
		{
			// an interrupted wait is handled like a timeout
			boolean interrupted = false;
			try
			{
				synchronized (this)
				{
					wait(checkInterval);
					if (! connection.isAlive())
					{
						log.debug("Monitor: Push connection is dead, monitor closing.");
						break;
					}
				}
			}
			catch (InterruptedException e)
			{
				log.debug("Monitor: InterruptedException .");
				interrupted = true;
			}

			if (interrupted || timeout <= System.currentTimeMillis() - connection.getLastActivity())
			{
				log.debug("Monitor: Timeout detected.");
				if (connection.isAlive())
				{
					log.debug("Monitor: Abandoning push connection.");

					try
					{
						connection.notifyConnectionLost();
						monitoredThread.setName(monitoredThread.getName() +" (abandoned)" );
						monitoredThread.interrupt();
						connection.abort();
					}
					catch (Exception e)
					{
					}
					Thread.currentThread().setName(Thread.currentThread().getName()+" (abandoned)");
				}
				break;
			}
		}
	    }
	    finally
	    {
	        LogFactory.removeLogProvider(Thread.currentThread());
	    }
	}
}
