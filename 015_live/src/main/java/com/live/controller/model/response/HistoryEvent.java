/*
 * Builds one history entry for a response by merging an Event document with figures the caller
 * supplies: gift count, totalDale, avatar, ViewerActive list, purchase date and file name. The
 * first constructor copies the event-owned fields through Event getters and takes the rest as
 * arguments. The second constructor sets every field from its positional arguments. Accessors are
 * plain reads and writes with no checks. Every field is private, so Jackson finds the properties
 * through these getters.
 */
package com.live.controller.model.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.live.common.enums.Delivery;
import com.live.common.enums.EventType;
import com.live.common.enums.Extend;
import com.live.entity.mongo.Event;
import com.live.entity.mongo.ViewerActive;

import java.util.Date;
import java.util.List;

/**
 * Fields that are null when the object is serialized are left out of the JSON, such as a
 * purchaseDate passed as null or an Event with no extensionPoint. point, totalGift, totalDale and
 * views are primitives, so they are always written, as 0 when unset.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class HistoryEvent {
  private String id;
  private String eventName;
  private String nameStreamer;
  private String avatar;
  private String thumbnail;
  private String description;
  private Date startTime;
  private Date endTime;
  /**
   * point is a primitive and always has a value, whereas extensionPoint and extensionUnit are
   * boxed so they can be null and dropped from the output.
   */
  private double point;
  private Double extensionPoint;
  private Integer extensionUnit;
  private Extend extend;
  private String streamerId;
  private EventType eventType;
  private Delivery deliveryStatus;

  /**
   * These five values are not read from Event; both constructors take them from the caller.
   */
  private int totalGift;
  private double totalDale;
  private Date purchaseDate;
  private List<ViewerActive> viewerActives;
  private String fileName;

  /**
   * title, views and videoName are copied from the Event in the first constructor, after the
   * caller-supplied values are set.
   */
  private String title;
  private long views;
  private String videoName;

  /**
   * event must not be null, because its getters are called first and a null would throw
   * NullPointerException before any field is set. avatar comes from the argument and not from the
   * event, so passing null leaves avatar out of the JSON.
   */
  public HistoryEvent(Event event, int totalGift, double totalDale, String avatar, List<ViewerActive> viewerActives, Date purchaseDate , String fileName) {
    this.id = event.getId();
    this.eventName = event.getEventName();
    this.nameStreamer = event.getNameStreamer();
    this.thumbnail = event.getThumbnail();
    this.avatar = avatar;
    this.description = event.getDescription();
    this.startTime = event.getStartTime();
    this.endTime = event.getEndTime();
    this.point = event.getPoint();
    this.extensionPoint = event.getExtensionPoint();
    this.extensionUnit = event.getExtensionUnit();
    this.extend = event.getExtend();
    this.streamerId = event.getStreamerId();
    this.eventType = event.getEventType();
    this.deliveryStatus = event.getDeliveryStatus();

    this.totalGift = totalGift;
    this.totalDale = totalDale;
    this.purchaseDate = purchaseDate;
    // The list reference is stored as given, so later changes to the caller's list show up in this
    // object and in its serialized output.
    this.viewerActives = viewerActives;
    this.fileName = fileName;

    this.title = event.getTitle();
    this.views = event.getViews();
    this.videoName = event.getVideoName();
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setEventName(String eventName) {
    this.eventName = eventName;
  }

  public void setNameStreamer(String nameStreamer) {
    this.nameStreamer = nameStreamer;
  }

  public void setAvatar(String avatar) {
    this.avatar = avatar;
  }

  public void setThumbnail(String thumbnail) {
    this.thumbnail = thumbnail;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setStartTime(Date startTime) {
    this.startTime = startTime;
  }

  public void setEndTime(Date endTime) {
    this.endTime = endTime;
  }

  public void setPoint(double point) {
    this.point = point;
  }

  public void setExtensionPoint(Double extensionPoint) {
    this.extensionPoint = extensionPoint;
  }

  public void setExtensionUnit(Integer extensionUnit) {
    this.extensionUnit = extensionUnit;
  }

  public void setExtend(Extend extend) {
    this.extend = extend;
  }

  public void setStreamerId(String streamerId) {
    this.streamerId = streamerId;
  }

  public void setEventType(EventType eventType) {
    this.eventType = eventType;
  }

  public void setDeliveryStatus(Delivery deliveryStatus) {
    this.deliveryStatus = deliveryStatus;
  }

  public void setTotalGift(int totalGift) {
    this.totalGift = totalGift;
  }

  public void setTotalDale(double totalDale) {
    this.totalDale = totalDale;
  }

  public void setPurchaseDate(Date purchaseDate) {
    this.purchaseDate = purchaseDate;
  }

  /**
   * Replaces the list reference; setting null removes viewerActives from the JSON because of the
   * class-level NON_NULL rule.
   */
  public void setViewerActives(List<ViewerActive> viewerActives) {
    this.viewerActives = viewerActives;
  }

  public void setFileName(String fileName) {
    this.fileName = fileName;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setViews(long views) {
    this.views = views;
  }

  public void setVideoName(String videoName) {
    this.videoName = videoName;
  }

  public String getId() {
    return id;
  }

  public String getEventName() {
    return eventName;
  }

  public String getNameStreamer() {
    return nameStreamer;
  }

  public String getAvatar() {
    return avatar;
  }

  public String getThumbnail() {
    return thumbnail;
  }

  public String getDescription() {
    return description;
  }

  public Date getStartTime() {
    return startTime;
  }

  public Date getEndTime() {
    return endTime;
  }

  public double getPoint() {
    return point;
  }

  public Double getExtensionPoint() {
    return extensionPoint;
  }

  public Integer getExtensionUnit() {
    return extensionUnit;
  }

  public Extend getExtend() {
    return extend;
  }

  public String getStreamerId() {
    return streamerId;
  }

  public EventType getEventType() {
    return eventType;
  }

  public Delivery getDeliveryStatus() {
    return deliveryStatus;
  }

  public int getTotalGift() {
    return totalGift;
  }

  public double getTotalDale() {
    return totalDale;
  }

  public Date getPurchaseDate() {
    return purchaseDate;
  }

  public List<ViewerActive> getViewerActives() {
    return viewerActives;
  }

  public String getFileName() {
    return fileName;
  }

  public String getTitle() {
    return title;
  }

  public long getViews() {
    return views;
  }

  public String getVideoName() {
    return videoName;
  }

  /**
   * Takes all 23 fields in declaration order with no defaults or checks. Several neighbouring
   * parameters share a type (String, Date, double), so swapping two of them still compiles and
   * silently puts values in the wrong fields.
   */
  public HistoryEvent(final String id, final String eventName, final String nameStreamer, final String avatar, final String thumbnail, final String description, final Date startTime, final Date endTime, final double point, final Double extensionPoint, final Integer extensionUnit, final Extend extend, final String streamerId, final EventType eventType, final Delivery deliveryStatus, final int totalGift, final double totalDale, final Date purchaseDate, final List<ViewerActive> viewerActives, final String fileName, final String title, final long views, final String videoName) {
    this.id = id;
    this.eventName = eventName;
    this.nameStreamer = nameStreamer;
    this.avatar = avatar;
    this.thumbnail = thumbnail;
    this.description = description;
    this.startTime = startTime;
    this.endTime = endTime;
    this.point = point;
    this.extensionPoint = extensionPoint;
    this.extensionUnit = extensionUnit;
    this.extend = extend;
    this.streamerId = streamerId;
    this.eventType = eventType;
    this.deliveryStatus = deliveryStatus;
    this.totalGift = totalGift;
    this.totalDale = totalDale;
    this.purchaseDate = purchaseDate;
    this.viewerActives = viewerActives;
    this.fileName = fileName;
    this.title = title;
    this.views = views;
    this.videoName = videoName;
  }

}
