/*
 * Copies a Zone's name and shipping fee into an export row, with Lombok setters and getters.
 */
package com.live.controller.model.response;

import com.live.entity.mongo.Zone;
import lombok.Getter;
import lombok.Setter;

@Setter
@Getter
public class ExportZone {
    private String zoneName;
    private double shippingFee;

    public ExportZone(Zone zone){
        this.zoneName = zone.getZoneName();
        this.shippingFee = zone.getShippingFee();
    }
}
