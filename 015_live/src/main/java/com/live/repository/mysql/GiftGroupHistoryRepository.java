/*
 * Gives paging, sorting and JPA Specification filtering over GiftGroupHistory rows keyed by String
 * id, with no finders of its own.
 */
package com.live.repository.mysql;

import com.live.entity.mysql.GiftGroupHistory;

import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface GiftGroupHistoryRepository extends PagingAndSortingRepository<GiftGroupHistory, String>, JpaSpecificationExecutor<GiftGroupHistory> {

}
