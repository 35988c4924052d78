/*
 * Implements the product operations by delegating to ProductRepository and keeps no state beyond
 * that repository. It adds two behaviours. The single lookup and one batch lookup are pinned to
 * AppStatus.ACTIVE, so inactive products look absent. Page numbers are turned from one-based into
 * zero-based before paging.
 */
package com.live.service.mongo.product;

import com.live.common.enums.AppStatus;
import com.live.entity.mongo.Product;
import com.live.repository.mongo.ProductRepository;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;

@Service
public class ProductServiceImpl implements ProductService {
    @Autowired
    private ProductRepository productRepository;

    @Override public void save(Product product) {
        productRepository.save(product);
    }

    @Override public void saveAll(List<Product> products) {
        productRepository.saveAll(products);
    }

    @Override public Product getById(String id) {
        // Filtering by ACTIVE means an existing but inactive product returns null, the same as an
        // unknown id.
        return productRepository.findByIdAndStatus(id, AppStatus.ACTIVE);
    }

    @Override
    public Page<Product> getProducts(String country, String type, String sortField, boolean ascSort, int pageNumber, int pageSize, boolean output) {
        // pageNumber 1 becomes index 0. The output flag is passed to the repository unchanged.
        Pageable pageable = PageRequest.of(pageNumber - 1, pageSize);
        return productRepository.getProducts(country, type, sortField, ascSort, pageable, output);
    }

    @Override
    public Page<Product> getProductsWithPriority(String country, String type, String state, int pageNumber, int pageSize) {
        // Same one-based conversion as getProducts: pageNumber 2 with pageSize 10 asks for items
        // 10 to 19.
        Pageable pageable = PageRequest.of(pageNumber -1, pageSize);
        return productRepository.getAllProductHighPriority(country, type, state, pageable);
    }

    @Override
    public List<Product> getAllByIdIn(List<String> ids) {
        // No status filter here, unlike getAllByIdInAndStatus, so inactive products are included.
        // Ids with no product are simply missing from the list.
        return productRepository.findAllByIdIn(ids);
    }

    @Override public List<Product> getAllProduct(String country, String type, String sortField, boolean ascSort) {
        return productRepository.getAllProduct(country, type, sortField, ascSort);
    }

    @Override
    public List<Product> getAllByIdInAndStatus(List<String> ids) {
        // Only ACTIVE products among ids are returned, so the list can be shorter than ids.
        return productRepository.findAllByIdInAndStatus(ids, AppStatus.ACTIVE);
    }
}
