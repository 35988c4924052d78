/*
 * Spring service that implements ReportService, sending id-and-type lookups to derived
 * ReportRepository queries. Search goes through a JPA Specification that ReportSpecification
 * builds.
 */
package com.live.service.mysql.report;

import com.live.common.enums.Type;
import com.live.entity.mysql.Report;
import com.live.repository.mysql.ReportRepository;
import com.live.repository.specification.ReportSpecification;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;

@Service
public class ReportServiceImp implements ReportService {
    @Autowired
    ReportRepository reportRepository;
    @Autowired
    ReportSpecification reportSpecification;

    @Override
    public Report save(Report report) {
        return reportRepository.save(report);
    }

    @Override
    public List<Report> findByViewerIdAndType(String viewerId, Type type) {
        return reportRepository.findByViewerIdAndType(viewerId, type);
    }

    @Override
    public List<Report> findByStreamerIdAndType(String streamerId, Type type) {
        return reportRepository.findByStreamerIdAndType(streamerId, type);
    }

    @Override
    public List<Report> getReportPagingString(String searchKey, Type type, String sortField, boolean asc) {
        // sortField and asc are handed to the specification builder because findAll(Specification)
        // is called here without a separate Sort.
        Specification<Report> specification = reportSpecification.doFilterReport(searchKey, type, sortField, asc);
        return reportRepository.findAll(specification);
    }
}
