/*
 * Builds the payment gateway from Spring configuration. It reads payment.gateway, which defaults
 * to STRIPE. For STRIPE it returns a StripePaymentProcess built from stripe.secret-key,
 * stripe.api-base and stripe.currency, which defaults to "jpy". Any other gateway type ends in a
 * BAD_REQUEST ApplicationException.
 */
package com.live.gateway;

import com.live.common.enums.GatewayType;
import com.live.common.exception.ApplicationException;
import com.live.controller.response.APIStatus;

import org.springframework.core.env.Environment;

/**
 * Picks the gateway named by payment.gateway (STRIPE when unset).
 */
public class PaymentProcessFactory {
    public static PaymentBasedProcess createPaymentProcess(Environment env) {
        // Enum valueOf is case-sensitive, so "stripe" or an unknown name throws
        // IllegalArgumentException here, before the supported-type check.
        GatewayType gatewayType = GatewayType.valueOf(env.getProperty("payment.gateway", GatewayType.STRIPE.name()));
        if (GatewayType.STRIPE.equals(gatewayType)) {
            return new StripePaymentProcess(env.getProperty("stripe.secret-key"), env.getProperty("stripe.api-base"),
                    env.getProperty("stripe.currency", "jpy"));
        }
        throw new ApplicationException(APIStatus.BAD_REQUEST, "Payment gateway " + gatewayType + " is not supported");
    }
}
