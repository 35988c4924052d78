/*
 * Spring service that implements SessionService on top of SessionRepository. Token lookup only
 * sees ACTIVE sessions, per-user lists come back newest first, and deleteOldToken computes a
 * cutoff 30 days back before asking the repository to delete by expire date.
 */
package com.live.service.mysql.session;

import com.live.common.enums.AppStatus;
import com.live.common.enums.SystemRole;
import com.live.entity.mysql.Session;
import com.live.repository.mysql.SessionRepository;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SessionServiceImpl implements SessionService {
    @Autowired
    private SessionRepository sessionRepository;

    @Override
    public Session save(Session session) {
        return sessionRepository.save(session);
    }

    @Override
    public void saveAll(List<Session> sessions) {
        sessionRepository.saveAll(sessions);
    }

    @Override
    public void deleteOldToken() {
        // The cutoff is the current moment in the JVM's default time zone minus 30 calendar days,
        // so a call at 10:00 passes 10:00 thirty days earlier. Which rows match that date is
        // decided by deleteByExpireDate.
        Calendar expiredAt = Calendar.getInstance();
        expiredAt.add(Calendar.DATE, -30);
        sessionRepository.deleteByExpireDate(expiredAt.getTime());
    }

    @Override
    public Session getByAccessToken(String accessToken) {
        // A token that exists but whose session is not ACTIVE is treated the same as an unknown
        // token.
        return sessionRepository.findByAccessTokenAndStatus(accessToken, AppStatus.ACTIVE);
    }

    @Override
    public void deleteToken(Session session) {
        sessionRepository.delete(session);
    }

    @Override
    public void deleteAll(List<Session> sessions) {
        sessionRepository.deleteAll(sessions);
    }

    @Override
    public List<Session> getAllBySystemRole(List<String> ids, SystemRole systemRole) {
        // ids is matched with IN, so every session of those users with the given role comes back,
        // newest first.
        return sessionRepository.findAllByAuthUserIdInAndSystemRoleOrderByCreatedDateDesc(ids, systemRole);
    }

    @Override
    public List<Session> getAllByAuthUserId(String authUserId) {
        return sessionRepository.findAllByAuthUserIdOrderByCreatedDateDesc(authUserId);
    }

    @Override
    public List<Session> getAllByAuthUserIdAndSystemRole(String authUserId, SystemRole systemRole) {
        return sessionRepository.findAllByAuthUserIdAndSystemRoleOrderByCreatedDateDesc(authUserId, systemRole);
    }

    @Override
    public Session getByAuthUserId(String authUserId) {
        // When a user has several sessions, only the most recently created one is returned.
        return sessionRepository.findFirstByAuthUserIdOrderByCreatedDateDesc(authUserId);
    }

    @Override
    public List<Session> getAllBySession() {
        // The cast relies on the repository returning a List at runtime, and any other Iterable
        // would throw ClassCastException.
        return (List<Session>) sessionRepository.findAll();
    }
}
