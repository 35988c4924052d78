/*
 * Holds one ranked viewer entry: an id, a name, an avatar and a point total. Values are set only
 * through the four-argument constructor or the setters, because the class declares no empty
 * constructor.
 */
package com.live.controller.model.response;

public class TopViewRes {
  private String viewId;
  private String name;
  private String avatar;
  /**
   * A double, so fractional point totals are kept exactly as passed in.
   */
  private double totalPoint;

  public TopViewRes(String viewId, String name, String avatar, double totalPoint) {
    this.viewId = viewId;
    this.name = name;
    this.avatar = avatar;
    this.totalPoint = totalPoint;
  }

  public String getViewId() {
    return viewId;
  }

  public String getName() {
    return name;
  }

  public String getAvatar() {
    return avatar;
  }

  public double getTotalPoint() {
    return totalPoint;
  }

  public void setViewId(final String viewId) {
    this.viewId = viewId;
  }

  public void setName(final String name) {
    this.name = name;
  }

  public void setAvatar(final String avatar) {
    this.avatar = avatar;
  }

  public void setTotalPoint(final double totalPoint) {
    this.totalPoint = totalPoint;
  }
}
