/*
 * Builds a Specification for active DaleItem rows, filtered by a list of group ids, a single group
 * id, or both.
 */
package com.live.repository.specification;

import com.live.common.enums.AppStatus;
import com.live.entity.mysql.DaleItem;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.criteria.Predicate;

import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Component;

@Component
public class DaleItemSpecification {

    public Specification<DaleItem> doFilterDaleItem(List<String> daleGroupIds, String daleGroupId) {
        return (daleItemRoot, cq, cb) -> {
            cq.distinct(true);
            List<Predicate> predicates = new ArrayList<>();
            predicates.add(cb.equal(daleItemRoot.get("status"), AppStatus.ACTIVE));

            if (daleGroupIds != null && !daleGroupIds.isEmpty())
                predicates.add(daleItemRoot.get("daleGroupId").in(daleGroupIds));

            // When both group filters are given they are ANDed, so an item must match the single
            // id and also lie in the list. For example, the list [a, b] with the id c returns
            // nothing. A null or empty argument adds no filter.
            if (daleGroupId != null && !daleGroupId.isEmpty())
                predicates.add(cb.equal(daleItemRoot.get("daleGroupId"), daleGroupId));

            return cb.and(predicates.toArray(new Predicate[0]));
        };
    }
}
