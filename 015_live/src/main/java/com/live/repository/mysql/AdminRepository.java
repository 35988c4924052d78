/*
 * Looks up Admin rows by id, email, activation code or line, always paired with a status. It also
 * runs a paged JPQL search over name and email.
 */
package com.live.repository.mysql;

import com.live.common.enums.AppStatus;
import com.live.entity.mysql.Admin;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface AdminRepository extends PagingAndSortingRepository<Admin, String> {
    Admin findByIdAndStatus(String id, AppStatus status);
    Admin findByEmailAndStatus(String email, AppStatus status);
    Admin findByActivationCodeAndStatus(String activationCode, AppStatus status);
    List<Admin> findAllByStatus(AppStatus status);
    /**
     * The query adds no wildcards of its own, so the caller must supply them; a searchKey of
     * "%ann%" matches names or emails containing "ann", while "ann" alone matches only exact
     * values.
     */
    @Query("select a from Admin a where a.status = :status and (a.name like :searchKey or a.email like :searchKey)")
    Page<Admin> getAdminPaging(@Param("status") AppStatus status, @Param("searchKey") String searchKey, Pageable pageable);
    Admin findByLineAndStatus(String line, AppStatus status);
}
