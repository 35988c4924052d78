/*
 * Three priority levels, ordered NORMAL, MEDIUM, HIGH by ordinal.
 */
package com.live.common.enums;

public enum Priority {
    NORMAL,
    MEDIUM,
    HIGH
}
