/*
 * Flattens an Oder document into a single row, lifting the nested address and country onto
 * top-level text fields.
 */
package com.live.controller.model.response;

import com.live.entity.mongo.Oder;

import lombok.Getter;
import lombok.Setter;

/**
 * One CSV row of the order export; status and createdDate are set as text by the caller.
 */
@Setter
@Getter
public class ExportOder {
    private String id;
    private double totalPrice;
    private String status;
    private String customerName;
    private String email;
    private String phone;
    private String postalCode;
    private String prefecture;
    private String address1;
    private String address2;
    private String country;
    private String createdDate;

    public ExportOder(Oder oder) {
        // The row id is the order number when one is set, else the document id, so an order
        // without a number still gets an id.
        this.id = oder.getOrderNumber() != null ? oder.getOrderNumber() : oder.getId();
        this.totalPrice = oder.getTotalPrice();
        this.customerName = oder.getCustomerName();
        this.email = oder.getEmail();
        this.phone = oder.getPhone();
        // When there is no address, every address column and the country stay null.
        if (oder.getAddress() != null) {
            this.postalCode = oder.getAddress().getPostalCode();
            this.prefecture = oder.getAddress().getPrefecture();
            this.address1 = oder.getAddress().getAddress1();
            this.address2 = oder.getAddress().getAddress2();
            // Country is the Japanese country name and is set only when both the country and its
            // name are present.
            if (oder.getAddress().getCountry() != null && oder.getAddress().getCountry().getCountryName() != null) {
                this.country = oder.getAddress().getCountry().getCountryName().getJa();
            }
        }
    }
}
