/*
 * Licence state built in one of two ways. The failure constructor keeps the devices and the
 * exception. The full constructor keeps the registration and limits. The sync data and audit log
 * sizes are set separately after either one.
 */
package com.nortetix.mirror.model;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * The licence state shown in the admin API: the devices syncing, a message, the registration, the
 * device and configuration limits, or the licence error.
 */
public class LicenseInfo implements Serializable
{
    private static final long serialVersionUID = 1L;

    private List<Device> devices;
    private String message;
    private String licenseDescription;
    private String licenseKey;
    private String registeredToName;
    private boolean demoMode;
    /**
     * Both limits stay 0 when the failure constructor is used.
     */
    private int deviceLimit;
    private int configurationCountLimit;
    private long maxReleaseDate;
    /**
     * An Integer, so it may be null.
     */
    private Integer orderId;
    /**
     * Only the failure constructor sets this, and nothing can set it later. A non-null value
     * therefore means the licence could not be checked.
     */
    private Exception licenseException;
    /**
     * Neither constructor takes these two sizes. They stay 0 until set.
     */
    private long syncDataSize;
    private long auditLogSize;

    public LicenseInfo()
    {
    }

    /** The licence could not be checked. */
    public LicenseInfo(@Nullable List<Device> devices, Exception licenseException)
    {
        // May be null here, unlike in the full constructor.
        this.devices = devices;
        this.licenseException = licenseException;
        // The message is copied from the exception, so a null exception throws a
        // NullPointerException. An exception with no message leaves this field null.
        this.message = licenseException.getMessage();
    }

    public LicenseInfo(List<Device> devices, String message, String licenseDescription, String licenseKey, String registeredToName,
                       boolean demoMode, int deviceLimit, int configurationCountLimit, long maxReleaseDate, Integer orderId)
    {
        this.devices = devices;
        this.message = message;
        this.licenseDescription = licenseDescription;
        this.licenseKey = licenseKey;
        this.registeredToName = registeredToName;
        this.demoMode = demoMode;
        this.deviceLimit = deviceLimit;
        this.configurationCountLimit = configurationCountLimit;
        this.maxReleaseDate = maxReleaseDate;
        this.orderId = orderId;
    }

    public List<Device> getDevices() { return devices; }
    public String getMessage() { return message; }
    public String getLicenseDescription() { return licenseDescription; }
    public String getLicenseKey() { return licenseKey; }
    public String getRegisteredToName() { return registeredToName; }
    public boolean isDemoMode() { return demoMode; }
    public int getDeviceLimit() { return deviceLimit; }
    public int getConfigurationCountLimit() { return configurationCountLimit; }
    public long getMaxReleaseDate() { return maxReleaseDate; }
    public Integer getOrderId() { return orderId; }
    public Exception getLicenseException() { return licenseException; }
    public long getSyncDataSize() { return syncDataSize; }
    public void setSyncDataSize(long syncDataSize) { this.syncDataSize = syncDataSize; }
    public long getAuditLogSize() { return auditLogSize; }
    public void setAuditLogSize(long auditLogSize) { this.auditLogSize = auditLogSize; }
}
