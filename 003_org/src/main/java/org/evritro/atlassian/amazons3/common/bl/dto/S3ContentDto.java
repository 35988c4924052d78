/*
 * Groups one bucket DTO with three lists as a single XML root element: breadcrumbs and folders as
 * folder DTOs, and files as file DTOs. Every field starts null and is filled only through the
 * setters, while the getters carry the XML element markings used for binding.
 */
package org.evritro.atlassian.amazons3.common.bl.dto;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class S3ContentDto {

    private S3BucketDto bucket;
    private List<S3FolderDto> breadcrumbs;
    private List<S3FolderDto> folders;
    private List<S3FileDto> files;

    @XmlElement
    public S3BucketDto getBucket() {
        return bucket;
    }

    public void setBucket(S3BucketDto bucket) {
        this.bucket = bucket;
    }

    @XmlElement
    public List<S3FolderDto> getBreadcrumbs() {
        return breadcrumbs;
    }

    public void setBreadcrumbs(List<S3FolderDto> breadcrumbs) {
        this.breadcrumbs = breadcrumbs;
    }

    @XmlElement
    public List<S3FolderDto> getFolders() {
        return folders;
    }

    public void setFolders(List<S3FolderDto> folders) {
        this.folders = folders;
    }

    @XmlElement
    public List<S3FileDto> getFiles() {
        return files;
    }

    public void setFiles(List<S3FileDto> files) {
        this.files = files;
    }
}
