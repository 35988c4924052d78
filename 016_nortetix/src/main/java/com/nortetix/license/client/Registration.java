package com.nortetix.license.client;

import com.nortetix.deployment.DeploymentInfo;
import com.nortetix.license.client.network.LicenseServer;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The licence key and company name a product is registered with. An empty key is the demo licence
 * (variant 0), unless the product requires a key; any other key is valid only as far as the licence server
 * grants it (license.client.network.LicenseServer), and only for releases up to the licence's max release date.
 */
public class Registration {
    private final byte majorVersion;
    private final byte minorVersion;
    private final String productName;
    private final short productId;
    private final Date majorReleaseDate;
    private final Date buildDate;
    private String licenseKey;
    private String companyName;
    private boolean requireLicenseKey = true;
    private License license;
    private InvalidLicenseException licenseError;

    public Registration(byte majorVersion, byte minorVersion, String productName, short productId, Date majorReleaseDate, Date buildDate) {
        this.majorVersion = majorVersion;
        this.minorVersion = minorVersion;
        this.productName = productName;
        this.productId = productId;
        this.majorReleaseDate = majorReleaseDate;
        this.buildDate = buildDate;
    }

    /** A registration for the deployed application: name and version from its deployment info. */
    public Registration(DeploymentInfo deploymentInfo) {
        this(versionPart(deploymentInfo.getVersion(), 0), versionPart(deploymentInfo.getVersion(), 1),
                deploymentInfo.getProperty("name", "application"), (short) 0, null, new Date());
    }

    private static byte versionPart(String version, int index) {
        String[] parts = version.split("\\.");
        try {
            return index < parts.length ? Byte.parseByte(parts[index].replaceAll("\\D.*", "")) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getLicenseKey() {
        return licenseKey;
    }

    public void setLicenseKey(String licenseKey) {
        this.licenseKey = licenseKey;
        this.license = null;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
        this.license = null;
    }

    public void setRequireLicenseKey(boolean requireLicenseKey) {
        this.requireLicenseKey = requireLicenseKey;
    }

    /** The release date the licence must cover. */
    public Date getMajorReleaseDate() {
        return majorReleaseDate == null ? buildDate : majorReleaseDate;
    }

    public License getLicense() throws InvalidLicenseException {
        return getLicense(false);
    }

    /**
     * @param refresh ask the licence server again even if it already granted the key
     */
    public License getLicense(boolean refresh) throws InvalidLicenseException {
        if (licenseError != null) {
            throw licenseError;
        }
        String key = getLicenseKey();
        if (key == null || key.isEmpty()) {
            if (requireLicenseKey && getCompanyName() != null && !getCompanyName().isEmpty()) {
                throw new InvalidLicenseException("No license key was entered for " + getCompanyName());
            }
            return License.demo(getCompanyName(), majorVersion);
        }
        if (license == null || refresh) {
            license = LicenseServer.fromSettings().check(productName, productId, majorVersion + "." + minorVersion, key, getCompanyName(), null);
        }
        return license;
    }

    /**
     * Checks that the key is granted and that the licence covers this release.
     */
    public void checkLicense() throws InvalidLicenseException {
        License current = getLicense(true);
        Date release = getMajorReleaseDate();
        if (release != null && current.getMaxReleaseDate() < release.getTime()) {
            throw new ExpiredLicenseException("This license key covers releases up to " + format(current.getMaxReleaseDate())
                    + ", but this release is from " + format(release.getTime()) + ".", current);
        }
    }

    /** Keeps the error of a licence that could not be set; every licence lookup then reports it. */
    public void storeLicenseError(InvalidLicenseException licenseError) {
        this.licenseError = licenseError;
        this.license = null;
    }

    public Integer getOrderId() {
        try {
            License current = getLicense();
            return current.getOrderID() == 0 ? null : current.getOrderID();
        } catch (InvalidLicenseException e) {
            return null;
        }
    }

    /** A few lines describing the licence, or why there is none. */
    public String getLicenseInfo() {
        try {
            License current = getLicense();
            return getLicenseInfo(current, current.getMaxReleaseDate());
        } catch (InvalidLicenseException e) {
            return "\nInvalid license: " + e.getMessage() + "\n";
        }
    }

    public String getLicenseInfo(License license, long expirationDate) {
        return "\nProduct: " + productName
                + "\nType: " + license.getVariantName()
                + "\nRegistered To: " + license.getRegisteredTo()
                + "\nMajor Version: " + majorVersion
                + (license.getOrderID() == 0 ? "" : "\nOrder ID: " + license.getOrderID())
                + (expirationDate == Long.MAX_VALUE ? "" : "\nValid for releases until: " + format(expirationDate))
                + "\n";
    }

    private static String format(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }
}
