package com.telsalix.search.security;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Server-side sessions behind the JWTs: the Perforce user and ticket and nonce of each session, by uuid.
 */
public class SessionManager {

	private record Session(String user, String p4Ticket, String nonce) {
	}

	private static final Map<String, Session> SESSIONS = new ConcurrentHashMap<>();

	/**
	 * @return the uuid of a new session holding the ticket
	 */
	public static String create(String user, String p4Ticket) {
		String uuid = UUID.randomUUID().toString();
		SESSIONS.put(uuid, new Session(user, p4Ticket, UUID.randomUUID().toString()));
		return uuid;
	}

	public static boolean has(String uuid) {
		return uuid != null && SESSIONS.containsKey(uuid);
	}

	public static String getUser(String uuid) {
		Session s = SESSIONS.get(uuid);
		return s == null ? null : s.user();
	}

	public static String getP4Ticket(String uuid) {
		Session s = SESSIONS.get(uuid);
		return s == null ? null : s.p4Ticket();
	}

	public static String getNonce(String uuid) {
		Session s = SESSIONS.get(uuid);
		return s == null ? null : s.nonce();
	}

	public static void remove(String uuid) {
		if (uuid != null) {
			SESSIONS.remove(uuid);
		}
	}
}
