/*
 * Carries the point and gift summary of one reservation together with its gift events, all
 * supplied by the caller through the single constructor.
 */
package com.live.controller.model.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.live.entity.mongo.GiftEvent;
import lombok.Data;

import java.util.List;

@Data
public class ReservationDetail {
    private Integer totalGift;
    /**
     * Serialized under the JSON key is_hearted rather than the field name.
     */
    @JsonProperty("is_hearted")
    private Boolean isHearted;
    private Double totalPoint;
    private double reservationPoint;
    private Double extendPoint;
    private Double giftPoint;
    private Double cancelPoint;
    private List<GiftEvent> giftEvents;

    /**
     * Parameter order differs from field order, with totalPoint first. Because totalPoint and
     * reservationPoint are primitives here, the boxed totalPoint field is never null after this
     * constructor.
     */
    public ReservationDetail(double totalPoint, Integer totalGift, Boolean isHearted, double reservationPoint
            ,Double extendPoint, Double giftPoint, Double cancelPoint, List<GiftEvent> giftEvents ) {
        this.totalGift = totalGift;
        this.isHearted = isHearted;
        this.totalPoint = totalPoint;
        this.reservationPoint= reservationPoint;
        this.extendPoint=extendPoint;
        this.giftPoint =giftPoint;
        this.cancelPoint= cancelPoint;
        this.giftEvents = giftEvents;
    }
}
