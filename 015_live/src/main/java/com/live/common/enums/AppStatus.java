/*
 * Two app states, INACTIVE first, so its ordinal is 0.
 */
package com.live.common.enums;

public enum AppStatus {
    INACTIVE,
    ACTIVE
}
