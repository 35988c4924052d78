/*
 * Holds one purchased line of an order, embedded inside an Oder document, since the class has no
 * @Document or id of its own. It keeps product data next to the amounts for that line and, like
 * the order, stores only what callers set, computing nothing.
 */
package com.live.entity.mongo;

import com.live.controller.model.request.MultiLang;

public class OderDetail {
    /**
     * A Product id kept as a plain string; no link is enforced, so the line remains if that
     * product is removed.
     */
    private String productId;
    /**
     * The name, thumbnail, purchasePrice, point, vendorId and reduceTax fields share names with
     * Product fields but are stored in the order document, so later edits to the Product do not
     * change them.
     */
    private MultiLang productName;
    private String thumbnail;
    private int quantity;
    private double price;
    private double purchasePrice;
    /**
     * Not derived from price and quantity here: setting quantity from 2 to 3 leaves totalPrice
     * untouched, and totalPoint likewise does not follow point.
     */
    private double totalPrice;
    private int point;
    private int totalPoint;
    private String vendorId;
    private boolean reduceTax;

    public String getProductId() {
        return this.productId;
    }

    public MultiLang getProductName() {
        return this.productName;
    }

    public String getThumbnail() {
        return this.thumbnail;
    }

    public int getQuantity() {
        return this.quantity;
    }

    public double getPrice() {
        return this.price;
    }

    public double getPurchasePrice() {
        return this.purchasePrice;
    }

    public double getTotalPrice() {
        return this.totalPrice;
    }

    public int getPoint() {
        return this.point;
    }

    public int getTotalPoint() {
        return this.totalPoint;
    }

    public String getVendorId() {
        return this.vendorId;
    }

    public boolean isReduceTax() {
        return this.reduceTax;
    }

    public void setProductId(final String productId) {
        this.productId = productId;
    }

    public void setProductName(final MultiLang productName) {
        this.productName = productName;
    }

    public void setThumbnail(final String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setQuantity(final int quantity) {
        this.quantity = quantity;
    }

    public void setPrice(final double price) {
        this.price = price;
    }

    public void setPurchasePrice(final double purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public void setTotalPrice(final double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setPoint(final int point) {
        this.point = point;
    }

    public void setTotalPoint(final int totalPoint) {
        this.totalPoint = totalPoint;
    }

    public void setVendorId(final String vendorId) {
        this.vendorId = vendorId;
    }

    public void setReduceTax(final boolean reduceTax) {
        this.reduceTax = reduceTax;
    }

    public OderDetail() {
    }

    public OderDetail(final String productId, final MultiLang productName, final String thumbnail, final int quantity, final double price, final double purchasePrice, final double totalPrice, final int point, final int totalPoint, final String vendorId, final boolean reduceTax) {
        this.productId = productId;
        this.productName = productName;
        this.thumbnail = thumbnail;
        this.quantity = quantity;
        this.price = price;
        this.purchasePrice = purchasePrice;
        this.totalPrice = totalPrice;
        this.point = point;
        this.totalPoint = totalPoint;
        this.vendorId = vendorId;
        this.reduceTax = reduceTax;
    }
}
