/*
 * Builds a Specification that returns every active gift group in a fixed order, with no
 * caller-supplied filter.
 */
package com.live.repository.specification;

import com.live.common.enums.AppStatus;
import com.live.entity.mysql.GiftGroup;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.criteria.Predicate;

import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Component;

@Component
public class GiftGroupSpecification {

    public Specification<GiftGroup> doFilterGiftGroup() {
        return (giftGroupRoot, cq, cb) -> {
            cq.distinct(true);
            List<Predicate> predicates = new ArrayList<>();
            predicates.add(cb.equal(giftGroupRoot.get("status"), AppStatus.ACTIVE));

            List<javax.persistence.criteria.Order> orderList = new ArrayList<>();
            // The descending booleans put default groups first and applied groups next, and name
            // ascending breaks ties. For example, a default group sorts before an applied group
            // that is not default, whatever their names.
            orderList.add(cb.desc(giftGroupRoot.get("isDefault")));
            orderList.add(cb.desc(giftGroupRoot.get("isApplied")));
            orderList.add(cb.asc(giftGroupRoot.get("name")));
            cq.orderBy(orderList);

            return cb.and(predicates.toArray(new Predicate[0]));
        };
    }
}
