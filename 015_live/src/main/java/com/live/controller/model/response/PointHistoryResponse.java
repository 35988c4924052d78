/*
 * Pairs a total points figure with a per-month PointOnMonth list. totalPoints is supplied by the
 * caller and not summed from the list; only this two-argument constructor exists.
 */
package com.live.controller.model.response;

import java.util.List;

public class PointHistoryResponse {
  private double totalPoints;
  private List<PointOnMonth> pointOnMonths;

  public PointHistoryResponse(double totalPoints, List<PointOnMonth> pointOnMonths) {
    this.totalPoints = totalPoints;
    this.pointOnMonths = pointOnMonths;
  }

  public double getTotalPoints() {
    return totalPoints;
  }

  public List<PointOnMonth> getPointOnMonths() {
    return pointOnMonths;
  }

  public void setTotalPoints(double totalPoints) {
    this.totalPoints = totalPoints;
  }

  public void setPointOnMonths(List<PointOnMonth> pointOnMonths) {
    this.pointOnMonths = pointOnMonths;
  }
}
