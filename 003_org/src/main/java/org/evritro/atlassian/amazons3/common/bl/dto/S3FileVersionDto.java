/*
 * Describes one stored version of a file for XML output. It holds the version id, whether this
 * version is the latest, and preformatted size and date strings on top of the shared object
 * fields.
 */
package org.evritro.atlassian.amazons3.common.bl.dto;

import com.atlassian.core.util.FileSize;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class S3FileVersionDto extends AbstractS3ObjectDto {

    private String versionId;
    private boolean latest;
    private String niceSize;
    private String niceLastModifiedDate;

    public S3FileVersionDto() {
        // Formats the inherited size at construction time, before any setter runs, so a later size
        // change needs a matching setNiceSize call.
        this.niceSize = FileSize.format(this.size);
    }

    @XmlElement
    public String getVersionId() {
        return versionId;
    }

    public void setVersionId(String versionId) {
        this.versionId = versionId;
    }

    @XmlElement
    public boolean isLatest() {
        return latest;
    }

    public void setLatest(boolean latest) {
        this.latest = latest;
    }

    @XmlElement
    public String getNiceSize() {
        return niceSize;
    }

    public void setNiceSize(String niceSize) {
        this.niceSize = niceSize;
    }

    @XmlElement
    public String getNiceLastModifiedDate() {
        return niceLastModifiedDate;
    }

    public void setNiceLastModifiedDate(String niceLastModifiedDate) {
        this.niceLastModifiedDate = niceLastModifiedDate;
    }
}
