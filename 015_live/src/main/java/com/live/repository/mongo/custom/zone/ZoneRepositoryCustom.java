/*
 * Declares a paged zone search that takes a keyword, a sort field name, a direction flag and the
 * page request.
 */
package com.live.repository.mongo.custom.zone;

import com.live.entity.mongo.Zone;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface ZoneRepositoryCustom {
    Page<Zone> getZones(String keyWord, String sort, boolean oder, Pageable pageable);
}
