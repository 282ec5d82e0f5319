package com.obnonor.client.netservice;

import java.util.Hashtable;

/**
 * A response, or one part of a multipart response (response code -1): code, headers (names in lower
 * case) and content.
 */
public class HttpResponse
{
	private final int responseCode;
	private final Hashtable headers;
	private final byte[] content;

	public HttpResponse(int responseCode, Hashtable headers, byte[] content)
	{
		this.responseCode = responseCode;
		this.headers = headers;
		this.content = content;
	}

	public int getResponseCode()
	{
		return responseCode;
	}

	/** The value of the header, whatever the case of the name; null when absent. */
	public String getHeader(String name)
	{
		return (String) headers.get(name.toLowerCase());
	}

	public byte[] getContent()
	{
		return content;
	}
}
