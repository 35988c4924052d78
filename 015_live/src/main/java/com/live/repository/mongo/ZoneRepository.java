/*
 * Zone lookups by status, id or name. ZoneRepositoryCustom adds hand-built queries that callers
 * reach through this same interface.
 */
package com.live.repository.mongo;

import com.live.common.enums.AppStatus;
import com.live.entity.mongo.Zone;
import com.live.repository.mongo.custom.zone.ZoneRepositoryCustom;

import java.util.List;

import org.springframework.data.mongodb.repository.MongoRepository;

public interface ZoneRepository extends MongoRepository<Zone, String>, ZoneRepositoryCustom {
    List<Zone> findAllByStatus(AppStatus status);

    Zone findByIdAndStatus(String zoneId, AppStatus status);

    /**
     * Matches the zone name exactly, and only with the given status.
     */
    Zone findByZoneNameAndStatus(String zoneName, AppStatus status);
}
