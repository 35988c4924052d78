package com.nortetix.mirror.model;

import java.util.EnumSet;

/**
 * What a configuration check looks at.
 */
public enum ValidationParam
{
    CHECK_SERVER, CHECK_NETWORK, CHECK_DATABASE, CHECK_SYNC_FIELDS, CHECK_LICENSE;

    /** Every check. */
    public static EnumSet<ValidationParam> defaultParams()
    {
        return EnumSet.allOf(ValidationParam.class);
    }
}
