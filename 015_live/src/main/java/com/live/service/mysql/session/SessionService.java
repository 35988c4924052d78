/*
 * Contract for storing, finding and removing login Session rows by access token, auth user id and
 * system role, including removal of sessions older than a fixed age.
 */
package com.live.service.mysql.session;

import com.live.common.enums.SystemRole;
import com.live.entity.mysql.Session;

import java.util.List;

public interface SessionService {
    Session save(Session session);
    void saveAll(List<Session> sessions);
    void deleteOldToken();
    Session getByAccessToken(String accessToken);
    void deleteToken(Session session);
    void deleteAll(List<Session> sessions);
    List<Session> getAllBySystemRole(List<String> ids, SystemRole systemRole);
    List<Session> getAllByAuthUserId(String authUserId);
    List<Session> getAllByAuthUserIdAndSystemRole(String authUserId, SystemRole systemRole);
    Session getByAuthUserId(String authUserId);
    List<Session> getAllBySession();
}
