/*
 * Six order states, from pending through delivery, cancellation and refund.
 */
package com.live.common.enums;

public enum OrderStatus {
    PENDING,
    PROCESSING,
    DELIVERED,
    REQUESTED_CANCEL,
    CANCELLED,
    REFUNDED
}
