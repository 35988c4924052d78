/*
 * Creates a new login session for a user after deleting every session that user already has, which
 * limits each user to a single session once the new one is stored.
 */
package com.live.helper;

import com.live.common.enums.AppStatus;
import com.live.common.enums.Language;
import com.live.common.enums.SystemRole;
import com.live.common.util.DateUtil;
import com.live.common.util.UniqueID;
import com.live.entity.mysql.Session;
import com.live.service.mysql.session.SessionService;

import java.text.SimpleDateFormat;
import java.time.ZoneId;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class SessionHelper {
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
	
	@Autowired
	private SessionService sessionService;
	
	/**
	 * The returned session is not saved here. It gets a new UUID token, English unless a language
	 * is given, and an FCM token only when one is non-blank. Expiry is a fixed constant date with
	 * keepLogin, or 24 hours from now otherwise.
	 */
	public Session createSession(String authUserId, boolean keepLogin, SystemRole systemRole, ZoneId zoneId, String fcmToken, Language language) {
		List<Session> sessions = sessionService.getAllByAuthUserId(authUserId);
		if(!sessions.isEmpty()) {
			sessionService.deleteAll(sessions);
		}
		Session session = new Session();
		session.setAccessToken(UniqueID.getUUID());
		session.setAuthUserId(authUserId);
		session.setSystemRole(systemRole);
		session.setTimezone(zoneId.getId());
		session.setStatus(AppStatus.ACTIVE);
		session.setCreatedDate(DateUtil.convertToUTC(new Date()));
		if (fcmToken != null && !fcmToken.trim().isEmpty()) {
			session.setFcmToken(fcmToken);
		}
		Language language1 = Language.EN;
		if(language != null) {
			language1 = language;
		}
		session.setLanguage(language1);
		if (keepLogin) {
			session.setExpireDate(new Date(253402189200000L));
		} else {
			session.setExpireDate(DateUtil.addHoursToJavaUtilDate(new Date(), 24));
		}
		return session;	
	}
}
