/*
 * Runs the connector end to end. start() seeds a local AWS stub server with IAM groups, a policy,
 * a role and Identity Store groups, then boots the application on a fresh request queue. Each test
 * sends JSON request messages through call() and checks the JSON replies. The static fields are
 * set once in start() and shared by every test, so data written by one test stays on the stub
 * server for the others. stop() deletes both queues, closes the application and clears the
 * endpoint property. Request bodies are assembled from meta(), which holds manager, region and
 * store id, and attr(), which holds one attribute value with its operation.
 */
package org.dalvavo.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.UUID;

import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.services.identitymanagement.AmazonIdentityManagementClient;
import com.amazonaws.services.identitymanagement.model.AttachGroupPolicyRequest;
import com.amazonaws.services.identitymanagement.model.CreateGroupRequest;
import com.amazonaws.services.identitymanagement.model.CreatePolicyRequest;
import com.amazonaws.services.identitymanagement.model.CreateRoleRequest;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.amqp.core.AmqpAdmin;
import org.springframework.amqp.core.Message;
import org.springframework.amqp.core.MessageBuilder;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.context.ConfigurableApplicationContext;
import software.amazon.awssdk.auth.credentials.AwsBasicCredentials;
import software.amazon.awssdk.auth.credentials.StaticCredentialsProvider;
import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.services.identitystore.IdentitystoreClient;
import stubs.aws.AwsStubServer;

/**
 * Each job as a request message on the connector's queue (the machine's RabbitMQ), against the
 * IAM and Identity Store stand-ins.
 */
class ApplicationTest {

    /**
     * Used only to parse reply bodies into trees.
     */
    private static final ObjectMapper JSON = new ObjectMapper();
    /**
     * Metadata for requests routed to the IAM manager, with no extra attributes.
     */
    private static final String IAM = meta("Identity and Access Management", "");
    /**
     * Same metadata for the Identity Store manager; both use identity store id d-1, the store
     * seeded in start().
     */
    private static final String ISM = meta("Identity Store", "");
    private static AwsStubServer aws;
    private static ConfigurableApplicationContext app;
    private static RabbitTemplate rabbit;
    private static String queue;

    @BeforeAll
    static void start() throws Exception {
        // Port 0 asks for any free port; the chosen one is read back through port() below.
        aws = new AwsStubServer(0).start();
        String endpoint = "http://127.0.0.1:" + aws.port();
        // The AWS SDK v2 reads this system property, which is how the Identity Store client built
        // below reaches the stub without an explicit endpoint.
        System.setProperty("aws.endpointUrl", endpoint);
        // The v1 IAM client does not use that property, so its endpoint is set by hand on the next
        // line.
        AmazonIdentityManagementClient iam = new AmazonIdentityManagementClient(new BasicAWSCredentials("k", "s"));
        iam.setEndpoint(endpoint);
        // Seed data: groups dev and ops, a ReadOnly policy attached only to dev, and a role named
        // deployer. The group and role searches later rely on exactly this.
        iam.createGroup(new CreateGroupRequest("dev"));
        iam.createGroup(new CreateGroupRequest("ops"));
        String arn = iam.createPolicy(new CreatePolicyRequest().withPolicyName("ReadOnly").withPolicyDocument("{}")).getPolicy().getArn();
        iam.attachGroupPolicy(new AttachGroupPolicyRequest().withGroupName("dev").withPolicyArn(arn));
        iam.createRole(new CreateRoleRequest().withRoleName("deployer").withAssumeRolePolicyDocument("{}"));
        // Groups with the same names go into Identity Store d-1. The try-with-resources closes
        // this client once they are created.
        try (IdentitystoreClient store = IdentitystoreClient.builder().region(Region.US_EAST_1)
                .credentialsProvider(StaticCredentialsProvider.create(AwsBasicCredentials.create("k", "s"))).build()) {
            for (String group : new String[] {"dev", "ops"}) {
                store.createGroup(b -> b.identityStoreId("d-1").displayName(group));
            }
        }
        // A random queue name keeps parallel or repeated runs on one broker apart; stop() deletes
        // it and its response queue.
        queue = "dalvavo-test-" + UUID.randomUUID();
        // No web server is started; confpath is the working directory, and both queue names are
        // passed as command-line arguments.
        app = new org.springframework.boot.builder.SpringApplicationBuilder(Application.class)
                .web(org.springframework.boot.WebApplicationType.NONE)
                .run("--confpath=" + Path.of("").toAbsolutePath(), "--connector.rabbitmq.request-queue=" + queue,
                        "--connector.rabbitmq.response-queue=" + queue + ".response");
        rabbit = app.getBean(RabbitTemplate.class);
        // A reply slower than 30 seconds makes sendAndReceive return null instead of a message.
        rabbit.setReplyTimeout(30000);
    }

