/*
 * Maps an administrator account to the MySQL table admin: login data, a role and status stored by
 * enum name, activation data, and seven is_send_* notification switches. Jackson accepts the
 * password hash and salt from input but leaves them out of serialized output. Each switch uses an
 * explicit snake_case JSON key on both field and setter. With @DynamicInsert and @DynamicUpdate,
 * Hibernate writes only non-null columns on insert and only changed ones on update. The class
 * declares no id of its own, so identity comes through the AuditableDomain superclass.
 */
package com.live.entity.mysql;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.live.common.enums.AppStatus;
import com.live.common.enums.SystemRole;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

@DynamicInsert
@DynamicUpdate
@Entity
@Table(name = "admin")
@JsonInclude(JsonInclude.Include.USE_DEFAULTS)
public class Admin extends AuditableDomain implements Serializable {

	/**
	 * email and name are NOT NULL columns, so a save with either left null is rejected.
	 */
	@Column(name = "email", nullable = false)
	private String email;
	@Column(name = "name", nullable = false)
	private String name;
	/**
	 * WRITE_ONLY lets a request body set these values while responses never include them. Hash and
	 * salt are both NOT NULL, so a new admin needs both before it can be saved.
	 */
	@Column(name = "password_hash", nullable = false)
	@JsonProperty(access = JsonProperty.Access.WRITE_ONLY)
	private String passwordHash;
	@Column(name = "password_salt", nullable = false)
	@JsonProperty(access = JsonProperty.Access.WRITE_ONLY)
	private String passwordSalt;
	/**
	 * Role and status are NOT NULL and stored by constant name, so renaming an enum constant
	 * breaks rows already written under the old name.
	 */
	@Column(name = "role", nullable = false)
	@Enumerated(EnumType.STRING)
	private SystemRole role;
	@Column(name = "status", nullable = false)
	@Enumerated(EnumType.STRING)
	private AppStatus status;

	/**
	 * Kept as a nullable TEXT column, unlike the fields above.
	 */
	@Column(name = "line", columnDefinition = "TEXT")
	private String line;

	/**
	 * Both activation fields are nullable; activationDate is stored as a full TIMESTAMP, time of
	 * day included.
	 */
	@Column(name = "activation_code")
	private String activationCode;

	@Column(name = "activation_date")
	@Temporal(TemporalType.TIMESTAMP)
	private Date activationDate;

	/**
	 * Each switch is a NOT NULL tinyint column whose DDL default of 1 exists only where Hibernate
	 * generated the schema. A primitive boolean is never null, so inserts through this entity
	 * write the Java value. That value is false for a new Admin until its setter is called.
	 */
	@JsonProperty("is_send_email_onboard")
	@Column(name = "is_send_email_onboard", nullable = false, columnDefinition = "tinyint(1) default 1")
	private boolean isSendEmailOnboard;

	@JsonProperty("is_send_email_distributor_created")
	@Column(name = "is_send_email_distributor_created", nullable = false, columnDefinition = "tinyint(1) default 1")
	private boolean isSendEmailDistributorCreated;

	@JsonProperty("is_send_email_reporting")
	@Column(name = "is_send_email_reporting", nullable = false, columnDefinition = "tinyint(1) default 1")
	private boolean isSendEmailReporting;

	@JsonProperty("is_send_line_onboard")
	@Column(name = "is_send_line_onboard", nullable = false, columnDefinition = "tinyint(1) default 1")
	private boolean isSendLineOnboard;

	@JsonProperty("is_send_line_distributor_created")
	@Column(name = "is_send_line_distributor_created", nullable = false, columnDefinition = "tinyint(1) default 1")
	private boolean isSendLineDistributorCreated;

	@JsonProperty("is_send_line_reporting")
	@Column(name = "is_send_line_reporting", nullable = false, columnDefinition = "tinyint(1) default 1")
	private boolean isSendLineReporting;

	/**
	 * The order-email switch follows the same key and default pattern as the six switches above.
	 */
	@JsonProperty("is_send_email_order")
	@Column(name = "is_send_email_order", nullable = false, columnDefinition = "tinyint(1) default 1")
	private boolean isSendEmailOrder;

	public String getEmail() {
		return email;
	}

	public String getName() {
		return name;
	}

	public String getPasswordHash() {
		return passwordHash;
	}

	public String getPasswordSalt() {
		return passwordSalt;
	}

	public SystemRole getRole() {
		return role;
	}

	public AppStatus getStatus() {
		return status;
	}

	public String getLine() {
		return line;
	}

