/*
 * Exercises the application end to end over HTTP on a random port, against a MariaDB schema that
 * is created at startup and dropped at shutdown. Local servers stand in for MongoDB, S3, the AWS
 * services, Ethereum JSON-RPC, FCM, social sign-in and translation. standIns starts those servers
 * once per JVM and registers their ports as properties before the Spring context is built. admin
 * then seeds a super admin before each test and logs it in. The helpers call, login, signUpViewer
 * and registerStreamer build JSON bodies and return the parsed answer, whose "status" field, not
 * the HTTP status, carries the application's result code. The database persists across tests
 * within the context, so each test uses its own accounts. Tests that depend on background workers
 * poll repositories until the work shows up.
 */
package com.live;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.live.common.enums.AppStatus;
import com.live.common.enums.CurrencyType;
import com.live.common.enums.DaleType;
import com.live.common.enums.SystemRole;
import com.live.common.enums.VideoStatus;
import com.live.common.util.AppUtil;
import com.live.entity.mysql.Admin;
import com.live.entity.mysql.GrandDale;
import com.live.repository.mongo.EventRepository;
import com.live.repository.mysql.AdminRepository;
import com.live.repository.mysql.EmailQueueRepository;
import com.live.repository.mysql.GrandDaleRepository;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import java.net.URI;
import java.util.Base64;
import java.util.Properties;
import java.util.UUID;

import org.gaul.s3proxy.S3Proxy;
import org.gaul.s3proxy.nio2blob.TransientNio2BlobStore;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.web.client.RestTemplate;

import software.amazon.awssdk.auth.credentials.AwsBasicCredentials;
import software.amazon.awssdk.auth.credentials.StaticCredentialsProvider;
import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.services.s3.S3Client;
import stubs.aws.AwsStubServer;
import stubs.ethereum.EthereumStubServer;
import stubs.fcm.FcmStubServer;
import stubs.social.SocialStubServer;
import stubs.translate.TranslateStubServer;

