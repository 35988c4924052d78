/*
 * Stores, deletes and queries countries by id, country code, zone or id list, plus a paged search.
 */
package com.live.service.mongo.country;

import com.live.entity.mongo.Country;

import java.util.List;

import org.springframework.data.domain.Page;

public interface CountryService {
    void save(Country country);

    void saveAll(List<Country> countryList);

    void delete(Country country);

    void deleteAll();

    Country getById(String id);

    List<Country> getAll();

    Country findCountryByCountryCode(String countryCode);

    List<Country> getByZoneId(String zoneId);

    List<Country> getByListIds(List<String> ids);

    List<Country> getByListIdsNotIn(List<String> ids);

    /**
     * pageNumber starts at 1, since the implementation subtracts one before building the page
     * request.
     */
    Page<Country> getCountries(String searchKey, String sortField, boolean ascSort, int pageNumber, int pageSize);
}
