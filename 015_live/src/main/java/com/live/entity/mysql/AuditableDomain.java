/*
 * JPA calls onCreate before the first insert and onUpdate before each update of any entity
 * extending this class, so subclasses get their ids and dates without setting them.
 */
package com.live.entity.mysql;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.live.common.util.DateUtil;

import java.io.Serializable;
import java.util.Date;
import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;
import javax.persistence.PrePersist;
import javax.persistence.PreUpdate;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Common id and audit dates of the MySQL entities: a UUID string id, given on first save when the
 * caller set none, and created/updated dates kept in UTC.
 */
@MappedSuperclass
public abstract class AuditableDomain implements Serializable {
	@Id
	@Column(name = "id", nullable = false, updatable = false, length = 64)
	private String id;

	@Column(name = "created_date", updatable = false)
	@Temporal(value = TemporalType.TIMESTAMP)
	@JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy/MM/dd HH:mm:ss")
	protected Date createdDate;

	@Column(name = "updated_date")
	@Temporal(value = TemporalType.TIMESTAMP)
	@JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy/MM/dd HH:mm:ss")
	protected Date updatedDate;

	@PrePersist
	protected void onCreate() {
		// A caller-set id is kept, so code can choose an id before saving. Otherwise a random UUID
		// of 36 characters is used, which fits the 64-character column.
		if (getId() == null) {
			setId(UUID.randomUUID().toString());
		}
		// createdDate is only filled when empty, and updatable = false keeps later changes to it
		// out of the database.
		if (createdDate == null) {
			createdDate = DateUtil.convertToUTC(new Date());
		}
	}

	@PreUpdate
	protected void onUpdate() {
		// updatedDate is set on every update but not on insert, so a row that was never changed
		// has a null updatedDate.
		updatedDate = DateUtil.convertToUTC(new Date());
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Date getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(Date createdDate) {
		this.createdDate = createdDate;
	}

	public Date getUpdatedDate() {
		return updatedDate;
	}

	public void setUpdatedDate(Date updatedDate) {
		this.updatedDate = updatedDate;
	}
}
