package com.obnonor.client.netservice;

import java.util.Map;

/**
 * A response, or one part of a multipart response (response code -1): code, headers (names in lower
 * case) and content.
 */
public class HttpResponse
{
	private final int responseCode;
	private final Map<String, String> headers;
	private final byte[] content;

	public HttpResponse(int responseCode, Map<String, String> headers, byte[] content)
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
		return headers.get(name.toLowerCase());
	}

	public byte[] getContent()
	{
		return content;
	}
}
