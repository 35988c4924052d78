/*
 * Starts the whole service on a daemon thread against local Perforce and Elasticsearch stub
 * servers, then drives it through its HTTP and WebSocket API. start writes users, a depot file,
 * the service and tenant property files and one journal record into a temporary folder. It then
 * points system properties at them and waits up to about 30 seconds for Main.isReady. All tests
 * share the one running service, so state that a test changes, such as configuration values or
 * sessions, remains for the tests after it.
 */
package com.telsalix.search;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.net.http.WebSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import stubs.elastic.ElasticStub;
import stubs.p4d.P4dStub;

/**
 * The service started by Main against the Perforce and Elasticsearch stand-ins, driven over HTTP.
 */
class ServiceJobsTest {

	/**
	 * The value written as service.token. Sent in the X-Auth-Token header, it opens the service
	 * routes without a login.
	 */
	private static final String TOKEN = "test-token-1234";
	/**
	 * Common prefix of every configuration key the test writes or reads.
	 */
	private static final String P = "com.telsalix.p4search.";
	private static final HttpClient HTTP = HttpClient.newHttpClient();

	private static P4dStub p4d;
	private static ElasticStub elastic;
	/**
	 * Root of the versioned API, built from the chosen port; each request path is appended to it.
	 */
	private static String base;
	private static int port;