	public String getActivationCode() {
		return activationCode;
	}

	public Date getActivationDate() {
		return activationDate;
	}

	public boolean isSendEmailOnboard() {
		return isSendEmailOnboard;
	}

	public boolean isSendEmailDistributorCreated() {
		return isSendEmailDistributorCreated;
	}

	public boolean isSendEmailReporting() {
		return isSendEmailReporting;
	}

	public boolean isSendLineOnboard() {
		return isSendLineOnboard;
	}

	public boolean isSendLineDistributorCreated() {
		return isSendLineDistributorCreated;
	}

	public boolean isSendLineReporting() {
		return isSendLineReporting;
	}

	public boolean isSendEmailOrder() {
		return isSendEmailOrder;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * The setter repeats WRITE_ONLY so the property stays input-only whichever member Jackson
	 * takes the annotation from.
	 */
	@JsonProperty(access = JsonProperty.Access.WRITE_ONLY)
	public void setPasswordHash(String passwordHash) {
		this.passwordHash = passwordHash;
	}

	@JsonProperty(access = JsonProperty.Access.WRITE_ONLY)
	public void setPasswordSalt(String passwordSalt) {
		this.passwordSalt = passwordSalt;
	}

	public void setRole(SystemRole role) {
		this.role = role;
	}

	public void setStatus(AppStatus status) {
		this.status = status;
	}

	public void setLine(String line) {
		this.line = line;
	}

	public void setActivationCode(String activationCode) {
		this.activationCode = activationCode;
	}

	public void setActivationDate(Date activationDate) {
		this.activationDate = activationDate;
	}

	/**
	 * The getter and setter names drop the is prefix, so Jackson sees them as a different property
	 * from the field. Repeating the key here joins them to is_send_email_onboard, and the same
	 * holds for each setter below.
	 */
	@JsonProperty("is_send_email_onboard")
	public void setSendEmailOnboard(boolean isSendEmailOnboard) {
		this.isSendEmailOnboard = isSendEmailOnboard;
	}

	@JsonProperty("is_send_email_distributor_created")
	public void setSendEmailDistributorCreated(boolean isSendEmailDistributorCreated) {
		this.isSendEmailDistributorCreated = isSendEmailDistributorCreated;
	}

	@JsonProperty("is_send_email_reporting")
	public void setSendEmailReporting(boolean isSendEmailReporting) {
		this.isSendEmailReporting = isSendEmailReporting;
	}

	@JsonProperty("is_send_line_onboard")
	public void setSendLineOnboard(boolean isSendLineOnboard) {
		this.isSendLineOnboard = isSendLineOnboard;
	}

	@JsonProperty("is_send_line_distributor_created")
	public void setSendLineDistributorCreated(boolean isSendLineDistributorCreated) {
		this.isSendLineDistributorCreated = isSendLineDistributorCreated;
	}

	@JsonProperty("is_send_line_reporting")
	public void setSendLineReporting(boolean isSendLineReporting) {
		this.isSendLineReporting = isSendLineReporting;
	}

	@JsonProperty("is_send_email_order")
	public void setSendEmailOrder(boolean isSendEmailOrder) {
		this.isSendEmailOrder = isSendEmailOrder;
	}

	public Admin() {
		super();
	}

	/**
	 * Sets every field this class declares, in declaration order. The seven trailing booleans can
	 * be swapped at a call site without a compile error.
	 */
	public Admin(String email, String name, String passwordHash, String passwordSalt, SystemRole role, AppStatus status,
			String line, String activationCode, Date activationDate, boolean isSendEmailOnboard,
			boolean isSendEmailDistributorCreated, boolean isSendEmailReporting, boolean isSendLineOnboard,
			boolean isSendLineDistributorCreated, boolean isSendLineReporting, boolean isSendEmailOrder) {
		super();
		this.email = email;
		this.name = name;
		this.passwordHash = passwordHash;
		this.passwordSalt = passwordSalt;
		this.role = role;
		this.status = status;
		this.line = line;
		this.activationCode = activationCode;
		this.activationDate = activationDate;
		this.isSendEmailOnboard = isSendEmailOnboard;
		this.isSendEmailDistributorCreated = isSendEmailDistributorCreated;
		this.isSendEmailReporting = isSendEmailReporting;
		this.isSendLineOnboard = isSendLineOnboard;
		this.isSendLineDistributorCreated = isSendLineDistributorCreated;
		this.isSendLineReporting = isSendLineReporting;
		this.isSendEmailOrder = isSendEmailOrder;
	}

}
