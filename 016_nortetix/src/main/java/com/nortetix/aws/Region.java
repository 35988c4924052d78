package com.nortetix.aws;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 * An AWS region, by its code ("us-east-1"). {@link #valueOf} also takes the constant style "US_EAST_1".
 */
public final class Region {
    private static final Pattern CODE = Pattern.compile("[a-z]{2}(-[a-z]+)+-\\d+");

    private final String code;

    private Region(String code) {
        this.code = code;
    }

    /**
     * @throws IllegalArgumentException if the name is no region code
     */
    public static Region valueOf(String name) {
        if (name == null) {
            throw new IllegalArgumentException("No AWS region given");
        }
        String code = name.trim().toLowerCase(Locale.ROOT).replace('_', '-');
        if (!CODE.matcher(code).matches()) {
            throw new IllegalArgumentException("Not an AWS region: " + name);
        }
        return new Region(code);
    }

    public String getCode() {
        return code;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Region && ((Region) o).code.equals(code);
    }

    @Override
    public int hashCode() {
        return code.hashCode();
    }

    @Override
    public String toString() {
        return code;
    }
}
