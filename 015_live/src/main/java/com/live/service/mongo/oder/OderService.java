/*
 * Declares the order operations: a filtered, searched and sorted page of one viewer's orders, the
 * same filtering as a list without viewer or paging, saving, and lookups by id, id with viewer,
 * order number, product and country.
 */
package com.live.service.mongo.oder;

import com.live.common.enums.OrderStatus;
import com.live.entity.mongo.Oder;

import java.util.List;

import org.springframework.data.domain.Page;

public interface OderService {
    Page<Oder> getOderPage(String viewerId, OrderStatus status, String searchKey,
            String sortField, boolean ascSort, String lang, int pageNumber, int pageSize);

    /**
     * The shown implementation returns null, not an exception, when no order has this id.
     */
    Oder getById(String id);

    Oder save(Oder oder);

    void saveAll(List<Oder> oders);

    List<Oder> getAllOder(OrderStatus status, String searchKey,
            String sortField, boolean ascSort, String lang);

    Oder getByOrderIdAndViewerId(String orderId, String viewerId);

    List<Oder> getAllOrderByProductId(String productId);

    List<Oder> getAllOrderByCountryId(String countryId);

    Oder getByOrderNumber(String orderNumber);
}
