/*
 * Describes one candidate in a vote as a document in the MongoDB collection vote_candidate. It
 * ties the candidate to a group through voteGroupId and to an event through voteEventId. Both are
 * plain string ids, and this class does not enforce either link. The class only holds data and
 * does no counting or validation, so numberVote is whatever the last setter or constructor call
 * stored.
 */
package com.live.entity.mongo;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.live.common.enums.AppStatus;
import com.live.common.enums.StatusVote;

import javax.persistence.Column;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;

import org.springframework.data.mongodb.core.mapping.Document;

@Document(collection = "vote_candidate")
@JsonInclude(JsonInclude.Include.USE_DEFAULTS)
public class VoteCandidate extends AuditableDomain {

	/**
	 * A String identifier that is null after the no-arg constructor until it is set.
	 */
	@Id
	private String id;
	private String candidateName;

	/**
	 * A JPA column definition marks description as long TEXT content.
	 */
	@Column(name = "description", columnDefinition = "TEXT")
	private String description;
	private String thumbnail;

	/**
	 * Both enums are marked to be kept by constant name rather than ordinal. Reordering the
	 * constants leaves stored values intact, but renaming a constant does not.
	 */
	@Enumerated(EnumType.STRING)
	private AppStatus status;

	@Enumerated(EnumType.STRING)
	private StatusVote statusVote;

	private String voteGroupId;
	private String voteEventId;
	/**
	 * A plain int tally that is 0 for a new object; in this class only the setter and the
	 * constructor change it.
	 */
	private int numberVote;

	public String getId() {
		return id;
	}

	public String getCandidateName() {
		return candidateName;
	}

	public String getDescription() {
		return description;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public AppStatus getStatus() {
		return status;
	}

	public StatusVote getStatusVote() {
		return statusVote;
	}

	public String getVoteGroupId() {
		return voteGroupId;
	}

	public String getVoteEventId() {
		return voteEventId;
	}

	public int getNumberVote() {
		return numberVote;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setCandidateName(String candidateName) {
		this.candidateName = candidateName;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public void setStatus(AppStatus status) {
		this.status = status;
	}

	public void setStatusVote(StatusVote statusVote) {
		this.statusVote = statusVote;
	}

	public void setVoteGroupId(String voteGroupId) {
		this.voteGroupId = voteGroupId;
	}

	public void setVoteEventId(String voteEventId) {
		this.voteEventId = voteEventId;
	}

	public void setNumberVote(int numberVote) {
		this.numberVote = numberVote;
	}

	public VoteCandidate() {
		super();
	}

	/**
	 * Takes every field, including the id, in declaration order.
	 */
	public VoteCandidate(String id, String candidateName, String description, String thumbnail, AppStatus status,
			StatusVote statusVote, String voteGroupId, String voteEventId, int numberVote) {
		super();
		this.id = id;
		this.candidateName = candidateName;
		this.description = description;
		this.thumbnail = thumbnail;
		this.status = status;
		this.statusVote = statusVote;
		this.voteGroupId = voteGroupId;
		this.voteEventId = voteEventId;
		this.numberVote = numberVote;
	}

}
