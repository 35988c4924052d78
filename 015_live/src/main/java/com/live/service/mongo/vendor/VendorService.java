/*
 * Declares vendor saving, active-vendor lookups by id, ids, email or all, and a paged vendor
 * listing with search and sort.
 */
package com.live.service.mongo.vendor;

import com.live.entity.mongo.Vendor;

import java.util.List;

import org.springframework.data.domain.Page;

public interface VendorService {
    void save(Vendor vendor);
    void saveAll(List<Vendor> vendors);
    Vendor getById(String id);
    List<Vendor> getByIds(List<String> ids);
    Vendor getByEmailAddress(String emailAddress);
    List<Vendor> getAll();

    /**
     * Callers pass pageNumber starting at 1.
     */
    Page<Vendor> getCountries(String searchKey, String sortField, boolean ascSort, int pageNumber, int pageSize);
}
