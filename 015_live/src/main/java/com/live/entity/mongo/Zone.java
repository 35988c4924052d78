/*
 * Stores a zone as a document in the MongoDB collection zone, pairing a name with a shipping fee
 * and a status. Instances are filled through setters or the four-argument constructor, and nothing
 * ties the fee to the status.
 */
package com.live.entity.mongo;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.live.common.enums.AppStatus;

import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;

import org.springframework.data.mongodb.core.mapping.Document;

@Document(collection = "zone")
@JsonInclude(JsonInclude.Include.USE_DEFAULTS)
public class Zone extends AuditableDomain {

	@Id
	private String id;
	private String zoneName;
	/**
	 * A double, so sums of fees can pick up binary rounding. It is 0.0 for a new Zone and gets no
	 * range check here.
	 */
	private double shippingFee;

	@Enumerated(EnumType.STRING)
	private AppStatus status;

	public String getId() {
		return id;
	}

	public String getZoneName() {
		return zoneName;
	}

	public double getShippingFee() {
		return shippingFee;
	}

	public AppStatus getStatus() {
		return status;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setZoneName(String zoneName) {
		this.zoneName = zoneName;
	}

	public void setShippingFee(double shippingFee) {
		this.shippingFee = shippingFee;
	}

	public void setStatus(AppStatus status) {
		this.status = status;
	}

	public Zone() {
		super();
	}

	public Zone(String id, String zoneName, double shippingFee, AppStatus status) {
		super();
		this.id = id;
		this.zoneName = zoneName;
		this.shippingFee = shippingFee;
		this.status = status;
	}

}
