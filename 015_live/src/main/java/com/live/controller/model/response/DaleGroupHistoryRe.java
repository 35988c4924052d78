/*
 * Joins one DaleGroupHistory row with a group name supplied by the caller rather than read from
 * the row.
 */
package com.live.controller.model.response;

import com.live.entity.mysql.DaleGroupHistory;

import java.util.Date;

import lombok.Getter;
import lombok.Setter;

/**
 * One history row of a point package group with the group's name.
 */
@Setter
@Getter
public class DaleGroupHistoryRe {
    private String id;
    private String daleGroupId;
    private String nameDaleGroup;
    private Date startDate;
    private Date endDate;
    private Date createdDate;

    /**
     * Copies the row's id, group id and three dates; a null nameDaleGroup is kept as null.
     */
    public DaleGroupHistoryRe(DaleGroupHistory daleGroupHistory, String nameDaleGroup) {
        this.id = daleGroupHistory.getId();
        this.daleGroupId = daleGroupHistory.getDaleGroupId();
        this.nameDaleGroup = nameDaleGroup;
        this.startDate = daleGroupHistory.getStartDate();
        this.endDate = daleGroupHistory.getEndDate();
        this.createdDate = daleGroupHistory.getCreatedDate();
    }
}
