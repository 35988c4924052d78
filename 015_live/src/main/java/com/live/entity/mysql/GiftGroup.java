/*
 * Maps a gift group to gift_group: a name, an optional date window, flags and a status. Unlike the
 * other entities here, it extends no base class and declares its own id and created and updated
 * timestamps. Two mechanisms set those timestamps: the auditing listener through @CreatedDate and
 * @LastModifiedDate, and the entity's own @PrePersist and @PreUpdate methods. JPA calls
 * listener-class callbacks before the entity's own, so the values from DateUtil.convertToUTC are
 * the ones written.
 */
package com.live.entity.mysql;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.live.common.enums.AppStatus;
import com.live.common.util.DateUtil;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityListeners;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.PrePersist;
import javax.persistence.PreUpdate;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;
import org.springframework.data.annotation.CreatedDate;
import org.springframework.data.annotation.LastModifiedDate;
import org.springframework.data.jpa.domain.support.AuditingEntityListener;

@Getter
@NoArgsConstructor
@AllArgsConstructor
@Setter
@DynamicInsert
@DynamicUpdate
@Entity
@Table(name = "gift_group")
@JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
@EntityListeners(AuditingEntityListener.class)
public class GiftGroup implements Serializable {
	/**
	 * No generator is declared, so the caller must assign the id, at most 64 characters, before
	 * saving; updatable=false keeps it out of every UPDATE.
	 */
	@Id
	@Column(name = "id", nullable = false, updatable = false, length = 64)
	private String id;
	
	@Column(name = "name", nullable = false)
	private String name;
	
	@JsonProperty(value = "is_reflect_now")
	@Column(name = "is_reflect_now", nullable = false, columnDefinition = "tinyint(1) default 0")
	private boolean isReflectNow;
	
	@Column(name = "start_date")
	private Date startDate;
	
	@Column(name = "end_date")
	private Date endDate;
	
	@JsonProperty(value = "is_unlimited")
	@Column(name = "is_unlimited", nullable = false, columnDefinition = "tinyint(1) default 0")
	private boolean isUnlimited;
	
	@Column(name = "status", nullable = false)
	@Enumerated(value = EnumType.STRING)
	private AppStatus status;
	
	@JsonProperty(value = "is_applied")
	@Column(name = "is_applied", nullable = false, columnDefinition = "tinyint(1) default 0")
	private boolean isApplied;
	
	/**
	 * Because of updatable=false, the value written on the first save is never changed by a later
	 * UPDATE.
	 */
	@CreatedDate
	@Column(name = "created_date", nullable = false, updatable = false)
	@Temporal(value = TemporalType.TIMESTAMP)
	@JsonFormat(shape = JsonFormat.Shape.STRING, pattern="yyyy/MM/dd HH:mm:ss")
	protected Date createdDate;

	@LastModifiedDate
	@Column(name = "updated_date")
	@Temporal(value = TemporalType.TIMESTAMP)
	@JsonIgnore
	@JsonFormat(shape = JsonFormat.Shape.STRING, pattern="yyyy/MM/dd HH:mm:ss")
	protected Date updatedDate;
	
	@JsonProperty(value = "is_default")
	@Column(name = "is_default", nullable = false, columnDefinition = "tinyint(1) default 0")
	private boolean isDefault;
	
	/**
	 * Runs after the auditing listener's callback, so it overwrites the createdDate that the
	 * listener set.
	 */
	@PrePersist
	protected void onCreate() {
		createdDate = DateUtil.convertToUTC(new Date());
	}

	@PreUpdate
	protected void onUpdate() {
		updatedDate = DateUtil.convertToUTC(new Date());
	}
	
}
