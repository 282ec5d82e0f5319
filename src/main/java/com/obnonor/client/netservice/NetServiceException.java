package com.obnonor.client.netservice;

import com.obnonor.exceptions.ObnonorException;

/**
 * A request that failed: the server could not be reached, answered with an error code, or its answer
 * could not be processed.
 */
public class NetServiceException extends ObnonorException
{
	public NetServiceException(String key, Throwable cause)
	{
		super(key, cause);
	}

	public NetServiceException(String key, String[] args)
	{
		super(key, args);
	}

	public NetServiceException(String key, String[] args, Throwable cause)
	{
		super(key, args, cause);
	}
}
