/*
 * Flattens a DaleGroup entity and a caller-supplied list of DaleItem rows into one response.
 */
package com.live.controller.model.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.live.common.enums.AppStatus;
import com.live.entity.mysql.DaleGroup;
import com.live.entity.mysql.DaleItem;

import java.util.Date;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * A point package group with its items.
 */
@Setter
@Getter
public class DaleGroupResponse {
    private String id;
    private String name;
    /**
     * The two booleans are written under the snake_case keys is_applied and is_default.
     */
    @JsonProperty(value = "is_applied")
    private boolean isApplied;
    @JsonProperty(value = "is_default")
    private boolean isDefault;
    private Date startDate;
    private Date endDate;
    private AppStatus status;
    private Date createdDate;
    private Date updatedDate;
    private List<DaleItem> daleItems;

    /**
     * The group's fields are read once, here. The items list is stored as given, not copied, so a
     * later change to that list by the caller also shows in the response.
     */
    public DaleGroupResponse(DaleGroup daleGroup, List<DaleItem> daleItems) {
        this.id = daleGroup.getId();
        this.name = daleGroup.getName();
        this.isApplied = daleGroup.isApplied();
        this.isDefault = daleGroup.isDefault();
        this.startDate = daleGroup.getStartDate();
        this.endDate = daleGroup.getEndDate();
        this.status = daleGroup.getStatus();
        this.createdDate = daleGroup.getCreatedDate();
        this.updatedDate = daleGroup.getUpdatedDate();
        this.daleItems = daleItems;
    }
}
