package com.obnonor.client.netservice;

/**
 * Told on the UI update queue of the outcome of an asynchronous request.
 */
public interface NetServiceListener
{
	void onResponse(HttpResponse response);

	void onFailure(NetServiceException failure);
}
