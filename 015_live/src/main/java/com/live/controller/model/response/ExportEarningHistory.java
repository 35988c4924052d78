/*
 * Holds one export row of a streamer's earnings for a delivery date.
 */
package com.live.controller.model.response;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ExportEarningHistory {

    private String deliveryDate;

    private double earnedDale;

    private double totalGift;

    /**
     * The gift count arrives as a long and is widened to double in totalGift, so 12 becomes 12.0.
     */
    public ExportEarningHistory(String deliveryDate, double earnedDale, long numberGift) {
        this.deliveryDate = deliveryDate;
        this.earnedDale = earnedDale;
        this.totalGift = numberGift;
    }
}
