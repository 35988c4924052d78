/*
 * Groups report-wide totals for all sales and for the gift, call and live channels, with the
 * per-row OverallSale list behind them. The totals are supplied by the caller, not computed from
 * the list, so they match the rows only if the caller makes them match.
 */
package com.live.controller.model.response;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

/**
 * Only overallSales can be dropped by this rule, because the four totals are primitive doubles and
 * are always written.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class OverallSaleResponse {
  private double totalAllSales;
  private double totalGiftSales;
  private double totalCallSales;
  private double totalLiveSales;
  private List<OverallSale> overallSales;

  /**
   * This five-argument constructor is the only one. The list is stored as given, and a null list
   * makes overallSales disappear from the JSON.
   */
  public OverallSaleResponse(double totalAllSales, double totalGiftSales, double totalCallSales, double totalLiveSales, List<OverallSale> overallSales) {
    this.totalAllSales = totalAllSales;
    this.totalGiftSales = totalGiftSales;
    this.totalCallSales = totalCallSales;
    this.totalLiveSales = totalLiveSales;
    this.overallSales = overallSales;
  }

  public void setTotalAllSales(double totalAllSales) {
    this.totalAllSales = totalAllSales;
  }

  public void setTotalGiftSales(double totalGiftSales) {
    this.totalGiftSales = totalGiftSales;
  }

  public void setTotalCallSales(double totalCallSales) {
    this.totalCallSales = totalCallSales;
  }

  public void setTotalLiveSales(double totalLiveSales) {
    this.totalLiveSales = totalLiveSales;
  }

  public void setOverallSales(List<OverallSale> overallSales) {
    this.overallSales = overallSales;
  }

  public double getTotalAllSales() {
    return totalAllSales;
  }

  public double getTotalGiftSales() {
    return totalGiftSales;
  }

  public double getTotalCallSales() {
    return totalCallSales;
  }

  public double getTotalLiveSales() {
    return totalLiveSales;
  }

  public List<OverallSale> getOverallSales() {
    return overallSales;
  }
}
