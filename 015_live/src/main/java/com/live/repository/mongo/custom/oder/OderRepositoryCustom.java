/*
 * Declares order queries: a paged list for one viewer, an unpaged list across all viewers, and
 * lookups by country or product.
 */
package com.live.repository.mongo.custom.oder;

import com.live.common.enums.OrderStatus;
import com.live.entity.mongo.Oder;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface OderRepositoryCustom {
    /**
     * lang selects which language of product name the search key is matched against.
     */
    Page<Oder> getOderPage(String viewerId, OrderStatus status, String searchKey, String sortField, boolean ascSort,
                           String lang, Pageable pageable);

    List<Oder> getAllOder(OrderStatus status, String searchKey, String sortField, boolean ascSort, String lang);

    List<Oder> findOrderByCountryId(String countryId);

    List<Oder> findOrderByProductId(String productId);
}
