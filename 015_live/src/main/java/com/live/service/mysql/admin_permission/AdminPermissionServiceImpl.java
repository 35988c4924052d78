/*
 * Delegates admin permission lookups and bulk saves to AdminPermissionRepository.
 */
package com.live.service.mysql.admin_permission;

import com.live.common.enums.AccessPermission;
import com.live.entity.mysql.AdminPermission;
import com.live.repository.mysql.AdminPermissionRepository;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AdminPermissionServiceImpl implements AdminPermissionService {
    @Autowired
    private AdminPermissionRepository adminPermissionRepository;

    @Override
    public List<AdminPermission> getAllByAdminId(String adminId) {
        return adminPermissionRepository.findAllByAdminId(adminId);
    }

    @Override
    public List<AdminPermission> getByAdminIdAndPermissionsIn(String adminId, List<AccessPermission> permissions) {
        // Returns this admin's rows whose permission is any of the given values.
        return adminPermissionRepository.findByAdminIdAndPermissionIn(adminId, permissions);
    }

    @Override
    public List<AdminPermission> saveAll(List<AdminPermission> adminPermissions) {
        // The cast relies on the repository's saveAll returning a java.util.List object at
        // runtime. Any other Iterable would raise ClassCastException.
        return (List<AdminPermission>) adminPermissionRepository.saveAll(adminPermissions);
    }
}
