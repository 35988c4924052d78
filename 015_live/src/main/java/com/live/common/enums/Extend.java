/*
 * Two-state switch for extending: ENABLE or DISABLE.
 */
package com.live.common.enums;

public enum Extend {
    ENABLE,
    DISABLE;
}
