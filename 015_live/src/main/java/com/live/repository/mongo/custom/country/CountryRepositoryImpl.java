/*
 * Builds one MongoDB Query and counts its matches before the sort and paging are added, then adds
 * both and fetches only one slice. The count and the fetch share the same criteria, so the
 * returned PageImpl's total covers every match while its content holds a single page. For example,
 * 45 matches with a page size of 20 give 5 countries at page index 2, with a total of 45.
 */
package com.live.repository.mongo.custom.country;

import com.live.common.enums.AppStatus;
import com.live.common.util.Validator;
import com.live.entity.mongo.Country;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;

/**
 * Country listing: active countries whose name (any language), code or zone matches the key,
 * sorted by name, code or zone (created date otherwise).
 */
public class CountryRepositoryImpl implements CountryRepositoryCustom {
    private final MongoTemplate mongoTemplate;

    public CountryRepositoryImpl(MongoTemplate mongoTemplate) {
        this.mongoTemplate = mongoTemplate;
    }

    @Override
    public Page<Country> getCountries(String searchKey, String sortField, boolean ascSort, Pageable pageable) {
        Query query = new Query();
        // This status condition is added whatever the search key is, so no inactive country is
        // counted or returned.
        query.addCriteria(Criteria.where("status").is(AppStatus.ACTIVE));
        // A null, empty or whitespace-only key adds no condition, so every active country matches.
        if (searchKey != null && !searchKey.trim().isEmpty()) {
            String key = Validator.replaceValue(searchKey).trim();
            // The six regexes are joined by $or and each uses the "i" option. Matching is
            // therefore case-insensitive and partial: a key "ap" hits any listed field containing
            // "AP" or "ap" anywhere.
            query.addCriteria(new Criteria().orOperator(
                    Criteria.where("countryName.en").regex(key, "i"),
                    Criteria.where("countryName.ja").regex(key, "i"),
                    Criteria.where("countryName.zh").regex(key, "i"),
                    Criteria.where("countryName.ko").regex(key, "i"),
                    Criteria.where("countryCode").regex(key, "i"),
                    Criteria.where("zone.zoneName").regex(key, "i")));
        }
        // Counted before query.with sets the sort and page limits, so the total spans all matching
        // countries.
        long total = mongoTemplate.count(query, Country.class);
        String field;
        // Null becomes the empty string so the switch does not throw. Any unknown name, such as
        // "price", falls through to createdDate.
        switch (sortField == null ? "" : sortField) {
            case "countryName":
                // The "countryName" choice sorts by the English name only.
                field = "countryName.en";
                break;
            case "countryCode":
                field = "countryCode";
                break;
            case "zoneName":
                field = "zone.zoneName";
                break;
            default:
                field = "createdDate";
                break;
        }
        // The sort is fixed here, ahead of the Pageable that sets skip and limit.
        query.with(Sort.by(ascSort ? Sort.Direction.ASC : Sort.Direction.DESC, field));
        query.with(pageable);
        List<Country> countries = mongoTemplate.find(query, Country.class);
        return new PageImpl<>(countries, pageable, total);
    }
}
