/*
 * Runs one long-lived push request on its own thread and receives its multipart response as
 * callbacks: onResponseStart keeps the response stream, onNextPart hands each part to the part
 * handler, and onLastPart or onException decide how the manager's monitor is woken. The abandoned
 * flag is shared with the monitor thread and with abort and abandon, and once it is set the
 * callbacks return early. Whenever run exits, normally or by exception, it reports connection lost
 * and calls the manager's onConnectionClosed with whether a server close was marked.
 * updateTimestamp runs at start and after each response callback so the monitor can measure idle
 * time.
 */
package com.obnonor.client.netservice.impl;

import com.obnonor.client.netservice.HttpResponse;
import com.obnonor.client.netservice.NetServiceException;
import com.obnonor.util.Log;
import com.obnonor.util.LogFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URLConnection;

import unnamed.MultipartResponseHandler;
import unnamed.PartHandler;
import unnamed.PushPart;

public class PushConnection implements Runnable, MultipartResponseHandler
{
	private SynchronizationServiceImpl service;
	private PushConnectionManager manager = null;
	private InputStream responseStream = null;
	private PushPart part;
	private PartHandler partHandler = null;
	private Log log = null;

	private long lastActivity;
	private boolean closeRequested = false;
	/**
	 * Volatile because the monitor thread sets it through abort and unload sets it through
	 * abandon, while the push thread reads it in every callback.
	 */
	private volatile boolean abandoned = false;
	/**
	 * Set by onException; onLastPart then wakes the monitor without waiting for the last part to
	 * be processed.
	 */
	private boolean failed = false;

	private Thread thread = null;

	public void notifyConnectionLost()
	{
		service.connectionLost();
	}

	public void notifyConnectionGained()
	{
		service.connectionGained();
	}

	public PushConnection(SynchronizationServiceImpl service, PushConnectionManager manager)
	{
		this.service = service;
		this.manager = manager;
		this.partHandler = service._netServiceInfo.getPartHandler();
		this.log = LogFactory.getLog("PushConnection");
	}

	public void setThread(Thread thread)
	{
		this.thread = thread;
	}

	public void run()
	{
		try
		{
			abandoned = false;

			try
			{
				updateTimestamp();
				// Connection gained is reported only if the manager already has a monitor when the
				// thread reaches this point.
				if(manager.getMonitor() != null) notifyConnectionGained();
				service.sendOpenPushConnection(this);
			}
			catch (NetServiceException nse)
			{
				if (! closeRequested)
				{
				}
			}
		}
		catch (Exception e)
		{
		}
		finally
		{
			LogFactory.removeLogProvider(Thread.currentThread());
			if(log.isDebug()) log.debug("The push connection thread prepare end." );
			abandoned = true;
			notifyConnectionLost();
			// closeRequested tells the manager whether onPushClose marked this connection, which
			// decides between clearing it and reestablishing it.
			manager.onConnectionClosed(this, closeRequested);
			if(log.isDebug()) log.debug("The push connection thread  end." );
		}
	}

	public boolean isAlive()
	{
		return !abandoned;
	}

	public void abort()
	{
		if (abandoned)
		{
			log.debug("Already abandoned and abort called, exiting.");
			return;
		}
		// Set before notifying the manager so isAlive already reports false inside
		// onConnectionClosed and in any later callback.
		abandoned = true;
		log.debug("Push connection aborted, asking server to re-establish new push connection.");
		manager.onConnectionClosed(this, false);

		// Null when onResponseStart never ran or getInputStream threw.
		if (responseStream != null)
		{
			log.debug("Closing response input stream.");
			try
			{
				responseStream.close();
			}
			catch (IOException ioe)
			{
			}
			log.debug("Response input stream closed.");
		}
		else
		{
			log.debug("No push stream available to clean up.");
		}
	}

	public void abandon()
	{
		abandoned = true;
		thread.interrupt();
	}

	private static void discardResponse(HttpResponse response)
	{
	}

	public boolean onResponseStart(HttpResponse response, URLConnection conn)
	{
		if (abandoned)
		{
			if (log.isDebug())
				log.debug("Push connection aborted and response start received - exiting");
			return false;
		}

		boolean result = false;
		if(log.isDebug()) log.debug("onResponseStart:" + Thread.currentThread().getName());
		if (response != null)
		{
			// -1 counts as success alongside HTTP 200, the same rule trySendClose applies.
			result = (response.getResponseCode() == HttpURLConnection.HTTP_OK
					|| response.getResponseCode() == -1);
			discardResponse(response);
			try
			{
				responseStream = conn.getInputStream();
				if(log.isDebug()) log.debug("Set push stream member:" + responseStream);
			}
			catch (IOException ioe)
			{
			}
		}
		updateTimestamp();
		return result;
	}

	public boolean onNextPart(HttpResponse response)
	{
		if (abandoned)
		{
			if (log.isDebug())
				log.debug("Push connection aborted and part received - exiting without processing");

			return true;
		}

		if (log.isDebug())
			log.debug("onNextPart:" + Thread.currentThread().getName());

		if (response != null)
		{
			// The latest part is kept so onLastPart can wait for its processing before waking the
			// monitor.
			part = new PushPart(response);
			partHandler.handlePart(response, part);
		}
		if(log.isDebug()) log.debug("------------------Part boundary ------------:" + Thread.currentThread().getName());
		updateTimestamp();
		return true;
	}

	public void onLastPart()
	{
		if (abandoned)
		{
			return;
		}

		if (log.isDebug())
			log.debug("onLastPart:" + Thread.currentThread().getName());
		if (failed)
		{
			log.debug("Asking push manager to re-establish push connection");
			manager.notifyMonitor();
		}
		else
		{
			if (part != null)
			{
				log.debug("Wait for last part to process.");
				part.waitForProcessing();
				log.debug("Last part processed.");
			}

			manager.notifyMonitor();
		}
	}

	public void onException(Exception e)
	{
		if (abandoned)
		{
			return;
		}

		if (log.isDebug())
			log.exception(
					"Exception occurred processing push stream:"
							+ Thread.currentThread().getName(),
					e);
		failed = true;
	}

	/**
	 * Synchronized so the monitor thread, reading through getLastActivity, sees a complete long
	 * value and the latest time.
	 */
	private synchronized void updateTimestamp()
	{
		lastActivity = System.currentTimeMillis();
	}

	synchronized long getLastActivity()
	{
		return lastActivity;
	}

	/**
	 * Called through the manager's onPushClose before the connection ends, so run's finally
	 * reports the close as requested.
	 */
	public void markCloseRequested()
	{
		closeRequested = true;
	}
}
