/*
 * Kinds of principal that a permission grant can target, stored on S3BucketPermission.
 */
package org.evritro.atlassian.amazons3.common.ao.model;

public enum S3BucketPermissionEntity {

    USER,
    GROUP,
    SPACE,
    PROJECT

}
