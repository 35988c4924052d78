/*
 * Builds one MongoDB query for active vendors and runs it twice: once to fetch the page of rows
 * and once to count matches for the PageImpl total. The query starts with the page request and the
 * status filter. It may then get a keyword filter on vendorName or email, and an ordering chosen
 * from a short whitelist. Because every filter and the sort live on the same Query object, the row
 * fetch and the count see identical criteria.
 */
package com.live.repository.mongo.custom.vendor;

import com.live.common.enums.AppStatus;
import com.live.common.util.Validator;
import com.live.entity.mongo.Vendor;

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

public class VendorRepositoryImpl implements VendorRepositoryCustom {
    private static final Logger log = LoggerFactory.getLogger(VendorRepositoryImpl.class);

    private final MongoTemplate mongoTemplate;

    public VendorRepositoryImpl(MongoTemplate mongoTemplate) {
        this.mongoTemplate = mongoTemplate;
    }

    @Override
    public Page<Vendor> getVendors(String keyWord, String sortedBy, boolean asc, Pageable pageable) {
        Query query = new Query();
        // Applies the page request's skip, limit and any sort it carries. When sortedBy is null,
        // this is the only ordering the results get.
        query.with(pageable);
        query.addCriteria(Criteria.where("status").is(AppStatus.ACTIVE));

        // A null, empty or whitespace-only keyword adds no filter, so every active vendor stays
        // eligible. Otherwise the keyword is passed through Validator.replaceValue, trimmed, and
        // used as a case-insensitive regex that may match either field.
        if (keyWord != null && !keyWord.trim().isEmpty()) {
            keyWord = Validator.replaceValue(keyWord);
            query.addCriteria(new Criteria().orOperator(
                Criteria.where("vendorName").regex(keyWord.trim(), "i"),
                Criteria.where("email").regex(keyWord.trim(), "i")
            ));
        }

        if (sortedBy != null) {
            String sortField;
            // Only vendorName, email and shopName are passed through as sort fields; any other
            // value falls back to createdDate. For example, sortedBy "price" with asc false sorts
            // by createdDate descending.
            switch (sortedBy) {
                case "vendorName":
                    sortField = "vendorName";
                    break;
                case "email":
                    sortField = "email";
                    break;
                case "shopName":
                    sortField = "shopName";
                    break;
                default:
                    sortField = "createdDate";
                    break;
            }

            Sort.Direction direction = asc ? Sort.Direction.ASC : Sort.Direction.DESC;
            Sort sort = Sort.by(direction, sortField);
            query.with(sort);
            // A secondary-strength English collation makes the sort ignore letter case, so "apple"
            // and "Apple" are ordered together rather than split by case.
            query.collation(Collation.of("en").strength(Collation.ComparisonLevel.secondary()));
        }

        List<Vendor> entities = mongoTemplate.find(query, Vendor.class);
        Page<Vendor> entitiesPage = new PageImpl<>(entities, pageable, mongoTemplate.count(query, Vendor.class));
        return entitiesPage;
    }
}
