/*
 * Serves the admin report list. It loads the reports for an id and a type, finds the name of the
 * other party in each report, and returns them as ReportPage entries. For the STREAMER type the
 * other party is the viewer whose id is on each report; for any other type it is the streamer.
 * Names come from one batch lookup by id list rather than one query per report. Only ADMIN and
 * SUPER_ADMIN may call it, and only ADMIN goes through the extra permission check.
 */
package com.live.controller;

import com.live.auth.AuthSession;
import com.live.auth.AuthUser;
import com.live.common.enums.AccessPermission;
import com.live.common.enums.SystemRole;
import com.live.common.enums.Type;
import com.live.controller.model.response.ReportPage;
import com.live.controller.response.RestAPIResponse;
import com.live.entity.mysql.Report;
import com.live.entity.mysql.Streamer;
import com.live.entity.mysql.Viewer;
import com.live.service.mysql.report.ReportService;
import com.live.service.mysql.streamer.StreamerService;
import com.live.service.mysql.viewer.ViewerService;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/report")
public class ReportController extends AbstractBaseController {

    private static final Logger log = LoggerFactory.getLogger(ReportController.class);

    @Autowired
    ReportService reportService;

    @Autowired
    ViewerService viewerService;

    @Autowired
    StreamerService streamerService;

    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).ADMIN,T(com.live.common.enums.SystemRole).SUPER_ADMIN)")
    @RequestMapping(method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> getReportList(
            @RequestParam(value = "id") String id,
            @RequestParam(value = "type") Type type,
            @RequestParam(value = "sort_field", required = false, defaultValue = "") String sortField,
            @RequestParam(value = "asc_sort", required = false, defaultValue = "false") boolean ascSort,
            @AuthSession AuthUser authUser
    ) {
        // sort_field and asc_sort are passed through unchanged; when the caller gives no
        // sort_field the service receives an empty string.
        List<Report> reportList = reportService.getReportPagingString(id, type, sortField, ascSort);
        List<ReportPage> reportPages=new ArrayList<>();
        // An empty result returns an empty list at once, before either permission check runs and
        // before any name lookup.
        if (reportList.isEmpty()) {
            return responseUtil.successResponse(reportPages);
        }
        List<Streamer> streamers = new ArrayList<>();
        List<Viewer> viewers = new ArrayList<>();
        if (Type.STREAMER.equals(type)) {
            // The permission needed depends on the type: ACCESS_USER_LIST for STREAMER reports,
            // ACCESS_LIST_OF_DISTRIBUTOR otherwise. SUPER_ADMIN callers skip the check in both
            // branches.
            if (SystemRole.ADMIN.equals(authUser.getSystemRole())) {
                checkPermissionAdminUser(authUser.getId(), AccessPermission.ACCESS_USER_LIST);
            }
            // Viewer ids are collected in report order, repeats included, and fetched in a single
            // call.
            List<String> viewerIds = reportList.stream().map(Report::getViewerId).collect(Collectors.toList());
            viewers = viewerService.getAllByIdIn(viewerIds);

        } else {
            if (SystemRole.ADMIN.equals(authUser.getSystemRole())) {
                checkPermissionAdminUser(authUser.getId(), AccessPermission.ACCESS_LIST_OF_DISTRIBUTOR);
            }
            List<String> streamerIds = reportList.stream().map(Report::getStreamerId).collect(Collectors.toList());
            streamers = streamerService.getAllByIdIn(streamerIds);
        }
        // Each report is matched to its party by a linear search of the fetched list, so the work
        // grows with the number of reports times the number of fetched entities.
        for (Report report : reportList) {
            String name = "";
            if (Type.STREAMER.equals(type)) {
                Viewer viewer = viewers.stream().filter(viewer1 -> viewer1.getId().equals(report.getViewerId())).findFirst().orElse(null);
                // A report whose viewer or streamer was not returned by the batch lookup is
                // skipped, so the result can be shorter than reportList.
                if (viewer == null) continue;
                name = viewer.getName();
            } else {
                Streamer streamer = streamers.stream().filter(streamer1 -> streamer1.getId().equals(report.getStreamerId())).findFirst().orElse(null);
                if (streamer == null) continue;
                name = streamer.getName();
            }

            // The name shown is the other party's: for STREAMER reports it is the name of the
            // viewer on the report, otherwise the name of the streamer on the report.
            reportPages.add(new ReportPage(report, name));
        }
        return responseUtil.successResponse(reportPages);
    }
}
