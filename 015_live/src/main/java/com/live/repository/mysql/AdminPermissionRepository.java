/*
 * Reads AdminPermission rows that link an admin id to an AccessPermission value.
 */
package com.live.repository.mysql;

import com.live.common.enums.AccessPermission;
import com.live.entity.mysql.AdminPermission;

import java.util.List;

import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface AdminPermissionRepository extends PagingAndSortingRepository<AdminPermission, String> {
    List<AdminPermission> findAllByAdminId(String adminId);
    /**
     * Returns the single row for that admin and permission, or null when the admin does not hold
     * it.
     */
    AdminPermission findByAdminIdAndPermission(String adminId, AccessPermission permission);
    /**
     * Returns only the listed permissions the admin actually holds; for a request of three
     * permissions where the admin holds one, the list has one element.
     */
    List<AdminPermission> findByAdminIdAndPermissionIn(String adminId, List<AccessPermission> permissions);
}
