/*
 * Holds one month with a user count and a numberDale value. Both counts are boxed Long and Double
 * rather than primitives, so either can be null when a month has no figure.
 */
package com.live.controller.model.response;

import java.util.Date;

public class MonthResponse {
  private Date month;
  private Long numberUser;
  private Double numberDale;

  public MonthResponse(Date month, Long numberUser, Double numberDale) {
    this.month = month;
    this.numberUser = numberUser;
    this.numberDale = numberDale;
  }

  public Date getMonth() {
    return month;
  }

  public Long getNumberUser() {
    return numberUser;
  }

  public Double getNumberDale() {
    return numberDale;
  }

  public void setMonth(Date month) {
    this.month = month;
  }

  public void setNumberUser(Long numberUser) {
    this.numberUser = numberUser;
  }

  public void setNumberDale(Double numberDale) {
    this.numberDale = numberDale;
  }

  /**
   * Leaves month, numberUser and numberDale all null until the setters fill them.
   */
  public MonthResponse() {
  }
}
