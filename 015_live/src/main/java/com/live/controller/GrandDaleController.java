/*
 * Exposes the /api/grand-dale endpoints that adjust a viewer's point balance by hand and let
 * admins and viewers read the resulting GrandDale records. The add path checks the caller's
 * permission and computes the new balance. It then writes the GrandDale record, the updated Viewer
 * and a PointHistory entry, and sends a notification through PointHistoryHelper last. Read
 * endpoints page records per viewer, either for a viewer chosen by an admin or for the viewer
 * making the request. A viewer can also have a receipt built for one of their own PURCHASE_POINT
 * records, in the language stored in their session.
 */
package com.live.controller;

import com.live.auth.AuthSession;
import com.live.auth.AuthUser;
import com.live.common.enums.AccessPermission;
import com.live.common.enums.DaleType;
import com.live.common.enums.Language;
import com.live.common.enums.SystemRole;
import com.live.common.enums.TypePointHistory;
import com.live.common.exception.ApplicationException;
import com.live.common.util.AppConfig;
import com.live.common.util.Validator;
import com.live.controller.model.request.AddGrandDaleRequest;
import com.live.controller.model.response.DaleHistoryResponse;
import com.live.controller.model.response.PagingResponse;
import com.live.controller.response.APIStatus;
import com.live.controller.response.RestAPIResponse;
import com.live.entity.mongo.PointHistory;
import com.live.entity.mysql.GrandDale;
import com.live.entity.mysql.Session;
import com.live.entity.mysql.Viewer;
import com.live.helper.PointHistoryHelper;
import com.live.service.mongo.point_history.PointHistoryService;
import com.live.service.mysql.dale_item.DaleItemService;
import com.live.service.mysql.grand_dale.GrandDaleService;
import com.live.service.mysql.session.SessionService;
import com.live.service.mysql.viewer.ViewerService;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.domain.Page;
import org.springframework.http.ResponseEntity;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/api/grand-dale")
public class GrandDaleController extends AbstractBaseController {

    @Autowired
    private GrandDaleService grandDaleService;

    @Autowired
    private ViewerService viewerService;

    @Autowired
    private DaleItemService daleItemService;

    @Autowired
    private PointHistoryHelper pointHistoryHelper;

    @Autowired
    private PointHistoryService pointHistoryService;

    @Autowired
    private AppConfig appConfig;

    @Autowired
    private SessionService sessionService;

