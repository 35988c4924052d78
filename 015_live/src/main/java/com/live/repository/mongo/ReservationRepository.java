/*
 * Spring Data MongoDB repository for Reservation. Queries come from method names and filter by
 * event, viewer, event type and reservation status.
 */
package com.live.repository.mongo;

import com.live.common.enums.EventType;
import com.live.common.enums.ReservationStatus;
import com.live.entity.mongo.Reservation;

import java.util.List;

import org.springframework.data.mongodb.repository.MongoRepository;

public interface ReservationRepository extends MongoRepository<Reservation, String> {
    /**
     * Exists queries answer yes or no without loading the documents.
     */
    boolean existsByEventIdAndReservationStatus(String eventId, ReservationStatus p1);

    /**
     * Tells whether this viewer holds a reservation in the given state for the event.
     */
    boolean existsByEventIdAndReservationStatusAndViewerId(String eventId, ReservationStatus p1, String viewerId);

    List<Reservation> findByEventId(String eventId);

    List<Reservation> findByEventIdAndReservationStatus(String eventId, ReservationStatus reservationStatus);

    List<Reservation> findByEventIdAndViewerId(String eventId, String viewerId);

    /**
     * Single result; returns null when the viewer has no reservation in that state for the event.
     */
    Reservation findByEventIdAndViewerIdAndReservationStatus(String eventId, String viewerId, ReservationStatus p2);

    /**
     * Covers several events at once, limited to one event type and one reservation status.
     */
    List<Reservation> findByEventIdInAndEventTypeAndReservationStatus(List<String> eventIds, EventType eventType, ReservationStatus status);

    List<Reservation> findByViewerId(String viewerId);
}
