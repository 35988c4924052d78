/*
 * Stored in the vote_event collection. Its created and updated dates come from the Mongo
 * AuditableDomain and are filled in by the code that saves it, not by this class.
 */
package com.live.entity.mongo;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.live.common.enums.AppStatus;

import java.util.Date;

import javax.persistence.Id;

import org.springframework.data.mongodb.core.mapping.Document;

/**
 * A vote event: its name and text, the window in which it applies, and whether it is applied,
 * reflected at once or unlimited in time.
 */
@Document(collection = "vote_event")
@JsonInclude(JsonInclude.Include.USE_DEFAULTS)
public class VoteEvent extends AuditableDomain {
	@Id
	private String id;
	private String eventName;
	private String description;
	/**
	 * startDate and endDate bound the window; nothing here checks that the start comes before the
	 * end.
	 */
	private Date startDate;
	private Date endDate;
	private AppStatus status;
	/**
	 * The three flags are primitives, so a request or stored document without them reads as false.
	 * In JSON they go by the snake_case keys is_applied, is_reflect_now and is_unlimited.
	 */
	@JsonProperty("is_applied")
	private boolean isApplied;
	@JsonProperty("is_reflect_now")
	private boolean isReflectNow;
	@JsonProperty("is_unlimited")
	private boolean isUnlimited;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getEventName() {
		return eventName;
	}

	public void setEventName(String eventName) {
		this.eventName = eventName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public AppStatus getStatus() {
		return status;
	}

	public void setStatus(AppStatus status) {
		this.status = status;
	}

	public boolean isApplied() {
		return isApplied;
	}

	/**
	 * The setters drop the is prefix, as setApplied, setReflectNow and setUnlimited, while the
	 * fields keep it.
	 */
	public void setApplied(boolean applied) {
		isApplied = applied;
	}

	public boolean isReflectNow() {
		return isReflectNow;
	}

	public void setReflectNow(boolean reflectNow) {
		isReflectNow = reflectNow;
	}

	public boolean isUnlimited() {
		return isUnlimited;
	}

	public void setUnlimited(boolean unlimited) {
		isUnlimited = unlimited;
	}
}