    /**
     * Folder for receipt files, read from the receipt.temp.path property; downloadPointReceipt
     * creates it when it is missing.
     */
    @Value("${receipt.temp.path}")
    private String RECEIPT_TEMP_PATH;

    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).SUPER_ADMIN,T(com.live.common.enums.SystemRole).ADMIN)")
    @RequestMapping(method = RequestMethod.POST)
    public ResponseEntity<RestAPIResponse> addGrandDale(@RequestBody @Valid AddGrandDaleRequest grandDaleRequest, @AuthSession AuthUser authUser) {
        // Super admins skip this step, while admins must hold the ACCESS_USER_LIST permission,
        // checked by checkPermissionAdminUser inherited from the base controller.
        if (SystemRole.ADMIN.equals(authUser.getSystemRole())) {
            checkPermissionAdminUser(authUser.getId(), AccessPermission.ACCESS_USER_LIST);
        }
        // A zero adjustment is rejected; positive values add points and negative values deduct
        // them.
        if (grandDaleRequest.getDale() == 0) {
            throw new ApplicationException(APIStatus.INVALID_DATE);
        }
        Viewer viewer = viewerService.getById(grandDaleRequest.getViewerId().trim());
        Validator.notNull(viewer, APIStatus.NOT_FOUND, "Viewer not found");
        // The new balance must not go negative. With 50 points, a dale of -80 gives -30 and fails
        // with INVALID_DATE_CURRENT, while -50 gives 0 and is accepted.
        double point = viewer.getPoint() + grandDaleRequest.getDale();
        if (point < 0) {
            throw new ApplicationException(APIStatus.INVALID_DATE_CURRENT);
        }

        // The record is tagged ADMIN_GRAND_DALE, which keeps it apart from the PURCHASE_POINT
        // records that the receipt endpoint accepts.
        GrandDale grandDale = new GrandDale();
        grandDale.setViewerId(viewer.getId());
        grandDale.setDale(grandDaleRequest.getDale());
        grandDale.setDaleType(DaleType.ADMIN_GRAND_DALE);
        grandDale.setReasonForGrand(grandDaleRequest.getReasonForGrand().trim());
        // The memo is optional and is stored, trimmed, only when present.
        if (grandDaleRequest.getAdministratorMemo() != null) {
            grandDale.setAdministratorMemo(grandDaleRequest.getAdministratorMemo().trim());
        }
        // The balance is set on the viewer only after every check has passed. The record, the
        // viewer and the history entry are then saved in that order, and the notification goes out
        // last.
        viewer.setPoint(point);
        grandDaleService.save(grandDale);
        viewerService.save(viewer);
        // The history entry carries the viewer's id and name, the ADMIN_GRAND_DALE type and the
        // signed dale amount from the request.
        PointHistory pointHistory = pointHistoryHelper.addPointHistory(null, null, viewer.getId(), viewer.getName(), null, TypePointHistory.ADMIN_GRAND_DALE, null, null, 0, grandDaleRequest.getDale(), 0);
        pointHistoryService.save(pointHistory);
        pointHistoryHelper.notifyPointHistory(grandDale, viewer);
        return responseUtil.successResponse(grandDale);
    }

    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).SUPER_ADMIN,T(com.live.common.enums.SystemRole).ADMIN)")
    @RequestMapping(method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> getGrandDale(@RequestParam("viewer_id") String viewerId, @RequestParam(value = "page_number", required = false, defaultValue = "1") int pageNumber, @RequestParam(value = "page_size", required = false, defaultValue = "10") int pageSize, @RequestParam(name = "asc_sort", required = false, defaultValue = "false") boolean ascSort, @RequestParam(name = "sort_field", required = false, defaultValue = "") String sortField) {
        // Paging arguments are checked before any lookup; page_number defaults to 1 and page_size
        // to 10.
        validatePageSize(pageNumber, pageSize);
        Viewer viewer = viewerService.getById(viewerId.trim());
        Validator.notNull(viewer, APIStatus.NOT_FOUND, "Viewer not found");
        // Sort direction and sort field come straight from the request, and an empty sort_field is
        // passed on unchanged for the service to handle.
        Page<GrandDale> grandDalePage = grandDaleService.getAllByViewerId(viewerId, pageNumber, pageSize, ascSort, sortField);
        return responseUtil.successResponse(grandDalePage);
    }

    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).VIEWER)")
    @RequestMapping(path = "/history", method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> getDaleHistory(@RequestParam(value = "page_number", required = false, defaultValue = "1") int pageNumber,
                                                          @RequestParam(value = "page_size", required = false, defaultValue = "10") int pageSize,
                                                          @AuthSession AuthUser authUser) {
        // The viewer id comes from the session, so a viewer only pages their own records here.
        List<DaleHistoryResponse> daleHistories = new ArrayList<>();
        Page<GrandDale> grandDalePage = grandDaleService.getAllByViewerIdPaging(authUser.getId(), pageNumber, pageSize);
        // Each record is mapped to a DaleHistoryResponse, and an empty page keeps the empty list.
        // PagingResponse pairs the list with the page's metadata.
        if (!grandDalePage.getContent().isEmpty()) {
            daleHistories = grandDalePage.getContent().stream().map(DaleHistoryResponse::new).collect(Collectors.toList());
        }
        return responseUtil.successResponse(new PagingResponse(daleHistories, grandDalePage));
    }

    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).SUPER_ADMIN,T(com.live.common.enums.SystemRole).ADMIN,T(com.live.common.enums.SystemRole).VIEWER)")
    @RequestMapping(path = "/{id}", method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> getDaleDale(@PathVariable("id") String id) {
        // This endpoint is open to admins and viewers alike. The Optional is unwrapped only for
        // the not-found check, and the Optional itself becomes the response body.
        Optional<GrandDale> grandDale = grandDaleService.getById(id);
        Validator.notNull(grandDale != null ? grandDale.orElse(null) : null, APIStatus.NOT_FOUND, "grandDale not found");
        return responseUtil.successResponse(grandDale);
    }


    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).VIEWER)")
    @RequestMapping(path = "/download-receipt", method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> downloadPointReceipt(@RequestParam(value = "id") String id,
                                                                @AuthSession AuthUser authUser,
                                                                HttpServletRequest request,
                                                                HttpServletResponse response) throws IOException {
        // The receipt folder is created on first use, along with any missing parent folders.
        File tempFolder = new File(RECEIPT_TEMP_PATH);
        if (!tempFolder.exists()) {
            tempFolder.mkdirs();
        }
        // Language defaults to EN and is replaced by the session's language when the caller has a
        // session with one set.
        Language language = Language.EN;
        Session session = sessionService.getByAuthUserId(authUser.getId());
        if (session != null && session.getLanguage() != null) {
            language = session.getLanguage();
        }
        // The lookup matches the id, the caller and the PURCHASE_POINT type together. A viewer
        // therefore cannot fetch another viewer's record or an admin adjustment, and any mismatch
        // is reported as not found.
        GrandDale grandDale = grandDaleService.getByIdAndViewerIdAndDaleType(id, authUser.getId(), DaleType.PURCHASE_POINT);
        Validator.notNull(grandDale, APIStatus.NOT_FOUND, "grandDale not found");
        Viewer viewer = viewerService.getById(authUser.getId());
        Validator.notNull(viewer, APIStatus.NOT_FOUND, "Viewer not found");
        // The helper receives the servlet response, the viewer's name, the record, the temp folder
        // and the language to produce the receipt; the JSON body afterwards is just OK.
        PointHistoryHelper.createPaymentReceipt(response, authUser, viewer.getName(), grandDale, RECEIPT_TEMP_PATH, language);
        return responseUtil.successResponse("OK");
    }


}
