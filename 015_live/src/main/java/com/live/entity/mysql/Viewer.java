/*
 * Maps one viewer account row in the viewer table: profile data, password hash and salt, external
 * login ids, stored card details, block and activation state, and a point balance. Each field sets
 * its own JSON handling, and the secrets and external ids are read from input but never written
 * out. With dynamic insert and update, Hibernate sends only non-null columns on insert and only
 * changed columns on update. Primitive fields can never be null, so they are always written on
 * insert.
 */
package com.live.entity.mysql;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.live.common.enums.AppStatus;
import com.live.common.enums.CardViewerType;
import com.live.common.enums.Gender;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.validation.constraints.Pattern;

import lombok.Getter;
import lombok.Setter;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

@DynamicInsert
@DynamicUpdate
@Entity
@Table(name = "viewer")
@JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
public class Viewer extends AuditableDomain implements Serializable {

  @Column(name = "name")
  @Getter
  @Setter
  private String name;
  /**
   * Bean Validation checks the address against this pattern when validation runs, and a null email
   * passes. The unique flag only adds a constraint when the schema is generated from this mapping.
   */
  @Pattern(regexp = "^[a-zA-Z0-9.!#$%&\u2019*+\\/=?^_`{|}~-]+@[a-zA-Z0-9-]+(?:\\.[a-zA-Z0-9-]+)*$")
  @Column(name = "email", unique = true)
  @Getter
  @Setter
  private String email;
  /**
   * Write-only: JSON input may set the hash, but a serialized viewer never includes it. The salt
   * and the three external login ids below follow the same rule.
   */
  @JsonProperty(access = JsonProperty.Access.WRITE_ONLY)
  @Column(name = "password_hash")
  @Getter
  @Setter
  private String passwordHash;
  @JsonProperty(access = JsonProperty.Access.WRITE_ONLY)
  @Column(name = "password_salt")
  @Getter
  @Setter
  private String passwordSalt;
  @Column(name = "self_intro", columnDefinition = "TEXT")
  @Getter
  @Setter
  private String selfIntro;
  @Column(name = "receipt_address", columnDefinition = "TEXT")
  @Getter
  @Setter
  private String receiptAddress;
  @JsonProperty(access = JsonProperty.Access.WRITE_ONLY)
  @Column(name = "google_id", length = 64, unique = true)
  @Getter
  @Setter
  private String googleId;
  @JsonProperty(access = JsonProperty.Access.WRITE_ONLY)
  @Column(name = "facebook_id", length = 64, unique = true)
  @Getter
  @Setter
  private String facebookId;
  @JsonProperty(access = JsonProperty.Access.WRITE_ONLY)
  @Column(name = "line_id", length = 64, unique = true)
  @Getter
  @Setter
  private String lineId;
  @Column(name = "dob")
  @Getter
  @Setter
  private Date dob;
  @Enumerated(EnumType.STRING)
  @Column(name = "gender")
  @Getter
  @Setter
  private Gender gender;
  /**
   * This is a primitive int, like numberAccess below, so an unset value is 0 rather than null.
   */
  @Column(name = "timezone")
  @Getter
  @Setter
  private int timezone;
  @Column(name = "avatar")
  @Getter
  @Setter
  private String avatar;

  @Column(name = "customer_id")
  @Getter
  @Setter
  private String customerId;
  @Column(name = "card_number")
  @Getter
  @Setter
  private String cardNumber;
  @Column(name = "card_holder")
  @Getter
  @Setter
  private String cardHolder;
  @Column(name = "card_exp_date")
  @Getter
  @Setter
  private String cardExpDate;
  @Column(name = "card_token")
  @Getter
  @Setter
  private String cardToken;
  /**
   * Stored by enum constant name, as gender and status are, so renaming a constant breaks rows
   * that are already saved.
   */
  @Enumerated(EnumType.STRING)
  @Column(name = "card_viewer_type")
  @Getter
  @Setter
  private CardViewerType cardViewerType;

  @Column(name = "number_access", nullable = false)
  @Getter
  @Setter
  private int numberAccess;
  /**
   * For a boolean field called isBlock, Lombok names the accessors isBlock() and setBlock(), so
   * the explicit JSON name keeps the key as is_block.
   */
  @JsonProperty("is_block")
  @Column(name = "is_block", nullable = false, columnDefinition = "tinyint(1) default 0")
  @Getter
  @Setter
  private boolean isBlock;
  @Enumerated(EnumType.STRING)
  @Column(name = "status")
  @Getter
  @Setter
  private AppStatus status;
  /**
   * The balance starts at 0 for viewers built with the no-arg constructor, and the all-args
   * constructor overwrites it.
   */
  @Column(name = "point", nullable = false)
  @Getter
  @Setter
  private double point = 0;

  @Column(name = "activation_code")
  @Getter
  @Setter
  private String activationCode;
  /**
   * The activation date and block date are mapped as full timestamps, so they keep the time of
   * day.
   */
  @Column(name = "activation_date")
  @Temporal(TemporalType.TIMESTAMP)
  @Getter
  @Setter
  private Date activationDate;
  @Column(name = "reason_block", columnDefinition = "TEXT")
  @Getter
  @Setter
  private String reasonBlock;
  @Column(name = "location")
  @Getter
  @Setter
  private String location;
  @Column(name = "block_date")
  @Temporal(TemporalType.TIMESTAMP)
  @Getter
  @Setter
  private Date blockDate;
  @Column(name = "phone")
  @Getter
  @Setter
  private String phone;

  public Viewer() {}

  /**
   * Copies every argument as given with no checks, so callers must supply the status, block flag
   * and point balance themselves.
   */
  public Viewer(String name, String email, String passwordHash, String passwordSalt,
      String selfIntro, String receiptAddress, String googleId, String facebookId, String lineId,
      Date dob, Gender gender, int timezone, String avatar, String customerId, String cardNumber,
      String cardHolder, String cardExpDate, String cardToken, CardViewerType cardViewerType,
      int numberAccess, boolean isBlock, AppStatus status, double point, String activationCode,
      Date activationDate, String reasonBlock, String location, Date blockDate, String phone) {
    this.name = name;
    this.email = email;
    this.passwordHash = passwordHash;
    this.passwordSalt = passwordSalt;
    this.selfIntro = selfIntro;
    this.receiptAddress = receiptAddress;
    this.googleId = googleId;
    this.facebookId = facebookId;
    this.lineId = lineId;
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
    this.phone = phone;
  }
}
