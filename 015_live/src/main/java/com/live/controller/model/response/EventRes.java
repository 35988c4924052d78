/*
 * Flattens an event into a JSON response, with the optional parts omitted whenever they are null.
 * Each of the three hand-written constructors copies the same core event fields. Each one then
 * adds a different extra: the reserving viewer's status and streamer profile, gift summaries with
 * a numeric total, or raw gift entities with a gift count. A caller picks the constructor that
 * matches the view it is building. Fields that a constructor does not set stay null and are left
 * out of the output.
 */
package com.live.controller.model.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.live.common.enums.Delivery;
import com.live.common.enums.EventType;
import com.live.entity.mongo.Event;
import com.live.entity.mongo.GiftEvent;
import com.live.entity.mongo.ViewerActive;
import com.live.entity.mysql.Streamer;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;

import java.util.Date;
import java.util.List;

/**
 * Lombok's all-args constructor takes every field in declaration order, so adding or reordering
 * fields changes its signature. NON_NULL drops only null references, so the primitive fields point
 * and extentTime are always emitted.
 */
@Getter
@Setter
@AllArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
public class EventRes {
	private String id;
	private String eventName;
	private String thumbnail;
	private String description;
	private Date startTime;
	private Date endTime;
	private double point;
	private Delivery deliveryStatus;
	private String streamerId;
	private String nameStreamer;
	private String avatar;
	/**
	 * Pins the JSON key to is_reserve. Because the field is a Boolean, it disappears from the
	 * output when null.
	 */
	@JsonProperty("is_reserve")
	private Boolean isReserve;
	private List<ViewerActive> viewerActives;
	private Double numberDale;
	private Double extensionPoint;
	private EventType eventType;
	private int extentTime;
	private Integer extensionUnit;
	private List<GiftEventRes> giftEvents;
	/**
	 * Holds raw GiftEvent entities, while giftEvents holds GiftEventRes views. Each constructor
	 * fills at most one of the two.
	 */
	private List<GiftEvent> giftEventList;
	private Integer numberViewerReserved;
	private Integer totalGift;
	/**
	 * Builds the viewer-facing form, which carries the caller's reservation flag and
	 * reserved-viewer count. Gift data and numberDale are left null.
	 */
	public EventRes(Event event, Streamer streamer, Boolean isReserve, int numberViewerReserved) {
		super();
		this.id = event.getId();
		this.eventName = event.getEventName();
		this.thumbnail = event.getThumbnail();
		this.description = event.getDescription();
		this.startTime = event.getStartTime();
		this.endTime = event.getEndTime();
		this.point = event.getPoint();
		this.streamerId = event.getStreamerId();
		this.deliveryStatus = event.getDeliveryStatus();
		// The streamer argument must be non-null because its getters are called. Here the name
		// comes from the Streamer record, whereas the other constructors read it from the event.
		this.nameStreamer= streamer.getName();
		this.avatar = streamer.getAvatar();
		this.isReserve = isReserve;
		this.extensionPoint = event.getExtensionPoint();
		this.eventType= event.getEventType();
		this.extentTime = event.getExtentTime();
		this.extensionUnit = event.getExtensionUnit();
		// The int parameter is boxed, so this field is never null after this constructor and
		// always appears in the JSON.
		this.numberViewerReserved=  numberViewerReserved;
	}
	/**
	 * Builds the gift-summary form. The extensionUnit, avatar and isReserve fields are not
	 * assigned, so they stay null and are omitted.
	 */
	public EventRes(Event event, List<GiftEventRes> giftEvents, double numberDale) {
		super();
		this.id = event.getId();
		this.eventName = event.getEventName();
		this.thumbnail = event.getThumbnail();
		this.description = event.getDescription();
		this.startTime = event.getStartTime();
		this.endTime = event.getEndTime();
		this.point = event.getPoint();
		this.streamerId = event.getStreamerId();
		this.deliveryStatus = event.getDeliveryStatus();
		this.nameStreamer= event.getNameStreamer();
		this.numberDale = numberDale;
		this.giftEvents = giftEvents;
		this.extensionPoint = event.getExtensionPoint();
		this.eventType= event.getEventType();
		this.extentTime = event.getExtentTime();
	}

	/**
	 * Builds the form with raw gift entities and a count. The boxed totalGift and numberDale are
	 * therefore always present, even when they are zero.
	 */
	public EventRes(Event event, double numberDale, List<GiftEvent> giftEvents, int totalGift) {
		this.id = event.getId();
		this.eventName = event.getEventName();
		this.thumbnail = event.getThumbnail();
		this.description = event.getDescription();
		this.startTime = event.getStartTime();
		this.endTime = event.getEndTime();
		this.point = event.getPoint();
		this.streamerId = event.getStreamerId();
		this.deliveryStatus = event.getDeliveryStatus();
		this.nameStreamer= event.getNameStreamer();
		this.numberDale = numberDale;
		this.extensionPoint = event.getExtensionPoint();
		this.eventType= event.getEventType();
		this.extentTime = event.getExtentTime();
		this.giftEventList =  giftEvents;
		this.totalGift = totalGift;
	}
}
