package com.nortetix.webdav;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.namespace.QName;

import org.jdom.Element;

/**
 * Report extension.
 * <p>
 * Check header using:
 *
 * {@link #getReportType()}
 *
 * Then, this method
 *
 * {@link #doReport(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse, org.jdom.Element, ResourceManager)}
 *
 * will be called.
 *
 */
public interface Report {
    /**
     * QName by which REPORT header is recognized by {@link com.nortetix.webdav.WebDAV}.
     * @return tag
     */
    public QName getReportType();

    /**
     * Process the REPORT request.
     * @param request HTTP request
     * @param response HTTP response for setting headers, adhoc sockets.
     * @param existingBody client-provided XML body.
     * @param resourceManager resourceManager by which to load resources to query over.
     * @throws ActionUnauthorizedException can't do this!
     * @throws java.io.IOException error
     * @throws NeedLoginException credentials
     * @throws UnsupportedMethodException this method override doesn't actually support this request
     * @throws BadRequestException when the client sends an invalid request.
     */
    public void doReport(HttpServletRequest request, HttpServletResponse response, Element existingBody, ResourceManager resourceManager) throws ActionUnauthorizedException, IOException, NeedLoginException, IllegalRequestException, BadRequestException, UnsupportedMethodException;
}
