/*
 * Records one entry of point activity between a streamer and a viewer in the MongoDB collection
 * "point_history". It holds both parties' ids and display names, an event name, a TypePointHistory
 * kind, start and end times, a gift count and the two amounts dale and daleViewer. Fields are set
 * through setters or the all-fields constructor and returned unchanged. No order between startTime
 * and endTime is checked, and no sign is checked on the counts or amounts.
 */
package com.live.entity.mongo;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.live.common.enums.TypePointHistory;

import java.util.Date;

import javax.persistence.EntityListeners;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;
import org.springframework.data.jpa.domain.support.AuditingEntityListener;
import org.springframework.data.mongodb.core.mapping.Document;

@EntityListeners(AuditingEntityListener.class)
@DynamicInsert
@DynamicUpdate
@Document(collection = "point_history")
@JsonInclude(JsonInclude.Include.USE_DEFAULTS)
public class PointHistory extends AuditableDomain {
	@Id
	private String id;

	private String streamerId;

	private String viewerId;

	/**
	 * The names are stored as text in the entry, so nothing here refreshes them when a user's
	 * details change; streamerId and viewerId are the stable keys.
	 */
	private String nameViewer;

	private String nameStreamer;

	private String nameEvent;

	@Enumerated(EnumType.STRING)
	private TypePointHistory typePointHistory;

	/**
	 * startTime and endTime are separate Date references held without copying, so mutating a Date
	 * passed in or returned changes this entry; either may be null.
	 */
	private Date startTime;

	private Date endTime;

	private int numberGift;

	private double dale;

	private double daleViewer;

	public String getId() {
		return this.id;
	}

	public String getStreamerId() {
		return this.streamerId;
	}

	public String getViewerId() {
		return this.viewerId;
	}

	public String getNameViewer() {
		return this.nameViewer;
	}

	public String getNameStreamer() {
		return this.nameStreamer;
	}

	public String getNameEvent() {
		return this.nameEvent;
	}

	public TypePointHistory getTypePointHistory() {
		return this.typePointHistory;
	}

	public Date getStartTime() {
		return this.startTime;
	}

	public Date getEndTime() {
		return this.endTime;
	}

	public int getNumberGift() {
		return this.numberGift;
	}

	public double getDale() {
		return this.dale;
	}

	public double getDaleViewer() {
		return this.daleViewer;
	}

	public void setId(final String id) {
		this.id = id;
	}

	public void setStreamerId(final String streamerId) {
		this.streamerId = streamerId;
	}

	public void setViewerId(final String viewerId) {
		this.viewerId = viewerId;
	}

	public void setNameViewer(final String nameViewer) {
		this.nameViewer = nameViewer;
	}

	public void setNameStreamer(final String nameStreamer) {
		this.nameStreamer = nameStreamer;
	}

	public void setNameEvent(final String nameEvent) {
		this.nameEvent = nameEvent;
	}

	public void setTypePointHistory(final TypePointHistory typePointHistory) {
		this.typePointHistory = typePointHistory;
	}

	public void setStartTime(final Date startTime) {
		this.startTime = startTime;
	}

	public void setEndTime(final Date endTime) {
		this.endTime = endTime;
	}

	public void setNumberGift(final int numberGift) {
		this.numberGift = numberGift;
	}

	public void setDale(final double dale) {
		this.dale = dale;
	}

	public void setDaleViewer(final double daleViewer) {
		this.daleViewer = daleViewer;
	}

	public PointHistory() {
	}

	/**
	 * Twelve arguments are copied in field order; the adjacent String ids and names, and the two
	 * double amounts, can be swapped without a compile error.
	 */
	public PointHistory(final String id, final String streamerId, final String viewerId, final String nameViewer, final String nameStreamer, final String nameEvent, final TypePointHistory typePointHistory, final Date startTime, final Date endTime, final int numberGift, final double dale, final double daleViewer) {
		this.id = id;
		this.streamerId = streamerId;
		this.viewerId = viewerId;
		this.nameViewer = nameViewer;
		this.nameStreamer = nameStreamer;
		this.nameEvent = nameEvent;
		this.typePointHistory = typePointHistory;
		this.startTime = startTime;
		this.endTime = endTime;
		this.numberGift = numberGift;
		this.dale = dale;
		this.daleViewer = daleViewer;
	}
}