    @AfterAll
    static void stop() {
        // Queues are deleted before close() because the AmqpAdmin bean comes from the running
        // context.
        app.getBean(AmqpAdmin.class).deleteQueue(queue);
        app.getBean(AmqpAdmin.class).deleteQueue(queue + ".response");
        app.close();
        aws.stop();
        // Clearing the property keeps later tests in the same JVM from sending AWS calls to the
        // stopped server.
        System.clearProperty("aws.endpointUrl");
    }

    /**
     * Builds the "metaData" JSON member with the same key pair as the clients in start(). A
     * non-empty more is appended right after the IDENTITY_STORE_ID attribute, so it must start
     * with a comma, as in ",{\"name\": \"objectType\", ...}".
     */
    private static String meta(String manager, String more) {
        return """
                "metaData": {"requestID": "t", "login": "k", "password": "s", "attributes": [
                  {"name": "AWS Manager", "values": [{"value": "%s"}]}, {"name": "REGION", "values": [{"value": "us-east-1"}]},
                  {"name": "IDENTITY_STORE_ID", "values": [{"value": "d-1"}]}%s]}""".formatted(manager, more);
    }

    /**
     * Builds one attribute with a single value and its operation, e.g. attr("groups", "ops",
     * "ADD"). Nothing is escaped, so the arguments must not contain quotes.
     */
    private static String attr(String name, String value, String op) {
        return "{\"name\": \"" + name + "\", \"values\": [{\"value\": \"" + value + "\", \"operation\": \"" + op + "\"}]}";
    }

    /** Sends {command, object} to the request queue and returns the answer. */
    private static JsonNode call(String command, String identity, String meta, String... attributes) throws Exception {
        // The body is {"command", "object": {identityValue, metaData, attributes}}; with no
        // attribute arguments, String.join yields an empty attributes array.
        String body = "{\"command\": \"" + command + "\", \"object\": {\"identityValue\": \"" + identity + "\", " + meta
                + ", \"attributes\": [" + String.join(",", attributes) + "]}}";
        // The empty exchange name is the default exchange, which routes by queue name; the call
        // blocks until the reply arrives or the timeout passes.
        Message reply = rabbit.sendAndReceive("", queue, MessageBuilder.withBody(body.getBytes(StandardCharsets.UTF_8)).build());
        return JSON.readTree(reply.getBody());
    }

    /**
     * Finds the user whose identityName matches and returns every "value" text under its
     * attributes as a list string, e.g. "[dev, ops]". It returns null when the user is not in
     * userList, which is how deletion is checked.
     */
    private static String groupsOf(JsonNode searchReply, String user) {
        for (JsonNode u : searchReply.path("userList")) {
            if (user.equals(u.path("identityName").asText())) {
                return u.path("attributes").findValuesAsText("value").toString();
            }
        }
        return null;
    }

    @Test
    void iamUserIsSavedUpdatedResetAndDeleted() throws Exception {
        String users = meta("Identity and Access Management", ",{\"name\": \"objectType\", \"values\": [{\"value\": \"USER\"}]}");
        // The save still answers SUCCESS although "nosuch" was never created; the later search
        // shows only dev and ops.
        assertEquals("SUCCESS", call("saveUserCommand", "alice", IAM, attr("password", "Secret#1", "NO_CHANGE"), "{\"name\": \"groups\", \"values\": ["
                + "{\"value\": \"dev\", \"operation\": \"ADD\"}, {\"value\": \"nosuch\", \"operation\": \"ADD\"}]}").path("status").asText());
        assertEquals("SUCCESS", call("saveUserCommand", "alice", IAM, attr("groups", "ops", "ADD")).path("status").asText());
        // objectType USER in the metadata selects users, and the bare "groups" attribute asks for
        // each user's groups.
        assertEquals("[dev, ops]", groupsOf(call("searchUserCommand", "", users, "{\"name\": \"groups\"}"), "alice"));
        // The reply is not checked here; the search on the next line shows ops was removed.
        call("saveUserCommand", "alice", IAM, attr("groups", "ops", "DELETE"));
        assertEquals("[dev]", groupsOf(call("searchUserCommand", "", users, "{\"name\": \"groups\"}"), "alice"));
        assertEquals("SUCCESS", call("resetPasswordUserCommand", "alice", IAM, attr("password", "New#2", "NO_CHANGE")).path("status").asText());
        // bob was never created, so his reset fails.
        assertEquals("FAILURE", call("resetPasswordUserCommand", "bob", IAM, attr("password", "x", "NO_CHANGE")).path("status").asText());
        assertEquals("SUCCESS", call("deleteUserCommand", "alice", IAM).path("status").asText());
        // The second delete fails because alice no longer exists.
        assertEquals("FAILURE", call("deleteUserCommand", "alice", IAM).path("status").asText());
    }

