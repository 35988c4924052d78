/*
 * Builds JPA Criteria Specifications that select active categories. One serves a search with a
 * caller-chosen sort column and direction. The other serves a plain list ordered by priority and
 * then by the name column of a given language. Each method returns a lambda, and nothing runs
 * until a repository evaluates it. At that point it sets DISTINCT and ORDER BY on the query and
 * returns the AND of its predicates.
 */
package com.live.repository.specification;

import com.live.common.enums.AppStatus;
import com.live.common.enums.Language;
import com.live.entity.mysql.Category;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;

import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Component;

@Component
public class CategorySpecification {

    /**
     * A null or blank searchKey adds no text filter. sortField must not be null, because a switch
     * on a null String throws when the query is built. Any unrecognised value sorts by priority.
     */
    public Specification<Category> doFilterCategory(String searchKey,
                                                    String sortField,
                                                    boolean ascSort) {
        return (categoryRoot, cq, cb) -> {
            cq.distinct(true);
            List<Predicate> predicates = new ArrayList<>();

            //filter status
            predicates.add(cb.equal(categoryRoot.get("status"), AppStatus.ACTIVE));
            // The key is matched as a substring of any of the four name columns. It is inserted
            // untrimmed, so "ab" becomes the pattern "%ab%", while " ab" keeps its leading space.
            // Any % or _ in the key keep their LIKE meaning.
            if (searchKey != null && !searchKey.trim().isEmpty()) {
                predicates.add(
                    cb.or(
                        cb.like(categoryRoot.get("name"), "%" + searchKey + "%"),
                        cb.like(categoryRoot.get("nameEn"), "%" + searchKey + "%"),
                        cb.like(categoryRoot.get("nameKr"), "%" + searchKey + "%"),
                        cb.like(categoryRoot.get("nameCn"), "%" + searchKey + "%")));
            }

            Path orderClause;
            switch (sortField) {
                case "name":
                    orderClause = categoryRoot.get("name");
                    break;
                case "nameEn":
                    orderClause = categoryRoot.get("nameEn");
                    break;
                case "nameKr":
                    orderClause = categoryRoot.get("nameKr");
                    break;
                case "nameCn":
                    orderClause = categoryRoot.get("nameCn");
                    break;
                default:
                    orderClause = categoryRoot.get("priority");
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
     * An isAll of null or true keeps default categories, and only false excludes them. language
     * must not be null, since the enum switch would throw.
     */
    public Specification<Category> doFilterCategoryList(Language language, Boolean isAll) {
        return (categoryRoot, cq, cb) -> {
            cq.distinct(true);
            List<Predicate> predicates = new ArrayList<>();

            //filter status
            predicates.add(cb.equal(categoryRoot.get("status"), AppStatus.ACTIVE));
            if (isAll != null && !isAll) {
                predicates.add(cb.equal(categoryRoot.get("isDefault"), false));
            }

            List<javax.persistence.criteria.Order> orderList = new ArrayList<>();
            // Priority is the first sort key, and the language's name column only breaks ties
            // between equal priorities. Any language other than EN, KO or ZH falls back to the
            // name column.
            orderList.add(cb.asc(categoryRoot.get("priority")));
            Path orderClause;
            switch (language) {
                case EN:
                    orderClause = categoryRoot.get("nameEn");
                    break;
                case KO:
                    orderClause = categoryRoot.get("nameKr");
                    break;
                case ZH:
                    orderClause = categoryRoot.get("nameCn");
                    break;
                default:
                    orderClause = categoryRoot.get("name");
                    break;
            }
            orderList.add(cb.asc(orderClause));
            cq.orderBy(orderList);
            return cb.and(predicates.toArray(new Predicate[0]));
        };
    }



}
