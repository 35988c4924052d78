/*
 * Gives paging, sorting and JPA Specification filtering over DaleGroupHistory rows; it declares no
 * finders of its own.
 */
package com.live.repository.mysql;

import com.live.entity.mysql.DaleGroupHistory;

import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.repository.PagingAndSortingRepository;

public interface DaleGroupHistoryRepository extends PagingAndSortingRepository<DaleGroupHistory, String>, JpaSpecificationExecutor<DaleGroupHistory> {
}
