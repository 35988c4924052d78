/*
 * Two kinds of Dale entry: PURCHASE_POINT and ADMIN_GRAND_DALE.
 */
package com.live.common.enums;

public enum  DaleType {
    PURCHASE_POINT,
    ADMIN_GRAND_DALE;
}
