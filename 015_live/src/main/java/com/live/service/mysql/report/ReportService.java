/*
 * Persistence contract for Report records, with lookups by viewer or streamer plus type and a
 * filtered, sorted search.
 */
package com.live.service.mysql.report;

import com.live.common.enums.Type;
import com.live.entity.mysql.Report;

import java.util.List;

public interface ReportService {
    Report save(Report report);
    List<Report> findByViewerIdAndType(String id, Type type);
    List<Report> findByStreamerIdAndType(String id, Type type);
    List<Report> getReportPagingString(String searchKey, Type type, String sortField, boolean asc);
}
