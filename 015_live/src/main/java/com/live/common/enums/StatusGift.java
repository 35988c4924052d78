/*
 * Visibility of a gift: SHOW or HIDE.
 */
package com.live.common.enums;

public enum StatusGift {
    SHOW,
    HIDE
}
