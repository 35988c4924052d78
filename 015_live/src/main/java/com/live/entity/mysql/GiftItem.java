/*
 * Maps one gift of a gift group to gift_item, with a name, amount, display order, image and two
 * statuses, each enum saved by its constant name.
 */
package com.live.entity.mysql;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.live.common.enums.AppStatus;
import com.live.common.enums.StatusGift;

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
@Table(name = "gift_item")
@JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
public class GiftItem extends AuditableDomain implements Serializable {
	@Column(name = "name", nullable = false)
	private String name;
	
	/**
	 * A plain string, not a JPA association, so the group is never loaded along with the item.
	 */
	@Column(name = "gift_group_id", nullable = false)
	private String giftGroupId;
	
	@Column(name = "amount", nullable = false)
	private double amount;

	/**
	 * A primitive int, so an item saved without an explicit order gets 0.
	 */
	@Column(name = "display_order", nullable = false)
	private int displayOrder;

	/**
	 * There are two separate required enum columns, StatusGift and AppStatus, and renaming a
	 * constant breaks reading rows that store the old name.
	 */
	@Column(name = "status_gift", nullable = false)
	@Enumerated(value = EnumType.STRING)
	private StatusGift statusGift;
	
	@Column(name = "status", nullable = false)
	@Enumerated(value = EnumType.STRING)
	private AppStatus status;
	
	@Column(name = "image", nullable = false)
	private String image;
}
