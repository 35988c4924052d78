/*
 * Declares the hand-built country listing: a search key, a sort field with its direction, and a
 * Pageable.
 */
package com.live.repository.mongo.custom.country;

import com.live.entity.mongo.Country;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface CountryRepositoryCustom {
    Page<Country> getCountries(String searchKey, String sortField, boolean ascSort, Pageable pageable);
}
