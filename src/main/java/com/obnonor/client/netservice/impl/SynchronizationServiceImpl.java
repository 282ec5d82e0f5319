/*
 * Drives the session protocol with the server through the request service. start sends a
 * session-start request and reads a SessionConfig from the answer; that config may then create and
 * open a PushConnectionManager and schedule a daemon timer that sends pings. send checks every
 * answer it returns with command, and sendOpenPushConnection checks its start answer and, while
 * the handler is alive, each pushed part. command acts on the protocol command header, which can
 * close the push or end the session. sendOpenPushConnection keeps the HTTP connection open and
 * feeds multipart parts to a PushConnection handler. unload stops whatever start created.
 */
package com.obnonor.client.netservice.impl;

import com.obnonor.client.ClientSessionImpl;
import com.obnonor.client.netservice.HttpRequest;
import com.obnonor.client.netservice.HttpResponse;
import com.obnonor.client.netservice.NetServiceException;
import com.obnonor.client.netservice.NetServiceInfo;
import com.obnonor.session.SessionConfig;
import com.obnonor.util.Log;
import com.obnonor.util.LogFactory;
import com.obnonor.util.LogProvider;

import java.io.BufferedInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.PushConfig;

/** Speaks the session protocol with the server: start, ping, push and the commands its answers carry. */
public class SynchronizationServiceImpl implements PushConfig
{
	/**
	 * Protocol types, sent as the type query parameter and compared as decimal strings with the
	 * X-Protocol-Command header.
	 */
	private static final int SESSION_START = 1, CLOSE_PUSH = 18, SESSION_END = 19;

	RequestServiceImpl _netService;
	NetServiceInfo _netServiceInfo;
	private final ClientSessionImpl session;
	private final Log log = LogFactory.getLog("SynchronizationService");
	private PushConnectionManager pushManager;
	private Timer poller;

	public SynchronizationServiceImpl(ClientSessionImpl session, RequestServiceImpl netService)
	{
		this.session = session;
		_netService = netService;
		_netServiceInfo = netService.getNetServiceInfo();
	}

	/**
	 * Starts the session: reads the server's SessionConfig, opens the push connection and starts
	 * polling as it says. A failure is logged.
	 */
	public void start()
	{
		try
		{
			SessionConfig config = new SessionConfig();
			// A send or parse failure jumps to the catch below, where it is only logged, so
			// neither push nor polling starts.
			config.fromXml(new String(send(constructProtocolRequest(SESSION_START, null)).getContent(), StandardCharsets.UTF_8));
			if (config.isPushConnectionEnabledAtStartup())
			{
				pushManager = new PushConnectionManager(this, this);
				pushManager.open();
			}
			// Timer.schedule rejects a period of zero or less, so such an interval means no
			// polling even when polling is enabled.
			if (config.isPollingEnabledAtStartup() && config.getPollingInterval() > 0)
			{
				PingRequestCreator ping = new PingRequestCreator(this);
				// A daemon timer thread does not keep the JVM alive once the other threads end.
				poller = new Timer("Ping", true);
				poller.schedule(new TimerTask()
				{
					public void run()
					{
						// Only NetServiceException is caught here, so a failed ping is logged and
						// later pings still run.
						try
						{
							send(ping.createProtocolRequest());
						}
						catch (NetServiceException e)
						{
							log.log(Log.INFO, "Ping failed.", e);
						}
					}
				}, config.getPollingInterval(), config.getPollingInterval());
			}
		}
		catch (Exception e)
		{
			log.log((short) 4, "The session could not be started.", e);
		}
	}

	/** Stops polling and closes the push connection. */
	public void unload()
	{
		if (poller != null) poller.cancel();
		if (pushManager != null) pushManager.unload();
	}

	/** The request of a protocol type; a user request's URI goes along as a parameter. */
	public HttpRequest constructProtocolRequest(int type, HttpRequest userRequest)
	{
		String uri = "protocol?type=" + type;
		if (userRequest != null)
		{
			// For type 1 and a user URI "a b?x=1", the request URI becomes "protocol?type=1&" plus
			// the parameter name, "=" and "a+b%3Fx%3D1".
			uri += "&" + SessionConfig.OBNONOR_INTERNAL_PARAM_USER_URL + "=" + URLEncoder.encode(userRequest.getUri(), StandardCharsets.UTF_8);
		}
		return _netService.createHttpRequest(uri);
	}

	private HttpResponse send(HttpRequest request) throws NetServiceException
	{
		HttpResponse response = _netService.retrieve(request);
		// The command is acted on before the caller sees the answer, so a session end or push
		// close takes effect even if the caller ignores the response.
		command(response);
		return response;
	}

