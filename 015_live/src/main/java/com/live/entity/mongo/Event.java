/*
 * Maps one document of the event collection, which keeps in a single record the schedule (start,
 * end and default end times), the point and extension figures, an embedded list of active viewers,
 * streamer, type and status fields, token fields and the fields for a recorded video with its
 * processing job. The class holds no logic: every member is a getter, a setter or a constructor
 * that copies arguments into fields, so any rule about these values is kept by the code that calls
 * them. The javax.persistence annotations give column names and definitions, but no method here
 * reads them.
 */
package com.live.entity.mongo;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.live.common.enums.AppStatus;
import com.live.common.enums.Delivery;
import com.live.common.enums.EventType;
import com.live.common.enums.Extend;
import com.live.common.enums.VideoStatus;

import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;

import org.springframework.data.mongodb.core.mapping.Document;

@Document(collection = "event")
@JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
public class Event extends AuditableDomain {

    /**
     * When the String id is null at save time, MongoDB generates an ObjectId and Spring Data
     * writes its hex form back into this field.
     */
    @Id
    @Column(name = "id") private String id;
    @Column(name = "event_name") private String eventName;
    @Column(name = "thumbnail")  private String thumbnail;
    @Column(name = "description")  private String  description;
    @Column(name = "room_name")  private String  roomName;
    /**
     * startTime, endTime and endTimeDefault are mutable Date objects that are stored and returned
     * by reference, so changing a Date obtained from a getter also changes this entity.
     */
    @Column(name = "start_time")  private Date startTime;
    @Column(name = "end_time")  private Date endTime;
    @Column(name = "end_time_default")  private Date endTimeDefault;
    /**
     * point is primitive and reads as 0 when absent. extensionUnit and extensionPoint are boxed
     * and may be null, so unboxing either without a check throws NullPointerException.
     */
    @Column(name = "point")  private double  point;
    @Column(name = "extension_unit")  private Integer extensionUnit;
    @Column(name = "extension_point")  private Double extensionPoint;
    @Column(name = "extend")  private Extend extend;
    // List viewers is joining this event
    private List<ViewerActive> viewerActives;
    @Column(name = "streamer_id")  private String  streamerId;
    @Column(name = "name_streamer")  private String  nameStreamer;
    @Column(name = "event_type")
    @Enumerated(EnumType.STRING)
    private EventType eventType;
    @Column(name = "status")
        @Enumerated(EnumType.STRING)
    private AppStatus status;
    @Column(name = "delivery_status")
    @Enumerated(EnumType.STRING)
    private Delivery deliveryStatus;
    /**
     * The columnDefinition default of 5 does not reach the Java field: an Event made with the
     * no-argument constructor starts with numberVote 0.
     */
    @Column(name = "number_vote", nullable = false, columnDefinition = "integer default 5")
    private int numberVote;
    /**
     * The JsonProperty on this field and on setExtent keeps the JSON key is_extent for both output
     * and input. Without it, Jackson would name the property extent after the isExtent and
     * setExtent accessors. isPublish follows the same pattern.
     */
    @Column(name ="is_extent",nullable = false,columnDefinition = "tinyint(1) default 0")
    @JsonProperty(value = "is_extent")
    private boolean isExtent;
    @Column(name ="is_publish",nullable = false,columnDefinition = "tinyint(1) default 0")
    @JsonProperty(value = "is_publish")
    private boolean isPublish;

    /**
     * The initializers on extentTime, views, isSubmitting and quantityPurchased apply only when
     * the no-argument constructor runs. The full constructor overwrites them, and a loaded
     * document that lacks these fields keeps these starting values.
     */
    private int extentTime =0 ;

    // Field RTC Token
    @Column(name = "rtc_token") private String rtcToken;
    @Column(name = "rtc_token_next") private String rtcTokenNext;
    /**
     * uid is primitive, so an unset value reads as 0 and never as null.
     */
    @Column(name = "uid") private long uid;

