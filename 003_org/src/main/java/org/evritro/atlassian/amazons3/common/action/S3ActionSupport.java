/*
 * Contract for actions that expose request paths, the running host application, an action suffix,
 * an images path and collected S3 errors.
 */
package org.evritro.atlassian.amazons3.common.action;

import com.atlassian.plugin.Application;

import java.util.Collection;

public interface S3ActionSupport {

    String getContextPath();

    String getBasePath();

    Application getCurrentApplication();

    String getActionSuffix();

    String getImagesPath();

    Collection getS3ActionErrors();

}
