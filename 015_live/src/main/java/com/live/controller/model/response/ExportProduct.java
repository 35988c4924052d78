/*
 * Flattens a Product into an export row made of its Japanese name, sale price, quantity and
 * status.
 */
package com.live.controller.model.response;

import com.live.common.enums.StatusGift;
import com.live.entity.mongo.Product;

import lombok.Getter;
import lombok.Setter;

/**
 * One CSV row of the product export.
 */
@Setter
@Getter
public class ExportProduct {
    private String productName;
    private double price;
    private int quantity;
    private StatusGift statusProduct;

    public ExportProduct(Product product) {
        // A product without a name gets a null name here instead of raising an error.
        this.productName = product.getProductName() == null ? null : product.getProductName().getJa();
        this.price = product.getSalePrice();
        this.quantity = product.getQuantity();
        this.statusProduct = product.getStatusProduct();
    }
}
