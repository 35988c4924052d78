/*
 * Two reservation states: RESERVE or CANCEL.
 */
package com.live.common.enums;

public enum ReservationStatus {
    RESERVE,
    CANCEL;
}
