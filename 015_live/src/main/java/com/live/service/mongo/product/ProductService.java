/*
 * Declares the product operations: saving, single and batch lookups by id, a filtered and sorted
 * page and list by country and type, and a page from a high-priority query filtered by country,
 * type and state.
 */
package com.live.service.mongo.product;

import com.live.entity.mongo.Product;

import java.util.List;

import org.springframework.data.domain.Page;

public interface ProductService {
    void save(Product product);

    void saveAll(List<Product> products);

    Product getById(String id);

    Page<Product> getProducts(String country, String type, String sortField, boolean ascSort,
            int pageNumber, int pageSize, boolean output);

    Page<Product> getProductsWithPriority(String country, String type, String state, int pageNumber, int pageSize);

    List<Product> getAllByIdIn(List<String> ids);

    List<Product> getAllProduct(String country, String type, String sortField, boolean ascSort);

    /**
     * Takes no status argument; the shown implementation fixes the status to AppStatus.ACTIVE.
     */
    List<Product> getAllByIdInAndStatus(List<String> ids);
}
