/*
 * Declares the client's ways of fetching a page or resource: plain retrieval, retrieval whose
 * content is then processed, and asynchronous variants that report the outcome to a
 * NetServiceListener instead of returning it.
 */
package com.obnonor.client.netservice;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Retrieves pages and resources from the classpath or the application server.
 */
public interface RequestService
{
	HttpRequest createHttpRequest(String uri);

	URL createFullyQualifiedUrl(String path) throws MalformedURLException;

	HttpResponse retrieve(String path) throws NetServiceException;

	HttpResponse retrieve(HttpRequest request) throws NetServiceException;

	HttpResponse retrieveAndProcess(HttpRequest request) throws NetServiceException;

	void retrieveAsynchronously(HttpRequest request, NetServiceListener listener);

	void retrieveAndProcessAsynchronously(HttpRequest request, NetServiceListener listener);
}
