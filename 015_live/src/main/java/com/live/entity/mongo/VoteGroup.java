/*
 * Stores a named group of a vote event as a document in the MongoDB collection vote_group.
 * VoteCandidate documents point at a group through their voteGroupId, and the group points at its
 * event through voteEventId. Both links are plain strings matched only by value.
 */
package com.live.entity.mongo;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.live.common.enums.AppStatus;

import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;

import org.springframework.data.mongodb.core.mapping.Document;

@Document(collection = "vote_group")
@JsonInclude(JsonInclude.Include.USE_DEFAULTS)
public class VoteGroup extends AuditableDomain {

	@Id
	private String id;
	private String groupName;

	/**
	 * Marked to be kept by enum constant name; it is null until a status is set.
	 */
	@Enumerated(EnumType.STRING)
	private AppStatus status;

	private String voteEventId;

	public String getId() {
		return id;
	}

	public String getGroupName() {
		return groupName;
	}

	public AppStatus getStatus() {
		return status;
	}

	public String getVoteEventId() {
		return voteEventId;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public void setStatus(AppStatus status) {
		this.status = status;
	}

	public void setVoteEventId(String voteEventId) {
		this.voteEventId = voteEventId;
	}

	public VoteGroup() {
		super();
	}

	public VoteGroup(String id, String groupName, AppStatus status, String voteEventId) {
		super();
		this.id = id;
		this.groupName = groupName;
		this.status = status;
		this.voteEventId = voteEventId;
	}

}
