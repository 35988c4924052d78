/*
 * Queues EmailQueue rows keyed by Long id, with a paged read of rows in a given status.
 */
package com.live.repository.mysql;

import com.live.common.enums.AppStatus;
import com.live.entity.mysql.EmailQueue;

import java.util.List;

import javax.transaction.Transactional;

import org.springframework.data.domain.Pageable;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.stereotype.Repository;

@Repository
@Transactional
public interface EmailQueueRepository extends CrudRepository<EmailQueue,Long>, PagingAndSortingRepository<EmailQueue,Long> {
    /**
     * Returns a plain List, so only the slice for the page request is loaded and no total count
     * query is run; for example, page 0 of size 50 yields at most 50 rows.
     */
    List<EmailQueue> findAllByStatus(AppStatus status, Pageable pageable);
}
