/*
 * Implements the point history operations by forwarding each call to PointHistoryRepository, which
 * runs every query and aggregation. The class keeps no state beyond that injected repository, and
 * the @Repository annotation registers it as a Spring bean, so it can be injected as the
 * PointHistoryService. Its only added logic is the one-based to zero-based page conversion in the
 * paged filter.
 */
package com.live.service.mongo.point_history;

import com.live.common.enums.TypePointHistory;
import com.live.entity.mongo.PointHistory;
import com.live.repository.model.mongo.EarningHistoryDto;
import com.live.repository.mongo.PointHistoryRepository;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.mongodb.core.aggregation.AggregationResults;
import org.springframework.stereotype.Repository;

@Repository public class PointHistoryServiceImpl implements PointHistoryService {

    @Autowired PointHistoryRepository pointHistoryRepository;

    @Override
    public void save(PointHistory pointHistory) {
        pointHistoryRepository.save(pointHistory);
    }

    @Override
    public void saveAll(List<PointHistory> pointHistories) {
        pointHistoryRepository.saveAll(pointHistories);
    }

    @Override
    public List<PointHistory> getAllByStreamerIdAndCreatedDateBetween(String streamerId, Date startTime, Date endTime) {
        return pointHistoryRepository.findAllByStreamerIdAndCreatedDateBetween(streamerId,startTime,endTime);
    }

    @Override public Page<PointHistory> getFilterSearchSortPaging(String streamerId, Date startDate, Date endDate, String keyword, String sortField, boolean ascSort, int pageNumber, int pageSize) {
       // pageNumber 1 becomes index 0, so pageNumber 2 with pageSize 10 asks for items 10 to 19.
       // PageRequest.of throws IllegalArgumentException for a pageNumber or pageSize below 1.
       Pageable pageable = PageRequest.of(pageNumber - 1, pageSize);
       return pointHistoryRepository.filterPointHistoryPaging(streamerId, startDate, endDate, keyword, sortField, ascSort, pageable);
    }

    @Override public List<PointHistory> getAllByViewerId(String viewerId) {
        return pointHistoryRepository.findAllByViewerId(viewerId);
    }

    @Override public List<PointHistory> getAllPointHistory(String viewerId, String lang, boolean ascendingSort) {
        return pointHistoryRepository.filterAllPointHistory(viewerId, lang, ascendingSort);
    }

    @Override public List<PointHistory> getAllByStreamerId(String streamerId) {
        return pointHistoryRepository.getAllByStreamerId(streamerId);
    }

    @Override public AggregationResults<EarningHistoryDto> getEarningHistory(String streamerId) {
        // The aggregation result is passed back as is, with no post-processing here.
        return pointHistoryRepository.getEarningHistory(streamerId);
    }

    @Override public List<PointHistory> getPointHistory(List<String> streamerIdList, List<String> viewerIdList, Date startDate, Date endDate) {
        // Both id lists and both dates go unchanged to the repository's custom filterPointHistory,
        // which decides how empty lists or null dates are treated.
        return pointHistoryRepository.filterPointHistory(streamerIdList, viewerIdList, startDate, endDate);
    }

    @Override public List<PointHistory> getAllByCreatedDateBetween(List<TypePointHistory> typePointHistories, Date startTime, Date endTime) {
        // typePointHistories is an exclusion list: entries whose type appears in it are dropped.
        // Because an empty $nin list excludes nothing, an empty list keeps every type in the date
        // range.
        return pointHistoryRepository.findAllByTypePointHistoryNotInAndCreatedDateBetween(typePointHistories, startTime, endTime);
    }

    @Override public List<PointHistory> findAllByTypePointHistoryAndCreatedDateBetween(TypePointHistory typePointHistory, Date startTime, Date endTime) {
        // Unlike getAllByCreatedDateBetween, this keeps only the one given type within the range.
        return pointHistoryRepository.findAllByTypePointHistoryAndCreatedDateBetween(typePointHistory, startTime, endTime);
    }

    @Override public List<PointHistory> findAll() {
        // Loads every point history document with no filter or paging, so the result grows with
        // the whole collection.
        return pointHistoryRepository.findAll();
    }
}
