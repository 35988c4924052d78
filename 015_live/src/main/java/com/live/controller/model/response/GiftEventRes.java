/*
 * Carries one gift sent by a viewer, with the viewer's avatar and name, for a response.
 */
package com.live.controller.model.response;

import lombok.Data;

import java.util.Date;

@Data
public class GiftEventRes {
    private String avatarViewer;
    private String nameViewer;
    private String giftId;
    private String image;
    private double amount;
    private int count;
    /**
     * The constructor never sets this field, so it stays null until a setter assigns it.
     */
    private Date createdDate;

    public GiftEventRes(String avatarViewer, String nameViewer , String giftId, String image, double amount, int count){
        this.avatarViewer = avatarViewer;
        this.nameViewer = nameViewer;
        this.giftId = giftId;
        this.image = image;
        this.amount = amount;
        this.count = count;
    }
}
