/*
 * Builds Spring Data JPA Specifications that select viewers for list, block, export and lookup
 * screens. Each lambda requires the viewer status to be ACTIVE and adds optional filters, all
 * ANDed into one predicate. As a side effect, all but getAllViewer also set the query's ORDER BY.
 * For a streamer caller, doFilterViewer and doFilter add a second root on Follower, so only
 * viewers linked to that streamer by a follower row of type STREAMER remain.
 */
package com.live.repository.specification;

import com.live.auth.AuthUser;
import com.live.common.enums.AppStatus;
import com.live.common.enums.StatusPage;
import com.live.common.enums.SystemRole;
import com.live.common.enums.Type;
import com.live.common.util.DateUtil;
import com.live.entity.mysql.Follower;
import com.live.entity.mysql.Viewer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Component;

@Component
public class ViewerSpecification {
    /**
     * Filters viewers for a list screen; authUser must be non-null because its role is read every
     * time the specification runs.
     */
    public Specification<Viewer> doFilterViewer(String searchKey, String sortField, boolean ascSort, Boolean isBlock, StatusPage statusPage, AuthUser authUser) {
        return (viewerRoot, cq, cb) -> {
            // The streamer branch adds a Follower root, so one viewer can match several follower
            // rows; distinct keeps each viewer once in the result.
            cq.distinct(true);
            List<Predicate> predicates = new ArrayList<>();
            predicates.add(cb.equal(viewerRoot.get("status"), AppStatus.ACTIVE));
            // A null isBlock means no block filter on the viewer, so both blocked and unblocked
            // viewers are returned.
            if (isBlock != null) {
                predicates.add(cb.equal(viewerRoot.get("isBlock"), isBlock));
            }
            // Blank keys are skipped; otherwise the untrimmed key is wrapped in % and matched
            // against name or email, so "ann" matches "Joanna" or "anne@x".
            if (searchKey != null && !searchKey.trim().isEmpty()) {
                predicates.add(cb.or(cb.like(viewerRoot.get("name"), "%" + searchKey + "%"),
                        cb.like(viewerRoot.get("email"), "%" + searchKey + "%")));
            }
            // Streamers only ever see unblocked viewers, whatever isBlock was passed, and only
            // those tied to themselves through the follower table.
            if (SystemRole.STREAMER.equals(authUser.getSystemRole())) {
                predicates.add(cb.equal(viewerRoot.get("isBlock"), false));
                // cq.from adds a cross join; the id equality on the next line turns it into an
                // inner join on viewerId.
                Root<Follower> followerRoot = cq.from(Follower.class);
                predicates.add(cb.equal(viewerRoot.get("id"), followerRoot.get("viewerId")));
                predicates.add(cb.equal(followerRoot.get("streamerId"), authUser.getId()));
                predicates.add(cb.equal(followerRoot.get("type"), Type.STREAMER));
                // A null statusPage keeps just the streamer link with no follower-state filter.
                if (statusPage != null) {
                    switch (statusPage) {
                        // FOLLOWER and RECENT share the follower checks; RECENT then narrows by
                        // follow date.
                        case FOLLOWER:
                        case RECENT:
                            predicates.add(cb.equal(followerRoot.get("isFollower"), true));
                            predicates.add(cb.equal(followerRoot.get("isBlock"), false));
                            if (StatusPage.RECENT.equals(statusPage)) {
                                // RECENT keeps follower rows whose createdDate falls between seven
                                // days before now, as computed by DateUtil, and now.
                                Date toDate = DateUtil.convertToUTC(new Date());
                                Date fromDate = DateUtil.addDayToDate(toDate, -7);
                                predicates.add(cb.between(followerRoot.get("createdDate"), fromDate, toDate));
                            }
                            break;
                        // BLOCK lists viewers this streamer blocked on the follower row,
                        // independent of the viewer's own isBlock flag checked above.
                        case BLOCK:
                            predicates.add(cb.equal(followerRoot.get("isBlock"), true));
                            break;
                        // Any other page value leaves only the streamer link and the viewer-level
                        // filters.
                        default:
                            break;
                    }
                }
            }

            Path orderClause;
            // sortField must be non-null, since a switch on a null String throws
            // NullPointerException; any unrecognised value sorts by createdDate.
            switch (sortField) {
                case "name":
                    orderClause = viewerRoot.get("name");
                    break;
                case "email":
                    orderClause = viewerRoot.get("email");
                    break;
                case "point":
                    orderClause = viewerRoot.get("point");
                    break;
                case "numberAccess":
                    orderClause = viewerRoot.get("numberAccess");
                    break;
                case "isBlock":
                    orderClause = viewerRoot.get("isBlock");
                    break;
                default:
                    orderClause = viewerRoot.get("createdDate");
                    break;
            }
            // Ordering is written straight into the CriteriaQuery rather than returned, so a Sort
            // passed to the repository may also affect the order.
            if (ascSort) {
                cq.orderBy(cb.asc(orderClause));
            } else {
                cq.orderBy(cb.desc(orderClause));
            }
            // The list always holds the ACTIVE check, so the conjunction is never empty.
            return cb.and(predicates.toArray(new Predicate[0]));
        };
    }

