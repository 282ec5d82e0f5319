package com.obnonor.client.netservice;

import unnamed.PartHandler;

/**
 * Settings of the request service shared with its users: the form method default, the connection
 * (cookies) and the handler of pushed parts.
 */
public class NetServiceInfo
{
	private final ConnectionInfo connectionInfo;
	private final boolean postByDefault;
	private final PartHandler partHandler;

	public NetServiceInfo(ConnectionInfo connectionInfo, boolean postByDefault, PartHandler partHandler)
	{
		this.connectionInfo = connectionInfo;
		this.postByDefault = postByDefault;
		this.partHandler = partHandler;
	}

	/** True when the launch parameter post-by-default is "true": forms are then sent by POST. */
	public boolean isPostByDefault()
	{
		return postByDefault;
	}

	public ConnectionInfo getConnectionInfo()
	{
		return connectionInfo;
	}

	public PartHandler getPartHandler()
	{
		return partHandler;
	}
}
