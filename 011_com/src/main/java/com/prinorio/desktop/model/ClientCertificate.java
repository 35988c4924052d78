/*
 * Value object for a client certificate: identifiers, the owner and recorder it belongs to, the
 * file data as text, its password, description, active flag and a URL. Every field is set once in
 * the constructor and only read afterwards. Equality, hashing and the text form all cover all ten
 * fields.
 */
package com.prinorio.desktop.model;

import java.util.Objects;

public class ClientCertificate {

    private String certificateId;
    private String ownerUserId;
    private String recorderId;
    private String originalCertFileName;
    private String certFileType;
    private String certFileDataB64;
    private String certPassword;
    private String certDescription;
    private boolean certActive;
    private String applyForUrl;


    /**
     * No argument is checked, so nulls are stored as given and later handled by Objects.equals and
     * Objects.hash.
     */
    public ClientCertificate(String certificateId, String ownerUserId, String recorderId, String originalCertFileName,
                             String certFileType, String certFileDataB64, String certPassword, String certDescription,
                             boolean certActive, String applyForUrl) {
        this.certificateId = certificateId;
        this.ownerUserId = ownerUserId;
        this.recorderId = recorderId;
        this.originalCertFileName = originalCertFileName;
        this.certFileType = certFileType;
        this.certFileDataB64 = certFileDataB64;
        this.certPassword = certPassword;
        this.certDescription = certDescription;
        this.certActive = certActive;
        this.applyForUrl = applyForUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Using getClass rather than instanceof means a subclass instance never equals a plain
        // ClientCertificate, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        ClientCertificate that = (ClientCertificate) o;
        // The primitive flag is compared first with ==, then each String with Objects.equals, so
        // two null values count as equal.
        return certActive == that.certActive &&
                Objects.equals(certificateId, that.certificateId) &&
                Objects.equals(ownerUserId, that.ownerUserId) &&
                Objects.equals(recorderId, that.recorderId) &&
                Objects.equals(originalCertFileName, that.originalCertFileName) &&
                Objects.equals(certFileType, that.certFileType) &&
                Objects.equals(certFileDataB64, that.certFileDataB64) &&
                Objects.equals(certPassword, that.certPassword) &&
                Objects.equals(certDescription, that.certDescription) &&
                Objects.equals(applyForUrl, that.applyForUrl);
    }

    @Override
    public int hashCode() {
       // Hashes exactly the fields that equals compares, so equal certificates give equal hash
       // codes. The boolean is boxed by the varargs call.
       return Objects.hash(certificateId, ownerUserId, recorderId, originalCertFileName,
                            certFileType, certFileDataB64, certPassword, certDescription,
                            certActive, applyForUrl);
    }

    @Override
    public String toString() {
        // Each string value is wrapped in single quotes, and a null field prints as the text null
        // inside those quotes.
        return "ClientCertificate{" +
                "certificateId='" + certificateId + '\'' +
                ", ownerUserId='" + ownerUserId + '\'' +
                ", recorderId='" + recorderId + '\'' +
                ", originalCertFileName='" + originalCertFileName + '\'' +
                ", certFileType='" + certFileType + '\'' +
                ", certFileDataB64='" + certFileDataB64 + '\'' +
                ", certPassword='" + certPassword + '\'' +
                ", certDescription='" + certDescription + '\'' +
                ", certActive=" + certActive +
                ", applyForUrl='" + applyForUrl + '\'' +
                '}';
    }

    public String getCertificateId() {
        return certificateId;
    }

    public String getOwnerUserId() {
        return ownerUserId;
    }

    public String getRecorderId() {
        return recorderId;
    }

    public String getOriginalCertFileName() {
        return originalCertFileName;
    }

    public String getCertFileType() {
        return certFileType;
    }

    public String getCertFileDataB64() {
        return certFileDataB64;
    }

    public String getCertPassword() {
        return certPassword;
    }

    public String getCertDescription() {
        return certDescription;
    }

    public boolean isCertActive() {
        return certActive;
    }

    public String getApplyForUrl() {
        return applyForUrl;
    }

}
