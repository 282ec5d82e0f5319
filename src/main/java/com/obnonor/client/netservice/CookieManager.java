package com.obnonor.client.netservice;

import java.net.URL;
import java.util.List;
import java.util.Vector;

import unnamed.Cookie;

/**
 * The cookie jar: keeps the cookies the server sets and gives the Cookie header for a URL.
 */
public class CookieManager
{
	private final Vector cookies = new Vector();

	public List getCookies()
	{
		return cookies;
	}

	/**
	 * Stores the cookie of a Set-Cookie header value received from url, replacing one with the same
	 * name, domain and path; an expired one only removes its namesake.
	 */
	public synchronized void setCookie(URL url, String setCookie)
	{
		Cookie cookie = Cookie.parse(url, setCookie);
		for (int i = cookies.size() - 1; i >= 0; i--)
		{
			if (((Cookie) cookies.elementAt(i)).isSameAs(cookie)) cookies.removeElementAt(i);
		}
		if (!cookie.isExpired()) cookies.add(cookie);
	}

	/** The Cookie header value for url ("a=1; b=2"), or null when no cookie matches. */
	public synchronized String getCookieHeader(URL url)
	{
		StringBuffer header = new StringBuffer();
		for (int i = 0; i < cookies.size(); i++)
		{
			Cookie c = (Cookie) cookies.elementAt(i);
			if (!c.isExpired() && c.matchesUrl(url.toString())) header.append(header.length() == 0 ? "" : "; ").append(c.getName()).append('=').append(c.getValue());
		}
		return header.length() == 0 ? null : header.toString();
	}
}
