package org.evritro.atlassian.amazons3.common.bl.order;

/**
 * Sort direction of a listing.
 */
public enum OrderTypeEnum {
    ASC,
    DESC
}
