/*
 * Spring service that implements PaymentService over the Stripe model types by passing every
 * operation to a PaymentBasedProcess. Each method asks PaymentProcessFactory for a new process
 * built from the Spring Environment, so this class holds no gateway object between calls. Results
 * and any exceptions from the process reach the caller unchanged.
 */
package com.live.service.mysql.payment;

import com.live.entity.mysql.Viewer;
import com.live.gateway.PaymentBasedProcess;
import com.live.gateway.PaymentProcessFactory;
import com.live.gateway.model.CustomCreditCard;
import com.stripe.model.Card;
import com.stripe.model.Charge;
import com.stripe.model.Customer;
import com.stripe.model.Refund;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Service;

@Service
public class PaymentServiceImpl implements PaymentService {

    private static final Logger log = LoggerFactory.getLogger(PaymentServiceImpl.class);

    /**
     * Environment is the only state this class keeps, and it is passed to the factory on every
     * call so the process can be built from the current configuration.
     */
    @Autowired
    private Environment env;

    @Override
    public CustomCreditCard getCardInfoByToken(String cardId, Viewer viewer) {
        // The card is looked up by cardId and the Viewer is passed along, so the process can
        // resolve which customer owns the card.
        PaymentBasedProcess paymentProcess = PaymentProcessFactory.createPaymentProcess(env);
        return paymentProcess.getCardInfo(cardId, viewer);
    }

    @Override
    public void deleteCard(String cardId, String customerId, String email) {
        PaymentBasedProcess paymentProcess = PaymentProcessFactory.createPaymentProcess(env);
        paymentProcess.deleteCard(cardId, customerId, email);
    }

    @Override
    public Customer createCustomer(String email) {
        PaymentBasedProcess paymentProcess = PaymentProcessFactory.createPaymentProcess(env);
        return paymentProcess.createCustomer(email);
    }

    @Override
    public Customer getCustomer(Viewer viewer) {
        PaymentBasedProcess paymentProcess = PaymentProcessFactory.createPaymentProcess(env);
        return paymentProcess.getCustomer(viewer);
    }

    @Override
    public Customer getCustomerAutoPayment(Viewer viewer) {
        PaymentBasedProcess paymentProcess = PaymentProcessFactory.createPaymentProcess(env);
        return paymentProcess.getCustomerAutoPayment(viewer);
    }

    @Override
    public void deleteCustomer(Viewer viewer) {
        PaymentBasedProcess paymentProcess = PaymentProcessFactory.createPaymentProcess(env);
        paymentProcess.deleteCustomer(viewer);
    }

    @Override
    public void activeCardForCustomer(String cardToken, Viewer viewer) {
        PaymentBasedProcess paymentProcess = PaymentProcessFactory.createPaymentProcess(env);
        paymentProcess.activeCardForCustomer(cardToken, viewer);
    }

    @Override
    public Card createCard(String cardId, String customerId, String email) {
        PaymentBasedProcess paymentProcess = PaymentProcessFactory.createPaymentProcess(env);
        return paymentProcess.createCard(cardId, customerId, email);
    }

    @Override
    public Charge payment(String customerId, long amount) {
        PaymentBasedProcess paymentProcess = PaymentProcessFactory.createPaymentProcess(env);
        return paymentProcess.payment(customerId, amount);
    }

    @Override
    public Refund refund(String chargeId) {
        PaymentBasedProcess paymentProcess = PaymentProcessFactory.createPaymentProcess(env);
        return paymentProcess.refund(chargeId);
    }

}
