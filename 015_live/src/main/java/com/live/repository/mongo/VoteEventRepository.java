/*
 * Vote event lookups derived from the method names. Each one is limited to a status.
 */
package com.live.repository.mongo;

import com.live.common.enums.AppStatus;
import com.live.entity.mongo.VoteEvent;

import java.util.List;

import org.springframework.data.mongodb.repository.MongoRepository;

public interface VoteEventRepository extends MongoRepository<VoteEvent, String> {
    /**
     * Despite the findAll prefix, this returns one VoteEvent, so it expects at most one event with
     * that isApplied flag and status.
     */
    VoteEvent findAllByIsAppliedAndStatus(boolean isApplied, AppStatus status);

    List<VoteEvent> findAllByStatus(AppStatus status);

    VoteEvent findByEventNameAndStatus(String eventName, AppStatus status);

    VoteEvent findByIdAndStatus(String id, AppStatus status);
}
