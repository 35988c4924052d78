/*
 * Serves the PaymentBasedProcess calls through one StripeClient per instance. A viewer's
 * customerId links the viewer to a Stripe customer. That customer's card sources are added, read
 * and removed, and the default source is set. Charges and refunds are then created against it.
 * Each Stripe call catches StripeException and rethrows it as an ApplicationException that keeps
 * Stripe's message: createCard uses ERR_CREATE_CARD, the other methods ERR_STRIPE. createCustomer
 * has to run before the calls that read viewer.getCustomerId().
 */
package com.live.gateway;

import com.live.common.exception.ApplicationException;
import com.live.controller.response.APIStatus;
import com.live.entity.mysql.Viewer;
import com.live.gateway.model.CustomCreditCard;
import com.stripe.StripeClient;
import com.stripe.exception.StripeException;
import com.stripe.model.Card;
import com.stripe.model.Charge;
import com.stripe.model.Customer;
import com.stripe.model.Refund;
import com.stripe.param.ChargeCreateParams;
import com.stripe.param.CustomerCreateParams;
import com.stripe.param.CustomerPaymentSourceCreateParams;
import com.stripe.param.CustomerUpdateParams;
import com.stripe.param.RefundCreateParams;

/**
 * The Stripe gateway: customers with card sources, charges of the customer's default card and
 * refunds. stripe.api-base, when set, points the library at another Stripe API host.
 */
public class StripePaymentProcess implements PaymentBasedProcess {
    private final StripeClient client;
    /**
     * Fixed at construction and sent with every charge, so one instance charges in one currency
     * only.
     */
    private final String currency;

    public StripePaymentProcess(String secretKey, String apiBase, String currency) {
        StripeClient.StripeClientBuilder builder = StripeClient.builder().setApiKey(secretKey);
        // A null or empty base leaves the library's default Stripe host in place.
        if (apiBase != null && !apiBase.isEmpty()) {
            builder.setApiBase(apiBase);
        }
        this.client = builder.build();
        this.currency = currency;
    }

    /**
     * Shared mapping that turns any Stripe failure into an ERR_STRIPE error carrying Stripe's own
     * message text.
     */
    private static ApplicationException stripeError(StripeException e) {
        return new ApplicationException(APIStatus.ERR_STRIPE, e.getMessage());
    }

    @Override
    public CustomCreditCard getCardInfo(String cardId, Viewer viewer) {
        try {
            // retrieve gives back a generic payment source, which is cast to Card to read the
            // brand, the last four digits, the expiry and the holder name.
            Card card = (Card) client.customers().paymentSources().retrieve(viewer.getCustomerId(), cardId);
            return new CustomCreditCard(card.getId(), card.getBrand(), card.getLast4(), card.getExpMonth(), card.getExpYear(), card.getName());
        } catch (StripeException e) {
            throw stripeError(e);
        }
    }

    @Override
    public void deleteCard(String cardId, String customerId, String email) {
        try {
            client.customers().paymentSources().delete(customerId, cardId);
        } catch (StripeException e) {
            throw stripeError(e);
        }
    }

    @Override
    public Customer createCustomer(String email) {
        try {
            return client.customers().create(CustomerCreateParams.builder().setEmail(email).build());
        } catch (StripeException e) {
            throw stripeError(e);
        }
    }

    @Override
    public Customer getCustomer(Viewer viewer) {
        try {
            // A viewer without a customer id gets null without any call to Stripe;
            // getCustomerAutoPayment depends on that null.
            return viewer.getCustomerId() == null ? null : client.customers().retrieve(viewer.getCustomerId());
        } catch (StripeException e) {
            throw stripeError(e);
        }
    }

    /** The customer when it has a default card to charge, else null. */
    @Override
    public Customer getCustomerAutoPayment(Viewer viewer) {
        Customer customer = getCustomer(viewer);
        // For example, a customer whose default_source is null (no card made default yet) yields
        // null, so the caller cannot charge automatically.
        return customer != null && customer.getDefaultSource() != null ? customer : null;
    }

    @Override
    public void deleteCustomer(Viewer viewer) {
        try {
            client.customers().delete(viewer.getCustomerId());
        } catch (StripeException e) {
            throw stripeError(e);
        }
    }

    /** Makes the card the customer's default one. */
    @Override
    public void activeCardForCustomer(String cardToken, Viewer viewer) {
        try {
            // The token becomes the customer's default_source, which is what payment charges,
            // since payment names no source of its own.
            client.customers().update(viewer.getCustomerId(), CustomerUpdateParams.builder().setDefaultSource(cardToken).build());
        } catch (StripeException e) {
            throw stripeError(e);
        }
    }

    /** Adds the card token as a source of the customer. */
    @Override
    public Card createCard(String cardId, String customerId, String email) {
        try {
            return (Card) client.customers().paymentSources().create(customerId,
                    CustomerPaymentSourceCreateParams.builder().setSource(cardId).build());
        } catch (StripeException e) {
            // Card creation gets its own status, so callers can tell a rejected card from other
            // Stripe failures.
            throw new ApplicationException(APIStatus.ERR_CREATE_CARD, e.getMessage());
        }
    }

    /** Charges the customer's default card; amount is in the currency's smallest unit. */
    @Override
    public Charge payment(String customerId, long amount) {
        try {
            // No source is passed, so Stripe charges the default card. Amounts are in the smallest
            // unit: with "jpy", which has no minor unit, 500 charges ¥500, while with "usd" 500
            // would be $5.00.
            return client.charges().create(ChargeCreateParams.builder().setCustomer(customerId).setAmount(amount)
                    .setCurrency(currency).build());
        } catch (StripeException e) {
            throw stripeError(e);
        }
    }

    @Override
    public Refund refund(String chargeId) {
        try {
            // No amount is set, so Stripe refunds the whole charge.
            return client.refunds().create(RefundCreateParams.builder().setCharge(chargeId).build());
        } catch (StripeException e) {
            throw stripeError(e);
        }
    }
}
