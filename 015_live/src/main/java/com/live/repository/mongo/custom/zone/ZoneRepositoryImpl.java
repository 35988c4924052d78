/*
 * Builds one MongoDB query for active zones and uses it both to fetch the requested page and to
 * count matches for the page total. The page request and the status filter are always applied. A
 * keyword filter on zoneName and a whitelisted sort with case-insensitive collation are added only
 * when their inputs are present. Both database calls share the same Query, so the rows and the
 * total agree on criteria.
 */
package com.live.repository.mongo.custom.zone;

import com.live.common.enums.AppStatus;
import com.live.common.util.Validator;
import com.live.entity.mongo.Zone;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Collation;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;

public class ZoneRepositoryImpl implements ZoneRepositoryCustom {
    private static final Logger log = LoggerFactory.getLogger(ZoneRepositoryImpl.class);

    private final MongoTemplate mongoTemplate;

    public ZoneRepositoryImpl(MongoTemplate mongoTemplate) {
        this.mongoTemplate = mongoTemplate;
    }

    @Override
    public Page<Zone> getZones(String keyWord, String sortedBy, boolean asc, Pageable pageable) {
        Query query = new Query();
        query.with(pageable);
        query.addCriteria(Criteria.where("status").is(AppStatus.ACTIVE));

        // Blank keywords add no filter. Otherwise the value passed through Validator.replaceValue
        // and then trimmed becomes a case-insensitive regex on zoneName only.
        if (keyWord != null && !keyWord.trim().isEmpty()) {
            keyWord = Validator.replaceValue(keyWord);
            query.addCriteria(
                Criteria.where("zoneName").regex(
                    keyWord.trim(),
                    "i"
                )
            );
        }

        if (sortedBy != null) {
            String sortField;
            // Only zoneName and shippingFee are kept as sort fields; any other value falls back to
            // createdDate. For example, sortedBy "region" with asc true sorts by createdDate
            // ascending.
            switch (sortedBy) {
                case "zoneName":
                    sortField = "zoneName";
                    break;
                case "shippingFee":
                    sortField = "shippingFee";
                    break;
                default:
                    sortField = "createdDate";
                    break;
            }

            Sort.Direction direction = asc ? Sort.Direction.ASC : Sort.Direction.DESC;
            Sort sort = Sort.by(direction, sortField);
            query.with(sort);
            // Secondary collation strength ignores case when ordering, and it is set only when a
            // sort field was requested.
            query.collation(Collation.of("en").strength(Collation.ComparisonLevel.secondary()));
        }

        List<Zone> entities = mongoTemplate.find(query, Zone.class);
        Page<Zone> entitiesPage = new PageImpl<>(entities, pageable, mongoTemplate.count(query, Zone.class));
        return entitiesPage;
    }
}
