/*
 * Holds one daily report row per id and name; each constructor fills a different pair of amounts,
 * and class-level NON_NULL drops the unset pair from the JSON.
 */
package com.live.controller.model.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import lombok.Getter;
import lombok.Setter;

@Setter
@Getter
@JsonInclude(JsonInclude.Include.NON_NULL)
public class DailyReport {
    private String id;
    private String name;
    private Double buyDale;
    private Double throwingMoney;
    private Double totalDale;
    private Double useDale;


    /**
     * Example: ("a", "n", 5.0, 10.0) serializes id, name, throwingMoney and totalDale only;
     * buyDale and useDale stay null.
     */
    public DailyReport(String id, String name, double throwingMoney, double totalDale) {
        this.id = id;
        this.name = name;
        this.throwingMoney = throwingMoney;
        this.totalDale = totalDale;
    }

    public DailyReport(double buyDale,double useDale,String id, String name) {
        this.buyDale = buyDale;
        this.useDale=useDale;
        this.id = id;
        this.name = name;
    }
}
