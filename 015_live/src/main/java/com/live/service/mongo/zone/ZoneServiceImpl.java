/*
 * Implements zone storage and lookup over the injected ZoneRepository; the id, name and list
 * lookups return only zones whose status is AppStatus.ACTIVE, while saves write the zone as given.
 */
package com.live.service.mongo.zone;

import com.live.common.enums.AppStatus;
import com.live.entity.mongo.Zone;
import com.live.repository.mongo.ZoneRepository;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;

@Service
public class ZoneServiceImpl implements ZoneService {

    @Autowired
    private ZoneRepository zoneRepository;

    @Override
    public void save(final Zone zone) {
        zoneRepository.save(zone);
    }

    @Override
    public void saveAll(final List<Zone> zones) {
        zoneRepository.saveAll(zones);
    }

    @Override
    public Zone getById(final String zoneId) {
        return zoneRepository.findByIdAndStatus(zoneId, AppStatus.ACTIVE);
    }

    @Override
    public Zone getByZoneName(final String zoneName) {
        return zoneRepository.findByZoneNameAndStatus(zoneName, AppStatus.ACTIVE);
    }

    @Override
    public List<Zone> getAll() {
        return zoneRepository.findAllByStatus(AppStatus.ACTIVE);
    }

    @Override
    public Page<Zone> getZones(String searchKey, String sortField, boolean ascSort, int pageNumber, int pageSize) {
        // Callers count pages from 1 while PageRequest counts from 0, so page 3 with size 20
        // becomes index 2, rows 40 to 59; page 0 or less gives a negative index, which PageRequest
        // rejects.
        Pageable pageable = PageRequest.of(pageNumber - 1, pageSize);
        // The Pageable carries no sort; the sort field and direction go to the repository as
        // separate arguments.
        return zoneRepository.getZones(searchKey, sortField, ascSort, pageable);
    }

}
