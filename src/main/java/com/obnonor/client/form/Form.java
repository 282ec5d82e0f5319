package com.obnonor.client.form;

import com.obnonor.client.ClientSession;
import com.obnonor.client.bridges.FormComponent;
import com.obnonor.client.mco.AbstractMco;
import com.obnonor.client.netservice.HttpRequest;
import com.obnonor.client.netservice.HttpResponse;
import com.obnonor.client.netservice.NetServiceException;
import com.obnonor.client.netservice.NetServiceListener;
import com.obnonor.client.tags.AbstractTagImpl;
import com.obnonor.util.UrlUtils;
import com.obnonor.xml.Document;
import com.obnonor.xml.Element;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

import com.obnonor.client.netservice.impl.RequestServiceImpl;

/**
 * The representation of an html form. Applications may submit a form at
 * any time by using one of the retrieve methods.
 */
public class Form extends AbstractMco {

	/**
	 * Ids are kept in insertion order with no duplicates, and this order becomes the parameter
	 * order of the request.
	 */
	private Vector _elementIds = new Vector();
	private String _defaultUrl;
	/**
	 * Null means the request service's POST-by-default setting decides the method.
	 */
	private String _requestMethod = null;

	/**
	 * Default constructor.
	 */
	public Form() {
		super();
	}

	/**
	 * Creates new form object.
	 * @param	session	The client session that this <code>Form</code> instance exists in.
	 */
	public Form(ClientSession session) {
		super();
		setSession(session);
	}

	/**
	 * Set the method that should be used for form submission.
	 * Only valid methods are 'POST' and 'GET'. If no method is set, the
	 * default of the request service settings is used.
	 * @param method the method to be used, null or an empty string to reset to default
	 */
	public void setRequestMethod(String method) {
		// equalsIgnoreCase returns false for null, so null reaches the reset branch instead of
		// throwing. The value is stored with its case as given and is later compared
		// case-insensitively.
		if ("GET".equalsIgnoreCase(method) || "POST".equalsIgnoreCase(method)) {
			_requestMethod = method;
		} else if (method == null || method.length() == 0) {
			_requestMethod = null;
		} else {
			throw new IllegalArgumentException("RequestMethod can only be GET or POST.");
		}
	}


	/**
	 * Sets a form element as a member of this form. Order in which they 
	 * were added will be the order in which they are sent in the request.
	 * @param id the id of the element to be added.
	 */
	public void setFormElement(String id) {
		// An id that is already present keeps its original position.
		if (!_elementIds.contains(id)) {
			_elementIds.addElement(id);
		}
	}

	/**
	 * Add an element to the form for submission.
	 * @param e an element representing an input or select element
	 */
	public void addFormElement(Element e) {
		setFormElement(e.getAttribute("id"));
	}

	/**
	 * Remove an element from the form.
	 * @param e an element representing an input or select element
	 */
	public void removeFormElement(Element e) {
		// Only the first occurrence is removed. setFormElement keeps ids unique, so there is at
		// most one.
		_elementIds.removeElement(e.getAttribute("id"));
	}

	/**
	 * Remove an element from the form.
	 * @param id the id of the element that should be removed
	 */
	public void removeFormElement(String id) {
		_elementIds.removeElement(id);
	}

	/**
	 * Set an url to be used when submitting with retrieveAndProcess()
	 * or retrieve().
	 * @param url the url to be used
	 */
	public void setDefaultUrl(String url) {
		this._defaultUrl = url;
	}

	/**
	 * Get the url that was set with setDefaultUrl().
	 * @return the url to be used when submitting with retrieveAndProcess()
	 */
	public String getDefaultUrl() {
		return this._defaultUrl;
	}

	/**
	 * Retrieve and process the data using the previously defined default url.
	 * @return the response from the server or null if no url has been set previously
	 */
	public HttpResponse retrieveAndProcess() {
		return retrieveAndProcess(_defaultUrl);
	}

	/**
	 * Submits the form asynchronously to the default url and processes the response.
	 * @param	listener	The listener that will be notified on the response.
	 */
	public void retrieveAndProcessAsynchronously(NetServiceListener listener) {
		retrieveAndProcessAsynchronously(_defaultUrl, listener);
	}

