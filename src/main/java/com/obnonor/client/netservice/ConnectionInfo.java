package com.obnonor.client.netservice;

/**
 * The state of the connection to the application server: its cookies.
 */
public class ConnectionInfo
{
	private final CookieManager cookieManager = new CookieManager();

	public CookieManager getCookieManager()
	{
		return cookieManager;
	}
}
