package com.nortetix.webdav;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Implement this to support MKCOL command.
 *
 */
public interface ResourceManagerMKCOL extends ResourceManager {

    /**
     * The MKCOL method creates a new collection resource at the location specified by the Request-URI.
     *
     * Adapters of this method must be sure to generate a valid return object.
     *
     * MKCOL can be used to create a collection.  It is up to the server to determine
     * if other existing properties are allowed.
     *
     * MKCOL is analogous to "MKDIR" in UNIX or "md" in MS DOS.
     *
     * @param rootDavPath rootDavPath must be a lone directory (that doesn't exist) or WebDAV spec requires a 409 CONFLICT.
     * @param httpServletRequest request
     * @param httpServletResponse response to add headers
     *
     * @throws ActionUnauthorizedException base protection
     * @throws java.io.IOException error
     * @throws ResourceExistsException POLICY decision; cannot create this folder if there is already an existing one.
     * @throws NoSuchParentException this rootDavPath was not found
     * @throws UnsupportedMediaTypeException if the body provided was unable to be parsed and processed.  Note: not an actual XML parse exception
     * @return created resource
     * @throws NeedLoginException exception
     */
    CollectionResource createCollection(String rootDavPath, HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse)
            throws IOException, ActionUnauthorizedException, ResourceExistsException, NoSuchParentException,
                   UnsupportedMediaTypeException, NeedLoginException;

}
