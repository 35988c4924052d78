/*
 * Payment card brands, plus UNKNOWN listed first as ordinal 0.
 */
package com.live.common.enums;

public enum CardViewerType {
    UNKNOWN,
    VISA,
    MASTERCARD,
    AMERICAN_EXPRESS,
    DINERS_CLUB,
    DISCOVER,
    JCB,
    UNIONPAY
}
