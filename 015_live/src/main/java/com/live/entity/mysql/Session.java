/*
 * Maps one login session keyed by its access token, holding the user id, role, status, expiry,
 * timezone, push token and language. Unlike the other entities here it declares its own @Id rather
 * than extending AuditableDomain. Because @DynamicInsert leaves null columns out of the insert,
 * the column defaults for status, language and created_date apply when those fields are unset.
 */
package com.live.entity.mysql;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.live.common.enums.AppStatus;
import com.live.common.enums.Language;
import com.live.common.enums.SystemRole;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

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
@Table(name = "session")
@NoArgsConstructor
@AllArgsConstructor
@JsonInclude(JsonInclude.Include.USE_DEFAULTS)
public class Session implements Serializable {
    /**
     * Primary key with no generation strategy, so it must be assigned before persisting and fit in
     * 64 characters.
     */
    @Id
    @Column(name = "access_token", nullable = false, length = 64)
    private String accessToken;

    @Column(name = "auth_user_id", nullable = false)
    private String authUserId;

    @Column(name = "system_role")
    @Enumerated(EnumType.STRING)
    private SystemRole systemRole;

    @Enumerated(EnumType.STRING)
    @Column(name = "status", columnDefinition = "varchar(255) default 'ACTIVE'")
    private AppStatus status;

    @Column(name = "expire_date", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date expireDate;

    /**
     * Kept as text here, whereas Streamer keeps timezone as an int.
     */
    @Column(name = "timezone", nullable = false)
    private String timezone;

    @Column(name = "fcm_token", columnDefinition = "TEXT")
    private String fcmToken;

    @Column(name = "language", columnDefinition = "varchar(255) default 'EN'")
    @Enumerated(EnumType.STRING)
    private Language language;

    @Column(name = "created_date", columnDefinition = "TIMESTAMP DEFAULT CURRENT_TIMESTAMP")
    private Date createdDate;

}
