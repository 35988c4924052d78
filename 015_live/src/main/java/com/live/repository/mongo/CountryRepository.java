/*
 * Spring Data MongoDB repository for Country, also extending CountryRepositoryCustom. Queries come
 * from method names, except findByZoneId.
 */
package com.live.repository.mongo;

import com.live.common.enums.AppStatus;
import com.live.entity.mongo.Country;
import com.live.repository.mongo.custom.country.CountryRepositoryCustom;

import java.util.List;

import org.springframework.data.mongodb.repository.MongoRepository;
import org.springframework.data.mongodb.repository.Query;

public interface CountryRepository extends MongoRepository<Country, String>, CountryRepositoryCustom {
    List<Country> findAllByStatusOrderByZone(AppStatus status);

    Country findByCountryCodeAndStatus(String countryCode, AppStatus status);

    Country findByIdAndStatus(String id, AppStatus status);

    List<Country> findByIdInAndStatus(List<String> ids, AppStatus status);

    /**
     * Returns countries with the status whose ids are not in the list.
     */
    List<Country> findByIdNotInAndStatus(List<String> ids, AppStatus status);

    /**
     * Dot notation reaches the id inside the embedded zone; both the zone and the status must
     * match.
     */
    @Query("{ 'zone.id': ?0, 'status': ?1 }")
    List<Country> findByZoneId(String zoneId, AppStatus status);
}
