/*
 * Declares reads of an admin's permissions, either all of them or a chosen subset, and their bulk
 * save.
 */
package com.live.service.mysql.admin_permission;

import com.live.common.enums.AccessPermission;
import com.live.entity.mysql.AdminPermission;

import java.util.List;

public interface AdminPermissionService {
    List<AdminPermission> getAllByAdminId(String adminId);

    List<AdminPermission> getByAdminIdAndPermissionsIn(String adminId, List<AccessPermission> permissions);

    List<AdminPermission> saveAll(List<AdminPermission> adminPermissions);
}
