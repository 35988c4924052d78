/*
 * Declares save, lookup and paged search operations for zones, with the page number, sort field
 * and direction supplied by the caller.
 */
package com.live.service.mongo.zone;

import com.live.entity.mongo.Zone;

import java.util.List;

import org.springframework.data.domain.Page;

public interface ZoneService {

    void save(Zone zone);

    void saveAll(List<Zone> zones);

    Zone getById(String zoneId);

    Zone getByZoneName(String zoneName);

    List<Zone> getAll();

    Page<Zone> getZones(String searchKey, String sortField, boolean ascSort, int pageNumber, int pageSize);

}
