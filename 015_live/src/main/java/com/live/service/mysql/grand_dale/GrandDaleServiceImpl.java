/*
 * Spring service that implements GrandDaleService by handing each call to GrandDaleRepository and
 * building the page requests it needs. Callers pass 1-based page numbers, which are shifted to
 * Spring's 0-based index before any query runs.
 */
package com.live.service.mysql.grand_dale;

import com.live.common.enums.DaleType;
import com.live.entity.mysql.GrandDale;
import com.live.repository.mysql.GrandDaleRepository;

import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;

@Service
public class GrandDaleServiceImpl implements GrandDaleService {
    @Autowired
    GrandDaleRepository grandDaleRepository;

    @Override
    public void save(GrandDale grandRequest) {
        grandDaleRepository.save(grandRequest);
    }

    @Override
    public Page<GrandDale> getAllByViewerId(String viewerId, int page, int size, boolean asc, String sortField) {
        String property;
        // Only "reasonForGrand" and "dale" are passed through as sort properties, and any other
        // value falls back to createdDate. sortField must not be null, because a switch on a null
        // String throws NullPointerException.
        switch (sortField) {
            case "reasonForGrand":
                property = "reasonForGrand";
                break;
            case "dale":
                property = "dale";
                break;
            default:
                property = "createdDate";
                break;
        }
        Sort.Direction sort = (asc) ? Sort.Direction.ASC : Sort.Direction.DESC;
        // page is 1-based, so page 1 becomes index 0. page 0 becomes -1, and PageRequest.of
        // rejects that with IllegalArgumentException, as it does any size below 1.
        PageRequest pageable = PageRequest.of(page - 1, size, sort, property);
        return grandDaleRepository.getAllGrandDale(viewerId, pageable);
    }

    @Override
    public Page<GrandDale> getAllByViewerIdPaging(String viewerId, int page, int size) {
        // No sort is set here because the derived repository method already orders by createdDate
        // descending.
        PageRequest pageable = PageRequest.of(page - 1, size);
        return grandDaleRepository.findAllByViewerIdOrderByCreatedDateDesc(viewerId, pageable);
    }

    @Override
    public Optional<GrandDale> getById(String id) {
        return grandDaleRepository.findById(id);
    }

    @Override
    public GrandDale getByIdAndViewerIdAndDaleType(String id, String viewerId, DaleType daleType) {
        return grandDaleRepository.findByIdAndViewerIdAndDaleType(id, viewerId, daleType);
    }
}
