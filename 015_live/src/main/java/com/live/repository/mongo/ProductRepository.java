/*
 * Spring Data MongoDB repository for Product, plus ProductRepositoryCustom. Queries come from
 * method names.
 */
package com.live.repository.mongo;

import com.live.common.enums.AppStatus;
import com.live.entity.mongo.Product;
import com.live.repository.mongo.custom.product.ProductRepositoryCustom;

import java.util.List;

import org.springframework.data.mongodb.repository.MongoRepository;

public interface ProductRepository extends MongoRepository<Product, String>, ProductRepositoryCustom {
    /**
     * Returns the listed products whatever their status.
     */
    List<Product> findAllByIdIn(List<String> ids);

    List<Product> findAllByIdInAndStatus(List<String> ids, AppStatus status);

    /**
     * Returns null unless the product exists with that status.
     */
    Product findByIdAndStatus(String id, AppStatus status);
}
