/*
 * Spring Data MongoDB repository for Counters. findByIdAndStatus returns null unless both the id
 * and the status match.
 */
package com.live.repository.mongo;

import com.live.common.enums.AppStatus;
import com.live.entity.mongo.Counters;

import org.springframework.data.mongodb.repository.MongoRepository;

public interface CountersRepository extends MongoRepository<Counters, String> {
    Counters findByIdAndStatus(String id, AppStatus status);
}
