/*
 * Builds a streamer profile for a response from a Streamer entity, the caller's follow flag and
 * lists of categories and images. The main constructor copies the profile fields and derives an
 * age from the date of birth. It shows the notice only when the streamer's publish-notice flag is
 * set. The two flags are written under the JSON keys is_online and is_follower. A no-argument
 * constructor and an all-argument constructor let the object be built or filled field by field,
 * with no derivation.
 */
package com.live.controller.model.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.live.common.enums.BloodType;
import com.live.common.enums.Gender;
import com.live.common.util.DateUtil;
import com.live.entity.mysql.Category;
import com.live.entity.mysql.Streamer;
import com.live.entity.mysql.StreamerImage;

import java.util.Date;
import java.util.List;

public class StreamerInfo {

  private String id;
  private String name;
  /**
   * Boxed so it stays null when the streamer has no date of birth.
   */
  private Integer age;
  private String residence;
  private Date dob;
  private String birthPlace;
  private BloodType bloodType;
  private String instagramLink;
  private String twitterLink;
  private String avatar;
  private long numberFavorite;
  private long numberFollower;
  @JsonProperty("is_online")
  private boolean isOnline;
  /**
   * Null unless the streamer's publish-notice flag was set when this object was built.
   */
  private String notice;
  private Gender gender;
  private String selfIntro;
  /**
   * Boxed, so it holds whatever the caller passed, null included.
   */
  @JsonProperty("is_follower")
  private Boolean isFollower;

  /**
   * Holds the caller's list itself, not a copy, so later changes to that list show in this
   * response.
   */
  List<Category> categories;

  List<StreamerImage> streamerImages;

  /**
   * Requires a non-null streamer; every value is read from it except the follow flag and the two
   * lists.
   */
  public StreamerInfo(
      Streamer streamer,
      Boolean isFollower,
      List<Category> categories,
      List<StreamerImage> streamerImages) {
    this.id = streamer.getId();
    this.name = streamer.getName();
    // The date of birth and the age are set together or not at all, so this constructor never
    // gives an age without a date of birth.
    if (streamer.getDob() != null) {
      this.dob = streamer.getDob();
      // The age is the difference of the two values DateUtil.getYear returns, and no month or day
      // is used here: values of 2024 and 1990 give 34.
      this.age = DateUtil.getYear(new Date()) - DateUtil.getYear(streamer.getDob());
    }
    // An unpublished notice stays null, so it is left out of the response even when the streamer
    // has one.
    if (streamer.isPublishNotice()) {
      this.notice = streamer.getNotice();
    }
    this.residence = streamer.getResidence();
    this.birthPlace = streamer.getBirthPlace();
    this.bloodType = streamer.getBloodType();
    this.instagramLink = streamer.getInstagramLink();
    this.twitterLink = streamer.getTwitterLink();
    this.avatar = streamer.getAvatar();
    this.numberFavorite = streamer.getNumberFavorite();
    this.numberFollower = streamer.getNumberFollower();
    this.isOnline = streamer.isOnline();
    this.gender = streamer.getGender();
    this.selfIntro = streamer.getSelfIntro();
    this.isFollower = isFollower;
    this.categories = categories;
    this.streamerImages = streamerImages;
  }

  public String getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public Integer getAge() {
    return age;
  }

  public String getResidence() {
    return residence;
  }

  public Date getDob() {
    return dob;
  }

  public String getBirthPlace() {
    return birthPlace;
  }

  public BloodType getBloodType() {
    return bloodType;
  }

  public String getInstagramLink() {
    return instagramLink;
  }

  public String getTwitterLink() {
    return twitterLink;
  }

  public String getAvatar() {
    return avatar;
  }

  public long getNumberFavorite() {
    return numberFavorite;
  }

  public long getNumberFollower() {
    return numberFollower;
  }

  public boolean isOnline() {
    return isOnline;
  }

  public String getNotice() {
    return notice;
  }

  public Gender getGender() {
    return gender;
  }

  public String getSelfIntro() {
    return selfIntro;
  }

  public Boolean getIsFollower() {
    return isFollower;
  }

  public List<Category> getCategories() {
    return categories;
  }

  public List<StreamerImage> getStreamerImages() {
    return streamerImages;
  }

  public void setId(final String id) {
    this.id = id;
  }

  public void setName(final String name) {
    this.name = name;
  }

  public void setAge(final Integer age) {
    this.age = age;
  }

  public void setResidence(final String residence) {
    this.residence = residence;
  }

  public void setDob(final Date dob) {
    this.dob = dob;
  }

  public void setBirthPlace(final String birthPlace) {
    this.birthPlace = birthPlace;
  }

  public void setBloodType(final BloodType bloodType) {
    this.bloodType = bloodType;
  }

  public void setInstagramLink(final String instagramLink) {
    this.instagramLink = instagramLink;
  }

  public void setTwitterLink(final String twitterLink) {
    this.twitterLink = twitterLink;
  }

  public void setAvatar(final String avatar) {
    this.avatar = avatar;
  }

  public void setNumberFavorite(final long numberFavorite) {
    this.numberFavorite = numberFavorite;
  }

  public void setNumberFollower(final long numberFollower) {
    this.numberFollower = numberFollower;
  }

  /**
   * Maps the is_online key to this setter when JSON is read into this class.
   */
  @JsonProperty("is_online")
  public void setOnline(final boolean isOnline) {
    this.isOnline = isOnline;
  }

  public void setNotice(final String notice) {
    this.notice = notice;
  }

  public void setGender(final Gender gender) {
    this.gender = gender;
  }

  public void setSelfIntro(final String selfIntro) {
    this.selfIntro = selfIntro;
  }

  /**
   * Maps the is_follower key to this setter in the same way.
   */
  @JsonProperty("is_follower")
  public void setIsFollower(final Boolean isFollower) {
    this.isFollower = isFollower;
  }

  public void setCategories(final List<Category> categories) {
    this.categories = categories;
  }

  public void setStreamerImages(final List<StreamerImage> streamerImages) {
    this.streamerImages = streamerImages;
  }

  /**
   * Leaves every reference field null, both counters at 0 and isOnline false.
   */
  @java.lang.SuppressWarnings("all")
  public StreamerInfo() {
  }

  /**
   * Assigns each value as given, with no age calculation and no check of the publish-notice flag.
   */
  @java.lang.SuppressWarnings("all")
  public StreamerInfo(final String id, final String name, final Integer age, final String residence, final Date dob, final String birthPlace, final BloodType bloodType, final String instagramLink, final String twitterLink, final String avatar, final long numberFavorite, final long numberFollower, final boolean isOnline, final String notice, final Gender gender, final String selfIntro, final Boolean isFollower, final List<Category> categories, final List<StreamerImage> streamerImages) {
    this.id = id;
    this.name = name;
    this.age = age;
    this.residence = residence;
    this.dob = dob;
    this.birthPlace = birthPlace;
    this.bloodType = bloodType;
    this.instagramLink = instagramLink;
    this.twitterLink = twitterLink;
    this.avatar = avatar;
    this.numberFavorite = numberFavorite;
    this.numberFollower = numberFollower;
    this.isOnline = isOnline;
    this.notice = notice;
    this.gender = gender;
    this.selfIntro = selfIntro;
    this.isFollower = isFollower;
    this.categories = categories;
    this.streamerImages = streamerImages;
  }
}
