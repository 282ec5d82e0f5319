package com.obnonor.client.netservice.impl;

import com.obnonor.client.ClientSessionImpl;
import com.obnonor.client.applet.ClientPanel;
import com.obnonor.client.netservice.ConnectionInfo;
import com.obnonor.client.netservice.CookieManager;
import com.obnonor.client.netservice.HttpRequest;
import com.obnonor.client.netservice.HttpResponse;
import com.obnonor.client.netservice.NetServiceException;
import com.obnonor.client.netservice.NetServiceInfo;
import com.obnonor.client.netservice.NetServiceListener;
import com.obnonor.client.netservice.RequestService;
import com.obnonor.xml.ParserException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import unnamed.PartHandler;

/**
 * Retrieves pages and resources over HTTP (HttpURLConnection) from the server and application
 * context given by the launch parameters, or from the classpath; keeps the cookies.
 */
public class RequestServiceImpl implements RequestService
{
	private static final String CLASSPATH = "classpath://";

	String _startPage;
	private final ClientSessionImpl session;
	private final String server;
	private final String appContext;
	private final NetServiceInfo netServiceInfo;

	/**
	 * Reads the launch parameters server, appcontext, initialPage, post-by-default and cookie
	 * ("a=1; b=2", stored for server + appcontext).
	 */
	public RequestServiceImpl(ClientSessionImpl session)
	{
		this.session = session;
		ClientPanel panel = session.getClientContainer();
		server = panel.getParameter("server");
		String context = panel.getParameter("appcontext");
		appContext = context == null ? "" : context;
		_startPage = panel.getParameter("initialPage");
		netServiceInfo = new NetServiceInfo(new ConnectionInfo(), "true".equals(panel.getParameter("post-by-default")),
				new PartHandler(session));
		String cookies = panel.getParameter("cookie");
		if (server != null && cookies != null)
		{
			try
			{
				URL url = new URL(server + appContext + "/");
				String[] parts = cookies.split(";");
				for (int i = 0; i < parts.length; i++)
				{
					String cookie = parts[i];
					if (cookie.trim().length() > 0) getCookieManager().setCookie(url, cookie.trim());
				}
			}
			catch (MalformedURLException e)
			{
				// an unusable server is reported by the first request
			}
		}
	}

	public ClientSessionImpl getSession()
	{
		return session;
	}

	public NetServiceInfo getNetServiceInfo()
	{
		return netServiceInfo;
	}

	private CookieManager getCookieManager()
	{
		return netServiceInfo.getConnectionInfo().getCookieManager();
	}

	public HttpRequest createHttpRequest(String uri)
	{
		return new HttpRequest(uri);
	}

	/** "classpath://x", an absolute URL, or a path relative to server + appcontext (offline, the classpath). */
	public URL createFullyQualifiedUrl(String path) throws MalformedURLException
	{
		if (path.startsWith(CLASSPATH)) return resource(path.substring(CLASSPATH.length()));
		if (isAbsolute(path)) return new URL(path);
		if (server == null) return resource(path);
		return new URL(server + (path.startsWith("/") ? "" : appContext + "/") + path);
	}

	private static boolean isAbsolute(String path)
	{
		return path.matches("[a-zA-Z][a-zA-Z0-9+.-]*:.*");
	}

	private static URL resource(String path)
	{
		return RequestServiceImpl.class.getClassLoader().getResource(path.startsWith("/") ? path.substring(1) : path);
	}

	public HttpResponse retrieve(String path) throws NetServiceException
	{
		return retrieve(createHttpRequest(path));
	}

	/**
	 * A relative path is read from the classpath when such a resource exists (the client's own
	 * views), else from the server; an HTTP error code is a failure.
	 */
	public HttpResponse retrieve(HttpRequest request) throws NetServiceException
	{
		String uri = request.getUri();
		try
		{
			URL url = server != null && !isAbsolute(uri) && resource(uri) != null ? resource(uri) : createFullyQualifiedUrl(uri);
			if (url == null) throw new FileNotFoundException(uri);
			if (!url.getProtocol().startsWith("http"))
			{
				try (InputStream in = url.openStream())
				{
					return new HttpResponse(HttpURLConnection.HTTP_OK, new Hashtable(), in.readAllBytes());
				}
			}
			HttpURLConnection connection = connect(request);
			try
			{
				int code = connection.getResponseCode();
				InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
				byte[] content = in == null ? new byte[0] : in.readAllBytes();
				if (code >= 400) throw new NetServiceException("netServiceHttpError", new String[] {String.valueOf(code), url.toString()});
				return new HttpResponse(code, headers(connection), content);
			}
			finally
			{
				connection.disconnect();
			}
		}
		catch (IOException e)
		{
			throw new NetServiceException("netServiceRequestFailure", new String[] {uri}, e);
		}
	}

	/**
	 * Sends the request to the server with the matching cookies and stores the cookies of the
	 * answer; the answer's status line and headers have been read on return.
	 */
	HttpURLConnection connect(HttpRequest request) throws IOException
	{
		URL url = createFullyQualifiedUrl(request.getUri());
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		connection.setRequestMethod(request.getRequestMethod().toUpperCase());
		for (Enumeration names = request.getHeaders().keys(); names.hasMoreElements();)
		{
			String name = (String) names.nextElement();
			connection.setRequestProperty(name, (String) request.getHeaders().get(name));
		}
		String cookie = getCookieManager().getCookieHeader(url);
		if (cookie != null) connection.setRequestProperty("Cookie", cookie);
		if (request.getContent() != null)
		{
			connection.setDoOutput(true);
			try (OutputStream out = connection.getOutputStream())
			{
				out.write(request.getContent());
			}
		}
		Map fields = connection.getHeaderFields();
		Object[] names = fields.keySet().toArray();
		for (int i = 0; i < names.length; i++)
		{
			if ("Set-Cookie".equalsIgnoreCase((String) names[i]))
			{
				List values = (List) fields.get(names[i]);
				for (int j = 0; j < values.size(); j++) getCookieManager().setCookie(url, (String) values.get(j));
			}
		}
		return connection;
	}

	/** The response headers of connection, names in lower case (the last value of a repeated one). */
	static Hashtable headers(HttpURLConnection connection)
	{
		Hashtable headers = new Hashtable();
		Map fields = connection.getHeaderFields();
		Object[] names = fields.keySet().toArray();
		for (int i = 0; i < names.length; i++)
		{
			List values = (List) fields.get(names[i]);
			if (names[i] != null) headers.put(((String) names[i]).toLowerCase(), values.get(values.size() - 1));
		}
		return headers;
	}

	/** Retrieves, then processes the content as a document (UI, modifications) of the session. */
	public HttpResponse retrieveAndProcess(HttpRequest request) throws NetServiceException
	{
		HttpResponse response = retrieve(request);
		try
		{
			session.getDocumentRegistry().process(new String(response.getContent(), StandardCharsets.UTF_8));
		}
		catch (ParserException e)
		{
			throw new NetServiceException("netServiceProcessFailure", new String[] {request.getUri()}, e);
		}
		return response;
	}

	public void retrieveAsynchronously(HttpRequest request, NetServiceListener listener)
	{
		new RetrieveRequestTask(request, listener, this).start();
	}

	public void retrieveAndProcessAsynchronously(HttpRequest request, NetServiceListener listener)
	{
		new RetrieveAndProcessRequestTask(request, listener, null, this).start();
	}
}
