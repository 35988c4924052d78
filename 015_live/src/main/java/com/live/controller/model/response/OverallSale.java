/*
 * Represents one row of a sales report: a day or a date label with a total and three per-channel
 * sales figures.
 */
package com.live.controller.model.response;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.Date;

public class OverallSale {
  /**
   * Pattern "d" writes the Date as its day of the month alone, without a leading zero (the 5th
   * becomes "5"), in Jackson's configured time zone, which is UTC by default.
   */
  @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "d")
  private Date day;
  /**
   * date is omitted when null, but this applies only to this field, so a null day is still written
   * as null.
   */
  @JsonInclude(JsonInclude.Include.NON_NULL)
  private String date;
  /**
   * totalSales is passed in rather than summed from giftSales, callSales and liveSales, so nothing
   * here keeps the four consistent.
   */
  private double totalSales;
  private double giftSales;
  private double callSales;
  private double liveSales;

  public OverallSale(Date day, String date, double totalSales, double giftSales, double callSales, double liveSales) {
    this.day = day;
    this.date = date;
    this.totalSales = totalSales;
    this.giftSales = giftSales;
    this.callSales = callSales;
    this.liveSales = liveSales;
  }

  public Date getDay() {
    return day;
  }

  public String getDate() {
    return date;
  }

  public double getTotalSales() {
    return totalSales;
  }

  public double getGiftSales() {
    return giftSales;
  }

  public double getCallSales() {
    return callSales;
  }

  public double getLiveSales() {
    return liveSales;
  }

  /**
   * Gives input the same format, so a string like "5" is parsed by the day-only pattern. Month and
   * year are not in the pattern and are lost on a round trip.
   */
  @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "d")
  public void setDay(Date day) {
    this.day = day;
  }

  public void setDate(String date) {
    this.date = date;
  }

  public void setTotalSales(double totalSales) {
    this.totalSales = totalSales;
  }

  public void setGiftSales(double giftSales) {
    this.giftSales = giftSales;
  }

  public void setCallSales(double callSales) {
    this.callSales = callSales;
  }

  public void setLiveSales(double liveSales) {
    this.liveSales = liveSales;
  }
}
