/*
 * Owns at most one push connection plus its monitor thread and moves it through open, close,
 * deferred reopen and recovery. open starts the push thread and then a monitor whose timeout is
 * the ping interval plus latency tolerance; close only sends a close request and sets closing.
 * When the push thread ends it calls onConnectionClosed, which clears the connection if closing or
 * if the server close was marked, reopens if open was called in between, and otherwise runs
 * reestablish.
 */
package com.obnonor.client.netservice.impl;

import com.obnonor.client.netservice.HttpResponse;
import com.obnonor.client.netservice.NetServiceException;
import com.obnonor.util.Log;
import com.obnonor.util.LogFactory;

import java.net.HttpURLConnection;

import unnamed.PushConfig;

public class PushConnectionManager
{
	private SynchronizationServiceImpl service = null;
	private PushConnection connection = null;
	/**
	 * Default 45000 ms, replaced by the configured ping interval before the latency tolerance is
	 * added, e.g. 30000 plus 5000 gives 35000 ms; an unparsable interval keeps 45000 and the
	 * tolerance is still added.
	 */
	private long pingTimeoutMillis = 45000;
	private PushConfig config;

	private Log log = null;
	private boolean closing = false;
	/**
	 * Set when open is called during a close; onConnectionClosed reopens once a marked close
	 * arrives, and a second close cancels it.
	 */
	private boolean reopenPending = false;
	/**
	 * Set by unload so reestablish stops retrying once the abandoned connection is no longer
	 * alive.
	 */
	private boolean unloading = false;
	private PushConnectionMonitor monitor = null;

	public PushConnectionManager(SynchronizationServiceImpl service, PushConfig config)
	{
		this.service = service;
		this.config = config;
		this.log = LogFactory.getLog("PushConnection");

		String pingInterval = config.getParameter("persistent-connection-ping-interval");
		String pingLatency = config.getParameter("persistent-connection-ping-latency-tolerance");

		if (pingInterval != null && pingInterval.length() > 0 )
		{
			try
			{
				pingTimeoutMillis = Long.parseLong(pingInterval);
			}
			catch (NumberFormatException e)
			{
				log.info(e.getMessage() + " when detecting " + "persistent-connection-ping-interval");
			}
		}

		if (pingLatency != null && pingLatency.length() > 0 )
		{
			try
			{
				pingTimeoutMillis += Long.parseLong(pingLatency);
			}
			catch (NumberFormatException e)
			{
				log.info(e.getMessage() + " when detecting " + "persistent-connection-ping-latency-tolerance");
			}
		}

	}

	public synchronized void open() throws NetServiceException
	{
		if (connection == null)
		{
			try
			{
				this.connection = new PushConnection(service, this);
				// The push thread starts before monitor is assigned, so PushConnection.run may
				// find getMonitor still null.
				Thread t = new Thread(connection, "Push Connection Thread");

				connection.setThread(t);
				LogFactory.addLogProvider(t, config.getLogProvider());
				t.start();

				// The monitor receives the push thread so it can rename and interrupt it on
				// timeout.
				monitor = new PushConnectionMonitor(pingTimeoutMillis, connection, t);
                t = new Thread(monitor, "Push Connection Monitor Thread: (" + pingTimeoutMillis + " ms)");
                LogFactory.addLogProvider(t, config.getLogProvider());
				t.start();
			}
			catch (Exception e)
			{
				// NetServiceException passes through unchanged; anything else is wrapped under the
				// netServicePushConnectionFailure key.
				if (e instanceof NetServiceException)
				{
					throw (NetServiceException)e;
				}
				else
				{
					throw new NetServiceException("netServicePushConnectionFailure", e );
				}
			}

		}
		else if (closing && ! reopenPending)
		{
			// Open during a close is deferred; if a connection exists and no close is in progress,
			// open does nothing.
			reopenPending = true;
		}
	}

	public PushConnectionMonitor getMonitor(){ return monitor; }
	public void notifyMonitor()
	{
	    if (monitor != null)
	    {
	        // notify needs the monitor's own lock; it cuts the monitor's wait short so liveness
	        // and idle time are checked at once.
	        synchronized (monitor)
	        {
	            monitor.notify();
	        }
	    }
	}

	public synchronized void close()
	{
		log.debug("Close called");
		if (closing)
		{
			log.debug("Push connection already closing.");
			// A second close while closing cancels a deferred reopen.
			if (reopenPending)
			{
				reopenPending = false;
			}
		}
		else
		{
			if (connection != null)
			{
				try
				{
					log.debug("Sending close push connection request to server.");

					service.sendClosePushConnection();
					// closing is set only after the request went out without an exception, so a
					// failed close leaves state unchanged and can be retried.
					closing = true;
				}
				catch (Exception e)
				{
				}
			}
		}
	}


