/*
 * Builds MongoTemplate queries over Product documents restricted to ACTIVE status, with optional
 * shop filtering and a case-insensitive name search. getProducts and getAllProduct search all four
 * localized name fields and sort by a caller-chosen key with priority as a tiebreak.
 * getAllProductHighPriority searches one language, returns only SHOW products, and orders by
 * priority and then by newest. The paged methods call find and then count with the same query
 * object.
 */
package com.live.repository.mongo.custom.product;

import com.live.common.enums.AppStatus;
import com.live.common.enums.StatusGift;
import com.live.common.util.Validator;
import com.live.entity.mongo.Product;

import java.util.ArrayList;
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

public class ProductRepositoryImpl implements ProductRepositoryCustom {
    private static final Logger log = LoggerFactory.getLogger(ProductRepositoryImpl.class);
    private final MongoTemplate mongoTemplate;

    public ProductRepositoryImpl(MongoTemplate mongoTemplate) {
        this.mongoTemplate = mongoTemplate;
    }

    @Override
    public Page<Product> getProducts(String shopId, String searchKey, String sortField, boolean ascSort, Pageable pageable, boolean isPublic) {
        Query query = new Query();
        query.with(pageable);
        query.addCriteria(Criteria.where("status").is(AppStatus.ACTIVE));
        if (searchKey != null && !searchKey.trim().isEmpty()) {
            searchKey = Validator.replaceValue(searchKey);
            // The key is processed by Validator.replaceValue, trimmed, and matched
            // case-insensitively as a regex in any of the en, ja, zh or ko name fields; a blank
            // key adds no filter.
            query.addCriteria(new Criteria().orOperator(
                    Criteria.where("productName.en").regex(searchKey.trim(), "i"),
                    Criteria.where("productName.ja").regex(searchKey.trim(), "i"),
                    Criteria.where("productName.zh").regex(searchKey.trim(), "i"),
                    Criteria.where("productName.ko").regex(searchKey.trim(), "i")
            ));
        }
        // The shop id is trimmed before matching, and a null or blank id means products from all
        // shops.
        if (shopId != null && !shopId.trim().isEmpty()) {
            query.addCriteria(Criteria.where("shopId").is(shopId.trim()));
        }
        // Public callers see only products whose statusProduct is SHOW; otherwise hidden ones are
        // included too.
        if (isPublic) {
            query.addCriteria(Criteria.where("statusProduct").is(StatusGift.SHOW));
        }
        // A null sortField leaves the query without this explicit sort or collation, so the order
        // comes only from the pageable or the server.
        if (sortField != null) {
            String properties;
            switch (sortField) {
                // The plain productName key sorts by the Japanese name; price sorts by
                // purchasePrice here, while getAllProduct maps price to salePrice.
                case "productName": properties = "productName.ja"; break;
                case "productNameEn": properties = "productName.en"; break;
                case "productNameZh": properties = "productName.zh"; break;
                case "productNameKo": properties = "productName.ko"; break;
                case "quantity": properties = "quantity"; break;
                case "statusProduct": properties = "statusProduct"; break;
                case "price": properties = "purchasePrice"; break;
                default: properties = "createdDate"; break;
            }
            List<Sort.Order> orderList = new ArrayList<>();
            orderList.add(new Sort.Order(ascSort ? Sort.Direction.ASC : Sort.Direction.DESC, properties));
            // Priority descending breaks ties between products that are equal on the chosen field.
            orderList.add(new Sort.Order(Sort.Direction.DESC,"priority"));
            Sort sort = Sort.by(orderList);
            query.with(sort);
            query.collation(Collation.of("en").strength(Collation.ComparisonLevel.secondary()));
        }
        List<Product> list = mongoTemplate.find(query,Product.class);
        // count receives the same query object, including the paging attached at the start.
        long count = mongoTemplate.count(query,Product.class);
        return new PageImpl<>(list, pageable, count);
    }

