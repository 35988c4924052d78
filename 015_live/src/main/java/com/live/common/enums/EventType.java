/*
 * Three session kinds: EVENT, CALL and VIDEO.
 */
package com.live.common.enums;

public enum EventType {
    EVENT,
    CALL,
    VIDEO;
}
