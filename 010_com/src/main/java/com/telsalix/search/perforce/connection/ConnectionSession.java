package com.telsalix.search.perforce.connection;

import com.auth0.jwt.JWT;
import com.auth0.jwt.JWTVerifier;
import com.auth0.jwt.algorithms.Algorithm;
import com.auth0.jwt.interfaces.DecodedJWT;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.telsalix.p4java.exception.AccessException;
import com.telsalix.p4java.exception.NullPointerError;
import com.telsalix.p4java.exception.P4JavaException;
import com.telsalix.p4java.server.CmdSpec;
import com.telsalix.p4java.server.callback.ICommandCallback;
import com.telsalix.search.configuration.SystemConfigurations;
import com.telsalix.search.configuration.Tenant;
import com.telsalix.search.controller.LegacySearchFilter;
import com.telsalix.search.exception.HSException;
import com.telsalix.search.exception.HSP4JavaException;
import com.telsalix.search.exception.HSRequestException;
import com.telsalix.search.exception.HSUnauthorized;
import com.telsalix.search.model.AuthModel;
import com.telsalix.search.model.LoginRequestModel;
import com.telsalix.search.model.ValidateParams;
import com.telsalix.search.security.KeyManager;
import com.telsalix.search.security.Role;
import com.telsalix.search.security.SessionManager;

import io.javalin.http.Context;

import java.net.InetAddress;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Utility methods for establishing connections and/or extracting AuthModels
 */
public class ConnectionSession {

	private static final Logger LOGGER = LoggerFactory.getLogger(ConnectionSession.class);

	/**
	 * Interpret the passed ctx and determine the type of security if present. Delegate
	 * to one of the other methods to obtain a connection.
	 *
	 * @param ctx The HTTP context
	 * @return A CloseableConnection. Remember to close it!
	 * @throws P4JavaException when request is invalid syntax
	 * @throws HSException when user validation fails
	 */
	public static CloseableConnection getConnection(Context ctx) throws P4JavaException, HSException {
		// first try using the index user auth
		try {
			// The schemes are tried in a fixed order: index token, Basic, Bearer, then legacy
			// query/body. Only the listed exception types fall through to the next scheme, and
			// anything else thrown ends the request at once.
			return getConnectionAuthToken(ctx);
		} catch (P4JavaException | HSRequestException ignore) {
		}

		// try reading Basic auth from HTTP header
		try {
			return getConnectionBasicAuth(ctx);
		} catch (P4JavaException | HSRequestException ignore) { }

		// try reading Bearer token from HTTP header
		try {
			return getConnectionBearerAuth(ctx);
		} catch (P4JavaException | HSException ignore) { }

		// try reading prior version AuthModel from Json body
		try {
			Tenant tenant = ValidateParams.getTenant(ctx);
			AuthModel authModel = readLegacy(ctx);
			return getConnection(tenant, authModel);
		} catch (P4JavaException | HSRequestException ignore) { }

		// This is reached only when every scheme has failed with one of the swallowed exceptions.
		throw new HSUnauthorized("Unauthorized");
	}

	/**
	 * Get an index connection when the X-Auth-Token header matches the index token.
	 *
	 * @param ctx HTTP context
	 * @return A connection object for the index user
	 * @throws P4JavaException when request is invalid syntax
	 * @throws HSException     when auth fails
	 */
	private static CloseableConnection getConnectionAuthToken(Context ctx) throws HSException, P4JavaException {
		// read the auth token from x-authtoken header.
		String token = ctx.header("X-Auth-Token");
		if (StringUtils.isEmpty(token)) {
			throw new HSRequestException("hs.noXAuthToken");
		} else if (!SystemConfigurations.service().matchesIndexToken(token)) {
			// The header is present but does not match, so the caller moves on to the other
			// schemes.
			throw new HSRequestException("hs.badXAuthToken");
		} else {
			LOGGER.info("[login] AuthToken");
			return getIndexConnection(ctx);
		}
	}