	public synchronized void onConnectionClosed(PushConnection pushConn, boolean closeRequested)
	{
		if (connection != null)
		{
			log.debug("pushConnection isAlive: " + connection.isAlive());
		}

		// Calls from a connection other than the current one change nothing.
		if (pushConn == connection)
		{
			if (closing)
			{
				synchronized (this)
				{
					if (! closeRequested)
					{
						log.debug("Warning: state issue: Push connection closed, in closing state, but no protocol request received.");
					}
					closing = false;
					connection = null;
				}
			}
			else
			{
				// Neither close nor a server close command preceded the end, so reestablish runs
				// on the calling push thread.
				if (! closeRequested)
				{
					log.debug("Push connection terminated, no close called or protocol close received, re-running.");
					try
					{
						reestablish();
					}
					catch (Exception e)
					{
					}
				}
				else
				{
					connection = null;
					if (reopenPending)
					{
						reopenPending = false;

						try
						{
							log.debug("Re-open push connection, open called while connection was closing.");
							open();
						}
						catch (NetServiceException nse)
						{
							log.log((short)4, "Unable to re-open push connection.", nse);
						}
						catch (Exception e)
						{
							log.log((short)4, "Unexpected error during re-open of push connection.", e);
						}
					}
				}
			}
		}
	}

	/**
	 * Retries the close request every 15 seconds for up to 5 minutes, then always calls open();
	 * open only creates a connection when connection is null, as it is after a close or the
	 * timeout, but not after an unload.
	 */
	private synchronized void reestablish() throws NetServiceException
	{
		if (connection == null)
		{
			log.debug("Re-establish: no connection to re-establish.");
			return;
		}

		// With 15 s waits and a 5 min limit, about 20 close attempts are made before giving up;
		// callCount only feeds the log.
		int callCount = 1;
		long timeoutMillis = 5 * 60 * 1000;
		long waitInterval = 15 * 1000;
		long initialTime = System.currentTimeMillis();

		while (connection != null)
		{
			log.debug("Re-establish send close push request to server attempt# " + callCount ++);
			if (trySendClose())
			{
				log.debug("Close attempt succeeded, re-establishing new push connection.");
				connection = null;
				break;
			}

			try
			{
				// Waiting on the manager releases its lock, so other synchronized calls such as
				// close or open can run between attempts.
				wait(waitInterval);
			}
			catch (InterruptedException e)
			{
				log.log(Log.DEBUG, "Interrupt sleeping during reestablish - ignoring", e);
			}

			long elapsedTime = System.currentTimeMillis() - initialTime;
			if(elapsedTime >= timeoutMillis)
			{
				log.debug("Connection timeout (5 mins) in re-establish, break." );
				connection = null;
				break;
			}

			// A dead connection only ends the loop during an unload; otherwise retries continue.
			if (connection != null && !connection.isAlive())
			{
				log.debug("Connection abandoned in re-establish, break.");

				if (unloading)
				{
					unloading = false;
					break;
				}

			}
		}

		open();
	}

	public synchronized boolean isConnected()
	{
		return (connection != null);
	}

	public synchronized void handleFailover()
	{
		log.debug("handleFailover - re-establish the push connection ");
		if (connection == null) return;
		notifyMonitor();
	}

	public void unload()
	{
		log.debug("Unload - cleaning up.");

		if (connection != null)
		{
			log.debug("sending close push connection and abandoning push connection");
			// Interrupts the push thread, then sets unloading so a running reestablish stops once
			// the connection is no longer alive.
			connection.abandon();

			unloading = true;

			close();
		}
	}

	public void onPushClose()
	{
		log.debug("Push close protocol command received");

		if (connection != null)
		{
			// The connection's end will then count as requested, so onConnectionClosed clears it
			// instead of reestablishing.
			connection.markCloseRequested();
		}
	}

	private boolean trySendClose()
	{
		HttpResponse response = null;
		try
		{
			response = service.sendClosePushConnection();

			if (response == null)
			{
				log.debug("Send close push connection - no response received.");
			}
			else
			{
				// A null response, any other code or an exception yields false, and reestablish
				// waits and retries.
				if (response.getResponseCode() == -1|| response.getResponseCode() == HttpURLConnection.HTTP_OK)
				{
					log.debug("Push connection close request successfully sent.");
					return true;
				}
				else
				{
					if (log.isDebug())
					{
						log.debug("Send close push connection failed. code = " + response.getResponseCode());
					}
				}
			}
		}
		catch (NetServiceException nse)
		{
			if (log.isDebug())
			{
			}
		}
		catch (Exception e)
		{
			if (log.isDebug())
			{
			}
		}

		return false;
	}

}
