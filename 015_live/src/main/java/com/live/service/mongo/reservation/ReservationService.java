/*
 * Declares the reservation store operations: saving one or many reservations, existence checks,
 * and lookups by event, viewer, reservation status and event type.
 */
package com.live.service.mongo.reservation;

import com.live.common.enums.EventType;
import com.live.common.enums.ReservationStatus;
import com.live.entity.mongo.Reservation;

import java.util.List;

public interface ReservationService {
    Reservation save(Reservation reservation);
    void saveAll(List<Reservation>reservations);

    /**
     * The implementation passes this value to the repository as the event id.
     */
    boolean existsByEventId(String userId);
    boolean existsByEventIdAndViewerId(String eventId, String viewerId);
    List<Reservation> findByEventIdAndViewerId(String eventId, String viewerId);
    List<Reservation> findByEventIdAndReservationStatus(String eventId , ReservationStatus reservationState);
    /**
     * Takes no status argument; the status it matches is fixed by the implementation.
     */
    Reservation findByEventIdAndViewerIdAndReservationStatus(String eventId, String viewerId);

    List<Reservation> getByEventIdInAndEventTypeAndReservationStatus(List<String> eventIds, EventType eventType, ReservationStatus reservationStatus);

    List<Reservation> getByViewerId(String viewerId);
    List<Reservation> getByEventId(String eventId);
}