	@BeforeAll
	static void start(@org.junit.jupiter.api.io.TempDir Path dir) throws Exception {
		Properties users = new Properties();
		users.setProperty("user.admin.password", "admin-pass");
		users.setProperty("user.admin.perm", "admin");
		users.setProperty("user.alice.password", "alice-pass");
		users.setProperty("user.alice.perm", "write");
		// The p4search user, named as both service and index user in the tenant file, gets super
		// permission.
		users.setProperty("user.p4search.perm", "super");
		Path depot = Files.createDirectories(dir.resolve("depot/docs"));
		// The only depot file, whose text the journal test later looks for in the index.
		Files.writeString(depot.resolve("a.txt"), "quarterly report text");
		// Both stubs are given 0 as their port, and the ports actually used are read back through
		// getPort.
		p4d = new P4dStub(users, dir.resolve("depot"), 0);
		elastic = new ElasticStub(0);
		// A free port for the service is found by binding a ServerSocket to port 0 and reading its
		// port before closing it.
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		Path config = Files.createDirectories(dir.resolve("config"));
		// The service file sets the port, the index token, the log configuration, the
		// Elasticsearch host, one index thread and a journal folder inside the temporary
		// directory.
		Files.writeString(config.resolve("service.properties"), String.join("\n",
				P + "service.host=127.0.0.1", P + "service.port=" + port, P + "service.protocol=http",
				P + "service.token=" + TOKEN, P + "service.startup-retry=100",
				P + "service.log=src/main/resources/log4j2.xml",
				P + "elastic.hosts=http://127.0.0.1:" + elastic.getPort(),
				P + "index.threads=1", P + "index.journal-path=" + dir.resolve("journal")));
		Files.writeString(config.resolve("tenant.properties"), String.join("\n",
				P + "core.p4port=127.0.0.1:" + p4d.getPort(), P + "core.service.p4user=p4search",
				P + "core.index.p4user=p4search", P + "core.allowed=127.0.0.1"));
		Files.createDirectories(dir.resolve("journal"));
		// The record is written to the journal of the file-index queue before startup, so it must
		// be replayed at start and then indexed; journalRecordsAreIndexedIntoElasticsearch checks
		// the result.
		Files.writeString(dir.resolve("journal/p4search.file-index.jnl"), "{\"depotFile\":\"//depot/docs/a.txt\"}\n");
		// Both properties are set before the thread that runs Main starts.
		System.setProperty("p4search.config", config.toString());
		System.setProperty("p4search.logs", dir.resolve("logs").toString());
		base = "http://127.0.0.1:" + port + "/api/v1.4/";
		Thread main = new Thread(() -> {
			try {
				Main.main(new String[0]);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		// A daemon thread, so the running service does not keep the JVM alive after the tests.
		main.setDaemon(true);
		main.start();
		// Polls at most 300 times at 100 ms, about 30 seconds, before the assertion below decides.
		for (int i = 0; i < 300 && !Main.isReady(); i++) {
			Thread.sleep(100);
		}
		assertTrue(Main.isReady());
	}

	@AfterAll
	static void stop() throws IOException {
		// Only the stubs are closed; the service thread ends with the JVM.
		p4d.close();
		elastic.close();
	}

	private static HttpResponse<String> send(String method, String path, String body, String... headers)
			throws Exception {
		var b = HttpRequest.newBuilder(URI.create(base + path)).method(method,
				body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
		// Headers are given as alternating names and values, for example "X-Auth-Token" followed
		// by the token.
		if (headers.length > 0) {
			b.headers(headers);
		}
		return HTTP.send(b.build(), HttpResponse.BodyHandlers.ofString());
	}

	private static JsonObject json(HttpResponse<String> r) {
		return JsonParser.parseString(r.body()).getAsJsonObject();
	}

	private static String data0(HttpResponse<String> r) {
		// First element of the data array as a string, for responses whose data is one value.
		return json(r).getAsJsonArray("data").get(0).getAsString();
	}

	private static HttpResponse<String> login(String user, String pass) throws Exception {
		// The JSON body is built by string concatenation, so user and password must not contain
		// quotes.
		return send("POST", "login", "{\"user\":\"" + user + "\",\"passwd\":\"" + pass + "\"}");
	}

	private static String bearer(HttpResponse<String> login) {
		// The first data object of a login response carries the JWT under token, prefixed here for
		// an Authorization header.
		return "Bearer " + json(login).getAsJsonArray("data").get(0).getAsJsonObject().get("token").getAsString();
	}

	/** A ticket straight from the Perforce stand-in, as a client's own login would get it. */
	private static String p4Ticket(String user, String pass) throws Exception {
		// Logs in to the Perforce server directly over p4java, so the ticket is obtained without
		// going through the service.
		var p4 = new com.telsalix.p4java.server.Server("127.0.0.1:" + p4d.getPort());
		p4.connect();
		p4.setUserName(user);
		p4.login(pass);
		p4.disconnect();
		return p4.getAuthTicket();
	}

	private static String basic(String user, String secret) {
		// Basic credentials whose password part is a Perforce ticket, optionally followed by a
		// slash and an address, as used below.
		return "Basic " + Base64.getEncoder().encodeToString((user + ":" + secret).getBytes(StandardCharsets.UTF_8));
	}

	@Test
	void indexTokenGrantsServiceRoutesAndHiddenValuesAreRedacted() throws Exception {
		// Neither a missing token nor a wrong one gets past the service routes; both answer 401.
		assertEquals(401, send("GET", "config/service/" + P + "service.port", null).statusCode());
		assertEquals(401, send("GET", "config/service/" + P + "service.port", null, "X-Auth-Token", "wrong").statusCode());
		var port = send("GET", "config/service/" + P + "service.port", null, "X-Auth-Token", TOKEN);
		assertEquals(String.valueOf(ServiceJobsTest.port), data0(port));
		// The token's own value reads back as eight asterisks, and a PUT to it is refused with
		// 403.
		assertEquals("********", data0(send("GET", "config/service/" + P + "service.token", null, "X-Auth-Token", TOKEN)));
		assertEquals(403, send("PUT", "config/service/" + P + "service.token", "x", "X-Auth-Token", TOKEN).statusCode());
		var config = send("GET", "config", null, "X-Auth-Token", TOKEN);
		assertEquals(200, config.statusCode());
		// The full config listing masks hidden values too and never contains the token text.
		assertTrue(config.body().contains("\"value\":\"********\""), config.body());
		assertFalse(config.body().contains(TOKEN));
	}

	@Test
	void servicePropertyIsSavedToTheConfigFile() throws Exception {
		// The new value must appear in service.properties on disk. A live-log-limit of 5 is
		// rejected with 400.
		var put = send("PUT", "config/service/" + P + "service.startup-retry", "150", "X-Auth-Token", TOKEN);
		assertEquals(200, put.statusCode());
		String file = Files.readString(Path.of(System.getProperty("p4search.config"), "service.properties"));
		assertTrue(file.contains("startup-retry=150"), file);
		assertEquals(400, send("PUT", "config/service/" + P + "service.live-log-limit", "5", "X-Auth-Token", TOKEN).statusCode());
	}

	@Test
	void tenantPropertiesAreKeptOnThePerforceServerAndReloaded() throws Exception {
		// Tenant properties can be set one at a time or by POSTing a JSON object, while
		// core.p4port is refused with 400. After config/reload, both values read back unchanged.
		assertEquals(200, send("PUT", "config/property/" + P + "index.bulksize", "500", "X-Auth-Token", TOKEN).statusCode());
		assertEquals(400, send("PUT", "config/property/" + P + "core.p4port", "x:1", "X-Auth-Token", TOKEN).statusCode());
		var post = send("POST", "config", "{\"" + P + "tika.maxfilesize\":\"2048\"}", "X-Auth-Token", TOKEN);
		assertEquals(200, post.statusCode());
		assertEquals(200, send("GET", "config/reload", null, "X-Auth-Token", TOKEN).statusCode());
		assertEquals("500", data0(send("GET", "config/property/" + P + "index.bulksize", null, "X-Auth-Token", TOKEN)));
		assertEquals("2048", data0(send("GET", "config/property/" + P + "tika.maxfilesize", null, "X-Auth-Token", TOKEN)));
	}

	@Test
	void loginGivesARoleFromProtectionsAndLogoutEndsTheSession() throws Exception {
		// A wrong password answers 401. Alice, who has write permission, can log in but gets 403
		// on the admin log routes.
		assertEquals(401, login("alice", "wrong").statusCode());
		var alice = login("alice", "alice-pass");
		assertEquals(200, alice.statusCode());
		assertEquals(403, send("GET", "log/list", null, "Authorization", bearer(alice)).statusCode());
		var admin = login("admin", "admin-pass");
		// The admin login response carries the session's nonce in the X-Nonce-Token header.
		String nonce = admin.headers().firstValue("X-Nonce-Token").orElseThrow();
		assertEquals(200, send("GET", "log/list", null, "Authorization", bearer(admin)).statusCode());
		// A matching nonce passes and a different one gets 403. The request just above sent no
		// nonce and passed, because only a nonce that is sent is checked.
		assertEquals(200, send("GET", "log/current", null, "Authorization", bearer(admin), "X-Nonce-Token", nonce).statusCode());
		assertEquals(403, send("GET", "log/current", null, "Authorization", bearer(admin), "X-Nonce-Token", "other").statusCode());
		assertEquals(200, send("POST", "logout", null, "Authorization", bearer(admin)).statusCode());
		// After logout the same bearer token answers 401, because its session is gone.
		assertEquals(401, send("GET", "log/list", null, "Authorization", bearer(admin)).statusCode());
	}

	@Test
	void refreshCookieGivesANewTokenAndABadOneIsCleared() throws Exception {
		var admin = login("admin", "admin-pass");
		// Keeps only the name=value part of the refresh cookie and drops its attributes.
		String cookie = admin.headers().firstValue("Set-Cookie").orElseThrow().split(";")[0];
		var refresh = send("POST", "login/refresh", null, "Cookie", cookie);
		assertEquals(200, refresh.statusCode());
		assertEquals(200, send("GET", "log/list", null, "Authorization", bearer(refresh)).statusCode());
		// Changing the last two characters spoils the cookie. The answer is 401, with a Set-Cookie
		// carrying Max-Age=0 that clears it.
		var bad = send("POST", "login/refresh", null, "Cookie", cookie.substring(0, cookie.length() - 2) + "xx");
		assertEquals(401, bad.statusCode());
		assertTrue(bad.headers().firstValue("Set-Cookie").orElseThrow().contains("Max-Age=0"));
		// A refresh with no cookie at all is also 401.
		assertEquals(401, send("POST", "login/refresh", null).statusCode());
		// an expired token is reported as expired, not taken as anonymous
		String expired = com.auth0.jwt.JWT.create().withSubject("admin").withClaim("uuid", "x")
				.withExpiresAt(java.time.Instant.now().minusSeconds(60))
				.sign(com.telsalix.search.security.KeyManager.getAlgorithm());
		// The token is signed with the running service's key, so only its expiry can make it fail.
		var late = send("GET", "log/list", null, "Authorization", "Bearer " + expired);
		assertEquals(401, late.statusCode());
		assertTrue(late.body().contains("Token has expired"), late.body());
	}

	@Test
	void perforceTicketsAuthoriseThroughBasicAndLegacyForms() throws Exception {
		String ticket = p4Ticket("admin", "admin-pass");
		// A ticket from the Perforce server, used as the Basic password, opens the admin routes.
		assertEquals(200, send("GET", "log/list", null, "Authorization", basic("admin", ticket)).statusCode());
		// a trusted caller may name the client address
		assertEquals(200, send("GET", "log/list", null, "Authorization", basic("admin", ticket + "/10.0.0.9")).statusCode());
		// A ticket the server does not know answers 401.
		assertEquals(401, send("GET", "log/list", null, "Authorization", basic("admin", "BADTICKET")).statusCode());
		// a legacy ticket is a role of its own, below the admin routes
		assertEquals(403, send("GET", "log/list?user=admin&ticket=" + ticket, null).statusCode());
	}

	@Test
	void logFilesAreListedDownloadedAndDeleted() throws Exception {
		var list = send("GET", "log/list", null, "X-Auth-Token", TOKEN);
		// The service's log file is listed, and its download holds the startup line.
		assertTrue(list.body().contains("p4search.log"), list.body());
		var download = send("GET", "log/download?fileName=p4search.log", null, "X-Auth-Token", TOKEN);
		assertTrue(download.body().contains("Loading service configuration"));
		// A name with a path answers 400 and a missing file 404. A file created in the log folder
		// can then be deleted by name.
		assertEquals(400, send("GET", "log/download?fileName=../config/service.properties", null, "X-Auth-Token", TOKEN).statusCode());
		assertEquals(404, send("GET", "log/download?fileName=none.log", null, "X-Auth-Token", TOKEN).statusCode());
		Path old = Path.of(System.getProperty("p4search.logs"), "old.log");
		Files.writeString(old, "old");
		assertEquals(200, send("DELETE", "log/delete?fileName=old.log", null, "X-Auth-Token", TOKEN).statusCode());
		assertFalse(Files.exists(old));
		var logConfig = send("GET", "config/log", null, "X-Auth-Token", TOKEN);
		// config/log returns the log4j2 XML configuration.
		assertTrue(data0(logConfig).contains("<Configuration"));
	}

	@Test
	void liveLogStreamsOverWebSocketWithTheTokenParameter() throws Exception {
		// The JWT travels in the token query parameter of the socket URL.
		String token = bearer(login("admin", "admin-pass")).substring("Bearer ".length());
		List<String> messages = new CopyOnWriteArrayList<>();
		WebSocket ws = HTTP.newWebSocketBuilder().buildAsync(URI.create(base.replace("http", "ws")
				+ "log/live?token=" + token), new WebSocket.Listener() {
			@Override
			public CompletionStage<?> onText(WebSocket w, CharSequence text, boolean last) {
				messages.add(text.toString());
				// request(1) asks for the next message; without it the listener would receive no
				// further text.
				w.request(1);
				return null;
			}
		}).get(5, TimeUnit.SECONDS);
		for (int i = 0; i < 50 && messages.size() < 2; i++) {
			Thread.sleep(100);
		}
		// Within about 5 seconds, the first message must mention live-log-limit and the second
		// must hold the startup log line.
		assertTrue(messages.get(0).contains("live-log-limit"), messages.toString());
		assertTrue(messages.get(1).contains("Loading service configuration"));
		// a request logs a line, which is broadcast
		send("GET", "log/list", null, "Authorization", basic("wsprobe", "T"));
		// Waits up to 5 seconds for the BasicAuth line of the wsprobe request to arrive on the
		// socket.
		for (int i = 0; i < 50 && messages.stream().noneMatch(m -> m.contains("BasicAuth: wsprobe")); i++) {
			Thread.sleep(100);
		}
		assertTrue(messages.stream().anyMatch(m -> m.contains("BasicAuth: wsprobe")), messages.toString());
		ws.sendClose(WebSocket.NORMAL_CLOSURE, "").get(5, TimeUnit.SECONDS);
	}

	@Test
	void journalRecordsAreIndexedIntoElasticsearch() throws Exception {
		// The same id that QueueWorker.index derives from the depot path.
		String id = Base64.getUrlEncoder().withoutPadding().encodeToString("//depot/docs/a.txt".getBytes(StandardCharsets.UTF_8));
		var es = HttpClient.newHttpClient();
		HttpResponse<String> doc = null;
		for (int i = 0; i < 100; i++) {
			// Polls the Elasticsearch stub up to 100 times, about 10 seconds, because the replayed
			// record is indexed in the background; perforce1 is the index name the tenant is
			// expected to use.
			doc = es.send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + elastic.getPort()
					+ "/perforce1/_doc/" + id)).build(), HttpResponse.BodyHandlers.ofString());
			if (doc.statusCode() == 200) {
				break;
			}
			Thread.sleep(100);
		}
		assertEquals(200, doc.statusCode());
		// The stored document holds the detected plain-text type and the file's extracted text.
		assertTrue(doc.body().contains("\"mimeType\":\"text/plain\""), doc.body());
		assertTrue(doc.body().contains("quarterly report text"));
	}
}
