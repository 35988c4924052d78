/*
 * Flattens an Event and the Streamer who hosts it into one reservation listing entry, adding a
 * reserved-viewer count supplied by the caller. Lombok also provides no-args and all-args
 * constructors plus getters and setters, so instances can be filled field by field instead.
 */
package com.live.controller.model.response;

import com.live.common.enums.Delivery;
import com.live.entity.mongo.Event;
import com.live.entity.mysql.Streamer;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.util.Date;

@AllArgsConstructor
@NoArgsConstructor
@Getter
@Setter
public class ReservationResponse {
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
    private long numberFavorite;
    private long numberFollower;
    private int numberViewerReserved;

    /**
     * Event data fills the schedule, price and delivery fields, and streamer data fills the
     * identity and popularity counters. numberViewerReserved is not derived from either object, so
     * the caller must count reservations first.
     */
    public ReservationResponse(Event event, Streamer streamer,int numberViewerReserved){
        this.id= event.getId();
        this.eventName= event.getEventName();
        this.thumbnail= event.getThumbnail();
        this.description= event.getDescription();
        this.startTime= event.getStartTime();
        this.endTime= event.getEndTime();
        this.point=  event.getPoint();
        this.streamerId= streamer.getId();
        this.deliveryStatus =event.getDeliveryStatus();
        this.nameStreamer= streamer.getName();
        this.avatar= streamer.getAvatar();
        this.numberFavorite= streamer.getNumberFavorite();
        this.numberFollower= streamer.getNumberFollower();
        this.numberViewerReserved=numberViewerReserved;
    }
}