    @Test
    void iamRolesPoliciesAndGroupsAreSearched() throws Exception {
        String role = ",{\"name\": \"objectType\", \"values\": [{\"value\": \"ROLE\"}]}";
        // With objectType ROLE, the first entry's first attribute carries the deployer role's ARN,
        // whose account is the stub's 000000000000.
        JsonNode roles = call("searchUserCommand", "", meta("Identity and Access Management", role), "{\"name\": \"arn\"}");
        assertEquals("arn:aws:iam::000000000000:role/deployer", roles.at("/userList/0/attributes/0/values/0/value").asText());
        // Adding searchQuery "policy" to the ROLE metadata lists policies instead, and ReadOnly is
        // the first one.
        JsonNode policies = call("searchUserCommand", "", meta("Identity and Access Management",
                role + ",{\"name\": \"searchQuery\", \"values\": [{\"value\": \"policy\"}]}"), "{\"name\": \"name\"}");
        assertEquals("ReadOnly", policies.at("/userList/0/identityName").asText());
        JsonNode groups = call("searchGroupCommand", "", IAM, "{\"name\": \"policies\"}");
        // ReadOnly was attached only to dev, so this first group is dev, and both seeded groups
        // are listed.
        assertEquals("[ReadOnly]", groups.at("/groupList/0/attributes").findValuesAsText("value").toString());
        assertEquals(2, groups.path("groupList").size());
    }

    @Test
    void identityStoreUserIsSavedWithGroupsAndDeleted() throws Exception {
        // The name contains a dot; the same save for "jdoe" in the last test fails.
        assertEquals("SUCCESS", call("saveUserCommand", "jane.doe", ISM, "{\"name\": \"groups\", \"values\": ["
                + "{\"value\": \"dev\", \"operation\": \"ADD\"}, {\"value\": \"ops\", \"operation\": \"ADD\"}]}").path("status").asText());
        assertEquals("[dev, ops]", groupsOf(call("searchUserCommand", "", ISM, "{\"name\": \"groups\"}"), "jane.doe"));
        assertEquals("SUCCESS", call("saveUserCommand", "jane.doe", ISM, attr("groups", "ops", "DELETE")).path("status").asText());
        assertEquals("[dev]", groupsOf(call("searchUserCommand", "", ISM, "{\"name\": \"groups\"}"), "jane.doe"));
        // Both groups seeded in Identity Store d-1 are listed.
        assertEquals(2, call("searchGroupCommand", "", ISM, "{\"name\": \"name\"}").path("groupList").size());
        assertEquals("SUCCESS", call("deleteUserCommand", "jane.doe", ISM).path("status").asText());
        // After the delete, the user is absent from the search, so groupsOf returns null.
        assertEquals(null, groupsOf(call("searchUserCommand", "", ISM, "{\"name\": \"groups\"}"), "jane.doe"));
    }

    @Test
    void commandsWithoutAwsCallsAnswerTheirFixedStatus() throws Exception {
        assertEquals("SUCCESS", call("testConnectionCommand", "", IAM).path("status").asText());
        assertEquals("SUCCESS", call("testConnectionCommand", "", ISM).path("status").asText());
        assertEquals("FAILURE", call("loginUserCommand", "alice", IAM).path("status").asText());
        // Group qa was never created in start(), yet saving and deleting it both answer SUCCESS.
        assertEquals("SUCCESS", call("saveGroupCommand", "qa", IAM).path("status").asText());
        assertEquals("SUCCESS", call("deleteGroupCommand", "qa", IAM).path("status").asText());
    }

    @Test
    void mistakesAnswerFailureWithTheirCause() throws Exception {
        // Saving an Identity Store user whose name has no dot fails, with "out of bounds" in the
        // error text. The whole reply is the assertion message.
        JsonNode noDot = call("saveUserCommand", "jdoe", ISM);
        assertEquals("FAILURE", noDot.path("status").asText());
        assertTrue(noDot.path("errorText").asText().contains("out of bounds"), noDot.toString());
        // An IAM save without a password attribute fails with an error naming Password.
        JsonNode noPassword = call("saveUserCommand", "carol", IAM);
        assertTrue(noPassword.path("errorText").asText().contains("Password"), noPassword.toString());
        // An unknown command answers FAILURE and names itself in the error text.
        JsonNode unknown = call("fooCommand", "", IAM);
        assertEquals("FAILURE", unknown.path("status").asText());
        assertTrue(unknown.path("errorText").asText().contains("fooCommand"));
    }
}
