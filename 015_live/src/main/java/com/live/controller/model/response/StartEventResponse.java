/*
 * Carries the reply sent when an event starts: the event's id and RTC token are taken from an
 * Event, and the app id, RTM token, end time and uid come from the caller. The main constructor
 * reads the Event once, so later changes to that Event's id or token do not reach this object.
 * Null fields are left out of the JSON output.
 */
package com.live.controller.model.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.live.entity.mongo.Event;

import java.util.Date;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class StartEventResponse {

  private String eventId;
  private String appId;
  private String rtcToken;
  private String rtmToken;
  private Date endTime;
  /**
   * Primitive, so it defaults to 0 and, unlike the other fields, is never dropped by the NON_NULL
   * rule.
   */
  private long uid;

  /**
   * Throws NullPointerException if event is null, because it is dereferenced at once.
   */
  public StartEventResponse(Event event, String rtmToken, String appId, Date endTime, long uid) {
    this.eventId = event.getId();
    this.appId = appId;
    this.rtcToken = event.getRtcToken();
    this.rtmToken = rtmToken;
    this.endTime = endTime;
    this.uid = uid;
  }

  public String getEventId() {
    return eventId;
  }

  public String getAppId() {
    return appId;
  }

  public String getRtcToken() {
    return rtcToken;
  }

  public String getRtmToken() {
    return rtmToken;
  }

  public Date getEndTime() {
    return endTime;
  }

  public long getUid() {
    return uid;
  }

  public void setEventId(final String eventId) {
    this.eventId = eventId;
  }

  public void setAppId(final String appId) {
    this.appId = appId;
  }

  public void setRtcToken(final String rtcToken) {
    this.rtcToken = rtcToken;
  }

  public void setRtmToken(final String rtmToken) {
    this.rtmToken = rtmToken;
  }

  public void setEndTime(final Date endTime) {
    this.endTime = endTime;
  }

  public void setUid(final long uid) {
    this.uid = uid;
  }

  @java.lang.SuppressWarnings("all")
  public StartEventResponse() {
  }

  @java.lang.SuppressWarnings("all")
  public StartEventResponse(final String eventId, final String appId, final String rtcToken, final String rtmToken, final Date endTime, final long uid) {
    this.eventId = eventId;
    this.appId = appId;
    this.rtcToken = rtcToken;
    this.rtmToken = rtmToken;
    this.endTime = endTime;
    this.uid = uid;
  }
}
