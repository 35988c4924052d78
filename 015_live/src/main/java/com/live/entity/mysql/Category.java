/*
 * Maps a category to the MySQL table category, with four name columns, an integer priority, an
 * is_default flag and a status. nameEn, nameKr and nameCn are each unique and NOT NULL, so a
 * second row repeating any one of them fails at the database. The plain name may repeat.
 * @DynamicInsert and @DynamicUpdate make Hibernate write only non-null columns on insert and only
 * changed ones on update.
 */
package com.live.entity.mysql;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.live.common.enums.AppStatus;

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
@Table(name = "category")
public class Category extends AuditableDomain implements Serializable {

	@Column(name = "name", nullable = false)
	private String name;
	@Column(name = "name_en", nullable = false, unique = true)
	private String nameEn;
	@Column(name = "name_kr", nullable = false, unique = true)
	private String nameKr;
	@Column(name = "name_cn", nullable = false, unique = true)
	private String nameCn;
	/**
	 * A NOT NULL int that is 0 for a new Category; this class does not order categories by it.
	 */
	@Column(name = "priority", nullable = false)
	private int priority;
	/**
	 * Field and setter share the is_default key, so the flag reads and writes under one JSON name.
	 * Nothing here stops several rows from being marked default.
	 */
	@Column(name = "is_default", nullable = false)
	@JsonProperty("is_default")
	private boolean isDefault;
	/**
	 * Stored by constant name and nullable, unlike the other columns.
	 */
	@Enumerated(EnumType.STRING)
	@Column(name = "status")
	private AppStatus status;

	public String getName() {
		return name;
	}

	public String getNameEn() {
		return nameEn;
	}

	public String getNameKr() {
		return nameKr;
	}

	public String getNameCn() {
		return nameCn;
	}

	public int getPriority() {
		return priority;
	}

	public boolean isDefault() {
		return isDefault;
	}

	public AppStatus getStatus() {
		return status;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNameEn(String nameEn) {
		this.nameEn = nameEn;
	}

	public void setNameKr(String nameKr) {
		this.nameKr = nameKr;
	}

	public void setNameCn(String nameCn) {
		this.nameCn = nameCn;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	@JsonProperty("is_default")
	public void setDefault(boolean isDefault) {
		this.isDefault = isDefault;
	}

	public void setStatus(AppStatus status) {
		this.status = status;
	}

	public Category() {
		super();
	}

	public Category(String name, String nameEn, String nameKr, String nameCn, int priority, boolean isDefault,
			AppStatus status) {
		super();
		this.name = name;
		this.nameEn = nameEn;
		this.nameKr = nameKr;
		this.nameCn = nameCn;
		this.priority = priority;
		this.isDefault = isDefault;
		this.status = status;
	}

}
