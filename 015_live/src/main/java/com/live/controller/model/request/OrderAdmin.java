/*
 * Admin-facing view of a stored Oder: it copies the id, order number, status, customer contact,
 * address, note and creation date, and renders the total price as a grouped string, while
 * orderDetails is left null by this constructor.
 */
package com.live.controller.model.request;

import com.live.common.enums.OrderStatus;
import com.live.entity.mongo.AuditableDomain;
import com.live.entity.mongo.Oder;

import java.text.DecimalFormat;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
@AllArgsConstructor
@Setter
@Getter
public class OrderAdmin extends AuditableDomain {
    private String id;
    private String orderNumber;
    private String totalPrice;
    private List<OrderDetailAdmin> orderDetails;
    private OrderStatus status;
    private String customerName;
    private String email;
    private String phone;
    private OrderAddress address;
    private String orderNote;

    public OrderAdmin(Oder oder) {
        // The pattern groups by thousands with no decimals, so 1234567 formats as 1,234,567 with
        // the separator of the default locale, and any fraction is rounded away.
        DecimalFormat df = new DecimalFormat("###,###,###");
        this.id = oder.getId();
        this.orderNumber = oder.getOrderNumber();
        this.totalPrice = df.format(oder.getTotalPrice());
        this.status = oder.getStatus();
        this.customerName = oder.getCustomerName();
        this.email = oder.getEmail();
        this.phone = oder.getPhone();
        this.address = oder.getAddress();
        this.orderNote = oder.getOrderNote();
        // createdDate is inherited from AuditableDomain, so the view keeps the order's own
        // creation time.
        this.createdDate = oder.getCreatedDate();
    }
}
