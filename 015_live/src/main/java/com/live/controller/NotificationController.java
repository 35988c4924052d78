/*
 * Lets callers page their notifications, scoped by their id and system role, and mark chosen ones
 * as seen; admins can also link or unlink a LINE Notify token. Notifications are read and written
 * through NotificationService, and the token is stored on the Admin through AdminService. The LINE
 * calls are made with Unirest against URLs and client credentials held in AppConfig. Linking
 * exchanges an authorization code for an access token and saves it, while revoking sends the
 * stored token back and then clears it. An admin with a stored token must revoke before linking
 * again.
 */
package com.live.controller;

import com.live.auth.AuthSession;
import com.live.auth.AuthUser;
import com.live.common.exception.ApplicationException;
import com.live.common.util.AppConfig;
import com.live.common.util.Validator;
import com.live.controller.model.request.UpdateRequest;
import com.live.controller.model.response.LineTokenResponse;
import com.live.controller.model.response.NotificationResponse;
import com.live.controller.response.APIStatus;
import com.live.controller.response.RestAPIResponse;
import com.live.entity.mongo.Event;
import com.live.entity.mongo.Notification;
import com.live.entity.mysql.Admin;
import com.live.entity.mysql.Viewer;
import com.live.service.mongo.event.EventService;
import com.live.service.mongo.notification.NotificationService;
import com.live.service.mysql.admin.AdminService;
import com.live.service.mysql.viewer.ViewerService;

import java.util.List;

import javax.validation.Valid;

import kong.unirest.Unirest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.http.ResponseEntity;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/api/notification")
public class NotificationController extends AbstractBaseController {

    private static final Logger log = LoggerFactory.getLogger(NotificationController.class);

    @Autowired
    private EventService eventService;

    @Autowired
    private AppConfig appConfig;

    @Autowired
    private ViewerService viewerService;

    @Autowired
    private NotificationService notificationService;

    @Autowired
    private AdminService adminService;


