/*
 * Reads Report rows by viewer or streamer and Type, with Specification filtering for other
 * queries.
 */
package com.live.repository.mysql;

import com.live.common.enums.Type;
import com.live.entity.mysql.Report;

import java.util.List;

import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface ReportRepository extends PagingAndSortingRepository<Report, String>, JpaSpecificationExecutor<Report> {
    List<Report> findByViewerIdAndType(String viewerId, Type type);
    /**
     * Mirrors the viewer lookup but keys on the reported streamer.
     */
    List<Report> findByStreamerIdAndType(String streamerId, Type type);
}
