/*
 * A private filter method builds the criteria and sort that getOderPage and getAllOder share. The
 * paged method counts that query before adding its Pageable and then fetches one slice. getAllOder
 * passes a null viewer and fetches every match at once. The lookups by country and product query
 * nested fields directly, with no sort or status filter.
 */
package com.live.repository.mongo.custom.oder;

import com.live.common.enums.OrderStatus;
import com.live.common.util.Validator;
import com.live.entity.mongo.Oder;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;

/**
 * Order queries: by viewer and status, a search key on the order number, customer, e-mail, phone
 * and product names in the given language (en, ja, zh, ko), sorted by a known field or the order
 * date.
 */
public class OderRepositoryImpl implements OderRepositoryCustom {
    private final MongoTemplate mongoTemplate;

    public OderRepositoryImpl(MongoTemplate mongoTemplate) {
        this.mongoTemplate = mongoTemplate;
    }

    private Query filter(String viewerId, OrderStatus status, String searchKey, String sortField, boolean ascSort, String lang) {
        Query query = new Query();
        // A null viewer or status adds no condition for that field, which is how getAllOder spans
        // all viewers.
        if (viewerId != null) {
            query.addCriteria(Criteria.where("viewerId").is(viewerId));
        }
        if (status != null) {
            query.addCriteria(Criteria.where("status").is(status));
        }
        if (searchKey != null && !searchKey.trim().isEmpty()) {
            String key = Validator.replaceValue(searchKey).trim();
            // A null or empty lang defaults to "ja"; any other value is lower-cased, so "EN"
            // searches oderDetails.productName.en.
            String language = lang == null || lang.isEmpty() ? "ja" : lang.toLowerCase();
            // All five regexes are case-insensitive and joined by $or, so a match in any one field
            // keeps the order.
            query.addCriteria(new Criteria().orOperator(
                    Criteria.where("orderNumber").regex(key, "i"),
                    Criteria.where("customerName").regex(key, "i"),
                    Criteria.where("email").regex(key, "i"),
                    Criteria.where("phone").regex(key, "i"),
                    Criteria.where("oderDetails.productName." + language).regex(key, "i")));
        }
        String field;
        // Only the five listed names are used as field names. Null or any other value, such as
        // "price", sorts by createdDate.
        switch (sortField == null ? "" : sortField) {
            case "orderNumber":
            case "totalPrice":
            case "status":
            case "customerName":
            case "email":
                field = sortField;
                break;
            default:
                field = "createdDate";
                break;
        }
        query.with(Sort.by(ascSort ? Sort.Direction.ASC : Sort.Direction.DESC, field));
        return query;
    }

    @Override
    public Page<Oder> getOderPage(String viewerId, OrderStatus status, String searchKey, String sortField, boolean ascSort,
                                  String lang, Pageable pageable) {
        Query query = filter(viewerId, status, searchKey, sortField, ascSort, lang);
        // Counted before the Pageable is applied, so the total covers all matching orders rather
        // than one page.
        long total = mongoTemplate.count(query, Oder.class);
        query.with(pageable);
        return new PageImpl<>(mongoTemplate.find(query, Oder.class), pageable, total);
    }

    @Override
    public List<Oder> getAllOder(OrderStatus status, String searchKey, String sortField, boolean ascSort, String lang) {
        // No paging is applied, so every matching order is loaded, in the sort that filter set.
        return mongoTemplate.find(filter(null, status, searchKey, sortField, ascSort, lang), Oder.class);
    }

    @Override
    public List<Oder> findOrderByCountryId(String countryId) {
        // Matches on the nested id inside the order's address country.
        return mongoTemplate.find(new Query(Criteria.where("address.country.id").is(countryId)), Oder.class);
    }

    @Override
    public List<Oder> findOrderByProductId(String productId) {
        // An order matches when its oderDetails, or any element of it if it is an array, carries
        // this productId.
        return mongoTemplate.find(new Query(Criteria.where("oderDetails.productId").is(productId)), Oder.class);
    }
}
