/*
 * Builds a Specification for active gift items. It is optionally narrowed by a list of group ids,
 * a single group id and a StatusGift, and is ordered by displayOrder and then name.
 */
package com.live.repository.specification;

import com.live.common.enums.AppStatus;
import com.live.common.enums.StatusGift;
import com.live.entity.mysql.GiftItem;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.criteria.Predicate;

import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Component;

@Component
public class GiftItemSpecification {

    public Specification<GiftItem> doFilterGiftItem(List<String> giftGroupIds, String giftGroupId, StatusGift statusGift) {
        return (giftItemRoot, cq, cb) -> {
            cq.distinct(true);
            List<Predicate> predicates = new ArrayList<>();
            predicates.add(cb.equal(giftItemRoot.get("status"), AppStatus.ACTIVE));

            // The list filter and the single-id filter are combined with AND, so both must hold
            // when both are passed. A null or empty argument skips its filter.
            if (giftGroupIds != null && !giftGroupIds.isEmpty())
                predicates.add(giftItemRoot.get("giftGroupId").in(giftGroupIds));

            if (statusGift != null)
                predicates.add(cb.equal(giftItemRoot.get("statusGift"), statusGift));

            if (giftGroupId != null && !giftGroupId.isEmpty())
                predicates.add(cb.equal(giftItemRoot.get("giftGroupId"), giftGroupId));

            List<javax.persistence.criteria.Order> orderList = new ArrayList<>();
            // Items with equal displayOrder are ordered by name ascending.
            orderList.add(cb.asc(giftItemRoot.get("displayOrder")));
            orderList.add(cb.asc(giftItemRoot.get("name")));
            cq.orderBy(orderList);

            return cb.and(predicates.toArray(new Predicate[0]));
        };
    }
}
