package com.nortetix.license.client;

/**
 * A licence as the licence server granted it for a key, or the demo licence (variant 0) of an empty key.
 * Licences order by variant.
 */
public class License implements Comparable<License> {
    private final String encryptedKey;
    private final int variant;
    private final String variantName;
    private final String registeredTo;
    private final int orderID;
    private final long maxReleaseDate;
    private final boolean portfolio;
    private final short version;

    public License(String encryptedKey, int variant, String variantName, String registeredTo, int orderID, long maxReleaseDate, boolean portfolio, short version) {
        this.encryptedKey = encryptedKey;
        this.variant = variant;
        this.variantName = variantName;
        this.registeredTo = registeredTo;
        this.orderID = orderID;
        this.maxReleaseDate = maxReleaseDate;
        this.portfolio = portfolio;
        this.version = version;
    }

    static License demo(String registeredTo, short version) {
        return new License(null, 0, "Demo", registeredTo, 0, Long.MAX_VALUE, false, version);
    }

    /** The major version of the product the licence is for. */
    public short getVersion() {
        return version;
    }

    public String getEncryptedKey() {
        return encryptedKey;
    }

    public int getVariant() {
        return variant;
    }

    public String getVariantName() {
        return variantName;
    }

    public String getRegisteredTo() {
        return registeredTo;
    }

    public int getOrderID() {
        return orderID;
    }

    /** The last release date (milliseconds) this licence covers. */
    public long getMaxReleaseDate() {
        return maxReleaseDate;
    }

    public boolean isPortfolio() {
        return portfolio;
    }

    @Override
    public int compareTo(License other) {
        return Integer.compare(variant, other.variant);
    }
}
