/*
 * Records a start and end date against a dale group id in the dale_group_history table; unlike
 * DaleGroup, it declares no auditing listener.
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
@Table(name = "dale_group_history")
@JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
public class DaleGroupHistory extends AuditableDomain implements Serializable {
	private String daleGroupId;
	
	@Column(name = "start_date")
	private Date startDate;
	
	@Column(name = "end_date")
	private Date endDate;
}
