package com.obnonor.client.netservice;

import java.util.Hashtable;

/**
 * A request for the request service: a URI (relative to the application, absolute or classpath://),
 * a method (GET unless set), headers and an optional body.
 */
public class HttpRequest
{
	private String uri;
	private String method = "GET";
	private final Hashtable headers = new Hashtable();
	private byte[] content;

	public HttpRequest(String uri)
	{
		this.uri = uri;
	}

	public String getUri()
	{
		return uri;
	}

	public void setUri(String uri)
	{
		this.uri = uri;
	}

	public String getRequestMethod()
	{
		return method;
	}

	public void setRequestMethod(String method)
	{
		this.method = method;
	}

	public void setHeader(String name, String value)
	{
		headers.put(name, value);
	}

	public Hashtable getHeaders()
	{
		return headers;
	}

	public byte[] getContent()
	{
		return content;
	}

	public void setContent(byte[] content)
	{
		this.content = content;
	}
}
