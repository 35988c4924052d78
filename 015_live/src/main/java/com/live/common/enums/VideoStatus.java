/*
 * Five video states, from PENDING through publishing to ERROR.
 */
package com.live.common.enums;

public enum VideoStatus {
    PENDING,
    ACTIVE,
    PUBLISH,
    UNPUBLISH,
    ERROR;
}
