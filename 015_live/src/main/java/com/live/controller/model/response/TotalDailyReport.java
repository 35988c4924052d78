/*
 * Wraps a list of DailyReport rows together with totals. Each of the two constructors sets a
 * different pair of totals. Null fields are left out of the JSON, so each constructor's output
 * shows only the totals that constructor set.
 */
package com.live.controller.model.response;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class TotalDailyReport {
  /**
   * Boxed Doubles, so the totals a constructor does not set stay null and the NON_NULL rule drops
   * them.
   */
  private Double totalAllDale;
  private Double totalThrowingMoney;
  private Double totalUseDale;
  private Double totalBuyDale;
  private List<DailyReport> dailyReports;

  /**
   * Sets the all-dale and throwing-money totals; the use and buy totals stay null and do not
   * appear in the output.
   */
  public TotalDailyReport(
      double totalAllDale, double totalThrowingMoney, List<DailyReport> dailyReports) {
    this.totalAllDale = totalAllDale;
    this.totalThrowingMoney = totalThrowingMoney;
    this.dailyReports = dailyReports;
  }

  /**
   * Takes the list first, which keeps this signature apart from the other constructor; it sets
   * only the buy and use totals, so the other two are omitted.
   */
  public TotalDailyReport(List<DailyReport> dailyReports, double totalBuyDale, double totalUseDale) {
    this.totalBuyDale = totalBuyDale;
    this.totalUseDale = totalUseDale;
    this.dailyReports = dailyReports;
  }

  public Double getTotalAllDale() {
    return totalAllDale;
  }

  public Double getTotalThrowingMoney() {
    return totalThrowingMoney;
  }

  public Double getTotalUseDale() {
    return totalUseDale;
  }

  public Double getTotalBuyDale() {
    return totalBuyDale;
  }

  public List<DailyReport> getDailyReports() {
    return dailyReports;
  }

  public void setTotalAllDale(final Double totalAllDale) {
    this.totalAllDale = totalAllDale;
  }

  public void setTotalThrowingMoney(final Double totalThrowingMoney) {
    this.totalThrowingMoney = totalThrowingMoney;
  }

  public void setTotalUseDale(final Double totalUseDale) {
    this.totalUseDale = totalUseDale;
  }

  public void setTotalBuyDale(final Double totalBuyDale) {
    this.totalBuyDale = totalBuyDale;
  }

  public void setDailyReports(final List<DailyReport> dailyReports) {
    this.dailyReports = dailyReports;
  }
}
