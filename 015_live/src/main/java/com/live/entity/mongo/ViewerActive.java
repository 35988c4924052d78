/*
 * Holds one viewer's activity as a plain bean with no persistence mapping of its own: identity and
 * display data, gift events, reservation extension figures, a purchase date and points. Values
 * come in through the no-arg constructor plus setters, as Jackson uses them, or all at once
 * through the full constructor. Every accessor reads or writes one field directly, with no checks
 * or copying.
 */
package com.live.entity.mongo;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;
import java.util.List;

public class ViewerActive {
	/**
	 * The setter and constructor keep the caller's list reference, so later changes to that list
	 * show through this object; it stays null until set.
	 */
	private List<GiftEvent> giftEvents;
	private String viewId;
	private String name;
	private String avatar;

	@JsonProperty("is_hearted")
	private boolean isHearted;

	private String reservationId;
	private int extentTime;
	private int numberViewerExtent;

	/**
	 * Mapped to the JSON key is_new_fan in the same way as is_hearted.
	 */
	@JsonProperty("is_new_fan")
	private boolean isNewFan;

	private boolean isReservationExtent;
	private Date purchaseDate;
	private double point;

	/**
	 * Starts at 0 and stays 0 after the no-arg constructor unless setUid is called.
	 */
	private long uid = 0;

	public List<GiftEvent> getGiftEvents() {
		return giftEvents;
	}

	public String getViewId() {
		return viewId;
	}

	public String getName() {
		return name;
	}

	public String getAvatar() {
		return avatar;
	}

	public boolean isHearted() {
		return isHearted;
	}

	public String getReservationId() {
		return reservationId;
	}

	public int getExtentTime() {
		return extentTime;
	}

	public int getNumberViewerExtent() {
		return numberViewerExtent;
	}

	public boolean isNewFan() {
		return isNewFan;
	}

	public boolean isReservationExtent() {
		return isReservationExtent;
	}

	public Date getPurchaseDate() {
		return purchaseDate;
	}

	public double getPoint() {
		return point;
	}

	public long getUid() {
		return uid;
	}

	public void setGiftEvents(List<GiftEvent> giftEvents) {
		this.giftEvents = giftEvents;
	}

	public void setViewId(String viewId) {
		this.viewId = viewId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	/**
	 * The getter and setter names drop the is prefix, so Jackson treats them as a different
	 * property from the field; repeating the key here joins them to is_hearted.
	 */
	@JsonProperty("is_hearted")
	public void setHearted(boolean isHearted) {
		this.isHearted = isHearted;
	}

	public void setReservationId(String reservationId) {
		this.reservationId = reservationId;
	}

	public void setExtentTime(int extentTime) {
		this.extentTime = extentTime;
	}

	public void setNumberViewerExtent(int numberViewerExtent) {
		this.numberViewerExtent = numberViewerExtent;
	}

	@JsonProperty("is_new_fan")
	public void setNewFan(boolean isNewFan) {
		this.isNewFan = isNewFan;
	}

	public void setReservationExtent(boolean isReservationExtent) {
		this.isReservationExtent = isReservationExtent;
	}

	public void setPurchaseDate(Date purchaseDate) {
		this.purchaseDate = purchaseDate;
	}

	public void setPoint(double point) {
		this.point = point;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

	public ViewerActive() {
		super();
	}

	/**
	 * Assigns all thirteen fields straight from its arguments in declaration order, so two
	 * neighbouring int or boolean arguments swapped at a call site still compile.
	 */
	public ViewerActive(List<GiftEvent> giftEvents, String viewId, String name, String avatar, boolean isHearted,
			String reservationId, int extentTime, int numberViewerExtent, boolean isNewFan, boolean isReservationExtent,
			Date purchaseDate, double point, long uid) {
		super();
		this.giftEvents = giftEvents;
		this.viewId = viewId;
		this.name = name;
		this.avatar = avatar;
		this.isHearted = isHearted;
		this.reservationId = reservationId;
		this.extentTime = extentTime;
		this.numberViewerExtent = numberViewerExtent;
		this.isNewFan = isNewFan;
		this.isReservationExtent = isReservationExtent;
		this.purchaseDate = purchaseDate;
		this.point = point;
		this.uid = uid;
	}

}
