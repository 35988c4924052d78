package com.live.controller.model.response;

import com.live.entity.mongo.Event;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * A live event with its heart and gift totals and the top viewers by gift points.
 */
@Setter
@Getter
public class EventNowLive {
    private Event event;
    private int totalHeart;
    private int totalGift;
    private List<TopViewRes> topViews;

    public EventNowLive(Event event, int totalHeart, int totalGift, List<TopViewRes> topViews) {
        this.event = event;
        this.totalHeart = totalHeart;
        this.totalGift = totalGift;
        this.topViews = topViews;
    }
}
