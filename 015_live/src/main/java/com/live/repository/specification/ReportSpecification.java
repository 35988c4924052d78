/*
 * Builds a Specification that lists the reports concerning one party, where type says which side
 * the given id belongs to. For STREAMER it selects reports of type VIEWER with that streamerId.
 * For any other type, including null, it selects STREAMER reports with that viewerId. Sorting by
 * name brings the counterpart entity into the query as a second root.
 */
package com.live.repository.specification;

import com.live.common.enums.Type;
import com.live.entity.mysql.Report;
import com.live.entity.mysql.Streamer;
import com.live.entity.mysql.Viewer;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Component;

@Component
public class ReportSpecification {
    public Specification<Report> doFilterReport(String id, Type type, String sortField, boolean ascSort) {
        return (reportRoot, cq, cb) -> {
            cq.distinct(true);
            List<Predicate> predicates = new ArrayList<>();
            if (Type.STREAMER.equals(type)) {
                predicates.add(cb.equal(reportRoot.get("type"), Type.VIEWER));
                predicates.add(cb.equal(reportRoot.get("streamerId"), id));
            } else {
                predicates.add(cb.equal(reportRoot.get("type"), Type.STREAMER));
                predicates.add(cb.equal(reportRoot.get("viewerId"), id));
            }
            Path orderClause;
            // sortField must be non-null, because a switch on a null String throws. Unrecognised
            // values sort by createdDate.
            switch (sortField) {
                case "name":
                    // Name sorting uses the counterpart of the given party: viewer names for a
                    // streamer id, and streamer names otherwise. The id-equality predicate acts as
                    // an inner join, so reports with no matching counterpart row drop out only
                    // under this sort.
                    if (Type.STREAMER.equals(type)) {
                        final Root<Viewer> viewerRoot = cq.from(Viewer.class);
                        predicates.add(cb.equal(reportRoot.get("viewerId"), viewerRoot.get("id")));
                        orderClause = viewerRoot.get("name");
                    } else {
                        final Root<Streamer> streamerRoot = cq.from(Streamer.class);
                        predicates.add(cb.equal(reportRoot.get("streamerId"), streamerRoot.get("id")));
                        orderClause = streamerRoot.get("name");
                    }
                    break;
                case "reportStatus":
                    orderClause = reportRoot.get("reportStatus");
                    break;
                default:
                    orderClause = reportRoot.get("createdDate");
                    break;
            }

            if (ascSort) {
                cq.orderBy(cb.asc(orderClause));
            } else {
                cq.orderBy(cb.desc(orderClause));
            }

            return cb.and(predicates.toArray(new Predicate[0]));
        };
    }

}
