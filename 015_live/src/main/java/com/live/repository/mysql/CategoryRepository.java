/*
 * Reads Category rows by id, by any of four name columns, or by default flag, each filtered by
 * status. JPA Specification support allows dynamic filters beyond these finders.
 */
package com.live.repository.mysql;

import com.live.common.enums.AppStatus;
import com.live.entity.mysql.Category;

import java.util.List;

import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface CategoryRepository extends PagingAndSortingRepository<Category, String>, JpaSpecificationExecutor<Category> {
    /**
     * Returns matching categories sorted by ascending priority, so a list of ids in any order
     * comes back in priority order; ids with other statuses are dropped.
     */
    List<Category> findByIdInAndStatusOrderByPriorityAsc(List<String> objectIds, AppStatus status);

    Category findByNameAndStatus(String name, AppStatus status);

    Category findByNameEnAndStatus(String name, AppStatus status);

    Category findByNameKrAndStatus(String name, AppStatus status);

    Category findByNameCnAndStatus(String name, AppStatus status);

    /**
     * Requires name, default flag and status to all match, so a category with the same name but
     * the opposite default flag is not returned.
     */
    Category findByNameAndIsDefaultAndStatus(String name, boolean isDefault, AppStatus status);

    List<Category> findAllByStatusAndIsDefault(AppStatus status, boolean isDefault);

    List<Category> getByStatus(AppStatus status);

    Category findByIdAndStatus(String categoryId, AppStatus status);

    /**
     * Like the earlier id lookup, but rows whose isDefault differs from the argument are also
     * excluded.
     */
    List<Category> findByIdInAndIsDefaultAndStatusOrderByPriorityAsc(List<String> ids, boolean isDefault, AppStatus status);
}
