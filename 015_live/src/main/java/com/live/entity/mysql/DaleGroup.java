/*
 * Maps a named dale group to the dale_group table, with an optional start and end date, a required
 * status and two flags. Dynamic insert and update make Hibernate write only non-null columns on
 * insert and only changed columns on update.
 */
package com.live.entity.mysql;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.live.common.enums.AppStatus;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityListeners;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;
import org.springframework.data.jpa.domain.support.AuditingEntityListener;

@Getter
@NoArgsConstructor
@AllArgsConstructor
@Setter
@DynamicInsert
@DynamicUpdate
@Entity
@Table(name = "dale_group")
@JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
@EntityListeners(AuditingEntityListener.class)
public class DaleGroup extends AuditableDomain implements Serializable {
	@Column(name = "name", nullable = false)
	private String name;
	
	@Column(name = "start_date")
	private Date startDate;
	
	@Column(name = "end_date")
	private Date endDate;
	
	/**
	 * Stored as the enum constant's name, so renaming a constant leaves existing rows unreadable.
	 */
	@Column(name = "status", nullable = false)
	@Enumerated(value = EnumType.STRING)
	private AppStatus status;
	
	/**
	 * The field initialiser, not the column default, supplies false on insert, because a primitive
	 * is never null and dynamic insert therefore always includes it. The JSON name is pinned
	 * because Jackson would otherwise derive "applied" from the Lombok getter.
	 */
	@JsonProperty(value = "is_applied")
	@Column(name = "is_applied", nullable = false, columnDefinition = "tinyint(1) default 0")
	private boolean isApplied = false;
	
	@JsonProperty(value = "is_default")
	@Column(name = "is_default", nullable = false, columnDefinition = "tinyint(1) default 0")
	private boolean isDefault = false;
}
