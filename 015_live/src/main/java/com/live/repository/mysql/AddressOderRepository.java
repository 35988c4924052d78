/*
 * Stores AddressOder rows keyed by String id, with a lookup for a viewer's most recently created
 * entry.
 */
package com.live.repository.mysql;

import com.live.entity.mysql.AddressOder;

import org.springframework.data.repository.PagingAndSortingRepository;

public interface AddressOderRepository extends PagingAndSortingRepository<AddressOder, String> {
    /**
     * Returns the newest row by createdDate for the viewer, or null when the viewer has none.
     */
    AddressOder findFirstByViewerIdOrderByCreatedDateDesc(String viewerId);
}
