/*
 * Pairs one gift-group history record with the group's display name for a response.
 */
package com.live.controller.model.response;

import com.live.entity.mysql.GiftGroupHistory;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;

import java.util.Date;

@Setter
@Getter
@AllArgsConstructor
public class GiftGroupHistoryRe {
    private String id;
    private String giftGroupId;
    private String nameGiftGroup;
    private Date startDate;
    private Date endDate;
    private Date createdDate;

    /**
     * The group name is passed in separately, because only the group id is read from the history
     * record, and is stored as given.
     */
    public GiftGroupHistoryRe(GiftGroupHistory giftGroupHistory, String nameGiftGroup){
        this.id = giftGroupHistory.getId();
        this.giftGroupId = giftGroupHistory.getGiftGroupId();
        this.nameGiftGroup = nameGiftGroup;
        this.startDate = giftGroupHistory.getStartDate();
        this.endDate = giftGroupHistory.getEndDate();
        this.createdDate = giftGroupHistory.getCreatedDate();
    }
}
