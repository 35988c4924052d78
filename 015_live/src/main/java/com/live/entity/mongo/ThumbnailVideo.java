/*
 * Holds one thumbnail entry: an id, an active flag, a file name and a creation time. It has no
 * @Document, so it is stored nested inside a containing document.
 */
package com.live.entity.mongo;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.Date;

import javax.persistence.Column;

public class ThumbnailVideo {
    /**
     * The fields have package access, so other classes in com.live.entity.mongo can change them
     * without the setters.
     */
    String id;

    @Column(name = "is_active")
    boolean isActive;

    @Column(name = "file_name_url")
    String fileName;

    @JsonIgnore
    Date createdDate;

    public String getId() {
        return this.id;
    }

    public boolean isActive() {
        return this.isActive;
    }

    public String getFileName() {
        return this.fileName;
    }

    public Date getCreatedDate() {
        return this.createdDate;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setActive(final boolean isActive) {
        this.isActive = isActive;
    }

    public void setFileName(final String fileName) {
        this.fileName = fileName;
    }

    @JsonIgnore
    public void setCreatedDate(final Date createdDate) {
        this.createdDate = createdDate;
    }

    public ThumbnailVideo() {
    }

    public ThumbnailVideo(final String id, final boolean isActive, final String fileName, final Date createdDate) {
        this.id = id;
        this.isActive = isActive;
        this.fileName = fileName;
        this.createdDate = createdDate;
    }
}
