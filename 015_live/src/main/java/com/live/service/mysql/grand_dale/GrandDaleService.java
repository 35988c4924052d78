/*
 * Read-and-write contract for GrandDale records scoped to a viewer, with a sortable page, a fixed
 * newest-first page, lookup by id and a lookup that must also match viewer and dale type.
 */
package com.live.service.mysql.grand_dale;

import com.live.common.enums.DaleType;
import com.live.entity.mysql.GrandDale;

import java.util.Optional;

import org.springframework.data.domain.Page;

public interface GrandDaleService {
    void save(GrandDale grandRequest);
    Page<GrandDale> getAllByViewerId(String viewerId, int page, int size, boolean asc, String sortField);
    Page<GrandDale> getAllByViewerIdPaging(String viewerId, int page, int size);
    Optional<GrandDale> getById(String id);
    GrandDale getByIdAndViewerIdAndDaleType(String id, String viewerId, DaleType daleType);
}