    /**
     * Same streamer and page filtering as doFilterViewer, but with no search and a fixed
     * newest-first order.
     */
    public Specification<Viewer> doFilter(StatusPage statusPage, AuthUser authUser) {
        return (viewerRoot, cq, cb) -> {
            cq.distinct(true);
            List<Predicate> predicates = new ArrayList<>();
            predicates.add(cb.equal(viewerRoot.get("status"), AppStatus.ACTIVE));
            // Unlike doFilterViewer, blocked viewers are excluded for every caller, not just
            // streamers.
            predicates.add(cb.equal(viewerRoot.get("isBlock"), false));
            if (SystemRole.STREAMER.equals(authUser.getSystemRole())) {
                Root<Follower> followerRoot = cq.from(Follower.class);
                predicates.add(cb.equal(viewerRoot.get("id"), followerRoot.get("viewerId")));
                predicates.add(cb.equal(followerRoot.get("streamerId"), authUser.getId()));
                predicates.add(cb.equal(followerRoot.get("type"), Type.STREAMER));
                if (statusPage != null) {
                    switch (statusPage) {
                        case FOLLOWER:
                        case RECENT:
                            predicates.add(cb.equal(followerRoot.get("isFollower"), true));
                            predicates.add(cb.equal(followerRoot.get("isBlock"), false));
                            if (StatusPage.RECENT.equals(statusPage)) {
                                Date toDate = DateUtil.convertToUTC(new Date());
                                Date fromDate = DateUtil.addDayToDate(toDate, -7);
                                predicates.add(cb.between(followerRoot.get("createdDate"), fromDate, toDate));
                            }
                            break;
                        case BLOCK:
                            predicates.add(cb.equal(followerRoot.get("isBlock"), true));
                            break;
                        default:
                            break;
                    }
                }
            }


            // Newest viewers come first; there is no caller-chosen sort here.
            cq.orderBy(cb.desc(viewerRoot.get("createdDate")));
            return cb.and(predicates.toArray(new Predicate[0]));
        };
    }

    /**
     * Export variant: it has no role check and no block filter, so every active viewer matching
     * the search is included.
     */
    public Specification<Viewer> doFilterViewerExport(String searchKey, String sortField, boolean ascSort) {
        return (viewerRoot, cq, cb) -> {
            cq.distinct(true);
            List<Predicate> predicates = new ArrayList<>();
            predicates.add(cb.equal(viewerRoot.get("status"), AppStatus.ACTIVE));
            if (searchKey != null && !searchKey.trim().isEmpty()) {
                predicates.add(cb.or(cb.like(viewerRoot.get("name"), "%" + searchKey + "%"),
                        cb.like(viewerRoot.get("email"), "%" + searchKey + "%")));
            }

            Path orderClause;
            switch (sortField) {
                case "name":
                    orderClause = viewerRoot.get("name");
                    break;
                case "email":
                    orderClause = viewerRoot.get("email");
                    break;
                case "point":
                    orderClause = viewerRoot.get("point");
                    break;
                case "numberAccess":
                    orderClause = viewerRoot.get("numberAccess");
                    break;
                case "isBlock":
                    orderClause = viewerRoot.get("isBlock");
                    break;
                default:
                    orderClause = viewerRoot.get("createdDate");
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
     * Lists only viewers blocked at the viewer level, searchable by name or email.
     */
    public Specification<Viewer> doFilterViewerBlock(String searchKey, String sortField, boolean ascSort) {
        return (viewerRoot, cq, cb) -> {
            cq.distinct(true);
            List<Predicate> predicates = new ArrayList<>();
            predicates.add(cb.equal(viewerRoot.get("status"), AppStatus.ACTIVE));
            predicates.add(cb.equal(viewerRoot.get("isBlock"), true));
            if (searchKey != null && !searchKey.trim().isEmpty()) {
                predicates.add(cb.or(cb.like(viewerRoot.get("name"), "%" + searchKey + "%"),
                        cb.like(viewerRoot.get("email"), "%" + searchKey + "%")));
            }

            Path orderClause;
            switch (sortField) {
                case "name":
                    orderClause = viewerRoot.get("name");
                    break;
                case "email":
                    orderClause = viewerRoot.get("email");
                    break;
                case "point":
                    orderClause = viewerRoot.get("point");
                    break;
                case "numberAccess":
                    orderClause = viewerRoot.get("numberAccess");
                    break;
                case "isBlock":
                    orderClause = viewerRoot.get("isBlock");
                    break;
                // The sort key "reason" maps to the reasonBlock column; it is the only sort name
                // here that differs from the field name.
                case "reason":
                    orderClause = viewerRoot.get("reasonBlock");
                    break;
                // Falls back to blockDate, so by default the order follows when viewers were
                // blocked.
                default:
                    orderClause = viewerRoot.get("blockDate");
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
     * Lookup without ordering: callers get active viewers, optionally narrowed by name.
     */
    public Specification<Viewer> getAllViewer(String searchKey) {
        return (viewerRoot, cq, cb) -> {
            cq.distinct(true);
            List<Predicate> predicates = new ArrayList<>();
            predicates.add(cb.equal(viewerRoot.get("status"), AppStatus.ACTIVE));

            if (searchKey != null && !searchKey.trim().isEmpty()) {
                // Only name is searched here, not email.
                predicates.add(cb.like(viewerRoot.get("name"), "%" + searchKey + "%"));
            }
            return cb.and(predicates.toArray(new Predicate[0]));
        };
    }
}
