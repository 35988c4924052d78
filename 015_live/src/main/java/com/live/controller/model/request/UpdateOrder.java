/*
 * Carries an order status change with optional cancel and refund reasons, plus a delivery date
 * kept as an unparsed string.
 */
package com.live.controller.model.request;

import com.live.common.enums.OrderStatus;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * UpdateOrder
 */
@Setter
@Getter
@NoArgsConstructor
@AllArgsConstructor
public class UpdateOrder {
    private OrderStatus status;

    private String cancelReason;

    private String refundReason;

    private String deliveryDate;
}
