package com.galnemex.server.httpsession.testprocessor;

import com.galnemex.server.httpsession.URLSessionElement;

/**
 *******************************************************
 * Helper class which contains a URLSessionElement
 * and its index in the HTTPSession.
 *
 *******************************************************
 */
class HTTPRequestContext
{
	/**
	 * Pairs an element with its position in the session so callers keep the index alongside the
	 * element.
	 */
	private URLSessionElement urlSessionElement;
	private int elementIndex;

	/**
	 *******************************************************
	 * Creates HTTPRequestContext
	 *
	 * @param urlSessionElement the URL session element
	 * @param elementIndex index of the element in the HTTPSession
	 */
	HTTPRequestContext(URLSessionElement urlSessionElement, int elementIndex)
	{
		this.urlSessionElement = urlSessionElement;
		this.elementIndex = elementIndex;
	}

	URLSessionElement getUrlSessionElement() { return this.urlSessionElement; }
	int getElementIndex() { return this.elementIndex; }
}