/**
 * The jobs through HTTP against the started application: MariaDB (database live_test), an
 * in-process MongoDB wire server, s3proxy, and the SES/MediaConvert stand-in.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = {
        "spring.datasource.url=jdbc:mariadb://127.0.0.1:3306/live_test?createDatabaseIfNotExist=true",
        "spring.jpa.hibernate.ddl-auto=create-drop"})
class LiveJobsTest {
    // Serializes every request body and parses every response in this class.
    private static final ObjectMapper JSON = new ObjectMapper();
    // A data URL with a small base64 payload, sent wherever the API requires an image: the
    // streamer avatar and the event thumbnail.
    private static final String PNG = "data:image/png;base64,"
            + Base64.getEncoder().encodeToString(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0});
    // These fields are static because the @DynamicPropertySource method is static and runs before
    // any test instance exists. The servers then live for the rest of the JVM.
    private static MongoServer mongo;
    private static S3Proxy s3Proxy;
    private static S3Client s3;
    private static EthereumStubServer ethereum;
    private static FcmStubServer fcm;
    private static SocialStubServer social;
    private static TranslateStubServer translate;

    @DynamicPropertySource
    static void standIns(DynamicPropertyRegistry registry) throws Exception {
        if (mongo == null) {
            MongoServer server = new MongoServer(new MemoryBackend());
            // Port 0 lets the OS choose a free port; the real port is read back through
            // getLocalAddress when the URI is registered.
            server.bind("127.0.0.1", 0);
            Properties properties = new Properties();
            // Port 0 here too; getPort reports the port actually bound.
            properties.setProperty("s3proxy.endpoint", "http://127.0.0.1:0");
            // Accepts both V2 and V4 signatures. The identity and credential must equal the static
            // credentials given to the S3Client below, or its requests are refused.
            properties.setProperty("s3proxy.authorization", "aws-v2-or-v4");
            properties.setProperty("s3proxy.identity", "local-access-key");
            properties.setProperty("s3proxy.credential", "local-secret-key");
            s3Proxy = S3Proxy.Builder.fromProperties(properties).blobStore(new TransientNio2BlobStore()).build();
            s3Proxy.start();
            // start returns before the server is ready. Polling every 10 ms until the state reads
            // STARTED keeps createBucket from reaching a closed port.
            while (!s3Proxy.getState().equals("STARTED")) {
                Thread.sleep(10);
            }
            String s3Endpoint = "http://127.0.0.1:" + s3Proxy.getPort();
            // Path-style addressing puts the bucket in the URL path, because a bucket subdomain
            // cannot be placed in front of an IP address. The SDK requires a region, and s3proxy
            // accepts any.
            s3 = S3Client.builder().endpointOverride(URI.create(s3Endpoint)).region(Region.US_EAST_1).forcePathStyle(true)
                    .credentialsProvider(StaticCredentialsProvider.create(AwsBasicCredentials.create("local-access-key", "local-secret-key")))
                    .build();
            // The bucket must exist before the application uploads to it; the avatar test later
            // reads its object from this bucket.
            s3.createBucket(b -> b.bucket("live"));
            AwsStubServer aws = new AwsStubServer(0).start();
            // The AWS SDK reads these system properties as endpoint overrides, general and
            // S3-specific. Setting them before the context starts makes the application's AWS
            // clients reach the local AWS server and s3proxy.
            System.setProperty("aws.endpointUrl", "http://127.0.0.1:" + aws.port());
            System.setProperty("aws.endpointUrlS3", s3Endpoint);
            // Each of these servers binds a free port, which port() reports.
            ethereum = new EthereumStubServer(0).start();
            fcm = new FcmStubServer(0).start();
            social = new SocialStubServer(0).start();
            translate = new TranslateStubServer(0).start();
            // Assigned last, so the null check above counts setup as done only after every server
            // has started. An exception part way through makes the next call start everything
            // again.
            mongo = server;
        }
        // Suppliers are evaluated when Spring resolves the property, after the ports are known.
        // Each property sends one of the application's outbound endpoints to a local server.
        registry.add("spring.data.mongodb.uri", () -> "mongodb://127.0.0.1:" + mongo.getLocalAddress().getPort());
        registry.add("url.infura", () -> "http://127.0.0.1:" + ethereum.port());
        registry.add("app.firebase.url", () -> "http://127.0.0.1:" + fcm.port());
        // Google ID tokens are verified against certificates from this URL, so tokens signed by
        // the local sign-in server can pass.
        registry.add("google.api.certs-url", () -> "http://127.0.0.1:" + social.port() + "/oauth2/v1/certs");
        registry.add("facebook.api.url", () -> "http://127.0.0.1:" + social.port() + "/facebook/");
        registry.add("app.google.translateUrl", () -> "http://127.0.0.1:" + translate.port());
        registry.add("line.api.verify-url", () -> "http://127.0.0.1:" + social.port() + "/line/oauth2/v2.1/verify");
    }

    @Autowired
    private TestRestTemplate rest;
    @Autowired
    private AdminRepository adminRepository;
    @Autowired
    private GrandDaleRepository grandDaleRepository;
    @Autowired
    private EmailQueueRepository emailQueueRepository;
    @Autowired
    private EventRepository eventRepository;
    @Autowired
    private PasswordEncoder passwordEncoder;

    private String adminToken;

    @BeforeEach
    void admin() {
        if (adminRepository.findByEmailAndStatus("admin@live.test", AppStatus.ACTIVE) == null) {
            String salt = AppUtil.generateSalt();
            Admin admin = new Admin();
            admin.setEmail("admin@live.test");
            admin.setName("Admin");
            admin.setPasswordSalt(salt);
            // Hashes the same client-side digest that the login helper sends as passwordHash, with
            // the salt appended, so logging in with the plain password as "adminpw" matches.
            admin.setPasswordHash(passwordEncoder.encode(AppUtil.encryptPassword("adminpw") + salt));
            admin.setRole(SystemRole.SUPER_ADMIN);
            admin.setStatus(AppStatus.ACTIVE);
            adminRepository.save(admin);
        }
        // A fresh admin session for each test. The token sits under data.accessToken in the JSON
        // answer.
        adminToken = login("admin@live.test", "adminpw", "ADMIN").path("data").path("accessToken").asText();
    }

    // Returns the parsed body whatever the HTTP status, because TestRestTemplate does not throw on
    // error responses. Tests read the "status" field instead. A null body sends no content.
    // Checked Jackson and transport exceptions are rethrown unchecked.
    private JsonNode call(HttpMethod method, String path, String token, Object body) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        // no kept-alive connections: the server drops idle ones while the workers' tests wait
        headers.setConnection("close");
        if (token != null) {
            // The session token travels in the Auth-Token header. Anonymous calls leave it out,
            // which produces the 401 cases.
            headers.set("Auth-Token", token);
        }
        try {
            String json = body == null ? null : JSON.writeValueAsString(body);
            ResponseEntity<String> response = rest.exchange(path, method, new HttpEntity<>(json, headers), String.class);
            return JSON.readTree(response.getBody());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // The password leaves the client already digested by AppUtil.encryptPassword. loginType
    // chooses which kind of account, ADMIN, VIEWER or STREAMER, is checked.
    private JsonNode login(String email, String password, String loginType) {
        return call(HttpMethod.POST, "/api/auth/login", null, JSON.createObjectNode().put("email", email)
                .put("passwordHash", AppUtil.encryptPassword(password)).put("loginType", loginType).put("timezone", "Asia/Tokyo"));
    }

    // Fails the test at once, with the full answer as the message, if sign-up is not status 200.
    // It returns the session token that sign-up itself issues.
    private String signUpViewer(String email, String password) {
        JsonNode answer = call(HttpMethod.POST, "/api/auth/sign-up", null, JSON.createObjectNode().put("email", email)
                .put("passwordHash", AppUtil.encryptPassword(password)).put("systemRole", "VIEWER").put("timezone", "UTC"));
        assertEquals(200, answer.path("status").asInt(), answer.toString());
        return answer.path("data").path("accessToken").asText();
    }

    // Creates a category first, because the streamer request lists category ids. The category
    // names embed the e-mail, since creating a category twice with the same names answers 800, as
    // methodSecurityFollowsTheSessionRole shows. Returns the stored avatar key, which lives under
    // upload/avatar/ in the bucket.
    private String registerStreamer(String email) {
        String category = call(HttpMethod.POST, "/api/category", adminToken, JSON.createObjectNode().put("name", "Cat " + email)
                .put("nameEn", "en " + email).put("nameKr", "kr " + email).put("nameCn", "cn " + email).put("priority", 1))
                .path("data").path("id").asText();
        JsonNode streamer = call(HttpMethod.POST, "/api/streamer", adminToken, JSON.createObjectNode().put("email", email)
                .put("passwordHash", AppUtil.encryptPassword("streamerpw")).put("confirmPassword", AppUtil.encryptPassword("streamerpw"))
                .put("name", "Streamer").put("dob", "1995/01/02").put("gender", "FEMALE").put("priority", "NORMAL")
                .put("bloodType", "A").put("avatar", PNG).put("bankName", "Bank").put("bankBranch", "Main")
                .put("bankAccountNumber", "1234567").put("bankAccountHolder", "S").put("bankAccountType", "ORDINARY")
                .put("birthPlace", "Tokyo").put("residence", "JP").put("selfIntro", "hi")
                .set("categoryIds", JSON.createArrayNode().add(category)));
        assertEquals(200, streamer.path("status").asInt(), streamer.toString());
        return streamer.path("data").path("avatar").asText();
    }

    /** A token from the sign-in stand-in (the provider's sign-in on the client side). */
    private static String socialToken(String path, String... form) {
        // form holds alternating keys and values: ("sub", "g-1", "email", x) becomes the fields
        // sub=g-1 and email=x. An odd number of arguments throws ArrayIndexOutOfBoundsException at
        // form[i + 1].
        LinkedMultiValueMap<String, String> fields = new LinkedMultiValueMap<>();
        for (int i = 0; i < form.length; i += 2) {
            fields.add(form[i], form[i + 1]);
        }
        try {
            // A plain RestTemplate, because this request goes straight to the social server, not
            // to the application under test.
            JsonNode answer = JSON.readTree(new RestTemplate().postForObject("http://127.0.0.1:" + social.port() + path, fields, String.class));
            // The Google and LINE flows answer with an id_token and the Facebook flow with an
            // access_token, so whichever is present is returned.
            return answer.has("id_token") ? answer.path("id_token").asText() : answer.path("access_token").asText();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Social login, then the e-mail of the session's viewer or streamer (or the error status). */
    private String socialLogin(String socialType, String systemRole, String token) {
        JsonNode login = call(HttpMethod.POST, "/api/auth/social-login", null, JSON.createObjectNode().put("tokenId", token)
                .put("socialType", socialType).put("systemRole", systemRole).put("timezone", "UTC"));
        // Returning "status N" as a string lets a test compare a rejected login with assertEquals
        // against the same value type as a successful e-mail.
        if (login.path("status").asInt() != 200) {
            return "status " + login.path("status").asInt();
        }
        JsonNode info = call(HttpMethod.GET, "/api/auth/info", login.path("data").path("accessToken").asText(), null).path("data");
        // The session info nests the account under the lowercased role, so "VIEWER" is read from
        // data.viewer.
        return info.path(systemRole.toLowerCase()).path("email").asText();
    }

    @Test
    void googleSignInChecksTheIdTokenAgainstTheCertificates() {
        // The audience equals the client id the application accepts, so login succeeds and returns
        // the token's e-mail.
        String token = socialToken("/google/sign-in", "sub", "g-1", "email", "google@live.test", "given_name", "G",
                "family_name", "User", "aud", "local-google-client");
        assertEquals("google@live.test", socialLogin("GOOGLE", "VIEWER", token));
        String otherClient = socialToken("/google/sign-in", "sub", "g-2", "email", "google2@live.test", "aud", "other-client");
        // Identical apart from the audience, this token is rejected with 400, so the audience is
        // part of the check.
        assertEquals("status 400", socialLogin("GOOGLE", "VIEWER", otherClient));
    }

    @Test
    void facebookSignInReadsTheGraphUser() {
        String token = socialToken("/facebook/sign-in", "id", "fb-1", "email", "fb@live.test", "first_name", "F", "last_name", "User");
        assertEquals("fb@live.test", socialLogin("FACEBOOK", "STREAMER", token));
        // A token the server never issued fails the graph lookup and comes back as 400.
        assertEquals("status 400", socialLogin("FACEBOOK", "STREAMER", "EAAunknown"));
    }

    @Test
    void lineSignInVerifiesTheIdTokenForTheChannel() {
        String token = socialToken("/line/sign-in", "sub", "U1", "name", "Line", "email", "line@live.test", "aud", "local-line-client");
        assertEquals("line@live.test", socialLogin("LINE", "VIEWER", token));
        // A token issued for another channel is rejected with 400.
        String otherChannel = socialToken("/line/sign-in", "sub", "U2", "name", "Line", "email", "line2@live.test", "aud", "other");
        assertEquals("status 400", socialLogin("LINE", "VIEWER", otherChannel));
    }

    @Test
    void countryNamesMissingFromTheRequestAreTranslated() {
        // A zone is needed first, because the country refers to it by id.
        String zone = call(HttpMethod.POST, "/api/zone", adminToken, JSON.createObjectNode().put("zoneName", "Asia")
                .put("shippingFee", 500)).path("data").path("id").asText();
        JsonNode country = call(HttpMethod.POST, "/api/country", adminToken, JSON.createObjectNode().put("countryName", "ニッポン")
                .put("countryNameEn", "Japan").put("countryNameKo", "일본").put("zoneId", zone).put("countryCode", "JP"));
        assertEquals(200, country.path("status").asInt(), country.toString());
        // No Chinese name was sent, so the application filled it by translating countryName. The
        // translation server marks its output by prefixing the target language.
        assertEquals("[zh] ニッポン", country.path("data").path("countryName").path("zh").asText());
        // A Korean name given in the request is kept as is, not translated.
        assertEquals("일본", country.path("data").path("countryName").path("ko").asText());
    }

    @Test
    void signUpLoginAndSessionInfo() {
        String token = signUpViewer("viewer-a@live.test", "secret1");
        JsonNode login = login("viewer-a@live.test", "secret1", "VIEWER");
        assertEquals(200, login.path("status").asInt());
        JsonNode info = call(HttpMethod.GET, "/api/auth/info", login.path("data").path("accessToken").asText(), null);
        assertEquals("viewer-a@live.test", info.path("data").path("viewer").path("email").asText());
        // A wrong password answers 402, not 401.
        assertEquals(402, login("viewer-a@live.test", "wrong", "VIEWER").path("status").asInt());
        call(HttpMethod.POST, "/api/auth/logout", token, null);
        // After logout the same token is no longer a session and answers 401.
        assertEquals(401, call(HttpMethod.GET, "/api/auth/info", token, null).path("status").asInt());
    }

    @Test
    void methodSecurityFollowsTheSessionRole() {
        JsonNode category = JSON.createObjectNode().put("name", "N").put("nameEn", "E").put("nameKr", "K").put("nameCn", "C").put("priority", 1);
        // No token gives 401, a viewer's token gives 403, and the admin's first request succeeds.
        // Repeating the identical category then gives 800.
        assertEquals(401, call(HttpMethod.POST, "/api/category", null, category).path("status").asInt());
        String viewer = signUpViewer("viewer-b@live.test", "secret1");
        assertEquals(403, call(HttpMethod.POST, "/api/category", viewer, category).path("status").asInt());
        assertEquals(200, call(HttpMethod.POST, "/api/category", adminToken, category).path("status").asInt());
        assertEquals(800, call(HttpMethod.POST, "/api/category", adminToken, category).path("status").asInt());
    }

    @Test
    void streamerRegistrationStoresTheAvatarInS3() {
        String avatar = registerStreamer("streamer-a@live.test");
        // headObject throws if the key is absent, and a positive length shows that the image bytes
        // were stored.
        assertTrue(s3.headObject(b -> b.bucket("live").key("upload/avatar/" + avatar)).contentLength() > 0);
        // The password the admin set at registration works for the streamer's own login.
        assertEquals(200, login("streamer-a@live.test", "streamerpw", "STREAMER").path("status").asInt());
    }

    @Test
    void forgotPasswordMailIsQueuedAndSentThroughSes() throws InterruptedException {
        signUpViewer("viewer-c@live.test", "secret1");
        JsonNode answer = call(HttpMethod.POST, "/api/auth/password", null, JSON.createObjectNode()
                .put("email", "viewer-c@live.test").put("loginType", "VIEWER").put("language", "EN"));
        assertEquals(200, answer.path("status").asInt(), answer.toString());
        boolean sent = false;
        // Polls for up to 30 seconds, 60 times 500 ms. Sending counts as done once no ACTIVE row
        // is left on the first queue page while the queue is not empty. The count check keeps an
        // empty queue, with nothing enqueued, from passing.
        for (int i = 0; i < 60 && !sent; i++) {
            Thread.sleep(500);
            sent = emailQueueRepository.findAllByStatus(AppStatus.ACTIVE, org.springframework.data.domain.PageRequest.of(0, 10)).isEmpty()
                    && emailQueueRepository.count() > 0;
        }
        assertTrue(sent, "the queued mail was taken by the sender");
    }

    @Test
    void reservationSpendsPointsOnce() {
        registerStreamer("streamer-b@live.test");
        String streamer = login("streamer-b@live.test", "streamerpw", "STREAMER").path("data").path("accessToken").asText();
        // The event starts one hour from now and runs 30 minutes, so it is still open for
        // reservation.
        long start = System.currentTimeMillis() + 3_600_000L;
        JsonNode event = call(HttpMethod.POST, "/api/event", streamer, JSON.createObjectNode().put("eventName", "Live")
                .put("thumbnail", PNG).put("description", "d").put("startTime", start).put("endTime", start + 1_800_000L)
                .put("point", 10).put("extensionUnit", 10).put("extensionPoint", 5).put("extend", "ENABLE").put("is_publish", true));
        assertEquals(200, event.path("status").asInt(), event.toString());
        signUpViewer("viewer-d@live.test", "secret1");
        // Logs in again, this time with an fcmToken, so the application holds a device token to
        // push to.
        String viewerToken = call(HttpMethod.POST, "/api/auth/login", null, JSON.createObjectNode().put("email", "viewer-d@live.test")
                .put("passwordHash", AppUtil.encryptPassword("secret1")).put("loginType", "VIEWER").put("timezone", "UTC")
                .put("fcmToken", "device-d")).path("data").path("accessToken").asText();
        String viewerId = call(HttpMethod.GET, "/api/auth/info", viewerToken, null).path("data").path("viewer").path("id").asText();
        // Grants the viewer 100 points, the balance that the reservation spends from.
        call(HttpMethod.POST, "/api/grand-dale", adminToken, JSON.createObjectNode().put("viewerId", viewerId).put("dale", 100)
                .put("reasonForGrand", "welcome").put("administratorMemo", "m"));
        JsonNode reserve = JSON.createObjectNode().put("eventId", event.path("data").path("id").asText());
        // The first reservation costs the event's 10 points, leaving 100 − 10 = 90. A second
        // reservation of the same event is refused with 922, so the balance is charged only once.
        assertEquals(90.0, call(HttpMethod.POST, "/api/reservation", viewerToken, reserve).path("data").path("point").asDouble());
        assertEquals(922, call(HttpMethod.POST, "/api/reservation", viewerToken, reserve).path("status").asInt());
        // The FCM server records every message, and one of them must target the viewer's device
        // with notify_type RESERVATION.
        assertTrue(fcm.messages().stream().anyMatch(m -> m.token().equals("device-d")
                && m.message().path("data").path("notify_type").asText().equals("RESERVATION")), "push to the viewer's device");
    }

    @Test
    void purchaseReceiptIsAPdf() {
        signUpViewer("viewer-e@live.test", "secret1");
        String token = login("viewer-e@live.test", "secret1", "VIEWER").path("data").path("accessToken").asText();
        String viewerId = call(HttpMethod.GET, "/api/auth/info", token, null).path("data").path("viewer").path("id").asText();
        // The purchase is written straight to the repository, so the receipt endpoint gets a
        // record with an amount, currency and transaction id without going through any purchase
        // flow.
        GrandDale purchase = new GrandDale();
        purchase.setViewerId(viewerId);
        purchase.setDale(60);
        purchase.setAmount(500.0);
        purchase.setDaleType(DaleType.PURCHASE_POINT);
        purchase.setCurrencyType(CurrencyType.ETH);
        purchase.setTransactionId(UUID.randomUUID().toString());
        purchase = grandDaleRepository.save(purchase);
        HttpHeaders headers = new HttpHeaders();
        headers.set("Auth-Token", token);
        headers.setConnection("close");
        // Uses byte[] instead of call, because the answer is a PDF, not JSON. The assertion
        // message prints the whole body when the first four bytes are not %PDF.
        ResponseEntity<byte[]> pdf = rest.exchange("/api/grand-dale/download-receipt?id=" + purchase.getId(), HttpMethod.GET,
                new HttpEntity<>(headers), byte[].class);
        assertNotNull(pdf.getBody());
        assertEquals("%PDF", new String(pdf.getBody(), 0, 4), new String(pdf.getBody()));
    }

    @Test
    void tokenTransferToTheWalletBuysPointsOnce() throws Exception {
        // One item that gives 10 points for an amount of 100.
        JsonNode group = call(HttpMethod.POST, "/api/dale-group", adminToken, JSON.createObjectNode().put("name", "Crypto pack")
                .set("daleItems", JSON.createArrayNode().add(JSON.createObjectNode().put("amount", 100).put("dale", 10))));
        // Formatted in the JVM's default zone. The PUT applies the group from today into the far
        // future so the item can be bought now.
        String today = new java.text.SimpleDateFormat("yyyy/MM/dd").format(new java.util.Date());
        call(HttpMethod.PUT, "/api/dale-group/" + group.path("data").path("id").asText(), adminToken,
                JSON.createObjectNode().put("is_applied", true).put("startDate", today).put("endDate", "2099/12/31"));
        String item = group.path("data").path("daleItems").path(0).path("id").asText();
        String viewer = signUpViewer("viewer-f@live.test", "secret1");
        // Submits the transfer to the Ethereum JSON-RPC server, not to the application. The
        // "result" field of the answer is the transaction hash that the payment then refers to.
        String tx = new ObjectMapper().readTree(rest.getRestTemplate().postForObject("http://127.0.0.1:" + ethereum.port(),
                new HttpEntity<>("{\"jsonrpc\":\"2.0\",\"id\":1,\"method\":\"eth_sendTransaction\",\"params\":[{"
                        + "\"from\":\"0x00000000000000000000000000000000000000f1\",\"to\":\"0x00000000000000000000000000000000000000d1\","
                        + "\"data\":\"0xa9059cbb00000000000000000000000000000000000000000000000000000000000000aa"
                        + "0000000000000000000000000000000000000000000000056bc75e2d63100000\"}]}", jsonHeaders()), String.class)).path("result").asText();
        JsonNode payment = JSON.createObjectNode().put("currencyType", "DCMC").put("daleItemId", item).put("transactionHash", tx);
        // The first payment with this hash credits the item's 10 points, and reusing the hash is
        // refused with 400.
        assertEquals(10.0, call(HttpMethod.PUT, "/api/crypto/payment", viewer, payment).path("data").path("point").asDouble());
        assertEquals(400, call(HttpMethod.PUT, "/api/crypto/payment", viewer, payment).path("status").asInt());
    }

    // JSON content type for the raw JSON-RPC body. There is no Auth-Token, because the request
    // does not go to the application.
    private static HttpHeaders jsonHeaders() {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        return headers;
    }

    @Test
    void uploadedVideoIsConvertedByTheWorker() throws InterruptedException {
        // Registers an upload by file name and type, and the answer carries the id of the event
        // record that the worker updates.
        JsonNode video = call(HttpMethod.POST, "/api/video/upload", adminToken,
                JSON.createObjectNode().put("fileName", "clip.mp4").put("fileType", "video/mp4"));
        assertEquals(200, video.path("status").asInt(), video.toString());
        String id = video.path("data").path("id").asText();
        VideoStatus status = VideoStatus.PENDING;
        // Polls the MongoDB event for up to 60 seconds, 120 times 500 ms, while it stays PENDING.
        for (int i = 0; i < 120 && status == VideoStatus.PENDING; i++) {
            Thread.sleep(500);
            status = eventRepository.findById(id).orElseThrow().getVideoStatus();
        }
        assertEquals(VideoStatus.ACTIVE, status);
        // After conversion, the .mp4 name is stored with the extension .m3u8 in its place.
        assertEquals("clip.m3u8", eventRepository.findById(id).orElseThrow().getVideoName());
    }
}
