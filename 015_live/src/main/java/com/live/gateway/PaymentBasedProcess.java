/*
 * Each method works with the Stripe model types. Together they cover customers and cards looked up
 * by Viewer or by id, a charge of a given amount to a customer, and the refund of a charge by its
 * id.
 */
package com.live.gateway;

import com.live.entity.mysql.Viewer;
import com.live.gateway.model.CustomCreditCard;
import com.stripe.model.Card;
import com.stripe.model.Charge;
import com.stripe.model.Customer;
import com.stripe.model.Refund;

/**
 * The operations of a payment gateway.
 */
public interface PaymentBasedProcess {
    CustomCreditCard getCardInfo(String cardId, Viewer viewer);

    void deleteCard(String cardId, String customerId, String email);

    Customer createCustomer(String email);

    Customer getCustomer(Viewer viewer);

    Customer getCustomerAutoPayment(Viewer viewer);

    void deleteCustomer(Viewer viewer);

    void activeCardForCustomer(String cardToken, Viewer viewer);

    Card createCard(String cardId, String customerId, String email);

    Charge payment(String customerId, long amount);

    Refund refund(String chargeId);
}
