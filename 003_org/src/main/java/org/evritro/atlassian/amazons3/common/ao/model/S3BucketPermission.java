/*
 * Active Objects table for one permission grant on a bucket. It records the kind of principal, the
 * principal's identifier in value, and five boolean action flags.
 */
package org.evritro.atlassian.amazons3.common.ao.model;

import java.util.Date;

import net.java.ao.Preload;
import net.java.ao.RawEntity;
import net.java.ao.schema.AutoIncrement;
import net.java.ao.schema.NotNull;
import net.java.ao.schema.PrimaryKey;

@Preload
public interface S3BucketPermission extends RawEntity<Long> {

    @AutoIncrement
    @NotNull
    @PrimaryKey("ID")
    long getId();

    @NotNull
    Date getCreated();

    void setCreated(Date created);

    @NotNull
    String getCreatedBy();

    void setCreatedBy(String createdBy);

    /**
     * Required reference to the bucket the grant belongs to.
     */
    @NotNull
    S3Bucket getBucket();

    void setBucket(S3Bucket bucket);

    /**
     * Tells how value is read, for example as a user name when USER or a group name when GROUP.
     */
    @NotNull
    S3BucketPermissionEntity getPermissionEntity();

    void setPermissionEntity(S3BucketPermissionEntity permissionEntity);

    @NotNull
    String getValue();

    void setValue(String value);

    /**
     * These five flags match the S3BucketPermissionType constants by name.
     */
    boolean isView();

    void setView(boolean view);

    boolean isCreate();

    void setCreate(boolean create);

    boolean isUpload();

    void setUpload(boolean upload);

    boolean isRename();

    void setRename(boolean rename);

    boolean isDelete();

    void setDelete(boolean delete);

}
