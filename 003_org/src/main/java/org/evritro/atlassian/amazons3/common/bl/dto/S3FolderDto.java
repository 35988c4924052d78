/*
 * Describes a folder for XML output that holds child folder and file DTOs, so folders can nest to
 * any depth.
 */
package org.evritro.atlassian.amazons3.common.bl.dto;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class S3FolderDto extends AbstractS3ObjectDto {

    private List<S3FolderDto> folders;
    private List<S3FileDto> files;

    public S3FolderDto() {
        // Both lists start empty rather than null, so a folder built without setters iterates and
        // serializes as empty.
        folders = new ArrayList<S3FolderDto>();
        files = new ArrayList<S3FileDto>();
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
