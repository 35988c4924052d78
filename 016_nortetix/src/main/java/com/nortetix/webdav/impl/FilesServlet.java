/*
 * Exposes a directory as a WebDAV endpoint. init builds a FileResourceManager from the
 * documentRoot init parameter and wraps it in a WebDAV handler; service passes every request to
 * that handler, and destroy releases it.
 */
package com.nortetix.webdav.impl;

import com.nortetix.webdav.ActionUnauthorizedException;
import com.nortetix.webdav.CollectionResource;
import com.nortetix.webdav.WebDAV;

import java.io.File;
import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class FilesServlet extends HttpServlet {

	private WebDAV webdav;

	/**
	 * init parameters:
	 * documentRoot
	 */
	public void init(ServletConfig config) throws ServletException {
		super.init(config);
		// The documentRoot parameter must be set, because a missing value makes the File
		// constructor throw NullPointerException.
		File root = new File(config.getInitParameter("documentRoot"));
		FileResourceManager manager = new FileResourceManager(root);
		webdav = new WebDAV(manager) {
			protected void writeResponseForCollection(HttpServletRequest request, HttpServletResponse response, CollectionResource resource) throws ActionUnauthorizedException, IOException {
				throw new AbstractMethodError("This feature has not been implemented yet.");
			}
		};
	}

	protected void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		try {
			// Each response asks the client to close the connection after it.
			response.setHeader("Connection", "close");
			webdav.service(request, response, getServletContext());
		} catch (Exception e) {
			// Any exception from the handler is rethrown as a ServletException that names the HTTP
			// method and request URI, with the original exception attached as the cause.
			throw new ServletException("Failed to " + request.getMethod() + " on " + request.getRequestURI(), e);
		}
	}

	public void destroy() {
		webdav.destroy();
	}
}
