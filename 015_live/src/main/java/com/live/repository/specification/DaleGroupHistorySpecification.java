/*
 * Builds a Specification over DaleGroupHistory rows. It is optionally limited to one group id and
 * sorted by a single column in the given direction. Sorting by name brings DaleGroup into the
 * query as a second root and ties the two roots together with an id-equality predicate.
 */
package com.live.repository.specification;

import com.live.entity.mysql.DaleGroup;
import com.live.entity.mysql.DaleGroupHistory;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Component;

@Component
public class DaleGroupHistorySpecification {

    public Specification<DaleGroupHistory> doFilterDaleGroupHistory(String daleGroupId, String sortField, boolean ascSort) {
        return (daleGroupHistoryRoot, cq, cb) -> {
            cq.distinct(true);
            List<Predicate> predicates = new ArrayList<>();
            if (daleGroupId != null && !daleGroupId.trim().isEmpty()) {
                predicates.add(cb.equal(daleGroupHistoryRoot.get("daleGroupId"), daleGroupId));
            }
            Path orderClause;
            // sortField must be non-null, because a switch on a null String throws. Unrecognised
            // values sort by createdDate.
            switch (sortField) {
                case "name":
                    // The extra root plus the equality predicate acts as an inner join. When
                    // sorting by name, history rows whose daleGroupId matches no DaleGroup
                    // therefore drop out of the result. With any other sort they are kept.
                    final Root<DaleGroup> daleGroupRoot = cq.from(DaleGroup.class);
                    predicates.add(cb.equal(daleGroupHistoryRoot.get("daleGroupId"), daleGroupRoot.get("id")));
                    orderClause = daleGroupRoot.get("name");
                    break;
                case "startDate":
                    orderClause = daleGroupHistoryRoot.get("startDate");
                    break;
                case "endDate":
                    orderClause = daleGroupHistoryRoot.get("endDate");
                    break;
                default:
                    orderClause = daleGroupHistoryRoot.get("createdDate");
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