	/**
	 * Get a connection from a basic auth header. This uses
	 * Authorization: Basic b64(username:ticket).
	 * An optional ip part may follow the ticket.
	 *
	 * @param ctx the HTTP context
	 * @return A connection object
	 * @throws P4JavaException when request is invalid syntax
	 * @throws HSException     when auth fails
	 */
	private static CloseableConnection getConnectionBasicAuth(Context ctx) throws HSException, P4JavaException {
		AuthModel authModel = readBasic(ctx);
		LOGGER.info("[login] BasicAuth");
		Tenant tenant = ValidateParams.getTenant(ctx);
		return getConnection(tenant, authModel);
	}

	/**
	 * Get a connection from a Bearer token header. This uses
	 * Authorization: Bearer <jwt>
	 *
	 * @param ctx the HTTP context
	 * @return A connection object
	 * @throws P4JavaException when request is invalid syntax
	 * @throws HSException     when auth fails
	 */
	private static CloseableConnection getConnectionBearerAuth(Context ctx) throws HSException, P4JavaException {
		AuthModel authModel = readBearer(ctx);
		LOGGER.info("[login] BearerAuth");
		Tenant tenant = ValidateParams.getTenant(ctx);
		return getConnection(tenant, authModel);
	}


	/**
	 * Extract a user name information from given AuthModel.
	 *
	 * @param tenant  The tenant containing the repo
	 * @param authModel An AuthModel with user/password or user/ticket
	 * @return A Connection object
	 * @throws P4JavaException when request is invalid syntax
	 * @throws HSException when user validation fails
	 */
	public static CloseableConnection getConnection(Tenant tenant, AuthModel authModel) throws P4JavaException, HSException {
		String user = authModel.getUser();
		String ticket = authModel.getTicket();
		String ip = authModel.getIp();

		return getConnection(tenant, user, ticket, ip);
	}


	/**
	 * Open a connection for the given user, ticket and client address.
	 *
	 * @param tenant the tenant to use
	 * @param user   the specified user name
	 * @param ticket the given ticket
	 * @param ip     the address of client
	 * @return A Connection object
	 * @throws P4JavaException when request is invalid syntax
	 * @throws HSException when user validation fails
	 */
	public static CloseableConnection getConnection(Tenant tenant, String user, String ticket, String ip) throws P4JavaException, HSException {

		LOGGER.info("[connect] " + user + "/" + ip);
		// A null address is rejected before any connection is opened.
		if (ip == null) {
			throw new P4JavaException("hs.noIpAddress");
		}
		CloseableConnection p4 = ConnectionFactory.getConnection(tenant, ip);
		p4.setUserName(user);
		p4.setAuthTicket(ticket);

		// The callback is registered before isLogin so that the login status command is logged
		// too.
		ICommandCallback logging = new ConnectionLogging(p4);
		p4.registerCallback(logging);

		// Exception if login status fails
		isLogin(p4);

		return p4;
	}

	/**
	 * Get a connection to the local server for internal index/client/etc. user. Intended
	 * for use when a non-HTTP invocation of API calls must be made. Typically this would
	 * only be used during cron job or other background tasks.
	 *
	 * @param tenant the tenant to check
	 * @return A connection object
	 * @throws P4JavaException when request is invalid syntax
	 * @throws HSException when user validation fails
	 */
	public static CloseableConnection getLocalConnection(Tenant tenant) throws P4JavaException, HSException {

		String user = SystemConfigurations.tenant(tenant).getServiceUser();
		String ticket = SystemConfigurations.tenant(tenant).getServiceTicket();
		CloseableConnection p4 = ConnectionFactory.getLocalConnection(tenant);
		p4.setUserName(user);
		p4.setAuthTicket(ticket);

		ICommandCallback logging = new ConnectionLogging(p4);
		p4.registerCallback(logging);

		// Exception if login status fails
		isLogin(p4);

		return p4;
	}