    // Video VOD
    @Column(name = "title")
    private String title;
    @Column(name = "artist")
    private String artist;
    /**
     * thumbnails holds nested ThumbnailVideo objects that are stored inside the event document.
     * Like viewerActives, the list is returned and set by reference.
     */
    @Column(name = "thumbnails")
    private List<ThumbnailVideo> thumbnails;
    @Column(name = "views") private long views = 0;
    @Column(name = "videoStatus")
    private VideoStatus videoStatus;
    @Column(name="video_name")
    private String videoName; // Just save the name.
    /**
     * JsonIgnore is a Jackson annotation only. originalVideoName, isSubmitting and jobId are still
     * saved to MongoDB, but they never appear in API JSON, and a request body cannot set them.
     */
    @Column(name="original_video_name")
    @JsonIgnore
    private String originalVideoName;
    @Column(name = "is_submitting")
    @JsonIgnore
    private boolean isSubmitting = false;
    @Column(name = "job_id")
    @JsonIgnore
    private String jobId;
    private int quantityPurchased = 0;

    public String getId() {
        return id;
    }

    public String getEventName() {
        return eventName;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getDescription() {
        return description;
    }

    public String getRoomName() {
        return roomName;
    }

    public Date getStartTime() {
        return startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public Date getEndTimeDefault() {
        return endTimeDefault;
    }

    public double getPoint() {
        return point;
    }

    public Integer getExtensionUnit() {
        return extensionUnit;
    }

    public Double getExtensionPoint() {
        return extensionPoint;
    }

    public Extend getExtend() {
        return extend;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing viewers through it edits
     * this entity. It is null if no list was ever set.
     */
    public List<ViewerActive> getViewerActives() {
        return viewerActives;
    }

    public String getStreamerId() {
        return streamerId;
    }

    public String getNameStreamer() {
        return nameStreamer;
    }

    public EventType getEventType() {
        return eventType;
    }

    public AppStatus getStatus() {
        return status;
    }

    public Delivery getDeliveryStatus() {
        return deliveryStatus;
    }

    public int getNumberVote() {
        return numberVote;
    }

    public boolean isExtent() {
        return isExtent;
    }

    public boolean isPublish() {
        return isPublish;
    }

    public int getExtentTime() {
        return extentTime;
    }

    public String getRtcToken() {
        return rtcToken;
    }

    public String getRtcTokenNext() {
        return rtcTokenNext;
    }

    public long getUid() {
        return uid;
    }

    public String getTitle() {
        return title;
    }

    public String getArtist() {
        return artist;
    }

    public List<ThumbnailVideo> getThumbnails() {
        return thumbnails;
    }

    public long getViews() {
        return views;
    }

    public VideoStatus getVideoStatus() {
        return videoStatus;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getOriginalVideoName() {
        return originalVideoName;
    }

    /**
     * This getter belongs to an ignored property, so it never writes JSON either.
     */
    public boolean isSubmitting() {
        return isSubmitting;
    }

    public String getJobId() {
        return jobId;
    }

    public int getQuantityPurchased() {
        return quantityPurchased;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setEventName(final String eventName) {
        this.eventName = eventName;
    }

    public void setThumbnail(final String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public void setRoomName(final String roomName) {
        this.roomName = roomName;
    }

    public void setStartTime(final Date startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(final Date endTime) {
        this.endTime = endTime;
    }

    public void setEndTimeDefault(final Date endTimeDefault) {
        this.endTimeDefault = endTimeDefault;
    }

    public void setPoint(final double point) {
        this.point = point;
    }

    public void setExtensionUnit(final Integer extensionUnit) {
        this.extensionUnit = extensionUnit;
    }

    public void setExtensionPoint(final Double extensionPoint) {
        this.extensionPoint = extensionPoint;
    }

    public void setExtend(final Extend extend) {
        this.extend = extend;
    }

    public void setViewerActives(final List<ViewerActive> viewerActives) {
        this.viewerActives = viewerActives;
    }

    public void setStreamerId(final String streamerId) {
        this.streamerId = streamerId;
    }

    public void setNameStreamer(final String nameStreamer) {
        this.nameStreamer = nameStreamer;
    }

    public void setEventType(final EventType eventType) {
        this.eventType = eventType;
    }

    public void setStatus(final AppStatus status) {
        this.status = status;
    }

    public void setDeliveryStatus(final Delivery deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    public void setNumberVote(final int numberVote) {
        this.numberVote = numberVote;
    }

    @JsonProperty(value = "is_extent")
    public void setExtent(final boolean isExtent) {
        this.isExtent = isExtent;
    }

    @JsonProperty(value = "is_publish")
    public void setPublish(final boolean isPublish) {
        this.isPublish = isPublish;
    }

    public void setExtentTime(final int extentTime) {
        this.extentTime = extentTime;
    }

    public void setRtcToken(final String rtcToken) {
        this.rtcToken = rtcToken;
    }

    public void setRtcTokenNext(final String rtcTokenNext) {
        this.rtcTokenNext = rtcTokenNext;
    }

    public void setUid(final long uid) {
        this.uid = uid;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public void setArtist(final String artist) {
        this.artist = artist;
    }

    public void setThumbnails(final List<ThumbnailVideo> thumbnails) {
        this.thumbnails = thumbnails;
    }

    public void setViews(final long views) {
        this.views = views;
    }

    public void setVideoStatus(final VideoStatus videoStatus) {
        this.videoStatus = videoStatus;
    }

    public void setVideoName(final String videoName) {
        this.videoName = videoName;
    }

    @JsonIgnore
    public void setOriginalVideoName(final String originalVideoName) {
        this.originalVideoName = originalVideoName;
    }

    @JsonIgnore
    public void setSubmitting(final boolean isSubmitting) {
        this.isSubmitting = isSubmitting;
    }

    @JsonIgnore
    public void setJobId(final String jobId) {
        this.jobId = jobId;
    }

    public void setQuantityPurchased(final int quantityPurchased) {
        this.quantityPurchased = quantityPurchased;
    }

    /**
     * Spring Data and Jackson create events through this constructor and then set the fields,
     * which is why the field initializers above take effect on load.
     */
    public Event() {
    }

    /**
     * Takes all 35 fields in declaration order and copies each one as given, with no checks.
     * Neighbouring parameters of the same type, such as startTime, endTime and endTimeDefault, or
     * rtcToken and rtcTokenNext, still compile when swapped, so callers must keep the order
     * exactly.
     */
    public Event(final String id, final String eventName,
                 final String thumbnail, final String description,
                 final String roomName, final Date startTime,
                 final Date endTime, final Date endTimeDefault,
                 final double point, final Integer extensionUnit,
                 final Double extensionPoint, final Extend extend,
                 final List<ViewerActive> viewerActives,
                 final String streamerId, final String nameStreamer,
                 final EventType eventType, final AppStatus status,
                 final Delivery deliveryStatus, final int numberVote,
                 final boolean isExtent, final boolean isPublish,
                 final int extentTime, final String rtcToken,
                 final String rtcTokenNext, final long uid,
                 final String title, final String artist,
                 final List<ThumbnailVideo> thumbnails,
                 final long views, final VideoStatus videoStatus,
                 final String videoName, final String originalVideoName,
                 final boolean isSubmitting, final String jobId,
                 final int quantityPurchased) {
        this.id = id;
        this.eventName = eventName;
        this.thumbnail = thumbnail;
        this.description = description;
        this.roomName = roomName;
        this.startTime = startTime;
        this.endTime = endTime;
        this.endTimeDefault = endTimeDefault;
        this.point = point;
        this.extensionUnit = extensionUnit;
        this.extensionPoint = extensionPoint;
        this.extend = extend;
        this.viewerActives = viewerActives;
        this.streamerId = streamerId;
        this.nameStreamer = nameStreamer;
        this.eventType = eventType;
        this.status = status;
        this.deliveryStatus = deliveryStatus;
        this.numberVote = numberVote;
        this.isExtent = isExtent;
        this.isPublish = isPublish;
        this.extentTime = extentTime;
        this.rtcToken = rtcToken;
        this.rtcTokenNext = rtcTokenNext;
        this.uid = uid;
        this.title = title;
        this.artist = artist;
        this.thumbnails = thumbnails;
        this.views = views;
        this.videoStatus = videoStatus;
        this.videoName = videoName;
        this.originalVideoName = originalVideoName;
        this.isSubmitting = isSubmitting;
        this.jobId = jobId;
        this.quantityPurchased = quantityPurchased;
    }
}
