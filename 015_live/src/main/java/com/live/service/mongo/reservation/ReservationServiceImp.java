/*
 * Implements the reservation operations by delegating each call to the reservation repository
 * injected by Spring. The two existence checks and the single-reservation lookup add a fixed
 * RESERVE status filter. The list queries either pass the caller's status through or apply no
 * status filter, so the method a caller picks decides whether non-RESERVE reservations are seen.
 */
package com.live.service.mongo.reservation;

import com.live.common.enums.EventType;
import com.live.common.enums.ReservationStatus;
import com.live.entity.mongo.Reservation;
import com.live.repository.mongo.ReservationRepository;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ReservationServiceImp implements ReservationService {
    @Autowired
    ReservationRepository reservationRepository;
    @Override
    public Reservation save(Reservation reservation){
        return reservationRepository.save(reservation);
    }

    @Override
    public void saveAll(List<Reservation> reservations) {
        reservationRepository.saveAll(reservations);
    }

    @Override
    public boolean existsByEventId(String eventId) {
        // Answers true only when the event has at least one reservation in RESERVE status;
        // reservations with any other status for that event are ignored.
        return reservationRepository.existsByEventIdAndReservationStatus(eventId, ReservationStatus.RESERVE);
    }

    @Override
    public boolean existsByEventIdAndViewerId(String eventId, String viewerId) {
       // Same RESERVE filter, narrowed to one viewer, so a viewer whose only reservation has
       // another status counts as not having reserved.
       return  reservationRepository.existsByEventIdAndReservationStatusAndViewerId(eventId, ReservationStatus.RESERVE, viewerId);
    }

    @Override
    public List<Reservation> findByEventIdAndViewerId(String eventId, String viewerId) {
        // Unlike the existence check above, this returns reservations of any status for the event
        // and viewer.
        return reservationRepository.findByEventIdAndViewerId(eventId, viewerId);
    }

    @Override
    public List<Reservation> findByEventIdAndReservationStatus(String eventId, ReservationStatus reservationStatus) {
        return reservationRepository.findByEventIdAndReservationStatus(eventId, reservationStatus);
    }

    @Override
    public Reservation findByEventIdAndViewerIdAndReservationStatus(String eventId, String viewerId) {
        // Fills in RESERVE as the status, so only a reserved entry for this event and viewer pair
        // is returned.
        return reservationRepository.findByEventIdAndViewerIdAndReservationStatus(eventId, viewerId, ReservationStatus.RESERVE);
    }

    @Override
    public List<Reservation> getByEventIdInAndEventTypeAndReservationStatus(List<String> eventIds, EventType eventType, ReservationStatus status) {
        return reservationRepository.findByEventIdInAndEventTypeAndReservationStatus(eventIds, eventType, status);
    }

    @Override
    public List<Reservation> getByViewerId(String viewerId) {
        // No status filter here or in getByEventId: every reservation of the viewer or event is
        // returned.
        return reservationRepository.findByViewerId(viewerId);
    }

    @Override
    public List<Reservation> getByEventId(String eventId) {
        return reservationRepository.findByEventId(eventId);
    }
}
