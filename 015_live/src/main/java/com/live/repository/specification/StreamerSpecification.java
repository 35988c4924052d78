/*
 * Builds Specifications over active Streamer rows. Two methods filter by an optional approval
 * status and a name-or-email search, then sort by a caller-chosen column. Two others keep only
 * approved, unblocked streamers, optionally only online ones or those in an id list, ordered by
 * priority and follower count. The last is a bare name search. Each returns a lambda that, when
 * run by a repository, sets DISTINCT and ORDER BY and returns the AND of its predicates.
 */
package com.live.repository.specification;

import com.live.common.enums.AppStatus;
import com.live.common.enums.ApprovalStatus;
import com.live.entity.mysql.Streamer;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;

import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Component;

@Component
public class StreamerSpecification {

    /**
     * A null approvalStatus or a blank searchKey adds no filter. sortField must be non-null,
     * because a String switch on null throws. Unrecognised values sort by createdDate.
     */
    public Specification<Streamer> doFilterStreamer(String searchKey, String sortField, boolean ascSort,
                                                    ApprovalStatus approvalStatus) {
        return (streamerRoot, cq, cb) -> {
            cq.distinct(true);
            List<Predicate> predicates = new ArrayList<>();
            predicates.add(cb.equal(streamerRoot.get("status"), AppStatus.ACTIVE));

            if (approvalStatus != null) {
                predicates.add(cb.equal(streamerRoot.get("approvalStatus"), approvalStatus));
            }

            // This method trims the key before wrapping it, so " ab " matches as "%ab%" against
            // either name or email.
            if (searchKey != null && !searchKey.trim().isEmpty()) {
                predicates.add(
                    cb.or(cb.like(streamerRoot.get("name"), "%" + searchKey.trim() + "%"),
                        cb.like(streamerRoot.get("email"), "%" + searchKey.trim() + "%")));
            }
            Path orderClause;
            switch (sortField) {
                case "name":
                    orderClause = streamerRoot.get("name");
                    break;
                case "email":
                    orderClause = streamerRoot.get("email");
                    break;
                case "priority":
                    orderClause = streamerRoot.get("priority");
                    break;
                case "point":
                    orderClause = streamerRoot.get("point");
                    break;
                case "numberFollower":
                    orderClause = streamerRoot.get("numberFollower");
                    break;
                default:
                    orderClause = streamerRoot.get("createdDate");
                    break;
            }

            // Sorting by approvalStatus ignores the column chosen above and adds createdDate
            // descending as a second key. Streamers with the same status therefore show newest
            // first.
            if ("approvalStatus".equals(sortField)) {
                List<javax.persistence.criteria.Order> orderList = new ArrayList<>();
                if (ascSort) {
                    orderList.add(cb.asc(streamerRoot.get("approvalStatus")));
                } else
                    orderList.add(cb.desc(streamerRoot.get("approvalStatus")));
                orderList.add(cb.desc(streamerRoot.get("createdDate")));
                cq.orderBy(orderList);
            } else {
                if (ascSort) {
                    cq.orderBy(cb.asc(orderClause));
                } else {
                    cq.orderBy(cb.desc(orderClause));
                }
            }

            return cb.and(predicates.toArray(new Predicate[0]));
        };
    }

    /**
     * Selects streamers that are active, approved and not blocked, and only online ones when
     * isOnline is true. A non-empty ids list keeps only those streamers, and a non-empty idsBlock
     * list removes its streamers. An id present in both lists is therefore excluded.
     */
    public Specification<Streamer> doFilterViewerStreamer(String searchKey, boolean isOnline, List<String> ids,
                                                          List<String> idsBlock) {
        return (streamerRoot, cq, cb) -> {
            cq.distinct(true);
            List<Predicate> predicates = new ArrayList<>();
            predicates.add(cb.equal(streamerRoot.get("status"), AppStatus.ACTIVE));
            predicates.add(cb.equal(streamerRoot.get("approvalStatus"), ApprovalStatus.ACTIVE));
            predicates.add(cb.equal(streamerRoot.get("isBlock"), false));

            if (searchKey != null && !searchKey.trim().isEmpty()) {
                // The key is used untrimmed, so surrounding spaces become part of the LIKE
                // pattern. An or with a single argument behaves like the like on its own.
                predicates.add(cb.or(cb.like(streamerRoot.get("name"), "%" + searchKey + "%")));
            }
            if (ids != null && !ids.isEmpty()) {
                predicates.add(streamerRoot.get("id").in(ids));
            }

            if (idsBlock != null && !idsBlock.isEmpty()) {
                predicates.add(cb.not(streamerRoot.get("id").in(idsBlock)));
            }

            if (isOnline) {
                predicates.add(cb.equal(streamerRoot.get("isOnline"), true));
            }
            List<javax.persistence.criteria.Order> orderList = new ArrayList<>();
            // Higher priority values come first here, and a larger follower count breaks ties.
            orderList.add(cb.desc(streamerRoot.get("priority")));
            orderList.add(cb.desc(streamerRoot.get("numberFollower")));
            cq.orderBy(orderList);
            return cb.and(predicates.toArray(new Predicate[0]));
        };
    }

