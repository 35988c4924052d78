package com.nortetix.webdav;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Implement this to support the DELETE command.
 */
public interface ResourceManagerDELETE extends ResourceManager {

    /**
     * Deletes the resource, and everything in it for a collection.
     *
     * @param uri the request-aware href of the resource
     */
    void delete(Resource resource, String uri, HttpServletRequest request, HttpServletResponse response)
            throws ActionUnauthorizedException, IOException, NoSuchResourceException, NeedLoginException,
            IllegalRequestException, PreconditionFailedException, AlreadyLockedException, BadRequestException;
}
