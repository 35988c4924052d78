/*
 * Serves one admin endpoint that returns a page of history rows for one gift group, labelling each
 * row with the group's current name. The request's page parameters are validated first. The group
 * must then exist, or the call fails with NOT_FOUND. Only after that is the history service
 * queried with the requested sort field and direction, and the rows are wrapped together with the
 * page metadata.
 */
package com.live.controller;

import com.live.auth.AuthSession;
import com.live.auth.AuthUser;
import com.live.common.util.Validator;
import com.live.controller.model.response.GiftGroupHistoryRe;
import com.live.controller.model.response.PagingResponse;
import com.live.controller.response.APIStatus;
import com.live.controller.response.RestAPIResponse;
import com.live.entity.mysql.GiftGroup;
import com.live.entity.mysql.GiftGroupHistory;
import com.live.service.mysql.gift_group.GiftGroupService;
import com.live.service.mysql.gift_group_history.GiftGroupHistoryService;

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
@RequestMapping(value = "/api/gift-group-history")
public class GiftGroupHistoryController extends AbstractBaseController{
    @Autowired
    private GiftGroupHistoryService giftGroupHistoryService;

    @Autowired
    private GiftGroupService giftGroupService;
    /**
     * gift_group_id is required. sort_field defaults to an empty string and asc_sort defaults to
     * false, so by default the service receives a descending request with no field named.
     */
    @PreAuthorize(value = "hasAnyAuthority(T(com.live.common.enums.SystemRole).SUPER_ADMIN,T(com.live.common.enums.SystemRole).ADMIN)")
    @RequestMapping(method = RequestMethod.GET)

    public ResponseEntity<RestAPIResponse> getGiftGroupHistoryList(@RequestParam(name = "page" , required = false, defaultValue = "1") int pageNumber,
                                                                   @RequestParam(name = "size" , required = false, defaultValue = "5") int pageSize,
                                                                   @RequestParam(name = "sort_field" , required = false, defaultValue = "") String sortField ,
                                                                   @RequestParam(name = "asc_sort" , required = false, defaultValue = "false") boolean ascSort,
                                                                   @RequestParam(name = "gift_group_id" ) String giftGroupId,
                                                                   @AuthSession AuthUser authUser){
        validatePageSize(pageNumber , pageSize);
        // The group is looked up before the history query, so an unknown id gives NOT_FOUND rather
        // than an empty page. Its name is read once and reused for every row.
        GiftGroup giftGroup = giftGroupService.getById(giftGroupId);
        Validator.notNull(giftGroup , APIStatus.NOT_FOUND, "GiftGroup not found");
        List<GiftGroupHistoryRe> giftGroupHistoryRes = new ArrayList<>();
        // The service takes its arguments as group id, page number, page size, ascSort and then
        // sortField, which is not the order of the request parameters.
        Page<GiftGroupHistory> giftGroupHistoryPage = giftGroupHistoryService.getPageGiftGroupHistory( giftGroupId  , pageNumber , pageSize , ascSort , sortField);
        // An empty page skips the loop and returns an empty list, but the page metadata is still
        // included.
        if (!giftGroupHistoryPage.getContent().isEmpty()){
            for (GiftGroupHistory giftGroupHistory : giftGroupHistoryPage.getContent()){
                 giftGroupHistoryRes.add(new GiftGroupHistoryRe(giftGroupHistory , giftGroup.getName()));
            }
        }
        return responseUtil.successResponse(new PagingResponse(giftGroupHistoryRes , giftGroupHistoryPage));
    }
}
