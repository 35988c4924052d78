/*
 * Flattens a stored event and its streamer into one JSON response, adding viewer-specific flags.
 * The constructor copies the event's scheduling, pricing and status fields, takes avatar and
 * favorite/follower counts from the streamer, and stores the caller's per-viewer Booleans
 * unchanged. It derives two flags itself from the event's next token and its end times. Lombok's
 * @Data supplies the accessors, equals, hashCode and toString.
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
import lombok.Data;

import java.util.Date;
import java.util.List;

@Data
public class EventStreamer {
    private String id;
    private String eventName;
    private String thumbnail;
    private String description;
    private String roomName;
    private Date startTime;
    private Date endTime;
    private double point;
    private Integer extensionUnit;
    private Double extensionPoint;
    private Extend extend;
    private List<ViewerActive> viewerActives;
    private String streamerId;
    private String nameStreamer;
    private EventType eventType;
    private AppStatus status;
    private Delivery deliveryStatus;
    private int extentTime;
    /**
     * Jackson writes this under the snake_case name "is_publish"; as a primitive it is always
     * present in the output.
     */
    @JsonProperty("is_publish")
    private boolean isPublish;
    private String avatarStreamer;
    /**
     * The nullable flags from here on are left out of the JSON when null, so a caller can pass
     * null to omit a flag that does not apply to the current viewer.
     */
    @JsonProperty("is_reserve")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private Boolean isReserve;
    @JsonProperty("is_heart")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private Boolean isHeart;
    @JsonProperty("is_follower")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private Boolean isFollower;
    @JsonProperty("is_extend")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private Boolean isExtend;
    @JsonProperty("is_next_extend")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private Boolean isNextExtend;
    @JsonProperty("is_viewer_extend")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private Boolean isViewerExtend;
    @JsonProperty("is_viewer_next_extend")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private Boolean isViewerNextExtend;
    private long numberFavorite;
    private long numberFollower;
    @JsonProperty("is_during_extend")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private Boolean isDuringExtend;
    /**
     * Both event and streamer must be non-null, and the event's end time and default end time must
     * be set, or construction throws. The six Boolean arguments may be null.
     */
    public EventStreamer(Event event, Streamer streamer, Boolean isReserve, Boolean isHeart, Boolean isFollower, Boolean isExtend, Boolean isViewerExtend, Boolean isViewerNextExtend) {
        this.id = event.getId();
        this.eventName = event.getEventName();
        this.thumbnail = event.getThumbnail();
        this.description = event.getDescription();
        this.roomName = event.getRoomName();
        this.startTime = event.getStartTime();
        this.endTime = event.getEndTime();
        this.point = event.getPoint();
        this.extensionUnit = event.getExtensionUnit();
        this.extensionPoint = event.getExtensionPoint();
        this.extend = event.getExtend();
        this.viewerActives = event.getViewerActives();
        this.streamerId = event.getStreamerId();
        this.nameStreamer = event.getNameStreamer();
        this.eventType = event.getEventType();
        this.status = event.getStatus();
        this.extentTime = event.getExtentTime();
        this.deliveryStatus = event.getDeliveryStatus();
        this.isPublish = event.isPublish();
        this.avatarStreamer = streamer.getAvatar();
        this.numberFavorite = streamer.getNumberFavorite();
        this.numberFollower = streamer.getNumberFollower();
        this.isReserve = isReserve;
        this.isHeart = isHeart;
        this.isFollower = isFollower;
        this.isExtend = isExtend;
        this.isViewerExtend = isViewerExtend;
        this.isViewerNextExtend = isViewerNextExtend;
        // True only when a next token exists and is non-empty: a null token or "" both give false.
        this.isNextExtend = (event.getRtcTokenNext() != null && !event.getRtcTokenNext().isEmpty());
        // Compares the two end times by their toString text, so a current end of 20:30 against a
        // default of 20:00 gives true, meaning the end time has moved past its default.
        this.isDuringExtend = !event.getEndTime().toString().equals(event.getEndTimeDefault().toString());
    }
}
