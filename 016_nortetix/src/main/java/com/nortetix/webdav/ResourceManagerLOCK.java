package com.nortetix.webdav;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Implement this for a resource manager that takes part in LOCK and UNLOCK, beside the LockManager's own lock table.
 */
public interface ResourceManagerLOCK extends ResourceManager {

    /**
     * Locks the resource at the uri.
     *
     * @param ownerXml the owner element the client sent, as text
     */
    void lock(String requestAwareUri, String requestAwareHref, String ownerXml, LockManager.LockScope scope, int depth,
              HttpServletRequest request, HttpServletResponse response)
            throws AlreadyLockedException, NeedLoginException, IOException, ActionUnauthorizedException, NoSuchResourceException;

    /**
     * Releases the lock on the resource at the uri.
     */
    void unlock(String requestAwareUri, String href, HttpServletRequest request, HttpServletResponse response);
}
