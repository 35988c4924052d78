/*
 * Actions a permission check can ask about, matching the flags on S3BucketPermission.
 */
package org.evritro.atlassian.amazons3.common.ao.model;

public enum S3BucketPermissionType {

    VIEW,
    CREATE,
    UPLOAD,
    RENAME,
    DELETE,

}
