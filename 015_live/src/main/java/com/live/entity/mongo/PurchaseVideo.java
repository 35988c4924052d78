/*
 * Records that a viewer bought a video: a viewer id plus a purchase time. It has no @Document or
 * id, so it is stored nested in whichever document holds it.
 */
package com.live.entity.mongo;

import com.live.common.util.DateUtil;

import java.util.Date;

public class PurchaseVideo {

    private String viewerId;
    /**
     * This initializer runs for every constructor; only the two-argument constructor or
     * setPurchaseDate replaces its value.
     */
    private Date purchaseDate = DateUtil.convertToUTC(new Date());
    
    public PurchaseVideo(String viewerId) {
        this.viewerId = viewerId;
    }

    public String getViewerId() {
        return viewerId;
    }

    public Date getPurchaseDate() {
        return purchaseDate;
    }

    public void setViewerId(String viewerId) {
        this.viewerId = viewerId;
    }

    public void setPurchaseDate(Date purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public PurchaseVideo()
    {
        
    }

    public PurchaseVideo(String viewerId, Date purchaseDate)
    {
        this.viewerId = viewerId;
        this.purchaseDate = purchaseDate;
    }
}
