/*
 * Describes a catalog product in the MongoDB collection "product". It holds a multilingual name
 * and description, stock and per-order limits, purchase and sale prices, a point value, images,
 * the owning shop and vendor, two status enums, a priority and a list of countries. Each accessor
 * reads or replaces its field directly with no validation, so limits such as maxOrderQuantity
 * against quantity are not enforced here.
 */
package com.live.entity.mongo;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.live.common.enums.AppStatus;
import com.live.common.enums.StatusGift;
import com.live.controller.model.request.MultiLang;

import java.util.List;

import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;

import org.springframework.data.mongodb.core.mapping.Document;

@Document(collection = "product")
@JsonInclude(JsonInclude.Include.USE_DEFAULTS)
public class Product extends AuditableDomain{
	@Id
	private String id;

	private MultiLang productName;

	private MultiLang description;

	/**
	 * quantity and maxOrderQuantity are separate ints with no link kept between them; setting
	 * quantity to 0 leaves maxOrderQuantity as it was, and negative values are accepted.
	 */
	private int quantity;

	private int maxOrderQuantity;

	/**
	 * purchasePrice and salePrice are independent doubles; nothing here keeps salePrice at or
	 * above purchasePrice.
	 */
	private double purchasePrice;

	private double salePrice;

	private int point;

	private String thumbnail;

	/**
	 * images and unshipCountry are held by reference, so changes to the list from getImages or
	 * getUnshipCountry show up in this product; either may be null.
	 */
	private List<Image> images;

	private String shopId;

	@Enumerated(EnumType.STRING)
	private AppStatus status;

	/**
	 * status uses AppStatus, like Shop and Vendor, while statusProduct uses StatusGift; they are
	 * set separately and nothing keeps them consistent.
	 */
	@Enumerated(EnumType.STRING)
	private StatusGift statusProduct;

	private int priority;

	private List<String> unshipCountry;

	private String vendorId;
	
	private String saleOrderEmail;
	
	private boolean reduceTax;

	public String getId() {
		return this.id;
	}

	public MultiLang getProductName() {
		return this.productName;
	}

	public MultiLang getDescription() {
		return this.description;
	}

	public int getQuantity() {
		return this.quantity;
	}

	public int getMaxOrderQuantity() {
		return this.maxOrderQuantity;
	}

	public double getPurchasePrice() {
		return this.purchasePrice;
	}

	public double getSalePrice() {
		return this.salePrice;
	}

	public int getPoint() {
		return this.point;
	}

	public String getThumbnail() {
		return this.thumbnail;
	}

	public List<Image> getImages() {
		return this.images;
	}

	public String getShopId() {
		return this.shopId;
	}

	public AppStatus getStatus() {
		return this.status;
	}

	public StatusGift getStatusProduct() {
		return this.statusProduct;
	}

	public int getPriority() {
		return this.priority;
	}

	public List<String> getUnshipCountry() {
		return this.unshipCountry;
	}

	public String getVendorId() {
		return vendorId;
	}

	public String getSaleOrderEmail() {
		return saleOrderEmail;
	}

	public boolean isReduceTax() {
		return this.reduceTax;
	}

	public void setId(final String id) {
		this.id = id;
	}

	public void setProductName(final MultiLang productName) {
		this.productName = productName;
	}

	public void setDescription(final MultiLang description) {
		this.description = description;
	}

	public void setQuantity(final int quantity) {
		this.quantity = quantity;
	}

	public void setMaxOrderQuantity(final int maxOrderQuantity) {
		this.maxOrderQuantity = maxOrderQuantity;
	}

	public void setPurchasePrice(final double purchasePrice) {
		this.purchasePrice = purchasePrice;
	}

	public void setSalePrice(final double salePrice) {
		this.salePrice = salePrice;
	}

	public void setPoint(final int point) {
		this.point = point;
	}

	public void setThumbnail(final String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public void setImages(final List<Image> images) {
		this.images = images;
	}

	public void setShopId(final String shopId) {
		this.shopId = shopId;
	}

	public void setStatus(final AppStatus status) {
		this.status = status;
	}

	public void setStatusProduct(final StatusGift statusProduct) {
		this.statusProduct = statusProduct;
	}

	public void setPriority(final int priority) {
		this.priority = priority;
	}

	public void setUnshipCountry(final List<String> unshipCountry) {
		this.unshipCountry = unshipCountry;
	}

	public void setVendorId(final String vendorId) {
		this.vendorId = vendorId;
	}

	public void setSaleOrderEmail(final String saleOrderEmail) {
		this.saleOrderEmail = saleOrderEmail;
	}

	public void setReduceTax(final boolean reduceTax) {
		this.reduceTax = reduceTax;
	}

	public Product() {
	}

	/**
	 * Eighteen arguments are copied in field order; the int and double parameters sit close
	 * together, so quantity, maxOrderQuantity and the two prices are easy to swap without a
	 * compile error.
	 */
	public Product(final String id, final MultiLang productName, final MultiLang description, final int quantity, final int maxOrderQuantity, final double purchasePrice, final double salePrice, final int point, final String thumbnail, final List<Image> images, final String shopId, final AppStatus status, final StatusGift statusProduct, final int priority, final List<String> unshipCountry, final String vendorId, final String saleOrderEmail, final boolean reduceTax) {
		this.id = id;
		this.productName = productName;
		this.description = description;
		this.quantity = quantity;
		this.maxOrderQuantity = maxOrderQuantity;
		this.purchasePrice = purchasePrice;
		this.salePrice = salePrice;
		this.point = point;
		this.thumbnail = thumbnail;
		this.images = images;
		this.shopId = shopId;
		this.status = status;
		this.statusProduct = statusProduct;
		this.priority = priority;
		this.unshipCountry = unshipCountry;
		this.vendorId = vendorId;
		this.saleOrderEmail = saleOrderEmail;
		this.reduceTax = reduceTax;
	}
}
