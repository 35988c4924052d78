/*
 * Describes one file for XML output. It adds display strings, a MIME type, an image flag, an icon
 * name, a list of version DTOs and a content stream to the shared object fields. The stream getter
 * has no XML element marking, while the other getters do.
 */
package org.evritro.atlassian.amazons3.common.bl.dto;

import com.atlassian.core.util.FileSize;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class S3FileDto extends AbstractS3ObjectDto {

    /**
     * Formatted once from the inherited size in the constructor, so a size assigned later shows up
     * here only if setNiceSize is called as well.
     */
    private String niceSize;
    private String mimeType;
    private String niceLastModifiedDate;
    private boolean image;
    private String icoName;
    List<S3FileVersionDto> versions;
    private InputStream inputStream;

    public S3FileDto() {
        this.niceSize = FileSize.format(this.size);
        // Versions start as an empty mutable list, so callers can add to getVersions() without a
        // null check; setVersions replaces the whole list.
        this.versions = new ArrayList<S3FileVersionDto>();
    }

    @XmlElement
    public String getNiceSize() {
        return niceSize;
    }

    public void setNiceSize(String niceSize) {
        this.niceSize = niceSize;
    }

    @XmlElement
    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    @XmlElement
    public String getNiceLastModifiedDate() {
        return niceLastModifiedDate;
    }

    public void setNiceLastModifiedDate(String niceLastModifiedDate) {
        this.niceLastModifiedDate = niceLastModifiedDate;
    }

    @XmlElement
    public boolean isImage() {
        return image;
    }

    public void setImage(boolean image) {
        this.image = image;
    }

    @XmlElement
    public String getIcoName() {
        return icoName;
    }

    public void setIcoName(String icoName) {
        this.icoName = icoName;
    }

    @XmlElement
    public List<S3FileVersionDto> getVersions() {
        return versions;
    }

    public void setVersions(List<S3FileVersionDto> versions) {
        this.versions = versions;
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public void setInputStream(InputStream inputStream) {
        this.inputStream = inputStream;
    }
}
