/*
 * Two user kinds, STREAMER and VIEWER, the same names as Permission.
 */
package com.live.common.enums;

public enum Type {
    STREAMER,
    VIEWER
}
