/*
 * Builds admin permission records from a list of access permission values, then saves them as one
 * batch. `createAdminPermission` makes a single unsaved record. `createAdminPermissionList` checks
 * each requested value against a fixed set of constants and calls `createAdminPermission` for
 * every match. It hands the collected list to `AdminPermissionService.saveAll` and returns that
 * same list to the caller.
 */
package com.live.helper;

import com.live.common.enums.AccessPermission;
import com.live.entity.mysql.Admin;
import com.live.entity.mysql.AdminPermission;
import com.live.service.mysql.admin_permission.AdminPermissionService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AdminHelper {
    /**
     * Used only by `createAdminPermissionList`, to persist the finished list in one `saveAll`
     * call.
     */
    @Autowired
    private AdminPermissionService adminPermissionService;

    /**
     * Copies only the admin's id and the permission onto a new record, so the admin must already
     * carry its id. Nothing is saved here; the record stays in memory until a caller persists it,
     * as `createAdminPermissionList` does.
     */
    public AdminPermission createAdminPermission(Admin admin, AccessPermission permission) {
        AdminPermission adminPermission = new AdminPermission();
        adminPermission.setAdminId(admin.getId());
        adminPermission.setPermission(permission);
        return adminPermission;
    }


    /**
     * Output order follows the input list, with one record per input value that matches a check
     * below. A value listed twice gives two records, because nothing removes duplicates. A value
     * that matches no check adds nothing. An empty input returns an empty list and never reaches
     * the service.
     */
    public List<AdminPermission> createAdminPermissionList(Admin admin, List<AccessPermission> permissions) {
        List<AdminPermission> addPermissions = new ArrayList<>();
        permissions.forEach(permission -> {
            // Each check compares the current value with one constant, and a value can equal at
            // most one constant, so each input value adds at most one record. Every branch passes
            // the matched constant itself to `createAdminPermission`.
            if (permission.equals(AccessPermission.ACCESS_DASHBOARD)) {
                AdminPermission addDashboard = createAdminPermission(admin, AccessPermission.ACCESS_DASHBOARD);
                addPermissions.add(addDashboard);
            }
            if (permission.equals(AccessPermission.ACCESS_OVERALL_SALES_LIST)) {
                AdminPermission addOverallSalesList = createAdminPermission(admin, AccessPermission.ACCESS_OVERALL_SALES_LIST);
                addPermissions.add(addOverallSalesList);
            }
            if (permission.equals(AccessPermission.ACCESS_LIST_OF_SALES_BY_DISTRIBUTOR)) {
                AdminPermission addListOfSalesByDistributor = createAdminPermission(admin, AccessPermission.ACCESS_LIST_OF_SALES_BY_DISTRIBUTOR);
                addPermissions.add(addListOfSalesByDistributor);
            }
            if (permission.equals(AccessPermission.ACCESS_DAILY_USER_REPORT)) {
                AdminPermission addDailyUserReport = createAdminPermission(admin, AccessPermission.ACCESS_DAILY_USER_REPORT);
                addPermissions.add(addDailyUserReport);
            }
            if (permission.equals(AccessPermission.ACCESS_DAILY_DISTRIBUTOR_REPORT)) {
                AdminPermission addDailyDistributorReport = createAdminPermission(admin, AccessPermission.ACCESS_DAILY_DISTRIBUTOR_REPORT);
                addPermissions.add(addDailyDistributorReport);
            }
            if (permission.equals(AccessPermission.ACCESS_LIST_OF_DISTRIBUTOR)) {
                AdminPermission addListOfDistributors = createAdminPermission(admin, AccessPermission.ACCESS_LIST_OF_DISTRIBUTOR);
                addPermissions.add(addListOfDistributors);
            }
            if (permission.equals(AccessPermission.ACCESS_DELIVERY_ROOM_LIST)) {
                AdminPermission addDeliveryRoomList = createAdminPermission(admin, AccessPermission.ACCESS_DELIVERY_ROOM_LIST);
                addPermissions.add(addDeliveryRoomList);
            }
            if (permission.equals(AccessPermission.ACCESS_VIDEO_STREAMING)) {
                AdminPermission addVideoStreaming = createAdminPermission(admin, AccessPermission.ACCESS_VIDEO_STREAMING);
                addPermissions.add(addVideoStreaming);
            }
            if (permission.equals(AccessPermission.ACCESS_USER_LIST)) {
                AdminPermission addUserList = createAdminPermission(admin, AccessPermission.ACCESS_USER_LIST);
                addPermissions.add(addUserList);
            }
            if (permission.equals(AccessPermission.ACCESS_BLACK_LIST)) {
                AdminPermission addBlackList = createAdminPermission(admin, AccessPermission.ACCESS_BLACK_LIST);
                addPermissions.add(addBlackList);
            }
            if (permission.equals(AccessPermission.ACCESS_VOTING_LIST)) {
                AdminPermission addVoting = createAdminPermission(admin, AccessPermission.ACCESS_VOTING_LIST);
                addPermissions.add(addVoting);
            }
            if (permission.equals(AccessPermission.ACCESS_VOTING_REPORT)) {
                AdminPermission addVotingReport = createAdminPermission(admin, AccessPermission.ACCESS_VOTING_REPORT);
                addPermissions.add(addVotingReport);
            }
            if (permission.equals(AccessPermission.ACCESS_PRODUCT_LIST)) {
                AdminPermission addProducts = createAdminPermission(admin, AccessPermission.ACCESS_PRODUCT_LIST);
                addPermissions.add(addProducts);
            }
            if (permission.equals(AccessPermission.ACCESS_PRODUCT_SPONSOR)) {
                AdminPermission addProducts = createAdminPermission(admin, AccessPermission.ACCESS_PRODUCT_SPONSOR);
                addPermissions.add(addProducts);
            }
            if (permission.equals(AccessPermission.ACCESS_SALE_MANAGEMENT)) {
                AdminPermission addSale = createAdminPermission(admin, AccessPermission.ACCESS_SALE_MANAGEMENT);
                addPermissions.add(addSale);
            }
            if (permission.equals(AccessPermission.ACCESS_ZONE_MANAGEMENT)) {
                AdminPermission addSponsor = createAdminPermission(admin, AccessPermission.ACCESS_ZONE_MANAGEMENT);
                addPermissions.add(addSponsor);
            }
            if (permission.equals(AccessPermission.ACCESS_COUNTRY_MANAGEMENT)) {
                AdminPermission addSponsor = createAdminPermission(admin, AccessPermission.ACCESS_COUNTRY_MANAGEMENT);
                addPermissions.add(addSponsor);
            }
            // Checking stops with this constant. An enum value with no matching check here is
            // never saved for the admin, so a new permission needs a new check of this shape.
            if (permission.equals(AccessPermission.ACCESS_VENDOR_MANAGEMENT)) {
                AdminPermission addSponsor = createAdminPermission(admin, AccessPermission.ACCESS_VENDOR_MANAGEMENT);
                addPermissions.add(addSponsor);
            }
        });
        // Skips the service call for an empty list, for example when the input held no recognised
        // value.
        if (!addPermissions.isEmpty())
            adminPermissionService.saveAll(addPermissions);
        // Returns the same list that was handed to `saveAll`.
        return addPermissions;
    }
}