    /**
     * Applies the same base filters as the method above, but takes no block list. isOnline is a
     * Boolean, so null behaves like false and adds no online filter.
     */
    public Specification<Streamer> doFilterStreamer(String searchKey, Boolean isOnline, List<String> ids) {
        return (streamerRoot, cq, cb) -> {
            cq.distinct(true);
            List<Predicate> predicates = new ArrayList<>();
            predicates.add(cb.equal(streamerRoot.get("status"), AppStatus.ACTIVE));
            predicates.add(cb.equal(streamerRoot.get("approvalStatus"), ApprovalStatus.ACTIVE));

            if (searchKey != null && !searchKey.trim().isEmpty()) {
                predicates.add(cb.or(cb.like(streamerRoot.get("name"), "%" + searchKey + "%")));
            }
            if (ids != null && !ids.isEmpty()) {
                predicates.add(streamerRoot.get("id").in(ids));
            }
            predicates.add(cb.equal(streamerRoot.get("isBlock"), false));
            if (isOnline != null && isOnline) {
                predicates.add(cb.equal(streamerRoot.get("isOnline"), true));
            }

            List<javax.persistence.criteria.Order> orderList = new ArrayList<>();
            // Priority is ascending here, so lower values come first, unlike the listing above.
            // Ties still go to the streamer with more followers.
            orderList.add(cb.asc(streamerRoot.get("priority")));
            orderList.add(cb.desc(streamerRoot.get("numberFollower")));
            cq.orderBy(orderList);

            return cb.and(predicates.toArray(new Predicate[0]));
        };
    }

    /**
     * Works like the first doFilterStreamer, but searches with the untrimmed key. It also accepts
     * numberAccess and approvalStatus as single sort columns, with no createdDate tiebreak.
     * sortField must be non-null, and unrecognised values sort by createdDate.
     */
    public Specification<Streamer> getAllStreamer(ApprovalStatus approvalStatus, String searchKey, String sortField,
                                                  boolean ascSort) {
        return (streamerRoot, cq, cb) -> {
            cq.distinct(true);
            List<Predicate> predicates = new ArrayList<>();
            predicates.add(cb.equal(streamerRoot.get("status"), AppStatus.ACTIVE));

            if (approvalStatus != null) {
                predicates.add(cb.equal(streamerRoot.get("approvalStatus"), approvalStatus));
            }

            if (searchKey != null && !searchKey.trim().isEmpty()) {
                predicates.add(cb.or(cb.like(streamerRoot.get("name"), "%" + searchKey + "%"),
                    cb.like(streamerRoot.get("email"), "%" + searchKey + "%")));
            }

            Path orderClause;
            switch (sortField) {
                case "name":
                    orderClause = streamerRoot.get("name");
                    break;
                case "email":
                    orderClause = streamerRoot.get("email");
                    break;
                case "point":
                    orderClause = streamerRoot.get("point");
                    break;
                case "numberAccess":
                    orderClause = streamerRoot.get("numberAccess");
                    break;
                case "priority":
                    orderClause = streamerRoot.get("priority");
                    break;
                case "approvalStatus":
                    orderClause = streamerRoot.get("approvalStatus");
                    break;
                default:
                    orderClause = streamerRoot.get("createdDate");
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

    /**
     * Selects active streamers whose name contains the untrimmed key, with no approval or block
     * filter and no ordering. A null or blank key returns every active streamer.
     */
    public Specification<Streamer> getAllStreamer(String searchKey) {
        return (streamerRoot, cq, cb) -> {
            cq.distinct(true);
            List<Predicate> predicates = new ArrayList<>();
            predicates.add(cb.equal(streamerRoot.get("status"), AppStatus.ACTIVE));

            if (searchKey != null && !searchKey.trim().isEmpty()) {
                predicates.add(cb.like(streamerRoot.get("name"), "%" + searchKey + "%"));
            }

            return cb.and(predicates.toArray(new Predicate[0]));
        };
    }

}
