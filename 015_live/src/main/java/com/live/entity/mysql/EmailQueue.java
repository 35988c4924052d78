/*
 * Does not extend AuditableDomain: the id is a database-generated number and createdDate has no
 * callback, so whoever queues a mail must set the date.
 */
package com.live.entity.mysql;

import com.live.common.enums.AppStatus;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

/**
 * One mail waiting to be sent: ACTIVE while queued, INACTIVE once taken by the sender.
 */
@Entity
@Table(name = "email_queue")
public class EmailQueue implements Serializable {
	/**
	 * IDENTITY lets the database assign the number on insert; there is no setter, so getId()
	 * returns null until the row is saved.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	/**
	 * emailTo is the only column declared non-null; subject, body and attachment path may be null.
	 */
	@Column(name = "email_to", nullable = false)
	private String emailTo;

	@Column(name = "subject")
	private String subject;

	/**
	 * LONGTEXT lets the body exceed the length of a default string column.
	 */
	@Lob
	@Column(name = "body", columnDefinition = "LONGTEXT")
	private String body;

	@Column(name = "path_attachment")
	private String pathAttachment;

	/**
	 * Stored as the constant's name, so renaming an AppStatus constant leaves existing rows
	 * unreadable.
	 */
	@Enumerated(EnumType.STRING)
	@Column(name = "status")
	private AppStatus status;

	@Column(name = "created_date")
	private Date createdDate;

	public Long getId() {
		return id;
	}

	public String getEmailTo() {
		return emailTo;
	}

	public void setEmailTo(String emailTo) {
		this.emailTo = emailTo;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getPathAttachment() {
		return pathAttachment;
	}

	public void setPathAttachment(String pathAttachment) {
		this.pathAttachment = pathAttachment;
	}

	public AppStatus getStatus() {
		return status;
	}

	public void setStatus(AppStatus status) {
		this.status = status;
	}

	public Date getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(Date createdDate) {
		this.createdDate = createdDate;
	}
}