	/**
	 * Get local index connection using information from HTTP request. This simply
	 * extracts the tenant using token filters and passes that to the tenant method.
	 *
	 * @param ctx the HTTP context
	 * @return A connection object
	 * @throws P4JavaException when request is invalid syntax
	 * @throws HSException when user validation fails
	 */
	public static CloseableConnection getIndexConnection(Context ctx) throws P4JavaException, HSException {
		Tenant tenant = ValidateParams.getTenant(ctx);
		return getIndexConnection(tenant);
	}

	public static String getCallingUser(Context ctx) throws P4JavaException, HSException {

		// A full authenticated connection is opened only to learn the user name, and it is closed
		// on return.
		try (CloseableConnection caller = getConnection(ctx)) {
			return caller.getUserName();
		}
	}

	/**
	 * Construct a local connection using configuration information.
	 *
	 * @param tenant the tenant for which to get a connection
	 * @return Connection object using indexUser and indexTicket
	 * @throws P4JavaException when request is invalid syntax
	 * @throws HSException when user validation fails
	 */
	public static CloseableConnection getIndexConnection(Tenant tenant) throws P4JavaException, HSException {
		String user = SystemConfigurations.tenant(tenant).getIndexUser();
		String ticket = SystemConfigurations.tenant(tenant).getIndexTicket();
		// Unlike the user and service connections, no login status check is made here.
		CloseableConnection p4 = ConnectionFactory.getLocalConnection(tenant);
		p4.setUserName(user);
		p4.setAuthTicket(ticket);

		ICommandCallback logging = new ConnectionLogging(p4);
		p4.registerCallback(logging);

		return p4;
	}

	/**
	 * Calls getLoginStatus function and validates user
	 *
	 * @param p4 Connection object
	 * @return expire date
	 * @throws P4JavaException if login status is wrong
	 */
	private static Date isLogin(CloseableConnection p4) throws P4JavaException {
		if (!p4.isConnected()) {
			throw new P4JavaException("hs.noConnection");
		}

		String loginStatus = p4.getLoginStatus();
		if (loginStatus.contains("not necessary")) {
			// A login that is not needed is treated as never expiring by using the largest
			// possible date.
			return new Date(Long.MAX_VALUE);
		} else if (loginStatus.contains("ticket expires in")) {
			return getExpiry(loginStatus);
		} else if ((loginStatus.isEmpty())) {
			// loginStatus empty probably means the user is not logged in.
			return null;
		} else {
			throw new P4JavaException(loginStatus);
		}
	}

	/**
	 * Extract an expires date from loginStatus string
	 *
	 * @param loginStatus string returned from loginStatus command
	 *
	 * @return an expiration date to delete JWT if logged in.
	 *
	 * @throws P4JavaException if parse errors
	 */
	private static Date getExpiry(String loginStatus) throws P4JavaException {
		try {
			// matches() needs the whole status to fit, and the unescaped final "." takes exactly
			// one character after "minutes". For example, "... ticket expires in 12 hours 30
			// minutes." gives (12*3600 + 30*60) * 1000 = 45,000,000 ms from now.
			String pattern = ".* expires in (\\d+) hours (\\d+) minutes.";
			Pattern regex = Pattern.compile(pattern);
			Matcher matcher = regex.matcher(loginStatus);
			if (matcher.matches()) {
				String hourStr = matcher.group(1);
				String minStr = matcher.group(2);
				long hours = Long.parseLong(hourStr);
				long minutes = Long.parseLong(minStr);
				// get milliseconds
				long milli = ((hours * 60 * 60) + (minutes * 60)) * 1000;
				return new Date(System.currentTimeMillis() + milli);
			}
		} catch (PatternSyntaxException | NumberFormatException e) {
			LOGGER.warn("Unable to parse expires time.");
		}
		// Reached both when the text does not match and when a number cannot be parsed, so a
		// status without an hours/minutes figure always fails here.
		throw new P4JavaException("hs.badExpire");
	}


