/*
 * Maps an event into a JSON response that can also carry viewer activity, the streamer, and view
 * and gift counts. Each of the three constructors copies the event's shared fields, including room
 * name, extension settings, status and timestamps. Each then adds its own extras. Anything a
 * constructor leaves unset stays null and is dropped from the output. The no-argument constructor
 * creates an empty instance for filling through the Lombok setters.
 */
package com.live.controller.model.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.live.common.enums.AppStatus;
import com.live.common.enums.Delivery;
import com.live.common.enums.EventType;
import com.live.common.enums.Extend;
import com.live.entity.mongo.Event;
import com.live.entity.mongo.ViewerActive;
import com.live.entity.mysql.Streamer;

import lombok.Getter;
import lombok.Setter;

import java.util.Date;
import java.util.List;

/**
 * There is no all-args constructor, so instances come only from the four declared constructors or
 * from setters.
 */
@Getter
@Setter
@JsonInclude(JsonInclude.Include.NON_NULL)
public class EventResponse {
	private String id;
	private String eventName;
	private String thumbnail;
	private String roomName;
	private String description;
	private Date startTime;
	private Date endTime;
	private double point;
	private Integer extensionUnit;
	private Double extensionPoint;
	private Extend extend;
	private String streamerId;
	private EventType eventType;
	private AppStatus status;
	/**
	 * Because the field is a primitive boolean, is_publish is always serialized. The is_past key
	 * below is a Boolean, so it is omitted when null.
	 */
	@JsonProperty("is_publish")
	private boolean isPublish;
	private Date createdDate;
	private Date updatedDate;
	@JsonProperty("is_past")
	private Boolean isPast;
	private Streamer streamer;
	private Integer numberView;
	private Integer giftNumber;
	private Delivery deliveryStatus;
	private List<ViewerActive> viewerActives;
	
	/**
	 * This is the only constructor that sets isPast. It takes the viewer activity list from the
	 * caller and leaves streamer, numberView and giftNumber null.
	 */
	public EventResponse(Event event, List<ViewerActive> viewerActives, Boolean isPast) {
		this.id = event.getId();
		this.eventName = event.getEventName();
		this.thumbnail = event.getThumbnail();
		this.roomName = event.getRoomName();
		this.description = event.getDescription();
		this.startTime = event.getStartTime();
		this.endTime = event.getEndTime();
		this.point = event.getPoint();
		this.extensionUnit = event.getExtensionUnit();
		this.extensionPoint = event.getExtensionPoint();
		this.extend = event.getExtend();
		this.streamerId = event.getStreamerId();
		this.eventType = event.getEventType();
		this.status = event.getStatus();
		this.deliveryStatus = event.getDeliveryStatus();
		this.isPublish = event.isPublish();
		this.isPast = isPast;
		this.createdDate = event.getCreatedDate();
		this.updatedDate = event.getUpdatedDate();
		this.viewerActives = viewerActives;
	}
	
	/**
	 * This constructor embeds the whole Streamer object instead of assigning streamerId, so
	 * streamerId stays null and is not emitted.
	 */
	public EventResponse(Streamer streamer, Event event, Integer numberView, Integer giftNumber, Delivery delivery) {
		super();
		this.id = event.getId();
		this.eventName = event.getEventName();
		this.thumbnail = event.getThumbnail();
		this.description = event.getDescription();
		this.startTime = event.getStartTime();
		this.roomName = event.getRoomName();
		this.endTime = event.getEndTime();
		this.point = event.getPoint();
		this.extensionUnit = event.getExtensionUnit();
		this.extensionPoint = event.getExtensionPoint();
		this.extend = event.getExtend();
		this.eventType = event.getEventType();
		this.status = event.getStatus();
		this.isPublish = event.isPublish();
		this.createdDate = event.getCreatedDate();
		this.updatedDate = event.getUpdatedDate();
		this.streamer = streamer;
		this.numberView = numberView;
		this.giftNumber =  giftNumber;
		// The delivery status comes from the argument, not from event.getDeliveryStatus(). The
		// caller can therefore report a state that differs from the stored event.
		this.deliveryStatus = delivery;
	}

	/**
	 * This constructor pairs the view count with the viewer activity list. It leaves streamer,
	 * giftNumber and isPast null, so they are absent from the JSON.
	 */
	public EventResponse(Event event, Integer numberView, List<ViewerActive> viewerActives) {
		super();
		this.id = event.getId();
		this.eventName = event.getEventName();
		this.thumbnail = event.getThumbnail();
		this.description = event.getDescription();
		this.startTime = event.getStartTime();
		this.roomName = event.getRoomName();
		this.endTime = event.getEndTime();
		this.point = event.getPoint();
		this.extensionUnit = event.getExtensionUnit();
		this.extensionPoint = event.getExtensionPoint();
		this.extend = event.getExtend();
		this.eventType = event.getEventType();
		this.status = event.getStatus();
		this.deliveryStatus = event.getDeliveryStatus();
		this.isPublish = event.isPublish();
		this.createdDate = event.getCreatedDate();
		this.updatedDate = event.getUpdatedDate();
		this.numberView = numberView;
		this.viewerActives = viewerActives;
	}

	/**
	 * Every field keeps its default here: references are null and omitted, while point is 0 and
	 * isPublish is false.
	 */
	public EventResponse() {
		
	}

	
}