	/** Acts on the protocol command an answer or a pushed part carries. */
	private void command(HttpResponse response)
	{
		String command = response.getHeader("X-Protocol-Command");
		// A missing header gives null, which matches neither type.
		if (String.valueOf(CLOSE_PUSH).equals(command) && pushManager != null) pushManager.onPushClose();
		// Runs on the calling thread: the timer, the push reader or the caller of send.
		if (String.valueOf(SESSION_END).equals(command)) new ExitSessionTask(this).run();
	}

	/** Loads the start page again on the UI update queue. */
	public void exitSession(String startPage)
	{
		session.getUiUpdateQueue().invokeLater(new Runnable()
		{
			public void run()
			{
				session.loadPage(startPage);
			}
		});
	}

	public void connectionLost()
	{
		session.getClientContainer().showStatus("Push connection lost");
	}

	public void connectionGained()
	{
		session.getClientContainer().showStatus("Push connection established");
	}

	/**
	 * Sends the open-push request and blocks while its multipart/mixed answer lasts, driving the
	 * handler part by part.
	 */
	public void sendOpenPushConnection(PushConnection handler) throws NetServiceException
	{
		HttpURLConnection connection = null;
		try
		{
			connection = _netService.connect(new PushRequestCreator(this).createProtocolRequest());
			// The start answer carries only status and headers, so a command in its headers is
			// handled before any part is read.
			HttpResponse start = new HttpResponse(connection.getResponseCode(), RequestServiceImpl.headers(connection), new byte[0]);
			command(start);
			if (handler.onResponseStart(start, connection))
			{
				String type = connection.getContentType();
				// For a content type of multipart/mixed; boundary="abc", the text after
				// "boundary=" is "\"abc\"", and dropping the quotes gives abc.
				readParts(connection.getInputStream(), type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), handler);
			}
		}
		catch (IOException e)
		{
			throw new NetServiceException("netServicePushConnectionFailure", e);
		}
		finally
		{
			// Runs also when the handler declines the stream or reading fails.
			if (connection != null) connection.disconnect();
		}
	}

	public HttpResponse sendClosePushConnection() throws NetServiceException
	{
		return send(constructProtocolRequest(CLOSE_PUSH, null));
	}

	/** Reads a multipart/mixed stream part by part; onLastPart comes last in every case. */
	private void readParts(InputStream stream, String boundary, PushConnection handler)
	{
		InputStream in = new BufferedInputStream(stream);
		// With boundary abc, each part starts after a line "--abc" and the stream ends with
		// "--abc--".
		String delimiter = "--" + boundary, line;
		try
		{
			while ((line = readLine(in)) != null && !line.equals(delimiter))
			{
				// the preamble is skipped
			}
			while (line != null)
			{
				Hashtable headers = new Hashtable();
				while ((line = readLine(in)) != null && line.length() > 0)
				{
					int colon = line.indexOf(':');
					// Names are lower-cased so that the content-length lookup works whatever case
					// the server uses. A line without a colon throws
					// StringIndexOutOfBoundsException, and the catch below passes it to
					// onException.
					headers.put(line.substring(0, colon).trim().toLowerCase(), line.substring(colon + 1).trim());
				}
				// A part without a Content-Length header is read as empty.
				int length = Integer.parseInt((String) headers.getOrDefault("content-length", "0"));
				byte[] content = in.readNBytes(length);
				// A null line means the stream ended before the blank line that closes the
				// headers.
				if (line == null || content.length < length) throw new EOFException("The multipart stream ended inside a part.");
				// Status -1 marks a pushed part rather than an HTTP answer.
				HttpResponse part = new HttpResponse(-1, headers, content);
				if (handler.isAlive()) command(part);
				if (!handler.onNextPart(part)) break;
				// Skips the CR LF that follows the content before the delimiter line.
				readLine(in);
				line = readLine(in);
				if ((delimiter + "--").equals(line)) break;
				if (line != null && !line.equals(delimiter)) throw new IOException("Bad multipart delimiter: " + line);
			}
			// The loop leaves with a null line only when the stream ran out without "--abc--".
			if (line == null) throw new EOFException("The multipart stream ended before its closing delimiter.");
		}
		catch (IOException | RuntimeException e)
		{
			handler.onException(e);
		}
		// Outside the try, so the handler hears the end after a normal close, after a stop by
		// onNextPart and after onException.
		handler.onLastPart();
	}

	/** A line without its CR LF; null at the end of the stream. */
	private static String readLine(InputStream in) throws IOException
	{
		StringBuffer line = new StringBuffer();
		int c;
		// Each byte becomes one char, so bytes above 127 turn into Latin-1 characters. A CR
		// anywhere in the line is dropped, not just one before the LF.
		while ((c = in.read()) != '\n')
		{
			// A last line without an LF is still returned; only an empty read at the end gives
			// null.
			if (c < 0) return line.length() == 0 ? null : line.toString();
			if (c != '\r') line.append((char) c);
		}
		return line.toString();
	}

	public String getParameter(String name)
	{
		return session.getClientContainer().getParameter(name);
	}

	public LogProvider getLogProvider()
	{
		return session;
	}
}
