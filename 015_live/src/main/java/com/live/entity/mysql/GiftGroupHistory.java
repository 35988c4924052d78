/*
 * Records a start and end date against a gift group id in gift_group_history, mirroring
 * DaleGroupHistory field for field.
 */
package com.live.entity.mysql;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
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
@Table(name = "gift_group_history")
@JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
public class GiftGroupHistory extends AuditableDomain implements Serializable {
	
	/**
	 * An unannotated string, so its column name follows the naming strategy and no association to
	 * GiftGroup is mapped.
	 */
	private String giftGroupId;
	
	@Column(name = "start_date")
	private Date startDate;
	
	@Column(name = "end_date")
	private Date endDate;
}
