/*
 * Holds a viewer's reservation for an event in the MongoDB collection "reservation": the event and
 * viewer ids, a ReservationStatus, an EventType and two flags. Values are stored exactly as set,
 * with no check that the flags agree with the status.
 */
package com.live.entity.mongo;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.live.common.enums.EventType;
import com.live.common.enums.ReservationStatus;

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
@Document(collection = "reservation")
@JsonInclude(JsonInclude.Include.USE_DEFAULTS)
public class Reservation extends AuditableDomain {
    @Id
    private String id;

    /**
     * eventId and viewerId are plain string ids; nothing here prevents two reservations with the
     * same pair.
     */
    private String eventId;

    private String viewerId;

    @Enumerated(EnumType.STRING)
    private ReservationStatus reservationStatus;

    @Enumerated(EnumType.STRING)
    private EventType eventType;

    /**
     * The accessors drop the is prefix (isRefund/setRefund), so JavaBean tools such as Jackson see
     * a property named refund, while Spring Data MongoDB maps the field and stores the key
     * isRefund; isReservationExtent splits the same way.
     */
    private boolean isRefund;

    private boolean isReservationExtent;

    public String getId() {
        return this.id;
    }

    public String getEventId() {
        return this.eventId;
    }

    public String getViewerId() {
        return this.viewerId;
    }

    public ReservationStatus getReservationStatus() {
        return this.reservationStatus;
    }

    public EventType getEventType() {
        return this.eventType;
    }

    public boolean isRefund() {
        return this.isRefund;
    }

    public boolean isReservationExtent() {
        return this.isReservationExtent;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setEventId(final String eventId) {
        this.eventId = eventId;
    }

    public void setViewerId(final String viewerId) {
        this.viewerId = viewerId;
    }

    public void setReservationStatus(final ReservationStatus reservationStatus) {
        this.reservationStatus = reservationStatus;
    }

    public void setEventType(final EventType eventType) {
        this.eventType = eventType;
    }

    public void setRefund(final boolean isRefund) {
        this.isRefund = isRefund;
    }

    public void setReservationExtent(final boolean isReservationExtent) {
        this.isReservationExtent = isReservationExtent;
    }

    public Reservation() {
    }

    /**
     * Seven arguments; the two booleans are adjacent, isRefund first and then isReservationExtent,
     * so swapping them still compiles.
     */
    public Reservation(final String id, final String eventId, final String viewerId, final ReservationStatus reservationStatus, final EventType eventType, final boolean isRefund, final boolean isReservationExtent) {
        this.id = id;
        this.eventId = eventId;
        this.viewerId = viewerId;
        this.reservationStatus = reservationStatus;
        this.eventType = eventType;
        this.isRefund = isRefund;
        this.isReservationExtent = isReservationExtent;
    }
}
