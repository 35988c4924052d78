/*
 * Maps a viewer's postal address to the MySQL table address_oder through JPA, linked to the viewer
 * only by the viewer_id string column. With @DynamicInsert and @DynamicUpdate, Hibernate writes
 * only non-null columns on insert and only changed columns on update. A field left null on a new
 * row is therefore absent from the INSERT.
 */
package com.live.entity.mysql;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;
import org.springframework.data.annotation.Id;

@DynamicInsert
@DynamicUpdate
@Entity
@Table(name = "address_oder")
@JsonInclude(JsonInclude.Include.USE_DEFAULTS)
public class AddressOder extends AuditableDomain implements Serializable {

	/**
	 * The id carries Spring Data's Id annotation, and the overridden accessors below read and
	 * write this class's own field.
	 */
	@Id
	private String id;
	
	@Column(name = "viewer_id")
	private String viewerId;
	
	@Column(name = "postal_code")
	private String postalCode;
	
	@Column(name ="prefecture")
	private String prefecture;
	
	/**
	 * Both address lines and the country are TEXT columns, while postal code and prefecture keep
	 * the default column type.
	 */
	@Column(name ="address_1", columnDefinition = "TEXT")
	private String address1;
	
	@Column(name ="address_2", columnDefinition = "TEXT")
	private String address2;
	
	@Column(name ="country", columnDefinition = "TEXT")
	private String country;

	/**
	 * Overrides the superclass accessor, so callers working through AuditableDomain get this
	 * class's id field.
	 */
	@Override
	public String getId() {
		return id;
	}

	public String getViewerId() {
		return viewerId;
	}

	public String getPostalCode() {
		return postalCode;
	}

	public String getPrefecture() {
		return prefecture;
	}

	public String getAddress1() {
		return address1;
	}

	public String getAddress2() {
		return address2;
	}

	public String getCountry() {
		return country;
	}

	@Override
	public void setId(String id) {
		this.id = id;
	}

	public void setViewerId(String viewerId) {
		this.viewerId = viewerId;
	}

	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}

	public void setPrefecture(String prefecture) {
		this.prefecture = prefecture;
	}

	public void setAddress1(String address1) {
		this.address1 = address1;
	}

	public void setAddress2(String address2) {
		this.address2 = address2;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public AddressOder() {
		super();
	}

	public AddressOder(String id, String viewerId, String postalCode, String prefecture, String address1,
			String address2, String country) {
		super();
		this.id = id;
		this.viewerId = viewerId;
		this.postalCode = postalCode;
		this.prefecture = prefecture;
		this.address1 = address1;
		this.address2 = address2;
		this.country = country;
	}

}
