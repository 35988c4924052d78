/*
 * Builds MongoTemplate queries and one aggregation over PointHistory documents for the custom
 * repository interface. Each query method builds a Query from optional criteria. The methods that
 * sort map a caller-facing sort key to a stored field name and apply an English collation at
 * secondary strength, so text sorts ignore case. The paging method runs find and then count with
 * the same query object, and getEarningHistory groups a streamer's records into per-day totals. No
 * state is shared between calls beyond the injected template.
 */
package com.live.repository.mongo.custom.point_history;

import com.live.common.enums.TypePointHistory;
import com.live.common.util.Validator;
import com.live.entity.mongo.PointHistory;
import com.live.repository.model.mongo.EarningHistoryDto;

import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.aggregation.Aggregation;
import org.springframework.data.mongodb.core.aggregation.AggregationOperation;
import org.springframework.data.mongodb.core.aggregation.AggregationResults;
import org.springframework.data.mongodb.core.aggregation.DateOperators;
import org.springframework.data.mongodb.core.aggregation.GroupOperation;
import org.springframework.data.mongodb.core.aggregation.MatchOperation;
import org.springframework.data.mongodb.core.aggregation.ProjectionOperation;
import org.springframework.data.mongodb.core.aggregation.SortOperation;
import org.springframework.data.mongodb.core.query.Collation;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;

public class PointHistoryRepositoryImpl implements PointHistoryRepositoryCustom {
    private static final Logger log = LoggerFactory.getLogger(PointHistoryRepositoryImpl.class);
    /**
     * Single template used for every query and aggregation, supplied through the constructor and
     * never reassigned.
     */
    private final MongoTemplate mongoTemplate;

    public PointHistoryRepositoryImpl(MongoTemplate mongoTemplate) {
        this.mongoTemplate = mongoTemplate;
    }

    @Override
    public Page<PointHistory> filterPointHistoryPaging(String streamerId, Date startDate, Date endDate, String searchKey, String sortField, boolean ascSort, Pageable pageable) {
        Query query = new Query();
        // Paging is attached first, and this same query object is later passed to both find and
        // count, so both run with the same filters.
        query.with(pageable);
        query.addCriteria(Criteria.where("streamerId").is(streamerId));
        // A null, empty or whitespace-only key adds no filter. Otherwise the key goes through
        // Validator.replaceValue, is trimmed, and is matched case-insensitively as a regex against
        // either the event name or the viewer name.
        if (searchKey != null && !searchKey.trim().isEmpty()) {
            searchKey = Validator.replaceValue(searchKey);
            query.addCriteria(new Criteria().orOperator(
                    Criteria.where("nameEvent").regex(searchKey.trim(), "i"),
                    Criteria.where("nameViewer").regex(searchKey.trim(), "i")
            ));
        }
        // The date window applies only when both bounds are given and is inclusive at each end; a
        // single bound is ignored here, unlike in filterPointHistory.
        if (startDate != null && endDate != null) {
            query.addCriteria(Criteria.where("createdDate").gte(startDate).lte(endDate));
        }
        String properties;
        // sortField must not be null, since a switch on a null String throws NullPointerException.
        // Unknown keys fall back to createdDate, and eventName maps to the stored nameEvent field.
        switch (sortField) {
            case "endTime": properties = "endTime"; break;
            case "startTime": properties = "startTime"; break;
            case "nameViewer": properties = "nameViewer"; break;
            case "typePointHistory": properties = "typePointHistory"; break;
            case "eventName": properties = "nameEvent"; break;
            case "dale": properties = "dale"; break;
            default: properties = "createdDate"; break;
        }
        Sort.Direction direction = ascSort ? Sort.Direction.ASC : Sort.Direction.DESC;
        Sort sort = Sort.by(direction, properties);
        query.with(sort);
        // Secondary strength compares base letters and accents but ignores case.
        query.collation(Collation.of("en").strength(Collation.ComparisonLevel.secondary()));
        List<PointHistory> list = mongoTemplate.find(query,PointHistory.class);
        long count = mongoTemplate.count(query,PointHistory.class);
        return new PageImpl<>(list, pageable, count);
    }

