/*
 * Grants one AccessPermission to one admin as a row in the MySQL table admin_permission, so an
 * admin with several permissions has several rows sharing its adminId. The permission column is
 * NOT NULL and stored by enum name. admin_id is nullable and declares no uniqueness, so this
 * mapping does not block repeated pairs.
 */
package com.live.entity.mysql;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.live.common.enums.AccessPermission;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

@DynamicInsert
@DynamicUpdate
@Entity
@Table(name = "admin_permission")
@JsonInclude(JsonInclude.Include.USE_DEFAULTS)
public class AdminPermission extends AuditableDomain implements Serializable {

	@Column(name = "permission", nullable = false)
	@Enumerated(EnumType.STRING)
	private AccessPermission permission;

	@Column(name = "admin_id")
	private String adminId;

	public AccessPermission getPermission() {
		return permission;
	}

	public String getAdminId() {
		return adminId;
	}

	public void setPermission(AccessPermission permission) {
		this.permission = permission;
	}

	public void setAdminId(String adminId) {
		this.adminId = adminId;
	}

	public AdminPermission() {
		super();
	}

	public AdminPermission(AccessPermission permission, String adminId) {
		super();
		this.permission = permission;
		this.adminId = adminId;
	}

}
