package org.evritro.atlassian.amazons3.common.bl.order;

/**
 * Fields a listing can be ordered by.
 */
public enum OrderFieldEnum {
    NAME,
    SIZE,
    LAST_MODIFIED
}
