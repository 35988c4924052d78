/*
 * Builds one order line for a response by joining a catalog Product with the OderDetail recorded
 * for it on an order. The product supplies identity and display fields, and the detail supplies
 * quantity, prices, points, vendor and tax flag.
 */
package com.live.controller.model.response;

import com.live.controller.model.request.MultiLang;
import com.live.entity.mongo.OderDetail;
import com.live.entity.mongo.Product;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@NoArgsConstructor
@Data
public class ProductRes {
    private String productId;
    private MultiLang productName;
    private String thumbnail;
    private int quantity;
    private double price;
    private double purchasePrice;
    private double totalPrice;
    private int point;
    private int totalPoint;
    private String vendorId;
    private boolean reduceTax;

    /**
     * Both arguments are dereferenced at once, so neither may be null. Amounts come from the
     * detail as stored on the order, not from the product's current data.
     */
    public ProductRes(Product product, OderDetail detail){
        this.productId = product.getId();
        this.productName = product.getProductName();
        this.thumbnail = product.getThumbnail();
        this.quantity = detail.getQuantity();
        this.price = detail.getPrice();
        this.purchasePrice = detail.getPurchasePrice();
        // totalPrice is copied as stored, not computed here from price times quantity.
        this.totalPrice = detail.getTotalPrice();
        this.point = detail.getPoint();
        this.totalPoint = detail.getTotalPoint();
        this.vendorId = detail.getVendorId();
        this.reduceTax =detail.isReduceTax();
    }
}
