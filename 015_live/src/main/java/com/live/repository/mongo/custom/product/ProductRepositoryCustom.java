/*
 * Declares the custom product queries: a paged listing with optional search and public-only
 * filtering, an unpaged sorted listing, and a paged listing ordered by priority with a
 * single-language name search.
 */
package com.live.repository.mongo.custom.product;

import com.live.entity.mongo.Product;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface ProductRepositoryCustom {
    Page<Product> getProducts(String shopId, String searchKey, String sortField, boolean ascSort, Pageable pageable, boolean isPublic);
    List<Product> getAllProduct(String shopId, String searchKey, String sortField, boolean ascSort);
    Page<Product> getAllProductHighPriority(String shopId, String searchKey, String searchLang, Pageable pageable);
}
