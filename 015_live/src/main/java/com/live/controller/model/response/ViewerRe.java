/*
 * Builds a full account view of a viewer from a Viewer entity and a following count. The main
 * constructor copies the viewer's identity, profile, card, access, status, points, activation and
 * block details one to one. Its only derived value is isSocial, which is set when the viewer has
 * no password hash or only a blank one. The block and social flags are written under the JSON keys
 * is_block and is_social. An empty constructor and an all-argument constructor let the object be
 * built piece by piece without that derivation.
 */
package com.live.controller.model.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.live.common.enums.AppStatus;
import com.live.common.enums.CardViewerType;
import com.live.common.enums.Gender;
import com.live.entity.mysql.Viewer;

import java.util.Date;

public class ViewerRe {
  private String id;
  private String name;
  private String email;
  private String selfIntro;
  private String receiptAddress;
  private Date dob;
  private Gender gender;
  private int timezone;
  private String avatar;
  private String customerId;
  private String cardNumber;
  private String cardHolder;
  private String cardExpDate;
  private String cardToken;
  private CardViewerType cardViewerType;
  private int numberAccess;
  /**
   * Copied from Viewer.isBlock() and sent as is_block.
   */
  @JsonProperty("is_block")
  private boolean isBlock;
  /**
   * Copied from the Viewer separately from isBlock; this class sets both without checking one
   * against the other.
   */
  private AppStatus status;
  private double point;
  private String activationCode;
  private Date activationDate;
  /**
   * Copied separately from isBlock, as are blockDate and the other block fields, so each holds
   * whatever the Viewer returns.
   */
  private String reasonBlock;
  private String location;
  private Date blockDate;
  private Date createdDate;
  /**
   * Not read from the Viewer; the main constructor works it out from the password hash.
   */
  @JsonProperty("is_social")
  private boolean isSocial;
  /**
   * The only value, besides the Viewer, that the caller must supply.
   */
  private long following;
  private String phone;

  /**
   * Requires a non-null viewer, because every field except following is read from it.
   */
  public ViewerRe(Viewer viewer, long following) {
    // An account without a password was registered through a social login
    boolean isSocial = false;
    // The null test comes first so that || stops before trim() could throw. A hash of only spaces,
    // such as three blanks, trims to empty and also counts as social, while any other text leaves
    // the flag false.
    if (viewer.getPasswordHash() == null || viewer.getPasswordHash().trim().isEmpty()) {
      isSocial = true;
    }
    // From here each field is a straight copy of the matching Viewer getter, except following and
    // isSocial; none of these lines depends on another, so their order does not matter.
    this.id = viewer.getId();
    this.name = viewer.getName();
    this.email = viewer.getEmail();
    this.selfIntro = viewer.getSelfIntro();
    this.receiptAddress = viewer.getReceiptAddress();
    this.dob = viewer.getDob();
    this.gender = viewer.getGender();
    this.timezone = viewer.getTimezone();
    this.avatar = viewer.getAvatar();
    // The customer id and card fields pass through unchanged from the Viewer; this class applies
    // no formatting to them.
    this.customerId = viewer.getCustomerId();
    this.cardNumber = viewer.getCardNumber();
    this.cardHolder = viewer.getCardHolder();
    this.cardExpDate = viewer.getCardExpDate();
    this.cardToken = viewer.getCardToken();
    this.cardViewerType = viewer.getCardViewerType();
    this.numberAccess = viewer.getNumberAccess();
    this.isBlock = viewer.isBlock();
    this.status = viewer.getStatus();
    this.point = viewer.getPoint();
    this.activationCode = viewer.getActivationCode();
    this.activationDate = viewer.getActivationDate();
    this.reasonBlock = viewer.getReasonBlock();
    this.location = viewer.getLocation();
    this.blockDate = viewer.getBlockDate();
    this.createdDate = viewer.getCreatedDate();
    // Taken from the constructor argument, not from the Viewer.
    this.following = following;
    // Assigned from the local flag computed above; the field has the same name, which is why the
    // this. prefix is needed.
    this.isSocial = isSocial;
    this.phone = viewer.getPhone();
  }

  public String getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public String getEmail() {
    return email;
  }

  public String getSelfIntro() {
    return selfIntro;
  }

  public String getReceiptAddress() {
    return receiptAddress;
  }

  public Date getDob() {
    return dob;
  }

  public Gender getGender() {
    return gender;
  }

  public int getTimezone() {
    return timezone;
  }

  public String getAvatar() {
    return avatar;
  }

  public String getCustomerId() {
    return customerId;
  }

  public String getCardNumber() {
    return cardNumber;
  }

  public String getCardHolder() {
    return cardHolder;
  }

  public String getCardExpDate() {
    return cardExpDate;
  }

  public String getCardToken() {
    return cardToken;
  }

  public CardViewerType getCardViewerType() {
    return cardViewerType;
  }

  public int getNumberAccess() {
    return numberAccess;
  }

  public boolean isBlock() {
    return isBlock;
  }

