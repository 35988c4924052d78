/*
 * Gives the current user's name, and the user as an untyped Object.
 */
package org.evritro.atlassian.amazons3.common.bl;

public interface S3UserManager {

    String getCurrentUsername();

    Object getCurrentUser();

}
