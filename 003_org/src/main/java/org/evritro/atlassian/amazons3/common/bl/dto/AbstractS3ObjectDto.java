package org.evritro.atlassian.amazons3.common.bl.dto;

import java.util.Date;

import javax.xml.bind.annotation.XmlElement;

/**
 * Fields shared by folders, files and file versions: the id (key below the bucket's root folder),
 * the display name, the size in bytes and the last modification date.
 */
public abstract class AbstractS3ObjectDto {

    protected String id;
    protected String name;
    protected long size;
    protected Date lastModifiedDate;

    @XmlElement
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @XmlElement
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @XmlElement
    public Long getSize() {
        return size;
    }

    public void setSize(Long size) {
        this.size = size == null ? 0L : size;
    }

    @XmlElement
    public Date getLastModifiedDate() {
        return lastModifiedDate;
    }

    public void setLastModifiedDate(Date lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }
}
