/*
 * Turns one GrandDale record into a history entry. The constructor copies id, viewer id, dale
 * amount and type, money amount, currency and creation time. Lombok supplies the other
 * constructors and the accessors.
 */
package com.live.controller.model.response;

import com.live.common.enums.CurrencyType;
import com.live.common.enums.DaleType;
import com.live.entity.mysql.GrandDale;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.util.Date;

@Setter
@Getter
@NoArgsConstructor
@AllArgsConstructor
public class DaleHistoryResponse {
    private String id;

    private String viewerId;

    private double dale;

    private DaleType daleType;

    /**
     * Boxed, so an entry with no money amount keeps null here, unlike dale, which is a primitive.
     */
    private Double amount;

    private CurrencyType currencyType;

    private Date createdDate;

    public DaleHistoryResponse(GrandDale grandDale) {
        this.id = grandDale.getId();
        this.viewerId = grandDale.getViewerId();
        this.dale = grandDale.getDale();
        this.daleType = grandDale.getDaleType();
        this.amount = grandDale.getAmount();
        this.currencyType = grandDale.getCurrencyType();
        this.createdDate = grandDale.getCreatedDate();
    }
}
