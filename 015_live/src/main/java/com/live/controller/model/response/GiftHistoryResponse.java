/*
 * Totals of points and gifts with per-group history entries, set only through Lombok setters.
 */
package com.live.controller.model.response;

import lombok.Data;

import java.util.List;

@Data
public class GiftHistoryResponse {
    private double totalPoint;
    private double totalGift;
    private List<GiftGroupHistoryResponse> giftGroupHistoryResponses;

}
