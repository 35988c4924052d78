/*
 * Holds the display fields of one card, filled by StripePaymentProcess.getCardInfo from a Stripe
 * Card. expMonth and expYear are boxed Longs, so either can be null.
 */
package com.live.gateway.model;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * The shown part of a stored card.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class CustomCreditCard {
    private String id;
    private String brand;
    private String last4;
    private Long expMonth;
    private Long expYear;
    private String name;
}
