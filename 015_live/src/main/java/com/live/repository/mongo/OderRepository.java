/*
 * Spring Data MongoDB repository for Oder, plus OderRepositoryCustom. Both lookups return null
 * when nothing matches.
 */
package com.live.repository.mongo;

import com.live.entity.mongo.Oder;
import com.live.repository.mongo.custom.oder.OderRepositoryCustom;

import org.springframework.data.mongodb.repository.MongoRepository;

public interface OderRepository extends MongoRepository<Oder, String>, OderRepositoryCustom {
    /**
     * Matches only an order that belongs to the given viewer.
     */
    Oder findByIdAndViewerId(String orderId, String viewerId);

    Oder findByOrderNumber(String orderNumber);
}
