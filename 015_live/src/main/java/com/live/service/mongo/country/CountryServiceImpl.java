/*
 * Passes country operations to the Mongo repository. Every query adds AppStatus.ACTIVE, so
 * inactive countries never appear in results. Deletes and saves do not check status.
 */
package com.live.service.mongo.country;

import com.live.common.enums.AppStatus;
import com.live.entity.mongo.Country;
import com.live.repository.mongo.CountryRepository;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;

@Service
public class CountryServiceImpl implements CountryService {
    @Autowired
    private CountryRepository countryRepository;

    @Override
    public void save(Country country) {
        countryRepository.save(country);
    }

    @Override
    public void saveAll(List<Country> countryList) {

        countryRepository.saveAll(countryList);
    }

    @Override
    public void delete(Country country) {
        countryRepository.delete(country);
    }

    @Override
    public void deleteAll() {
        // Removes every country document, whatever its status, unlike the lookups below that see
        // only active ones.
        countryRepository.deleteAll();
    }

    @Override
    public Country getById(String id) {
        return countryRepository.findByIdAndStatus(id, AppStatus.ACTIVE);
    }

    @Override
    public List<Country> getAll() {
        return countryRepository.findAllByStatusOrderByZone(AppStatus.ACTIVE);
    }

    @Override
    public Country findCountryByCountryCode(String countryCode) {
        return countryRepository.findByCountryCodeAndStatus(countryCode, AppStatus.ACTIVE);
    }

    @Override
    public List<Country> getByZoneId(String zoneId) {
        // The zone lookup passes the status as a second argument, so it also returns active
        // countries only.
        return countryRepository.findByZoneId(zoneId, AppStatus.ACTIVE);
    }

    @Override
    public List<Country> getByListIds(List<String> ids) {
        return countryRepository.findByIdInAndStatus(ids, AppStatus.ACTIVE);
    }

    @Override
    public List<Country> getByListIdsNotIn(List<String> ids) {
        // Returns the active countries whose ids are not in the list, the complement of
        // getByListIds within active records.
        return countryRepository.findByIdNotInAndStatus(ids, AppStatus.ACTIVE);
    }

    @Override
    public Page<Country> getCountries(String searchKey, String sortField, boolean ascSort, int pageNumber, int pageSize) {
        // The caller's 1-based page number becomes Spring's 0-based index: pageNumber 1 gives page
        // 0 and pageNumber 3 gives page 2. A pageNumber of 0 would give -1, which PageRequest.of
        // rejects. Sorting is not put in the Pageable; sortField and ascSort go to the repository
        // separately.
        Pageable pageable = PageRequest.of(pageNumber - 1, pageSize);        //Call query
        return countryRepository.getCountries(searchKey, sortField, ascSort, pageable);
    }
}
