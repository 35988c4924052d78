/*
 * Turns an Auth-Token value into an AuthUser. It looks the session up by access token, rejects a
 * missing or expired session, then loads the Admin, Streamer or Viewer that matches the session's
 * system role. An expired session is saved as INACTIVE before the rejection is thrown. Each
 * failure raises ApplicationException with UNAUTHORIZED or BAD_REQUEST. The result carries the
 * session's time zone and FCM token.
 */
package com.live.auth;

import com.live.common.enums.AppStatus;
import com.live.common.exception.ApplicationException;
import com.live.common.util.Validator;
import com.live.controller.response.APIStatus;
import com.live.entity.mysql.Admin;
import com.live.entity.mysql.Session;
import com.live.entity.mysql.Streamer;
import com.live.entity.mysql.Viewer;
import com.live.service.mysql.admin.AdminService;
import com.live.service.mysql.session.SessionService;
import com.live.service.mysql.streamer.StreamerService;
import com.live.service.mysql.viewer.ViewerService;

import java.time.ZoneId;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class AuthHelper {
    private static final Logger log = LoggerFactory.getLogger(AuthHelper.class);

    private final AdminService adminService;
    private final StreamerService streamerService;
    private final ViewerService viewerService;
    private final SessionService sessionService;

    public AuthHelper(AdminService adminService, StreamerService streamerService, ViewerService viewerService, SessionService sessionService) {
        this.adminService = adminService;
        this.streamerService = streamerService;
        this.viewerService = viewerService;
        this.sessionService = sessionService;
    }

    public AuthUser loadAuthUserFromAuthToken(String authToken) {
        Session session = sessionService.getByAccessToken(authToken);
        Validator.notNull(session, APIStatus.UNAUTHORIZED, "Session does not exist");

        Date now = new Date();
        // The comparison is >=, so a token used at the exact expiry millisecond already counts as
        // expired.
        if (now.getTime() >= session.getExpireDate().getTime()) {
            session.setStatus(AppStatus.INACTIVE);
            sessionService.save(session);

            throw new ApplicationException(APIStatus.UNAUTHORIZED, "Session was expired date");
        }
        // ZoneId.of throws DateTimeException for a timezone string it cannot parse.
        ZoneId zoneId = ZoneId.of(session.getTimezone());

        switch (session.getSystemRole()) {
            // Both admin roles fall through to the same Admin lookup; AuthUser then takes the
            // exact role from the Admin entity.
            case SUPER_ADMIN:
            case ADMIN: {
                Admin admin = adminService.getById(session.getAuthUserId());
                Validator.notNull(admin, APIStatus.UNAUTHORIZED);

                return new AuthUser(admin, zoneId, session.getFcmToken());
            }
            case STREAMER: {
                Streamer streamer = streamerService.getById(session.getAuthUserId());
                Validator.notNull(streamer, APIStatus.UNAUTHORIZED);

                // A blocked account is rejected with BAD_REQUEST rather than UNAUTHORIZED, even
                // though its session is valid.
                if (streamer.isBlock())
                    throw new ApplicationException(APIStatus.BAD_REQUEST, "Your account have been block!");

                return new AuthUser(streamer, zoneId, session.getFcmToken());
            }
            case VIEWER: {
                Viewer viewer = viewerService.getById(session.getAuthUserId());
                Validator.notNull(viewer, APIStatus.UNAUTHORIZED);

                if (viewer.isBlock())
                    throw new ApplicationException(APIStatus.BAD_REQUEST, "Your account have been block!");

                return new AuthUser(viewer, zoneId, session.getFcmToken());
            }
            // Any other role is rejected.
            default:
                throw new ApplicationException(APIStatus.BAD_REQUEST, "System role invalid");
        }
    }
}
