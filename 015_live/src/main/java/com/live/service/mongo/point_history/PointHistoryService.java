/*
 * Declares the operations on point history entries, which carry a streamer id, a viewer id, a type
 * and a created date. It covers saving, lookups by streamer, viewer, type or date range, a
 * filtered and sorted page for one streamer, a language-aware list for one viewer, a filter over
 * lists of streamers and viewers, and an earnings aggregation for a streamer.
 */
package com.live.service.mongo.point_history;

import com.live.common.enums.TypePointHistory;
import com.live.entity.mongo.PointHistory;
import com.live.repository.model.mongo.EarningHistoryDto;

import java.util.Date;
import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.mongodb.core.aggregation.AggregationResults;

public interface PointHistoryService {
    void save(PointHistory pointHistory);

    void saveAll(List<PointHistory> pointHistories);

    List<PointHistory> getAllByStreamerIdAndCreatedDateBetween(String id, Date cycleTimeBeginStart, Date cycleTimeEndStart);

    Page<PointHistory> getFilterSearchSortPaging(String streamerId, Date startDate, Date endDate, String keyword, String sortField, boolean ascSort, int pageNumber, int pageSize);

    List<PointHistory> getAllByViewerId(String viewerId);

    List<PointHistory> getAllPointHistory(String viewerId, String lang, boolean ascendingSort);

    List<PointHistory> getAllByStreamerId(String streamerId);

    /**
     * Returns the Mongo AggregationResults as is, so callers read the EarningHistoryDto rows
     * through getMappedResults.
     */
    AggregationResults<EarningHistoryDto> getEarningHistory(String streamerId);

    List<PointHistory> getPointHistory(List<String> streamerIdList, List<String> viewerIdList, Date convertStartDate, Date convertEndDate);

    /**
     * The list names types to leave out: the shown implementation returns entries whose type is
     * not in it within the date range.
     */
    List<PointHistory> getAllByCreatedDateBetween(List<TypePointHistory> pointHistoryExceptGift, Date periodStart, Date periodEnd);

    List<PointHistory> findAllByTypePointHistoryAndCreatedDateBetween(TypePointHistory typePointHistory, Date cycleTimeBeginStart, Date cycleTimeEndStart);

    List<PointHistory> findAll();
}
