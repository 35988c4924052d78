/*
 * Spring Data builds a MongoDB query from each method name. Every finder here also filters on
 * status, and the In variant matches any id in the list.
 */
package com.live.repository.mongo;

import com.live.common.enums.AppStatus;
import com.live.entity.mongo.Shop;

import java.util.List;

import org.springframework.data.mongodb.repository.MongoRepository;

public interface ShopRepository extends MongoRepository<Shop, String> {
    /**
     * Returns every shop with the given status; the result is empty, not null, when none match.
     */
    List<Shop> findAllByStatus(AppStatus status);

    Shop findByIdAndStatus(String id, AppStatus status);

    List<Shop> findByIdInAndStatus(List<String> ids, AppStatus status);
}
