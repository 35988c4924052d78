/*
 * Maps a streamer account: profile, credentials, bank details, social login ids, moderation state
 * and counters. Password hash and salt plus googleId, facebookId and lineId are WRITE_ONLY, so
 * JSON input can set them but serialized output omits them. Primitive fields are never null, so
 * @DynamicInsert always writes them, while null object fields are left out of the insert.
 */
package com.live.entity.mysql;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.live.common.enums.AppStatus;
import com.live.common.enums.ApprovalStatus;
import com.live.common.enums.BankAccountType;
import com.live.common.enums.BloodType;
import com.live.common.enums.Gender;
import com.live.common.enums.Priority;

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

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

@Setter
@Getter
@DynamicInsert
@DynamicUpdate
@Entity
@Table(name = "streamer")
@NoArgsConstructor
@AllArgsConstructor
public class Streamer extends AuditableDomain implements Serializable {

    @Column(name = "name")
    private String name;

    /**
     * Bean Validation checks only non-null values, so a null email passes; the domain needs no
     * dotted top-level part, e.g. a.b@localhost matches while a@b_c fails on the underscore. The
     * unique column also rejects duplicates at the database.
     */
    @Pattern(regexp = "^[a-zA-Z0-9.!#$%&\u2019*+\\/=?^_`{|}~-]+@[a-zA-Z0-9-]+(?:\\.[a-zA-Z0-9-]+)*$")
    @Column(name = "email", unique = true)
    private String email;

    @JsonProperty(access = JsonProperty.Access.WRITE_ONLY)
    @Column(name = "password_hash")
    private String passwordHash;

    @JsonProperty(access = JsonProperty.Access.WRITE_ONLY)
    @Column(name = "password_salt")
    private String passwordSalt;

    @Column(name = "self_intro", columnDefinition = "TEXT")
    private String selfIntro;

    @Enumerated(EnumType.STRING)
    @Column(name = "gender")
    private Gender gender;

    @Column(name = "dob")
    private Date dob;

    @Column(name = "residence")
    private String residence;

    @Column(name = "birth_place")
    private String birthPlace;

    @Enumerated(EnumType.STRING)
    @Column(name = "blood_type")
    private BloodType bloodType;

    @Column(name = "instagram_link")
    private String instagramLink;

    @Column(name = "twitter_link")
    private String twitterLink;

    /**
     * Primitive int, so an unset timezone is written as 0 rather than null.
     */
    @Column(name = "timezone")
    private int timezone;

    @Column(name = "priority")
    @Enumerated(EnumType.STRING)
    private Priority priority;

    @Column(name = "avatar")
    private String avatar;

    @Column(name = "bank_account_num")
    private String bankAccountNum;

    @Column(name = "bank_account_holder")
    private String bankAccountHolder;

    @Column(name = "bank_name")
    private String bankName;

    @Column(name = "bank_branch")
    private String bankBranch;

    @Column(name = "bank_account_type")
    private BankAccountType bankAccountType;

    @Column(name = "admin_feedback", columnDefinition = "TEXT")
    private String adminFeedback;

    @Enumerated(EnumType.STRING)
    @Column(name = "status")
    private AppStatus status;

    /**
     * Starts as PENDING only through the no-args constructor; the all-args constructor overwrites
     * it with whatever is passed, including null.
     */
    @Enumerated(EnumType.STRING)
    @Column(name = "approval_status")
    private ApprovalStatus approvalStatus = ApprovalStatus.PENDING;

    /**
     * In MySQL a unique index admits many NULLs, so streamers without this id do not clash with
     * each other.
     */
    @JsonProperty(access = JsonProperty.Access.WRITE_ONLY)
    @Column(name = "google_id", length = 64, unique = true)
    private String googleId;

    @JsonProperty(access = JsonProperty.Access.WRITE_ONLY)
    @Column(name = "facebook_id", length = 64, unique = true)
    private String facebookId;

    @JsonProperty(access = JsonProperty.Access.WRITE_ONLY)
    @Column(name = "line_id", length = 64, unique = true)
    private String lineId;

    /**
     * The explicit name pins the JSON key to is_block whatever accessor names Lombok derives from
     * the is-prefixed field; the column default is not reached because the primitive is always
     * written.
     */
    @Column(name = "is_block", nullable = false, columnDefinition = "tinyint(1) default 0")
    @JsonProperty("is_block")
    private boolean isBlock;

    /**
     * Counters start at zero in new instances and, being primitives, are written even when
     * untouched.
     */
    @Column(name = "point")
    private double point = 0.0;

    @Column(name = "number_favorite")
    private long numberFavorite = 0L;

    @Column(name = "number_follower")
    private long numberFollower = 0L;

    @Column(name = "number_access")
    private int numberAccess = 0;

    @Column(name = "is_online", nullable = false, columnDefinition = "tinyint(1) default 0")
    @JsonProperty("is_online")
    private boolean isOnline;

    @Column(name = "activation_code")
    private String activationCode;

    @Column(name = "activation_date")
    @Temporal(TemporalType.TIMESTAMP)
    private Date activationDate;

    @Column(name = "reason_block", columnDefinition = "TEXT")
    private String reasonBlock;

    @Column(name = "block_date")
    @Temporal(TemporalType.TIMESTAMP)
    private Date blockDate;

    @Column(name = "notice")
    private String notice;

    @Column(name = "is_publish_notice", nullable = false, columnDefinition = "tinyint(1) default 0")
    @JsonProperty("is_publish_notice")
    private boolean isPublishNotice;

    @Column(name = "location")
    private String location;

}