	/**
	 * Prepare and return the AuthModel to place into a JWT.
	 * This involves getting the ticket and checking if ticket
	 * has logged in. Use login() if the user is not logged in
	 * and has ticket pass to this method.
	 *
	 * @param tenant  The Perrforce user tenant which to connect
	 * @param loginModel An AuthModel that has already been logged in
	 * @return A new AuthModel updated with auth ticket and security level
	 * @throws HSUnauthorized when P4Java fails
	 */
	public static AuthModel verifyLogin(Tenant tenant, AuthModel loginModel) throws HSException, HSP4JavaException {
		String ip = loginModel.getIp();
		String user = loginModel.getUser();
		String ticket = loginModel.getTicket();

		try (CloseableConnection p4 = getConnection(tenant, user, ticket, ip)) {
			return verifyTicket(p4, ip);
		} catch (P4JavaException e) {
			throw new HSUnauthorized("hs.unauthorized^" + e.getLocalizedMessage());
		}
	}

	/**
	 * Perform a P4Java login command to verify the password works.
	 * The loginModel should contain the actual password used to login, not a new ticket.
	 *
	 * @param tenant  The Perrforce user tenant which to connect
	 * @param loginModel A LoginRequestModel containing the real password
	 * @return An AuthModel with the auth ticket and security level
	 * @throws HSUnauthorized when P4Java fails
	 */
	public static AuthModel login(Tenant tenant, LoginRequestModel loginModel) throws HSException, HSP4JavaException {
		String ip = loginModel.getIp();
		String user = loginModel.getUser();
		String pass = loginModel.getPasswd();

		try (CloseableConnection p4 = ConnectionFactory.getConnection(tenant, ip)) {
			p4.setUserName(user);
			try {
				// On success the connection holds the new ticket, which verifyTicket reads next.
				p4.login(pass);
			} catch (AccessException e) {
				throw new HSUnauthorized("hs.unauthorized^" + e.getLocalizedMessage());
			} catch (NullPointerError e) {
				// This P4Java error is reported as the server being unavailable, not as a bad
				// password.
				throw new HSP4JavaException("hs.noP4");
			}
			return verifyTicket(p4, ip);
		} catch (P4JavaException e) {
			throw new HSUnauthorized("hs.unauthorized^" + e.getLocalizedMessage());
		}
	}

	/**
	 * Check the auth ticket contained in connection. The connection should have the user name
	 * set, and optionally contain the auth ticket already. This method will retrieve the user
	 * ticket using the P4Java api.
	 *
	 * @param p4     A connection object
	 * @param ip the address to use if missing from Connection
	 * @return An auth model
	 * @throws HSP4JavaException when p4java fails
	 */
	private static AuthModel verifyTicket(CloseableConnection p4, String ip) throws HSP4JavaException, P4JavaException {
		String user = p4.getUserName();
		String ticket = p4.getAuthTicket();
		String authTicket = p4.getAuthTicket(user, p4.getServerAddress());
		// A ticket already set on the connection wins. The stored ticket for this user and server
		// is only a fallback.
		ticket = ticket == null ? authTicket : ticket;
		if (ticket == null) {
			throw new HSP4JavaException("hs.nullTicket");
		}

		Role role = checkAuthRole(p4);

		// life is null when the login status was empty. The AuthModel then carries no expiry.
		Date life = isLogin(p4);
		AuthModel authModel = AuthModel.ticket(user, ticket, ip, role, life);
		return authModel;
	}

	/**
	 * Check authorization level for given perforce connection and return a role
	 *
	 * @param p4 A connection object
	 * @return role of user from p4 protections
	 * @throws HSP4JavaException if p4 parse error
	 */
	public static Role checkAuthRole(CloseableConnection p4) throws HSP4JavaException {
		// read users protect information user protection file

		try {
			// "protects -m" reports the user's highest permission level. Only the first result map
			// is read.
			List<Map<String, Object>> resultMaps = p4.execMapCmdList(CmdSpec.PROTECTS, new String[]{"-m"}, null);
			if (resultMaps == null || resultMaps.isEmpty()) {
				return Role.USER;
			} else {
				String permMax = resultMaps.get(0).get("permMax").toString();
				if ("admin".equals(permMax)) {
					return Role.ADMIN;
				} else if ("super".equals(permMax)) {
					return Role.SUPER;
				}
			}
		} catch (P4JavaException e) {
			throw new HSP4JavaException("hs.p4javaError^" + e.getLocalizedMessage());
		}
		// Any level other than admin or super, including no result, maps to USER.
		return Role.USER;
	}

