/*
 * Declares the custom Mongo queries over point history records. They cover a paged filter for one
 * streamer, a full sorted list for one viewer, per-day earning totals for a streamer, and an
 * unpaged filter by streamer and viewer lists with optional date bounds.
 */
package com.live.repository.mongo.custom.point_history;

import com.live.entity.mongo.PointHistory;
import com.live.repository.model.mongo.EarningHistoryDto;

import java.util.Date;
import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.mongodb.core.aggregation.AggregationResults;

public interface PointHistoryRepositoryCustom {
    Page<PointHistory> filterPointHistoryPaging(String streamerId, Date startDate, Date endDate, String searchKey, String sortField, boolean ascSort, Pageable pageable);

    List<PointHistory> filterAllPointHistory(String id, String sortField, boolean ascSort);

    AggregationResults<EarningHistoryDto> getEarningHistory(String streamerId);
    List<PointHistory> filterPointHistory(List<String> streamerIds, List<String> viewerIds, Date sourcedate, Date enddate);
}
