/*
 * JAXB bean for one permission row, marshalled through its annotated getters. A row ties a bucket
 * to one principal, given by permissionEntity together with value, and carries five independent
 * rights flags.
 */
package org.evritro.atlassian.amazons3.common.bl.dto;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import org.evritro.atlassian.amazons3.common.ao.model.S3BucketPermissionEntity;

/**
 * One permission row of a bucket: who it is for and which rights it grants.
 */
@XmlRootElement
public class S3BucketPermissionDto {

    private long id;
    /**
     * Id of the bucket the row belongs to, as against id, which is the row's own id.
     */
    private long bucketId;
    private S3BucketPermissionEntity permissionEntity;
    /**
     * Meaningful only together with permissionEntity, which tells what kind of principal it names.
     */
    private String value;
    /**
     * Each right is a separate flag and defaults to false, so a freshly built DTO grants nothing
     * until its setters are called.
     */
    private boolean view;
    private boolean create;
    private boolean upload;
    private boolean rename;
    private boolean delete;

    @XmlElement
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @XmlElement
    public long getBucketId() {
        return bucketId;
    }

    public void setBucketId(long bucketId) {
        this.bucketId = bucketId;
    }

    @XmlElement
    public S3BucketPermissionEntity getPermissionEntity() {
        return permissionEntity;
    }

    public void setPermissionEntity(S3BucketPermissionEntity permissionEntity) {
        this.permissionEntity = permissionEntity;
    }

    @XmlElement
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @XmlElement
    public boolean isView() {
        return view;
    }

    public void setView(boolean view) {
        this.view = view;
    }

    @XmlElement
    public boolean isCreate() {
        return create;
    }

    public void setCreate(boolean create) {
        this.create = create;
    }

    @XmlElement
    public boolean isUpload() {
        return upload;
    }

    public void setUpload(boolean upload) {
        this.upload = upload;
    }

    @XmlElement
    public boolean isRename() {
        return rename;
    }

    public void setRename(boolean rename) {
        this.rename = rename;
    }

    @XmlElement
    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }
}
