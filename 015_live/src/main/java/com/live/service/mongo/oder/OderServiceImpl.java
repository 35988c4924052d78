/*
 * Implements the order operations as thin pass-throughs to OderRepository, which does the
 * filtering, searching, sorting and lookups. The class holds no state beyond the injected
 * repository. Its own logic is limited to turning a one-based page number into a zero-based
 * Pageable and turning a missing id into null.
 */
package com.live.service.mongo.oder;

import com.live.common.enums.OrderStatus;
import com.live.entity.mongo.Oder;
import com.live.repository.mongo.OderRepository;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;

@Service
public class OderServiceImpl implements OderService {

    @Autowired
    private OderRepository oderRepository;

    @Override
    public Page<Oder> getOderPage(String viewerId, OrderStatus status, String searchKey, String sortField, boolean ascSort, String lang, int pageNumber, int pageSize) {
        // pageNumber 1 maps to index 0, so pageNumber 3 with pageSize 20 asks for items 40 to 59.
        // PageRequest.of throws IllegalArgumentException for a pageNumber or pageSize below 1.
        Pageable pageable = PageRequest.of(pageNumber - 1, pageSize);
        return  oderRepository.getOderPage(viewerId, status,searchKey, sortField, ascSort,lang, pageable);
    };

    @Override public Oder getById(String id) {
        // findById yields an Optional; orElse(null) makes an unknown id return null, so callers
        // must check for null.
        return oderRepository.findById(id).orElse(null);
    }

    @Override public Oder save(Oder oder) {
        return oderRepository.save(oder);
    }

    @Override public void saveAll(List<Oder> oders) {
        oderRepository.saveAll(oders);
    }

    @Override
    public List<Oder> getAllOder(OrderStatus status, String searchKey, String sortField, boolean ascSort, String lang) {
        return oderRepository.getAllOder(status, searchKey, sortField, ascSort, lang);
    }

    @Override
    public Oder getByOrderIdAndViewerId(String orderId, String viewerId) {
        // Matching both id and viewer means an order owned by another viewer is not returned, just
        // as with an unknown id.
        return oderRepository.findByIdAndViewerId(orderId, viewerId);
    }

    @Override
    public List<Oder> getAllOrderByProductId(String productId) {
        return oderRepository.findOrderByProductId(productId);
    }

    @Override
    public List<Oder> getAllOrderByCountryId(String countryId) {
        return oderRepository.findOrderByCountryId(countryId);
    }

    @Override
    public Oder getByOrderNumber(String orderNumber) {
        return oderRepository.findByOrderNumber(orderNumber);
    }
}
