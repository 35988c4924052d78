/*
 * Wraps the grand totals of a sales report with the list of per-distributor entries it covers. The
 * totals are passed in, not summed from the list, so keeping them consistent is the caller's job.
 */
package com.live.controller.model.response;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

/**
 * Only the distributor list can be omitted under this rule. The two totals are primitive doubles,
 * so they are always written, as 0.0 when unset.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class SalesByDistributor {
    private double totalAllSales;
    private double giftAllSales;
    private List<SaleDistributor> saleDistributors;

    public SalesByDistributor(double totalAllSales, double giftAllSales, List<SaleDistributor> saleDistributors) {
        this.totalAllSales = totalAllSales;
        this.giftAllSales = giftAllSales;
        this.saleDistributors = saleDistributors;
    }

    public void setTotalAllSales(double totalAllSales) {
        this.totalAllSales = totalAllSales;
    }

    public void setGiftAllSales(double giftAllSales) {
        this.giftAllSales = giftAllSales;
    }

    public void setSaleDistributors(List<SaleDistributor> saleDistributors) {
        this.saleDistributors = saleDistributors;
    }

    public double getTotalAllSales() {
        return totalAllSales;
    }

    public double getGiftAllSales() {
        return giftAllSales;
    }

    public List<SaleDistributor> getSaleDistributors() {
        return saleDistributors;
    }
}
