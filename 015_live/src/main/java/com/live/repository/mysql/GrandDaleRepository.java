/*
 * Reads a viewer's GrandDale rows as pages, plus a single lookup checked against viewer and
 * DaleType.
 */
package com.live.repository.mysql;

import com.live.common.enums.DaleType;
import com.live.entity.mysql.GrandDale;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface GrandDaleRepository extends PagingAndSortingRepository<GrandDale, String> {
    /**
     * The JPQL has no ORDER BY, so row order comes only from the Pageable's sort.
     */
    @Query("select gd from GrandDale gd where gd.viewerId = :viewerId")
    Page<GrandDale> getAllGrandDale(@Param("viewerId") String viewerId, Pageable pageable);
    /**
     * Fixes newest-first order by createdDate. Any sort in the Pageable is appended after that
     * ordering.
     */
    Page<GrandDale> findAllByViewerIdOrderByCreatedDateDesc(String viewerId, Pageable pageable);
    /**
     * Returns null unless the id belongs to that viewer with that type.
     */
    GrandDale findByIdAndViewerIdAndDaleType(String grandDaleId, String viewerId, DaleType type);
}