    @Override
    public List<Product> getAllProduct(String shopId, String searchKey, String sortField, boolean ascSort) {
        Query query = new Query();
        query.addCriteria(Criteria.where("status").is(AppStatus.ACTIVE));
        if (searchKey != null && !searchKey.trim().isEmpty()) {
            searchKey = Validator.replaceValue(searchKey);
            query.addCriteria(new Criteria().orOperator(
                    Criteria.where("productName.en").regex(searchKey.trim(), "i"),
                    Criteria.where("productName.ja").regex(searchKey.trim(), "i"),
                    Criteria.where("productName.zh").regex(searchKey.trim(), "i"),
                    Criteria.where("productName.ko").regex(searchKey.trim(), "i")
            ));
        }
        if (shopId != null && !shopId.trim().isEmpty()) {
            query.addCriteria(Criteria.where("shopId").is(shopId.trim()));
        }
        String properties;
        // Unlike in getProducts, sortField is required here: a null value throws
        // NullPointerException at this switch. Unknown keys sort by createdDate.
        switch (sortField) {
            case "productName": properties = "productName.ja"; break;
            case "productNameEn": properties = "productName.en"; break;
            case "productNameZh": properties = "productName.zh"; break;
            case "productNameKo": properties = "productName.ko"; break;
            case "quantity": properties = "quantity"; break;
            case "price": properties = "salePrice"; break;
            default: properties = "createdDate"; break;
        }
        List<Sort.Order> orderList = new ArrayList<>();
        orderList.add(new Sort.Order(ascSort ? Sort.Direction.ASC : Sort.Direction.DESC, properties));
        orderList.add(new Sort.Order(Sort.Direction.DESC,"priority"));
        Sort sort = Sort.by(orderList);
        query.with(sort);
        query.collation(Collation.of("en").strength(Collation.ComparisonLevel.secondary()));
        return mongoTemplate.find(query,Product.class);
    }

    @Override
    public Page<Product> getAllProductHighPriority(String shopId, String searchKey, String searchLang, Pageable pageable) {
        Query query = new Query();
        query.with(pageable);
        // The same ACTIVE and shop filters as in getProducts apply.
        query.addCriteria(Criteria.where("status").is(AppStatus.ACTIVE));
        if (searchKey != null && !searchKey.trim().isEmpty()) {
            searchKey = Validator.replaceValue(searchKey);
            // Only the name field for searchLang is searched, with Japanese as the default for any
            // other value. A null searchLang throws NullPointerException when a search key is
            // present.
            switch (searchLang){
                case "en": query.addCriteria(Criteria.where("productName.en").regex(searchKey.trim(), "i")); break;
                case "zh": query.addCriteria(Criteria.where("productName.zh").regex(searchKey.trim(), "i")); break;
                case "ko": query.addCriteria(Criteria.where("productName.ko").regex(searchKey.trim(), "i")); break;
                default: query.addCriteria(Criteria.where("productName.ja").regex(searchKey.trim(), "i"));
            }
        }
        if (shopId != null && !shopId.trim().isEmpty()) {
            query.addCriteria(Criteria.where("shopId").is(shopId.trim()));
        }
        // Hidden products are always excluded here, with no caller flag to include them.
        query.addCriteria(Criteria.where("statusProduct").is(StatusGift.SHOW));
        // The ordering is fixed: highest priority first and, within equal priority, newest
        // createdDate first.
        List<Sort.Order> orderList = new ArrayList<>();
        orderList.add(new Sort.Order(Sort.Direction.DESC,"priority"));
        orderList.add(new Sort.Order(Sort.Direction.DESC,"createdDate"));
        Sort sort = Sort.by(orderList);
        query.with(sort);
        query.collation(Collation.of("en").strength(Collation.ComparisonLevel.secondary()));
        List<Product> list = mongoTemplate.find(query, Product.class);
        long count = mongoTemplate.count(query, Product.class);
        return new PageImpl<>(list, pageable, count);
    }

}
