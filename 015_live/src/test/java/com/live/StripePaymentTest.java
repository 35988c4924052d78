/*
 * Builds a payment gateway through PaymentProcessFactory from a MockEnvironment that holds a
 * secret key and an API base URL pointing at a local Stripe server. Each test starts its own
 * server on a free port and stops it in finally, even when an assertion fails. A customer must be
 * created and given a card before payment is called. With the server's default approve, payment
 * throws ApplicationException carrying ERR_STRIPE. The second test overrides approve to accept
 * charges, then checks the charged amount and that a second refund of the same charge throws.
 */
package com.live;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.live.common.exception.ApplicationException;
import com.live.controller.response.APIStatus;
import com.live.entity.mysql.Viewer;
import com.live.gateway.PaymentBasedProcess;
import com.live.gateway.PaymentProcessFactory;
import com.stripe.model.Charge;
import com.stripe.model.Customer;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.mock.env.MockEnvironment;

import stubs.stripe.StripeStubServer;

/** Order payment through the gateway the factory picks, against the Stripe stand-in. */
class StripePaymentTest {

    /**
     * The api-base property redirects the Stripe client to the local server, so no request leaves
     * the machine.
     */
    private static PaymentBasedProcess gateway(StripeStubServer stripe) {
        return PaymentProcessFactory.createPaymentProcess(new MockEnvironment()
                .withProperty("stripe.secret-key", "sk_test_local")
                .withProperty("stripe.api-base", "http://127.0.0.1:" + stripe.port()));
    }

    /**
     * Attaches a card from the token to the new customer, which payment needs to charge, and
     * returns the customer id.
     */
    private static String customerWithCard(PaymentBasedProcess gateway) {
        Customer customer = gateway.createCustomer("viewer@live.test");
        gateway.createCard("tok_visa", customer.getId(), "viewer@live.test");
        return customer.getId();
    }

    @Test
    void declinedChargeIsAStripeError() throws Exception {
        StripeStubServer stripe = new StripeStubServer(0).start();
        try {
            PaymentBasedProcess gateway = gateway(stripe);
            String customerId = customerWithCard(gateway);
            // The server's default approve fails the charge, and the gateway reports that as
            // ERR_STRIPE.
            ApplicationException e = assertThrows(ApplicationException.class, () -> gateway.payment(customerId, 1650));
            assertEquals(APIStatus.ERR_STRIPE, e.getApiStatus());
        } finally {
            stripe.stop();
        }
    }

    @Test
    void paidChargeCanBeRefundedOnce() throws Exception {
        // An anonymous subclass that approves every charge so the payment succeeds.
        StripeStubServer stripe = new StripeStubServer(0) {
            @Override
            protected boolean approve(Map<String, String> charge) {
                return true;
            }
        }.start();
        try {
            PaymentBasedProcess gateway = gateway(stripe);
            String customerId = customerWithCard(gateway);
            Viewer viewer = new Viewer();
            viewer.setCustomerId(customerId);
            // With a customer id set on the viewer, the auto-payment lookup returns that same
            // customer.
            assertEquals(customerId, gateway.getCustomerAutoPayment(viewer).getId());
            Charge charge = gateway.payment(customerId, 1650);
            assertEquals(1650L, charge.getAmount());
            assertEquals("succeeded", gateway.refund(charge.getId()).getStatus());
            // The charge is already refunded, so a second refund throws.
            assertThrows(ApplicationException.class, () -> gateway.refund(charge.getId()));
        } finally {
            stripe.stop();
        }
    }
}
