/*
 * Holds one distributor's sales figures for a per-distributor sales report.
 */
package com.live.controller.model.response;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * Null fields are left out of the JSON output. Because the sales figures are boxed Double values,
 * a null figure drops its key rather than appearing as null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class SaleDistributor {
    private String id;
    private String name;
    /**
     * totalSales and giftSales are separate values set by the caller. Nothing here checks that
     * giftSales is less than or equal to totalSales.
     */
    private Double totalSales;
    private Double giftSales;

    public SaleDistributor(String id, String name, Double totalSales, Double giftSales) {
        this.id = id;
        this.name = name;
        this.totalSales = totalSales;
        this.giftSales = giftSales;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTotalSales(Double totalSales) {
        this.totalSales = totalSales;
    }

    public void setGiftSales(Double giftSales) {
        this.giftSales = giftSales;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Double getTotalSales() {
        return totalSales;
    }

    public Double getGiftSales() {
        return giftSales;
    }
}
