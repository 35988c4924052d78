/*
 * Two permission roles, STREAMER and VIEWER, a subset of SystemRole.
 */
package com.live.common.enums;

public enum Permission {
    STREAMER,
    VIEWER;
}
