/*
 * Holds one month and its numberDale. The field Month is capitalized and package-private, but
 * getMonth and setMonth expose it as the property month.
 */
package com.live.controller.model.response;

import java.util.Date;

public class PointOnMonth {
  Date Month;
  double numberDale;

  public Date getMonth() {
    return Month;
  }

  public double getNumberDale() {
    return numberDale;
  }

  public void setMonth(Date month) {
    Month = month;
  }

  public void setNumberDale(double numberDale) {
    this.numberDale = numberDale;
  }

  public PointOnMonth() {
  }

  public PointOnMonth(Date month, double numberDale) {
    Month = month;
    this.numberDale = numberDale;
  }
}