    /**
     * This handler only checks that both the event and the viewer exist and answers ok; nothing is
     * sent to anyone.
     */
    @RequestMapping(path = "/test-notify-start-call", method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> startEvent(@RequestParam("event_id") String eventId,
                                                      @RequestParam("viewer_id") String viewerId) {
        Event event = eventService.getById(eventId);
        Validator.notNull(event, APIStatus.NOT_FOUND, "Event not found");
        Viewer viewer = viewerService.getById(viewerId);
        Validator.notNull(viewer, APIStatus.NOT_FOUND, "Viewer not found");
        return responseUtil.successResponse("ok");
    }

    @RequestMapping(method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> getPageNotification(@RequestParam(value = "page_number", required = false, defaultValue = "1") int pageNumber,
                                                               @RequestParam(value = "page_size", required = false, defaultValue = "10") int pageSize,
                                                               @AuthSession AuthUser authUser
    ) {
        // Both the page and the count are scoped by the caller's id and system role, so the same
        // id under another role sees other notifications. The count is returned as the not-seen
        // total.
        Page<Notification> notificationPage = notificationService.getNotificationPaging(authUser.getId(), authUser.getSystemRole(), pageNumber, pageSize);
        long totalNotSeen = notificationService.countAllByReceiverIdAndReceiverRole(authUser.getId(), authUser.getSystemRole());
        return responseUtil.successResponse(new NotificationResponse(notificationPage, totalNotSeen));
    }

    @RequestMapping(method = RequestMethod.PUT)
    public ResponseEntity<RestAPIResponse> updateNotification(@Valid @RequestBody UpdateRequest updateRequest,
                                                              @AuthSession AuthUser authUser) {
        // The query drops ids not addressed to this caller and role, so unknown or foreign ids are
        // silently ignored rather than rejected.
        List<Notification> notifications = notificationService.getAllByIdInAndReceiverIdAndReceiverRole(updateRequest.getIds(),
                authUser.getId(), authUser.getSystemRole());
        // Only the matched notifications are flagged and saved in one batch. The response lists
        // exactly those, or an empty list when nothing matched.
        if (!notifications.isEmpty()) {
            notifications.forEach(notification -> notification.setSeen(true));
            notificationService.saveAll(notifications);
        }
        return responseUtil.successResponse(notifications);
    }

    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).SUPER_ADMIN,T(com.live.common.enums.SystemRole).ADMIN)")
    @RequestMapping(method = RequestMethod.POST, value = "/token-line")
    public ResponseEntity<RestAPIResponse> generateTokenLine(@RequestParam("code") String code,
                                                             @RequestParam("redirect_uri") String redirectUri,
                                                             @AuthSession AuthUser authUser) {
        // The admin record is loaded by the caller's own id, so the token is written to that
        // admin's row.
        Admin admin = adminService.getById(authUser.getId());
        Validator.notNull(admin, APIStatus.NOT_FOUND, "Admin is not found");
        // A non-blank stored token blocks a second link, so the admin has to revoke first.
        if (admin.getLine() != null && !admin.getLine().trim().isEmpty()) {
            throw new ApplicationException(APIStatus.BAD_REQUEST, "You have register LINE notify");
        }

        // The authorization code, redirect URI and client credentials are sent as query parameters
        // on a form-encoded POST, and the JSON reply is mapped onto LineTokenResponse.
        LineTokenResponse lineTokenResponse = Unirest.post(
                appConfig.URL_NOTIFY_TOKEN)
                .header("Content-Type", "application/x-www-form-urlencoded")
                .queryString("grant_type", "authorization_code")
                .queryString("code", code)
                .queryString("redirect_uri", redirectUri)
                .queryString("client_id", appConfig.LINE_CLIENT_ID_NOTIFY)
                .queryString("client_secret", appConfig.LINE_CLIENT_ID_SECRET_NOTIFY)
                .asObject(LineTokenResponse.class).getBody();
        // Success is decided by the status field inside the reply body, not the HTTP status;
        // anything other than 200 is reported as a wrong code.
        if (lineTokenResponse.getStatus() != 200) {
            throw new ApplicationException(APIStatus.BAD_REQUEST, "Wrong code LINE");
        }
        // The access token is kept in the admin's line field, which the blank checks in this class
        // read as the linked state.
        admin.setLine(lineTokenResponse.getAccess_token());
        adminService.save(admin);
        return responseUtil.successResponse("ok");
    }

    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).SUPER_ADMIN,T(com.live.common.enums.SystemRole).ADMIN)")
    @RequestMapping(method = RequestMethod.POST, value = "/revoke-line")
    public ResponseEntity<RestAPIResponse> revokeLine(@AuthSession AuthUser authUser) {
        Admin admin = adminService.getById(authUser.getId());
        Validator.notNull(admin, APIStatus.NOT_FOUND, "Admin is not found");
        // Revocation is attempted only when a non-blank token is stored; otherwise the request
        // falls through to the BAD_REQUEST below.
        if (admin.getLine() != null && !admin.getLine().trim().isEmpty()) {
            // The stored token authenticates the revoke call as a Bearer header, and no body is
            // sent.
            LineTokenResponse lineTokenResponse = Unirest.post(appConfig.URL_NOTIFY_REVOKE)
                    .header("Content-Type", "application/x-www-form-urlencoded")
                    .header("Authorization", "Bearer " + admin.getLine())
                    .asObject(LineTokenResponse.class).getBody();
            if (lineTokenResponse.getStatus() != 200) {
                throw new ApplicationException(APIStatus.BAD_REQUEST, "Wrong code LINE");
            }
            // The token is cleared only after the reply reports status 200. A failed revoke leaves
            // it in place, and linking stays blocked until a revoke succeeds.
            admin.setLine(null);
            adminService.save(admin);
            return responseUtil.successResponse("ok");
        }
        throw new ApplicationException(APIStatus.BAD_REQUEST, "You have not register LINE notify");

    }
}
