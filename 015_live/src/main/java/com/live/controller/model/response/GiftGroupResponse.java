/*
 * Copies a GiftGroup's fields and its gift items into one response object for JSON output. Lombok
 * adds an empty constructor, an all-fields constructor and accessors.
 */
package com.live.controller.model.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.live.common.enums.AppStatus;
import com.live.entity.mysql.GiftGroup;
import com.live.entity.mysql.GiftItem;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.util.Date;
import java.util.List;

@Setter
@Getter
@AllArgsConstructor
@NoArgsConstructor
public class GiftGroupResponse {
    private String id;
    private String name;
    /**
     * For a boolean field named isApplied, Lombok makes the getter isApplied(), which Jackson
     * would expose as "applied". This annotation sets the JSON name to "is_applied". The same
     * holds for the three flags below.
     */
    @JsonProperty(value = "is_applied")
    private boolean isApplied;
    @JsonProperty(value = "is_reflect_now")
    private boolean isReflectNow;
    private Date startDate;
    @JsonProperty(value = "is_unlimited")
    private boolean isUnlimited;
    @JsonProperty(value = "is_default")
    private boolean isDefault;
    private Date endDate;
    private AppStatus status;
    private Date createdDate;
    private Date updatedDate;
    /**
     * This field has no access modifier, but the class-level Lombok annotations still give it a
     * getter and a setter.
     */
    List<GiftItem> giftItems;

    /**
     * The item list is stored as the caller's reference, not copied.
     */
    public GiftGroupResponse(GiftGroup giftGroup, List<GiftItem> giftItems){
        this.id = giftGroup.getId();
        this.name = giftGroup.getName();
        this.isApplied = giftGroup.isApplied();
        this.isReflectNow = giftGroup.isReflectNow();
        this.startDate = giftGroup.getStartDate();
        this.isUnlimited = giftGroup.isUnlimited();
        this.isDefault = giftGroup.isDefault();
        this.endDate = giftGroup.getEndDate();
        this.status = giftGroup.getStatus();
        this.createdDate = giftGroup.getCreatedDate();
        this.updatedDate = giftGroup.getUpdatedDate();
        this.giftItems = giftItems;
    }
}
