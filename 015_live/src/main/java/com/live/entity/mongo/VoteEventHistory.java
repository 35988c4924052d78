/*
 * Records one time window of a vote event as a document in the MongoDB collection
 * vote_event_history. Each record is keyed by its own id and points at the event through
 * voteEventId. Several records may share one voteEventId, since nothing here makes it unique.
 */
package com.live.entity.mongo;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.Date;

import javax.persistence.Id;

import org.springframework.data.mongodb.core.mapping.Document;

@Document(collection = "vote_event_history")
@JsonInclude(JsonInclude.Include.USE_DEFAULTS)
public class VoteEventHistory extends AuditableDomain {

	@Id
	private String id;
	private String voteEventId;
	/**
	 * Both dates are stored as given. This class does not compare them, so keeping startDate
	 * before endDate is left to callers.
	 */
	private Date startDate;
	private Date endDate;

	public String getId() {
		return id;
	}

	public String getVoteEventId() {
		return voteEventId;
	}

	public Date getStartDate() {
		return startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setVoteEventId(String voteEventId) {
		this.voteEventId = voteEventId;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public VoteEventHistory() {
		super();
	}

	public VoteEventHistory(String id, String voteEventId, Date startDate, Date endDate) {
		super();
		this.id = id;
		this.voteEventId = voteEventId;
		this.startDate = startDate;
		this.endDate = endDate;
	}

}