	/**
	 * Submits the form to the given url and processes the response.
	 * This method is blocking, that is it returns the response,
	 * but this will obviously block the UI.
	 * @param requestUrl the URL of the resource to be loaded.
	 * @return the response, or null if the url is null or the request failed
	 */
	public HttpResponse retrieveAndProcess(String requestUrl) {
		// A null url yields a null request, so nothing is sent.
		HttpRequest request = createFormRequest(requestUrl);
		if (request == null)
			return null;
		// Any failure from the request service is printed and returned as null, the same result as
		// a null url.
		try {
			return getSession().getRequestService().retrieveAndProcess(request);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Submits the form asynchronously to the given url and processes the response.
	 * @param	requestUrl		The resource identifier.
	 * @param	listener	The listener that will be notified on the response.
	 */
	public void retrieveAndProcessAsynchronously(String requestUrl, NetServiceListener listener) {
		HttpRequest request = createFormRequest(requestUrl);
		if (request == null)
			return;
		try {
			getSession().getRequestService().retrieveAndProcessAsynchronously(request, listener);
		} catch (Exception e) {
			e.printStackTrace();
			listener.onFailure(new NetServiceException("netServiceRequestFailure", e));
		}
	}

	/**
	 * Retrieve the response data from the server. This is the same as retrieveAndProcess()
	 * without actually processing the returned content.
	 * This method is blocking, that is it returns the response, but this will obviously
	 * block the UI.
	 * @return the response from the server or null if no url has been set previously
	 */
	public HttpResponse retrieve() {
		return retrieve(_defaultUrl);
	}

	/**
	 * Retrieve the response data from the server. This is the same as 
	 * retrieveAndProcess() without actually processing the returned content.
	 * This method is blocking, that is it returns the response,
	 * but this will obviously block the UI.
	 * @param	requestUrl		The resource identifier.
	 * @return	the response from the web server, or null if the url is null or the request failed
	 */
	public HttpResponse retrieve(String requestUrl) {
		HttpRequest request = createFormRequest(requestUrl);
		if (request == null)
			return null;
		try {
			return getSession().getRequestService().retrieve(request);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Retrieves data asynchronously based on the url.
	 * This method is asynchronous.
	 * @param	requestUrl		The resource identifier.
	 * @param	listener	The listener that will be notified on the response.
	 */
	public void retrieveAsynchronously(String requestUrl, NetServiceListener listener) {
		HttpRequest request = createFormRequest(requestUrl);
		if (request == null)
			return;
		try {
			getSession().getRequestService().retrieveAsynchronously(request, listener);
		} catch (Exception e) {
			e.printStackTrace();
			listener.onFailure(new NetServiceException("netServiceRequestFailure", e));
		}
	}

	/**
	 * Retrieve the response asynchronously using the url set with setDefaultUrl.
	 * This method is non blocking.
	 * @param	listener	The listener that will be notified on the response.
	 */
	public void retrieveAsynchronously(NetServiceListener listener) {
		retrieveAsynchronously(_defaultUrl, listener);
	}

	/*
	 * Get all form values for encoding and sending to server
	 */
	private HttpRequest createFormRequest(String requestUrl) {
		if (requestUrl == null)
			return null;
		Vector v = getFormComponents();
		ClientSession session = getSession();
		HttpRequest request = session.getRequestService().createHttpRequest(requestUrl);
		boolean isForm = false;
		if (_requestMethod == null) {
			// The cast requires the session's request service to be a RequestServiceImpl. Any
			// other type throws ClassCastException here, before the caller's try block.
			if (((RequestServiceImpl) session.getRequestService()).getNetServiceInfo().isPostByDefault())
				request.setRequestMethod("POST");
			else
				request.setRequestMethod("GET");
		} else {
			request.setRequestMethod(_requestMethod);
		}
		// Only POST carries a form-encoded body. GET appends the same string to the query.
		if ("POST".equalsIgnoreCase(request.getRequestMethod())) {
			request.setHeader("Content-Type", "application/x-www-form-urlencoded");
			isForm = true;
		}
		StringBuffer formContent = new StringBuffer();
		for (int i = 0; i < v.size(); i++) {
			FormComponent fc = (FormComponent) v.elementAt(i);
			String[] values = fc.getFormValues();
			// getFormValues returns a flat name, value, name, value array. An odd length throws
			// ArrayIndexOutOfBoundsException at values[n + 1].
			for (int n = 0; n < values.length; n += 2) {
				String name = values[n];
				String value = values[n + 1];
				// A separator goes before each pair but the first one written. For example, pairs
				// a=1 and then b=2,c=3 give a=1&b=2&c=3.
				if (formContent.length() > 0) {
					formContent.append('&');
				}
				formContent.append(UrlUtils.encode(name));
				formContent.append('=');
				formContent.append(UrlUtils.encode(value));
			}
		}
		// With no values, the request goes out with neither a body nor added query parameters.
		if (formContent.length() > 0) {
			String x = formContent.toString();
			try {
				if (isForm) {
					request.setContent(x.getBytes("UTF8"));
				} else {
					String uri = request.getUri();
					// For content b=2, a uri of a?x=1 becomes a?x=1&b=2, a? becomes a?b=2, and a
					// becomes a?b=2.
					if (uri.indexOf('?') != -1) {
						if (!uri.endsWith("?") && !uri.endsWith("&")) {
							uri += "&";
						}
						x = uri + x;
					} else {
						x = uri + "?" + x;
					}
					request.setUri(x);
				}
			} catch (UnsupportedEncodingException ex) {
				// Every Java runtime must support UTF-8, so this is not expected to run.
				ex.printStackTrace();
			}
		}
		return request;
	}

	/*
	 * Retrieve all registered input/select elements
	 */
	private Vector getFormComponents() {
		// Components keep the order of _elementIds.
		Vector v = new Vector();
		ClientSession session = getSession();
		for (int i = 0; i < _elementIds.size(); i++) {
			String currentId = (String) _elementIds.elementAt(i);
			Document doc = session.getDocumentRegistry().findDocument("ui");
			Element e = doc.getElementById(currentId);
			// Ids with no element left in the ui document are skipped silently, and so are
			// elements whose handler is not a FormComponent.
			if (e != null) {
				AbstractTagImpl c = session.getUiContentHandler().getHandlerForElement(e);
				if (c instanceof FormComponent) {
					v.addElement(c);
				}
			}
		}
		return v;
	}
}
