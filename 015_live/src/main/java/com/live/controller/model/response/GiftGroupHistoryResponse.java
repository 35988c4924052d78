/*
 * Starts a group's history entry from its id and name, with the event list added later.
 */
package com.live.controller.model.response;

import com.live.entity.mysql.GiftGroup;
import lombok.Data;

import java.util.List;

@Data
public class GiftGroupHistoryResponse {
    private String giftGroupId;
    private String name;
    /**
     * The constructor leaves this list null until a setter fills it.
     */
    private List<GiftEventResponse> giftEventResponses;

    public GiftGroupHistoryResponse(GiftGroup giftGroup){
        this.giftGroupId = giftGroup.getId();
        this.name = giftGroup.getName();
    }
}
