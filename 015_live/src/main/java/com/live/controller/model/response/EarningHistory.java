/*
 * Pairs a delivery date with the dale earned and the gift count; the values are stored as passed,
 * and there is no no-arg constructor.
 */
package com.live.controller.model.response;

import lombok.Getter;
import lombok.Setter;

import java.util.Date;

@Setter
@Getter
public class EarningHistory{
    private Date deliveryDate;
    private double earnedDale;
    private long totalGift;

    public EarningHistory(Date deliveryDate, double earnedDale, long totalGift) {
        this.deliveryDate = deliveryDate;
        this.earnedDale = earnedDale;
        this.totalGift = totalGift;
    }
}
