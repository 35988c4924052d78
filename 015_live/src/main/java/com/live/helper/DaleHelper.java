/*
 * Builds dale groups and their items from request objects, checks that a group's date range does
 * not clash with other applied groups, and copies update requests onto an existing group. Only
 * `validateDate` reads stored data, through `DaleGroupService`. The other methods build or change
 * objects without saving them.
 */
package com.live.helper;

import com.live.common.enums.AppStatus;
import com.live.common.exception.ApplicationException;
import com.live.common.util.DateUtil;
import com.live.controller.model.request.AddDaleGroup;
import com.live.controller.model.request.UpdateDaleGroup;
import com.live.controller.response.APIStatus;
import com.live.entity.mysql.DaleGroup;
import com.live.entity.mysql.DaleItem;
import com.live.service.mysql.dale_group.DaleGroupService;

import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class DaleHelper {
    @Autowired
    DaleGroupService daleGroupService;

    /**
     * A new group starts not applied, not default and ACTIVE, with a trimmed name and no dates,
     * and is not saved here.
     */
    public DaleGroup createDaleGroup(AddDaleGroup addDaleGroup) {
        DaleGroup daleGroup = new DaleGroup();
        daleGroup.setApplied(false);
        daleGroup.setDefault(false);
        daleGroup.setStatus(AppStatus.ACTIVE);
        daleGroup.setName(addDaleGroup.getName().trim());
        return daleGroup;
    }

    /**
     * The group id is passed separately because the request does not carry it, so items can only
     * be built once that id is known. Each request item becomes one ACTIVE item.
     */
    public List<DaleItem> createDaleItems(AddDaleGroup addDaleGroup, String daleGroupId) {
        return addDaleGroup.getDaleItems().stream().map(item -> {
            DaleItem daleItem = new DaleItem();
            daleItem.setDaleGroupId(daleGroupId);
            daleItem.setAmount(item.getAmount());
            daleItem.setDale(item.getDale());
            daleItem.setStatus(AppStatus.ACTIVE);
            return daleItem;
        }).collect(Collectors.toList());
    }

    /**
     * Compares against applied, non-default groups whose end date is after the start of today.
     * Throws ERR_TIME on the first clash. For an existing group from 10 to 20, a range from 5 to 9
     * or from 21 to 25 passes, while 5 to 10 or 20 to 25 fails.
     */
    public void validateDate(String id, Date startDate, Date endDate) {
        List<DaleGroup> daleGroups = daleGroupService.findByIsAppliedAndEndDateAfterAndIsDefaultFalse(true, DateUtil.presetToStartOfDate(new Date()));
        daleGroups.forEach(daleGroup -> {
            // Skips the group being edited, so an update is not compared with itself. A null id
            // matches no group, so every group is checked.
            if (!daleGroup.getId().equals(id)) {
                if (startDate.equals(daleGroup.getStartDate()) || endDate.equals(daleGroup.getEndDate())) {
                    throw new ApplicationException(APIStatus.ERR_TIME);
                }
                // A range that starts earlier must also end strictly before the other group
                // starts. A range that starts the same day or later must start strictly after the
                // other group ends.
                if (startDate.before(daleGroup.getStartDate())) {
                    if (!endDate.before(daleGroup.getStartDate())) {
                        throw new ApplicationException(APIStatus.ERR_TIME);
                    }
                } else {
                    if (!startDate.after(daleGroup.getEndDate())) {
                        throw new ApplicationException(APIStatus.ERR_TIME);
                    }
                }
            }
        });
    }

    /**
     * The name changes only when the request gives a non-blank name that differs after trimming. A
     * missing `isApplied` sets the group to not applied rather than keeping its old flag. The
     * start and end dates are always overwritten.
     */
    public void mapDaleGroup(UpdateDaleGroup updateDaleGroup, DaleGroup daleGroup, Date startDate, Date endDate) {
        if (updateDaleGroup.getName() != null && !updateDaleGroup.getName().trim().isEmpty() && !updateDaleGroup.getName().trim().equals(daleGroup.getName())) {
            daleGroup.setName(updateDaleGroup.getName().trim());
        }
        if (updateDaleGroup.getIsApplied() != null) {
            daleGroup.setApplied(updateDaleGroup.getIsApplied());
        } else {
            daleGroup.setApplied(false);
        }
        daleGroup.setStartDate(startDate);
        daleGroup.setEndDate(endDate);
    }
}
