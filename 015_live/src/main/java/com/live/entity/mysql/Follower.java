/*
 * Maps one streamer-viewer pair to the follower table, with flags for following and blocking and
 * an optional type kept as the enum name. Both ids are required strings, and the mapping declares
 * no uniqueness for the pair.
 */
package com.live.entity.mysql;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.live.common.enums.Type;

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
@Table(name = "follower")
@JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
public class Follower extends AuditableDomain implements Serializable {
	@Column(name = "streamer_id", nullable = false)
	private String streamerId;

	@Column(name = "viewer_id", nullable = false)
	private String viewerId;
	
	/**
	 * Primitive booleans default to false, so a new row is neither following nor blocked unless
	 * set; the JSON names keep the is_ prefix that Jackson would drop.
	 */
	@JsonProperty(value = "is_follower")
	@Column(name = "is_follower", nullable = false)
	private boolean isFollower;

	@JsonProperty(value = "is_block")
	@Column(name = "is_block", nullable = false)
	private boolean isBlock;
	
	/**
	 * The only nullable column here; with dynamic insert, a null type is omitted from the INSERT.
	 */
	@Enumerated(value = EnumType.STRING)
	@Column(name = "type")
	private Type type;
}