    @Override
    public List<PointHistory> filterAllPointHistory(String id, String sortField, boolean ascSort) {
        Query query = new Query();
        // The id parameter is matched against viewerId, and the result is the full unpaged list
        // for that viewer.
        query.addCriteria(Criteria.where("viewerId").is(id));
        String properties;
        switch (sortField) {
            case "endTime": properties = "endTime"; break;
            case "startTime": properties = "startTime"; break;
            case "typePointHistory": properties = "typePointHistory"; break;
            case "eventName": properties = "nameEvent"; break;
            case "daleViewer": properties = "daleViewer"; break;
            case "dale": properties = "dale"; break;
            default: properties = "createdDate"; break;
        }
        Sort.Direction direction = ascSort ? Sort.Direction.ASC : Sort.Direction.DESC;
        Sort sort = Sort.by(direction, properties);
        query.with(sort);
        query.collation(Collation.of("en").strength(Collation.ComparisonLevel.secondary()));
        return mongoTemplate.find(query,PointHistory.class);
    }

    @Override
    public AggregationResults<EarningHistoryDto> getEarningHistory(String streamerId){
        // The pipeline matches the streamer, reduces createdDate to a YYYY-MM-DD string, groups by
        // that string summing dale and numberGift, renames _id to date, and sorts the newest day
        // first. The zero-padded format makes the string sort follow calendar order. For example,
        // two records on the same day with dale 5 and 3 give one row with dales 8.
        MatchOperation match = Aggregation.match(Criteria.where("streamerId").is(streamerId));

        ProjectionOperation project = Aggregation.project()
            .and(DateOperators.DateToString.dateOf("createdDate").toString("%Y-%m-%d"))
            .as("createdDate")
            .andExpression("dale").as("dale")
            .andExpression("numberGift").as("numberGift");
        GroupOperation group = Aggregation.group("createdDate")
            .sum("dale").as("dales")
            .sum("numberGift").as("gifts");

        ProjectionOperation project1 = Aggregation.project()
            .andExpression("_id").as("date")
            .andExpression("dales").as("dales")
            .andExpression("gifts").as("gifts");
        SortOperation sort = Aggregation.sort(Sort.Direction.DESC,"date");

        Aggregation aggregation = Aggregation.newAggregation(match, project, group, project1, sort);

        // The input collection is named explicitly since the aggregation is untyped; output rows
        // map onto the EarningHistoryDto fields date, dales and gifts.
        return mongoTemplate.aggregate(aggregation,"point_history",EarningHistoryDto.class);

    }

    @Override
    public List<PointHistory> filterPointHistory(List<String> streamerIds, List<String> viewerIds, Date startDate, Date endDate) {
        Query query = new Query();
        // A null or empty id list leaves that field unrestricted rather than matching nothing.
        if (streamerIds != null && !streamerIds.isEmpty()) {
            query.addCriteria(Criteria.where("streamerId").in(streamerIds));
        }
        // Records of type ADMIN_GRAND_DALE are always excluded, whatever other filters are given.
        query.addCriteria(Criteria.where("typePointHistory").nin(TypePointHistory.ADMIN_GRAND_DALE));
        if (viewerIds != null && !viewerIds.isEmpty()) {
            query.addCriteria(Criteria.where("viewerId").in(viewerIds));
        }
        // Either date bound may be used alone, and each bound is inclusive.
        if (startDate != null && endDate != null) {
            query.addCriteria(Criteria.where("createdDate").gte(startDate).lte(endDate));
        } else if (startDate != null) {
            query.addCriteria(Criteria.where("createdDate").gte(startDate));
        } else if (endDate != null) {
            query.addCriteria(Criteria.where("createdDate").lte(endDate));
        }
        return mongoTemplate.find(query,PointHistory.class);
    }
}