  public AppStatus getStatus() {
    return status;
  }

  public double getPoint() {
    return point;
  }

  public String getActivationCode() {
    return activationCode;
  }

  public Date getActivationDate() {
    return activationDate;
  }

  public String getReasonBlock() {
    return reasonBlock;
  }

  public String getLocation() {
    return location;
  }

  public Date getBlockDate() {
    return blockDate;
  }

  public Date getCreatedDate() {
    return createdDate;
  }

  public boolean isSocial() {
    return isSocial;
  }

  public long getFollowing() {
    return following;
  }

  public String getPhone() {
    return phone;
  }

  public void setId(final String id) {
    this.id = id;
  }

  public void setName(final String name) {
    this.name = name;
  }

  public void setEmail(final String email) {
    this.email = email;
  }

  public void setSelfIntro(final String selfIntro) {
    this.selfIntro = selfIntro;
  }

  public void setReceiptAddress(final String receiptAddress) {
    this.receiptAddress = receiptAddress;
  }

  public void setDob(final Date dob) {
    this.dob = dob;
  }

  public void setGender(final Gender gender) {
    this.gender = gender;
  }

  public void setTimezone(final int timezone) {
    this.timezone = timezone;
  }

  public void setAvatar(final String avatar) {
    this.avatar = avatar;
  }

  public void setCustomerId(final String customerId) {
    this.customerId = customerId;
  }

  public void setCardNumber(final String cardNumber) {
    this.cardNumber = cardNumber;
  }

  public void setCardHolder(final String cardHolder) {
    this.cardHolder = cardHolder;
  }

  public void setCardExpDate(final String cardExpDate) {
    this.cardExpDate = cardExpDate;
  }

  public void setCardToken(final String cardToken) {
    this.cardToken = cardToken;
  }

  public void setCardViewerType(final CardViewerType cardViewerType) {
    this.cardViewerType = cardViewerType;
  }

  public void setNumberAccess(final int numberAccess) {
    this.numberAccess = numberAccess;
  }

  /**
   * Maps the is_block key to this setter when JSON is read in.
   */
  @JsonProperty("is_block")
  public void setBlock(final boolean isBlock) {
    this.isBlock = isBlock;
  }

  public void setStatus(final AppStatus status) {
    this.status = status;
  }

  public void setPoint(final double point) {
    this.point = point;
  }

  public void setActivationCode(final String activationCode) {
    this.activationCode = activationCode;
  }

  public void setActivationDate(final Date activationDate) {
    this.activationDate = activationDate;
  }

  public void setReasonBlock(final String reasonBlock) {
    this.reasonBlock = reasonBlock;
  }

  public void setLocation(final String location) {
    this.location = location;
  }

  public void setBlockDate(final Date blockDate) {
    this.blockDate = blockDate;
  }

  public void setCreatedDate(final Date createdDate) {
    this.createdDate = createdDate;
  }

  /**
   * Maps the is_social key in the same way, so a value read from JSON is stored as given instead
   * of being derived.
   */
  @JsonProperty("is_social")
  public void setSocial(final boolean isSocial) {
    this.isSocial = isSocial;
  }

  public void setFollowing(final long following) {
    this.following = following;
  }

  public void setPhone(final String phone) {
    this.phone = phone;
  }

  /**
   * Creates an instance with every field null, 0 or false, isSocial included, for filling through
   * the setters.
   */
  @java.lang.SuppressWarnings("all")
  public ViewerRe() {
  }

  /**
   * Takes isSocial and following as given; no password check is made on this path.
   */
  @java.lang.SuppressWarnings("all")
  public ViewerRe(final String id, final String name, final String email, final String selfIntro, final String receiptAddress, final Date dob, final Gender gender, final int timezone, final String avatar, final String customerId, final String cardNumber, final String cardHolder, final String cardExpDate, final String cardToken, final CardViewerType cardViewerType, final int numberAccess, final boolean isBlock, final AppStatus status, final double point, final String activationCode, final Date activationDate, final String reasonBlock, final String location, final Date blockDate, final Date createdDate, final boolean isSocial, final long following, final String phone) {
    this.id = id;
    this.name = name;
    this.email = email;
    this.selfIntro = selfIntro;
    this.receiptAddress = receiptAddress;
    this.dob = dob;
    this.gender = gender;
    this.timezone = timezone;
    this.avatar = avatar;
    this.customerId = customerId;
    this.cardNumber = cardNumber;
    this.cardHolder = cardHolder;
    this.cardExpDate = cardExpDate;
    this.cardToken = cardToken;
    this.cardViewerType = cardViewerType;
    this.numberAccess = numberAccess;
    this.isBlock = isBlock;
    this.status = status;
    this.point = point;
    this.activationCode = activationCode;
    this.activationDate = activationDate;
    this.reasonBlock = reasonBlock;
    this.location = location;
    this.blockDate = blockDate;
    this.createdDate = createdDate;
    this.isSocial = isSocial;
    this.following = following;
    this.phone = phone;
  }
}
