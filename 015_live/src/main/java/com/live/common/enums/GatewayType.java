/*
 * Payment channels: STRIPE, PAYPAL, or OFFLINE outside both gateways.
 */
package com.live.common.enums;

public enum GatewayType {
    STRIPE,
    PAYPAL,
    OFFLINE
}
