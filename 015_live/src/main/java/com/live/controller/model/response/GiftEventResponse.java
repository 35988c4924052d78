/*
 * Copies a GiftEvent's id, image, amount and count into a response object, with Lombok accessors.
 */
package com.live.controller.model.response;

import com.live.entity.mongo.GiftEvent;
import lombok.Data;

@Data
public class GiftEventResponse {
    private String giftId;
    private String image;
    private double amount;
    private int count;

    public GiftEventResponse(GiftEvent giftEvent){
        this.giftId = giftEvent.getGiftId();
        this.image = giftEvent.getImage();
        this.amount = giftEvent.getAmount();
        this.count = giftEvent.getCount();
    }
}