	/**
	 * Extract an AuthModel from query parameters "user" and "ticket".
	 * A JSON body may be present with "userId" and "ticket" properties,
	 * which take precedence over the query parameters.
	 *
	 * @param ctx the HTTP context
	 * @return AuthModel from parameters
	 * @throws HSRequestException if the body could not be parsed or user/ticket are missing
	 */
	@SuppressWarnings("WeakerAccess")
	public static AuthModel readLegacy(Context ctx) throws HSRequestException {
		String user = ctx.queryParam("user");
		String ticket = ctx.queryParam("ticket");
		// Non-empty body fields override the query parameters one at a time. An empty field keeps
		// the query value.
		if (!StringUtils.isEmpty(ctx.body())) {
			try {
				LegacySearchFilter filter = new Gson().fromJson(ctx.body(), LegacySearchFilter.class);
				if (filter != null) {
					user = StringUtils.isEmpty(filter.getUserId()) ? user : filter.getUserId();
					ticket = StringUtils.isEmpty(filter.getTicket()) ? ticket : filter.getTicket();
				}
			} catch (JsonSyntaxException ex) {
				throw new HSRequestException(ex);
			}
		}
		if (StringUtils.isEmpty(user) || StringUtils.isEmpty(ticket)) {
			throw new HSRequestException("hs.noUserTicket");
		}
		// The legacy form always uses the peer's own address and has no ip override.
		return AuthModel.ticket(user, ticket, ctx.ip());
	}

	/**
	 * Extract a basic auth header. This uses
	 * Authorization: Basic b64(username:ticket).
	 * The ticket may be followed by an optional "/ip" part, which is only
	 * accepted when the caller is a trusted address.
	 *
	 * @param ctx the HTTP context
	 * @return AuthModel
	 * @throws HSRequestException if header cannot be parsed
	 */
	public static AuthModel readBasic(Context ctx) throws HSRequestException {
		String authHeader = ctx.header("Authorization");
		if ((authHeader == null) || (!authHeader.startsWith("Basic "))) {
			throw new HSRequestException("hs.noBasicAuth");
		}
		// "basic " has the same length as the "Basic " prefix checked above, so this strips
		// exactly that prefix.
		String baseHeader = authHeader.substring("basic ".length());
		byte[] bytes = Base64.getDecoder().decode(baseHeader);
		String decode = new String(bytes);
		String[] bits = decode.split(":");
		// Exactly one ':' is allowed. A user or ticket holding ':' is rejected, and so is an empty
		// ticket, because split drops the trailing empty part of "user:".
		if (bits.length != 2) {
			throw new HSRequestException("hs.badBasicAuth");
		}
		String user = bits[0];
		String ticket = bits[1];
		String ip = ctx.ip();
		// split on ip part
		bits = ticket.split("/");
		// Only an exact "ticket/ip" form overrides the address. With more than one '/', the whole
		// string stays as the ticket and the caller's own address is used.
		if (bits.length == 2) {
			// check trusted address
			ticket = bits[0];
			ip = bits[1];
			try {
				Tenant tenant = ValidateParams.getTenant(ctx);
				// Trust is checked for the connecting peer, not for the address it claims. The
				// claimed ip is accepted only if the peer is listed.
				isTrustedAddress(tenant, ctx.ip());
			} catch (Exception e) {
				throw new HSRequestException("hs.basicIpTrust^" + e.getLocalizedMessage());
			}
		}
		LOGGER.info("[login] BasicAuth: " + user + "/" + ip);
		return AuthModel.ticket(user, ticket, ip);
	}

