/*
 * Reads the user bound to the current request thread, returning either their username or the user
 * object.
 */
package org.evritro.confluence.amazons3.bl.impl;

import com.atlassian.confluence.user.AuthenticatedUserThreadLocal;

import javax.inject.Named;
import javax.inject.Singleton;

import org.evritro.atlassian.amazons3.common.bl.S3UserManager;

@Named
@Singleton
public class S3UserManagerImpl implements S3UserManager {

    @Override
    public String getCurrentUsername() {
        return AuthenticatedUserThreadLocal.getUsername();
    }

    @Override
    public Object getCurrentUser() {
        // This returns the user as a plain Object. The permission manager casts it back to
        // ConfluenceUser and rejects other types.
        return AuthenticatedUserThreadLocal.get();
    }
}
