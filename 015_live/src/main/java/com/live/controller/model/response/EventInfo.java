/*
 * Assembles a per-event summary. The constructor takes id and delivery status from an Event and
 * stores the viewer, fan, gift and heart counts, the point totals and a per-viewer breakdown
 * exactly as the caller computed them. Because of class-level NON_NULL, any count or total passed
 * as null is left out of the JSON.
 */
package com.live.controller.model.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.live.common.enums.Delivery;
import com.live.entity.mongo.Event;
import lombok.Getter;
import lombok.Setter;

import java.util.List;

@Setter
@Getter
@JsonInclude(JsonInclude.Include.NON_NULL)
public class EventInfo {
    private String id;

    private Delivery deliveryStatus;

    private Integer numberViewers;

    private Integer newFans;

    private Integer numberGifts;

    private Integer numberHearts;

    private Double reservationPoint;

    private Double extendPoint;

    private Double giftPoint;

    /**
     * Stored as passed; the constructor does not add the three point fields to get it.
     */
    private Double totalPointsEarned;

    private List<EventInformation> eventInformationList;

    public EventInfo(Event event, Integer numberViewers, Integer newFans, Integer numberGifts, Integer numberHearts,
                     Double reservationPoint, Double extendPoint, Double giftPoint,
                     Double totalPointsEarned, List<EventInformation> eventInformationList) {
        this.id = event.getId();
        this.deliveryStatus = event.getDeliveryStatus();
        this.numberViewers = numberViewers;
        this.newFans = newFans;
        this.numberGifts = numberGifts;
        this.numberHearts = numberHearts;
        this.reservationPoint = reservationPoint;
        this.extendPoint = extendPoint;
        this.giftPoint = giftPoint;
        this.totalPointsEarned = totalPointsEarned;
        this.eventInformationList = eventInformationList;
    }
}
