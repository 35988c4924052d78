/*
 * Builds a Specification over GiftGroupHistory rows. It is optionally limited to one group id and
 * sorted by a single column in the given direction. Sorting by name brings GiftGroup into the
 * query as a second root and ties the two roots together with an id-equality predicate.
 */
package com.live.repository.specification;

import com.live.entity.mysql.GiftGroup;
import com.live.entity.mysql.GiftGroupHistory;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Component;

@Component
public class GiftGroupHistorySpecification {

    public Specification<GiftGroupHistory> doFilterGiftGroupHistory(String giftGroupId, String sortField, boolean ascSort) {
        return (giftGroupHistoryRoot, cq, cb) -> {
            cq.distinct(true);
            List<Predicate> predicates = new ArrayList<>();
            if (giftGroupId != null && !giftGroupId.trim().isEmpty()) {
                predicates.add(cb.equal(giftGroupHistoryRoot.get("giftGroupId"), giftGroupId));
            }
            Path orderClause;
            // sortField must be non-null, because a switch on a null String throws. Unrecognised
            // values sort by createdDate.
            switch (sortField) {
                case "name":
                    // The extra root plus the equality predicate acts as an inner join. When
                    // sorting by name, history rows whose giftGroupId matches no GiftGroup
                    // therefore drop out of the result. With any other sort they are kept.
                    final Root<GiftGroup> giftGroupRoot = cq.from(GiftGroup.class);
                    predicates.add(cb.equal(giftGroupHistoryRoot.get("giftGroupId"), giftGroupRoot.get("id")));
                    orderClause = giftGroupRoot.get("name");
                    break;
                case "startDate":
                    orderClause = giftGroupHistoryRoot.get("startDate");
                    break;
                case "endDate":
                    orderClause = giftGroupHistoryRoot.get("endDate");
                    break;
                default:
                    orderClause = giftGroupHistoryRoot.get("createdDate");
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
