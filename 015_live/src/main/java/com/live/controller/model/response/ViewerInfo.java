/*
 * Builds a viewer profile from a Viewer entity, plus points earned and block and follow flags
 * supplied by the caller. The age is derived from the date of birth when there is one. The flags
 * are written under the JSON keys is_block and is_follower.
 */
package com.live.controller.model.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.live.common.util.DateUtil;
import com.live.entity.mysql.Viewer;

import java.util.Date;

public class ViewerInfo {

  private String name;
  private String location;
  private String selfIntro;
  private String avatar;
  /**
   * Boxed so it stays null when the viewer has no date of birth.
   */
  private Integer age;
  private double pointsEarned;
  @JsonProperty("is_block")
  private boolean isBlock;
  @JsonProperty("is_follower")
  private boolean isFollower;

  /**
   * Requires a non-null viewer; unlike StreamerInfo, this constructor does not copy the date of
   * birth itself, only the age derived from it.
   */
  public ViewerInfo(Viewer viewer, double pointsEarned, boolean isBlock, boolean isFollower) {
    if (viewer.getDob() != null) {
      // Uses the same year-difference rule as StreamerInfo: DateUtil.getYear values of 2024 and
      // 1990 give 34, with no month or day used here.
      this.age = DateUtil.getYear(new Date()) - DateUtil.getYear(viewer.getDob());
    }
    this.name = viewer.getName();
    this.location = viewer.getLocation();
    this.selfIntro = viewer.getSelfIntro();
    this.avatar = viewer.getAvatar();
    this.pointsEarned = pointsEarned;
    this.isBlock = isBlock;
    this.isFollower = isFollower;
  }

  public String getName() {
    return name;
  }

  public String getLocation() {
    return location;
  }

  public String getSelfIntro() {
    return selfIntro;
  }

  public String getAvatar() {
    return avatar;
  }

  public Integer getAge() {
    return age;
  }

  public double getPointsEarned() {
    return pointsEarned;
  }

  public boolean isBlock() {
    return isBlock;
  }

  public boolean isFollower() {
    return isFollower;
  }

  public void setName(final String name) {
    this.name = name;
  }

  public void setLocation(final String location) {
    this.location = location;
  }

  public void setSelfIntro(final String selfIntro) {
    this.selfIntro = selfIntro;
  }

  public void setAvatar(final String avatar) {
    this.avatar = avatar;
  }

  public void setAge(final Integer age) {
    this.age = age;
  }

  public void setPointsEarned(final double pointsEarned) {
    this.pointsEarned = pointsEarned;
  }

  /**
   * Maps the is_block key to this setter when JSON is read in; the is_follower setter below works
   * the same way.
   */
  @JsonProperty("is_block")
  public void setBlock(final boolean isBlock) {
    this.isBlock = isBlock;
  }

  @JsonProperty("is_follower")
  public void setFollower(final boolean isFollower) {
    this.isFollower = isFollower;
  }

  @java.lang.SuppressWarnings("all")
  public ViewerInfo() {
  }

  /**
   * Takes the age as given rather than deriving it from a date.
   */
  @java.lang.SuppressWarnings("all")
  public ViewerInfo(final String name, final String location, final String selfIntro, final String avatar, final Integer age, final double pointsEarned, final boolean isBlock, final boolean isFollower) {
    this.name = name;
    this.location = location;
    this.selfIntro = selfIntro;
    this.avatar = avatar;
    this.age = age;
    this.pointsEarned = pointsEarned;
    this.isBlock = isBlock;
    this.isFollower = isFollower;
  }
}
