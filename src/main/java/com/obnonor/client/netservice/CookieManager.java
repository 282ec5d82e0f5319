package com.obnonor.client.netservice;

import java.net.URL;
import java.util.List;
import java.util.StringJoiner;
import java.util.Vector;

import unnamed.Cookie;

/**
 * The cookie jar: keeps the cookies the server sets and gives the Cookie header for a URL.
 */
public class CookieManager
{
	private final List<Cookie> cookies = new Vector<>();

	public List<Cookie> getCookies()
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
		cookies.removeIf(c -> c.isSameAs(cookie));
		if (!cookie.isExpired()) cookies.add(cookie);
	}

	/** The Cookie header value for url ("a=1; b=2"), or null when no cookie matches. */
	public synchronized String getCookieHeader(URL url)
	{
		StringJoiner header = new StringJoiner("; ");
		for (Cookie c : cookies)
		{
			if (!c.isExpired() && c.matchesUrl(url.toString())) header.add(c.getName() + "=" + c.getValue());
		}
		return header.length() == 0 ? null : header.toString();
	}
}
