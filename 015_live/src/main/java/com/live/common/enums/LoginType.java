/*
 * Three login roles: ADMIN, STREAMER and VIEWER, without SUPER_ADMIN.
 */
package com.live.common.enums;

public enum LoginType {
    ADMIN,
    STREAMER,
    VIEWER
}
