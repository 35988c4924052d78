package com.nortetix.webdav;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Implement this to support COPY and MOVE commands.
 *
 *
 */
public interface ResourceManagerCOPYorMOVE extends ResourceManager {

    /**
     * <pre>
     * The MOVE method requests that the resource identified by the Request-URI be
     * moved to the location specified by the Destination header.
     *
     * Note that a successful MOVE operation implies that a GET request to the
     * source URL will result in a 404 (Not Found) response. Thus, after a
     * successful MOVE operation, the server will not respond with a 301
     * (Moved Permanently) response.
     *
     * The COPY method creates a duplicate of the source resource identified by
     * the Request-URI, in the destination resource identified by the URI in
     * the Destination header.
     *
     * </pre>
     *
     * @param host host
     * @param rootDavPath source
     * @param overwrite if overwrite exists, create new or db and overwrite
     * @param destinationHost Destination header
     * @param destinationPath Destination header
     * @param request request
     * @param response response for setting headers, opening ports for data.
     * @param allowLockChange whether lock changes are allowed
     * @return success write result
     * @throws ActionUnauthorizedException headers might get generated
     * @throws IllegalRequestException invalid path
     * @throws NoSuchParentException invalid destination
     * @throws java.io.IOException on I/O or logic error
     * @throws NeedLoginException authentication is required
     * @throws NoSuchResourceException source does not exist
     * @throws BadRequestException when the client sends an invalid request.
     * @throws AlreadyLockedException target is locked
     * @throws UnsupportedMethodException this method override doesn't actually support this request
     * @throws PreconditionFailedException lock doesn't match
     */
    WriteResult moveTo(String host, String rootDavPath, boolean overwrite, String destinationHost, String destinationPath,
                       HttpServletRequest request, HttpServletResponse response, boolean allowLockChange)
            throws ActionUnauthorizedException, IllegalRequestException, NoSuchParentException, IOException,
                   NeedLoginException, NoSuchResourceException, BadRequestException, AlreadyLockedException,
                   UnsupportedMethodException, PreconditionFailedException;


    /**
     * see {@link #moveTo}
     *
     * @param rootDavPath source
     * @param overwrite if overwrite exists, create new or db and overwrite
     * @param destinationHost Destination header
     * @param destinationPath Destination header
     * @param request request
     * @param response response
     * @param depth depth
     * @param checkLocks whether locks are checked
     * @return success write result
     * @throws ActionUnauthorizedException headers might get generated
     * @throws ResourceExistsException destination already exists
     * @throws NoSuchParentException invalid destination
     * @throws java.io.IOException on I/O or logic error
     * @throws NeedLoginException authentication is required
     * @throws NoSuchResourceException source does not exist
     * @throws UnsupportedMethodException this method override doesn't actually support this request
     */
    WriteResult copyTo(String rootDavPath, boolean overwrite, String destinationHost, String destinationPath,
                        HttpServletRequest request, HttpServletResponse response, int depth, boolean checkLocks)
            throws ActionUnauthorizedException, ResourceExistsException, NoSuchParentException, IOException,
                   NeedLoginException, NoSuchResourceException, UnsupportedMethodException;
}
