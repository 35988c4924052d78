/*
 * Holds one customer order in the MongoDB collection "oder": money totals, a status, buyer contact
 * details, an address and the bought lines, kept as a list of OderDetail objects inside the same
 * document. Every getter returns its field and every setter stores its argument as given. No value
 * is checked, defaulted or derived here, so callers must keep totals, status and reasons
 * consistent. An instance is built with the no-argument constructor plus setters, or with the
 * all-fields constructor.
 */
package com.live.entity.mongo;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.live.common.enums.OrderStatus;
import com.live.controller.model.request.OrderAddress;

import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;

import org.springframework.data.mongodb.core.mapping.Document;

/**
 * USE_DEFAULTS leaves the choice of dropping null or empty properties from JSON to the
 * ObjectMapper's configured default instead of fixing a rule on this class.
 */
@Document(collection = "oder")
@JsonInclude(JsonInclude.Include.USE_DEFAULTS)
public class Oder extends AuditableDomain{
    @Id
    private String id;
    private String orderNumber;
    /**
     * Stored as given: nothing here adds shippingFee or sums the lines in oderDetails. Setting
     * shippingFee from 5.0 to 8.0 leaves totalPrice unchanged.
     */
    private double totalPrice;
    private double shippingFee;
    /**
     * Held by reference, so adding to the list returned by getOderDetails changes this order in
     * memory; a null list stays null.
     */
    private List<OderDetail> oderDetails;
    /**
     * The status is stored by constant name, so renaming an OrderStatus constant leaves older
     * stored orders with a name that no longer matches.
     */
    @Enumerated(EnumType.STRING)
    private OrderStatus status;
    private String viewerId;
    private String customerName;
    private String email;
    private String phone;
    private OrderAddress address;
    @Column(name = "order_note", columnDefinition = "TEXT")
    private String orderNote;
    /**
     * Nothing clears cancelReason or refundReason when setStatus changes the status, so old
     * reasons stay until set again.
     */
    @Column(name = "cancel_reason", columnDefinition = "TEXT")
    private String cancelReason;
    @Column(name = "refund_reason", columnDefinition = "TEXT")
    private String refundReason;
    private Date deliveryDate;
    @Column(name = "transaction_id") 
    private String transactionId;

    public String getId() {
        return this.id;
    }

    public String getOrderNumber() {
        return this.orderNumber;
    }

    public double getTotalPrice() {
        return this.totalPrice;
    }

    public double getShippingFee() {
        return this.shippingFee;
    }

    public List<OderDetail> getOderDetails() {
        return this.oderDetails;
    }

    public OrderStatus getStatus() {
        return this.status;
    }

    public String getViewerId() {
        return this.viewerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return this.phone;
    }

    public OrderAddress getAddress() {
        return this.address;
    }

    public String getOrderNote() {
        return this.orderNote;
    }

    public String getCancelReason() {
        return this.cancelReason;
    }

    public String getRefundReason() {
        return this.refundReason;
    }

    public Date getDeliveryDate() {
        return this.deliveryDate;
    }

    public String getTransactionId() {
        return this.transactionId;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setOrderNumber(final String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setTotalPrice(final double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setShippingFee(final double shippingFee) {
        this.shippingFee = shippingFee;
    }

    public void setOderDetails(final List<OderDetail> oderDetails) {
        this.oderDetails = oderDetails;
    }

    public void setStatus(final OrderStatus status) {
        this.status = status;
    }

    public void setViewerId(final String viewerId) {
        this.viewerId = viewerId;
    }

    public void setCustomerName(final String customerName) {
        this.customerName = customerName;
    }

    public void setEmail(final String email) {
        this.email = email;
    }

    public void setPhone(final String phone) {
        this.phone = phone;
    }

    public void setAddress(final OrderAddress address) {
        this.address = address;
    }

    public void setOrderNote(final String orderNote) {
        this.orderNote = orderNote;
    }

    public void setCancelReason(final String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public void setRefundReason(final String refundReason) {
        this.refundReason = refundReason;
    }

    public void setDeliveryDate(final Date deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public void setTransactionId(final String transactionId) {
        this.transactionId = transactionId;
    }

    /**
     * Leaves every reference null and both prices at 0.0, so the order has no lines until
     * setOderDetails is called.
     */
    public Oder() {
    }

    /**
     * Copies all sixteen arguments into the fields in declaration order; neighbouring parameters
     * of the same type, such as the two prices or the run of contact strings, can be swapped
     * without a compile error.
     */
    public Oder(final String id, final String orderNumber, final double totalPrice, final double shippingFee, final List<OderDetail> oderDetails, final OrderStatus status, final String viewerId, final String customerName, final String email, final String phone, final OrderAddress address, final String orderNote, final String cancelReason, final String refundReason, final Date deliveryDate, final String transactionId) {
        this.id = id;
        this.orderNumber = orderNumber;
        this.totalPrice = totalPrice;
        this.shippingFee = shippingFee;
        this.oderDetails = oderDetails;
        this.status = status;
        this.viewerId = viewerId;
        this.customerName = customerName;
        this.email = email;
        this.phone = phone;
        this.address = address;
        this.orderNote = orderNote;
        this.cancelReason = cancelReason;
        this.refundReason = refundReason;
        this.deliveryDate = deliveryDate;
        this.transactionId = transactionId;
    }
}
