/*
 * Two levels of event view: OVERALL or DETAIL.
 */
package com.live.common.enums;

public enum EventDetail {
    OVERALL,
    DETAIL;
}
