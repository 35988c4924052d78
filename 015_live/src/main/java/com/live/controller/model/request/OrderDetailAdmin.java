/*
 * Holds one order line for an admin view: product fields copied from an OderDetail, quantity,
 * price and total as display strings, and the vendor passed in. The first constructor formats the
 * numbers itself, while the second stores every string exactly as given, so the two paths can
 * yield differently shaped values.
 */
package com.live.controller.model.request;

import com.live.entity.mongo.OderDetail;
import com.live.entity.mongo.Vendor;

import java.text.DecimalFormat;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor

public class OrderDetailAdmin {
    private String productId;
    private MultiLang productName;
    private String thumbnail;
    private String quantity;
    private String price;
    private String totalPrice;
    private Vendor vendor;

    public OrderDetailAdmin(OderDetail detailOrder, Vendor vendor) {
        // The pattern has no fraction part, so fractions are rounded to whole numbers (half-even),
        // and digits are grouped in threes with the default locale's separator; e.g. 1234567
        // becomes "1,234,567" under a comma locale.
        DecimalFormat formatter = new DecimalFormat("###,###,###");

        this.productId = detailOrder.getProductId();
        this.productName = detailOrder.getProductName();
        this.thumbnail = detailOrder.getThumbnail();
        this.quantity = formatter.format(detailOrder.getQuantity());
        this.price = formatter.format(detailOrder.getPrice());
        this.totalPrice = formatter.format(detailOrder.getTotalPrice());
        this.vendor = vendor;
    }

    /**
     * No formatting happens here, so quantity, price and total keep whatever form the caller
     * passes.
     */
    public OrderDetailAdmin(String productId, MultiLang productName, String thumbnail, String quantity, String price, String totalPrice, Vendor vendor) {
        this.productId = productId;
        this.productName = productName;
        this.thumbnail = thumbnail;
        this.quantity = quantity;
        this.price = price;
        this.totalPrice = totalPrice;
        this.vendor = vendor;
    }
}
