/*
 * Four system roles, SUPER_ADMIN first, so its ordinal is 0.
 */
package com.live.common.enums;

public enum SystemRole {
    SUPER_ADMIN,
    ADMIN,
    STREAMER,
    VIEWER
}
