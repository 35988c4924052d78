/*
 * Maps an item of a dale group to dale_item, holding the group's id, two required numeric values
 * and a status stored by enum name.
 */
package com.live.entity.mysql;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.live.common.enums.AppStatus;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

@Getter
@NoArgsConstructor
@AllArgsConstructor
@Setter
@DynamicInsert
@DynamicUpdate
@Entity
@Table(name = "dale_item")
@JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
public class DaleItem extends AuditableDomain implements Serializable {
	/**
	 * Held as a plain string rather than a JPA association, so loading an item never loads its
	 * group.
	 */
	@Column(name = "dale_group_id", nullable = false)
	private String daleGroupId;
	
	/**
	 * A primitive double, so an unset value is saved as 0.0 instead of being rejected by the
	 * not-null constraint.
	 */
	@Column(name = "amount", nullable = false)
	private double amount;
	
	@Column(name = "dale", nullable = false)
	private double dale;
	
	@Column(name = "status", nullable = false)
	@Enumerated(value = EnumType.STRING)
	private AppStatus status;
}
