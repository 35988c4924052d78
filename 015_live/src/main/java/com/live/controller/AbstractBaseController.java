package com.live.controller;

import com.live.common.enums.AccessPermission;
import com.live.common.exception.ApplicationException;
import com.live.controller.response.APIStatus;
import com.live.controller.response.ResponseUtil;
import com.live.service.mysql.admin_permission.AdminPermissionService;

import java.util.Collections;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Base of the REST controllers: the response builder, page-size checks and the per-admin access
 * permissions.
 */
public abstract class AbstractBaseController {
    @Autowired
    protected ResponseUtil responseUtil;

    @Autowired
    protected AdminPermissionService adminPermissionService;

    /** Pages are numbered from 1 and hold at least one row. */
    protected void validatePageSize(int pageNumber, int pageSize) {
        if (pageNumber < 1 || pageSize < 1) {
            throw new ApplicationException(APIStatus.BAD_PARAMS, "Page number and page size must be greater than 0");
        }
    }

    /** An ADMIN may only use a screen whose AccessPermission was granted to it. */
    protected void checkPermissionAdminUser(String adminId, AccessPermission accessPermission) {
        if (adminPermissionService.getByAdminIdAndPermissionsIn(adminId, Collections.singletonList(accessPermission)).isEmpty()) {
            throw new ApplicationException(APIStatus.FORBIDDEN);
        }
    }
}
