/*
 * Declares a paged vendor search that takes a keyword, a sort field name, a direction flag and the
 * page request.
 */
package com.live.repository.mongo.custom.vendor;

import com.live.entity.mongo.Vendor;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface VendorRepositoryCustom {
    Page<Vendor> getVendors(String keyWord, String sort, boolean oder, Pageable pageable);
}
