package com.nortetix.webdav;

import java.io.IOException;
import java.io.InputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Implement this to support PUT commands.
 *
 */
public interface ResourceManagerPUT extends ResourceManager {

    /**
     * For the full definition of the put method, view the HTTP 1.1 specification.
     *
     * @param rootDavPath path
     * @param inputStream input stream
     * @param request request to check for authentication, headers
     * @param response response for setting headers, opening sockets
     * @param contentLength -1 if unknown
     * @return result of the write
     * @throws IllegalRequestException policy decision
     * @throws NoSuchParentException path doesn't exist
     * @throws IOException on I/O or logic error
     * @throws ActionUnauthorizedException if the user cannot write here.
     * @throws NeedLoginException if authentication is required to write.
     * @throws BadRequestException when the client sends an invalid request.
     * @throws PreconditionFailedException the invalid precondition (if-none-match:) doesn't hold
     * @throws AlreadyLockedException the target resource is locked.
     */
    WriteResult writeResource(String rootDavPath, InputStream inputStream, HttpServletRequest request, HttpServletResponse response, long contentLength)
            throws IllegalRequestException, NoSuchParentException, IOException, ActionUnauthorizedException,
                   NeedLoginException, BadRequestException, PreconditionFailedException, AlreadyLockedException;

}
