/*
 * Builds an admin login session with a fresh UUID access token, the admin's id and an expiry time
 * measured from the current time converted to UTC; the session is only built here, not saved.
 */
package com.live.helper;

import com.live.common.util.AppConfig;
import com.live.common.util.DateUtil;
import com.live.common.util.UniqueID;
import com.live.entity.mysql.Admin;
import com.live.entity.mysql.Session;

import java.util.Calendar;
import java.util.Date;

import org.springframework.stereotype.Component;

@Component
public class AuthenticationHelper {
    /**
     * Equals 3,600,000, the number of milliseconds in one hour, so `APP_SESSION_TIMEOUT` is read
     * as a count of hours.
     */
    private static final int MILLISECONDS = 60 * 60 * 1000;

    private final AppConfig appConfig;

    public AuthenticationHelper(AppConfig appConfig) {
        this.appConfig = appConfig;
    }

    /**
     * Create Admin session
     *
     * @param admin
     * @param keepMeLogin
     * @return Session
     */
    public Session createSession(Admin admin, boolean keepMeLogin) {
        //Session timeout
        long sessionTimeOut = appConfig.APP_SESSION_TIMEOUT.longValue() * MILLISECONDS;
        // A "keep me logged in" request triples the lifetime. For example, a timeout of 2 gives
        // 7,200,000 ms, or 21,600,000 ms (six hours) when `keepMeLogin` is set.
        if (keepMeLogin) {
            sessionTimeOut = appConfig.APP_SESSION_TIMEOUT.longValue() * MILLISECONDS * 3;
        }
        Session session = new Session();
        session.setAccessToken(UniqueID.getUUID());
        session.setAuthUserId(admin.getId());
        Calendar expirationDate = Calendar.getInstance();
        expirationDate.setTimeInMillis(DateUtil.convertToUTC(new Date()).getTime() + sessionTimeOut);
        session.setExpireDate(expirationDate.getTime());
        return session;
    }
}
