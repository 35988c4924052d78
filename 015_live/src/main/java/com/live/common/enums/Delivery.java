/*
 * Seven delivery states, splitting user and system cancellations, with or without deduction.
 */
package com.live.common.enums;

public enum Delivery {
    DURING_DELIVERY,
    BEFORE_DELIVERY,
    END_OF_DELIVERY,
    CANCEL_NO_DEDUCTION,
    SYSTEM_CANCEL_NO_DEDUCTION,
    CANCEL_DELIVERY,
    SYSTEM_CANCEL
}
