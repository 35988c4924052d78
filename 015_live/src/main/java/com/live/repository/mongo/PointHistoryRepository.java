/*
 * Spring Data MongoDB repository for PointHistory, plus PointHistoryRepositoryCustom. Its queries
 * come from method names and filter by streamer, viewer, type and createdDate range.
 */
package com.live.repository.mongo;

import com.live.common.enums.TypePointHistory;
import com.live.entity.mongo.PointHistory;
import com.live.repository.mongo.custom.point_history.PointHistoryRepositoryCustom;

import java.util.Date;
import java.util.List;

import org.springframework.data.mongodb.repository.MongoRepository;

public interface PointHistoryRepository extends MongoRepository<PointHistory, String>, PointHistoryRepositoryCustom {
    List<PointHistory> findAllByStreamerIdAndCreatedDateBetween(String streamerId, Date startTime, Date endTime);

    List<PointHistory> findAllByTypePointHistoryAndCreatedDateBetween(TypePointHistory typePointHistory, Date startTime, Date endTime);

    /**
     * Covers every history type except the listed ones within the date range.
     */
    List<PointHistory> findAllByTypePointHistoryNotInAndCreatedDateBetween(List<TypePointHistory> typePointHistories, Date startTime, Date endTime);

    List<PointHistory> findAllByViewerId(String viewerId);

    /**
     * The get prefix works like find and returns all of the streamer's entries.
     */
    List<PointHistory> getAllByStreamerId(String streamerId);
}
