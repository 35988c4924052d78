/*
 * Serves a paged, admin-only list of the history records for one dale group. The group is looked
 * up first, so an unknown dale_group_id yields NOT_FOUND before the history query runs. The
 * group's name is then attached to every returned record. Sort field and direction from the
 * request are passed straight to DaleGroupHistoryService.
 */
package com.live.controller;

import com.live.auth.AuthSession;
import com.live.auth.AuthUser;
import com.live.common.util.Validator;
import com.live.controller.model.response.DaleGroupHistoryRe;
import com.live.controller.model.response.PagingResponse;
import com.live.controller.response.APIStatus;
import com.live.controller.response.RestAPIResponse;
import com.live.entity.mysql.DaleGroup;
import com.live.entity.mysql.DaleGroupHistory;
import com.live.service.mysql.dale_group.DaleGroupService;
import com.live.service.mysql.dale_group_history.DaleGroupHistoryService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.http.ResponseEntity;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/dale-group-history")
public class DaleGroupHistoryController extends AbstractBaseController {

    @Autowired
    private DaleGroupHistoryService daleGroupHistoryService;

    @Autowired
    private DaleGroupService daleGroupService;

    /**
     * dale_group_id is required. sort_field defaults to an empty string and asc_sort to false; how
     * an empty field is ordered is decided by getPageDaleGroupHistory.
     */
    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).SUPER_ADMIN,T(com.live.common.enums.SystemRole).ADMIN)")
    @RequestMapping(method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> getDaleGroupHistoryList(
            @RequestParam(name = "page", required = false, defaultValue = "1") int pageNumber,
            @RequestParam(name = "size", required = false, defaultValue = "5") int pageSize,
            @RequestParam(name = "sort_field", required = false, defaultValue = "") String sortField,
            @RequestParam(name = "asc_sort", required = false, defaultValue = "false") boolean ascSort,
            @RequestParam(name = "dale_group_id") String daleGroupId,
            @AuthSession() AuthUser authUser) {

        validatePageSize(pageNumber, pageSize);
        DaleGroup daleGroup = daleGroupService.getById(daleGroupId);

        Validator.notNull(daleGroup, APIStatus.NOT_FOUND, "DaleGroup not found");

        List<DaleGroupHistoryRe> daleGroupHistoryRes = new ArrayList<>();
        Page<DaleGroupHistory> daleGroupHistoryPage = daleGroupHistoryService.getPageDaleGroupHistory(daleGroupId, pageNumber, pageSize, ascSort, sortField);

        if (!daleGroupHistoryPage.getContent().isEmpty()) {
            for (DaleGroupHistory daleGroupHistory : daleGroupHistoryPage.getContent()) {
                // The group name fetched once above is reused for every row, so no per-row lookup
                // is needed.
                daleGroupHistoryRes.add(new DaleGroupHistoryRe(daleGroupHistory, daleGroup.getName()));
            }
        }

        // The converted records are paired with the original Page so the paging totals come from
        // the history query.
        return responseUtil.successResponse(new PagingResponse(daleGroupHistoryRes, daleGroupHistoryPage));
    }
}