	/**
	 * Extract an Authorization header containing a Bearer token and process.
	 *
	 * @param ctx the HTTP context
	 * @return AuthModel
	 * @throws HSException on parse errors or if auth fails
	 */
	public static AuthModel readBearer(Context ctx) throws HSException {
		String token = ctx.header("Authorization");
		if (token == null || !token.contains("Bearer")) {
			throw new HSRequestException("hs.noBearer");
		}
		String bearer = token.split("Bearer ")[1];
		return verifyBearer(bearer);
	}

	/**
	 * Verify bearer cookie base an new JWT
	 *
	 * @param token cookie string
	 * @return auth model based on verified string
	 * @throws HSException verification errors
	 */
	public static AuthModel verifyCookie(String token) throws HSException {
		if (token == null) {
			throw new HSRequestException("Cookie not found");
		}

		return verifyBearer(token);
	}

	/**
	 * Read token from query params.  Use this for Websocket connections
	 *
	 * @param ctx  HTTP context
	 * @return session AuthModel
	 * @throws HSException on parse errors or if auth fails
	 */
	public static AuthModel readWsBearer(Context ctx) throws HSException {
		// Websocket clients cannot set headers, so the token comes from the query string.
		String bearer = ctx.queryParam("token");
		return verifyBearer(bearer);
	}

	private static AuthModel verifyBearer(String bearer) throws HSUnauthorized {
		Algorithm algorithm = KeyManager.getAlgorithm();
		JWTVerifier verifier = JWT.require(algorithm)
				.build();
		// The auth0 verifier throws its own unchecked exception when the signature or standard
		// claims fail, rather than returning null.
		DecodedJWT jwt = verifier.verify(bearer);

		String uuid = jwt.getClaim("uuid").asString();
		// A valid signature is not enough. The session must still exist on the server, so removing
		// it revokes the token before it expires.
		if (!SessionManager.has(uuid)) {
			throw new HSUnauthorized("hs.badBearAuth");
		}
		String user = jwt.getSubject();
		// The P4 ticket comes from the server-side session and is never carried inside the token.
		String ticket = SessionManager.getP4Ticket(uuid);
		String ip = jwt.getClaim("ipaddr").asString();
		String roleStr = jwt.getClaim("level").asString();
		// The "level" claim must name a Role constant exactly, or valueOf throws.
		Role role = Role.valueOf(roleStr);
		Date life = jwt.getClaim("life").asDate();

		AuthModel authModel = AuthModel.ticket(user, ticket, ip, role, life);
		authModel.setUUID(uuid);
		return authModel;
	}


	/**
	 * Check the given address against the tenant's whitelisted addresses and
	 * throw an exception if it is not part of the whitelisted set.
	 *
	 * @param tenant current tenant
	 * @param ipAddress    The IP address to check
	 * @return true if trusted otherwise exception is thrown
	 * @throws Exception if not a trusted IP
	 */
	public static boolean isTrustedAddress(Tenant tenant, String ipAddress) throws Exception {
		// compare resolved addresses rather than raw strings
		InetAddress inetAddress = InetAddress.getByName(ipAddress);
		String trustedString = SystemConfigurations.tenant(tenant).getTrustedAddresses();
		// The list is comma-separated. Blank entries are skipped and others are trimmed, and each
		// entry may be a host name resolved on every call.
		String[] trustedArray = trustedString.split(",");
		for (String trusted : trustedArray) {
			if (!StringUtils.isBlank(trusted)) {
				// Resolved addresses are compared, so a host name and its literal address count as
				// equal.
				InetAddress trustedAddress = InetAddress.getByName(trusted.trim());
				if (inetAddress.equals(trustedAddress)) {
					LOGGER.info("Trusted whitelisted address: " + ipAddress);
					return true;
				}
			}
		}
		// This method never returns false. Every outcome other than a match is this exception.
		throw new P4JavaException("hs.badAddress^" + ipAddress);
	}
}
