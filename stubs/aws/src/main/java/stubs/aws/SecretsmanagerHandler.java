// Stand-in for AWS Secrets Manager: the operations the project calls (CreateSecret, GetSecretValue,
// UpdateSecret, DeleteSecret, ListSecrets), with the secrets kept in memory. A secret is addressed by
// name or ARN; a deleted secret is only marked for deletion, as the service does with its recovery window.
package stubs.aws;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;

import java.time.Duration;
import java.time.Instant;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class SecretsmanagerHandler implements AwsStubServer.ServiceHandler {

    private static final ObjectMapper JSON = new ObjectMapper();

    private static final class Secret {
        final String name;
        final String arn;
        String value;
        String versionId;
        Instant deletionDate;

        Secret(String name) {
            this.name = name;
            // The region is always us-east-1 here, unlike AWS, where the ARN carries the secret's
            // own region and account.
            this.arn = "arn:aws:secretsmanager:us-east-1:000000000000:secret:" + name + "-"
                    + UUID.randomUUID().toString().substring(0, 6);
        }
    }

    private final Map<String, Secret> secrets = new ConcurrentHashMap<>();

    @Override
    public AwsStubServer.Response handle(HttpExchange exchange, byte[] body) throws Exception {
        String target = String.valueOf(exchange.getRequestHeaders().getFirst("X-Amz-Target"));
        String operation = target.substring(target.indexOf('.') + 1);
        JsonNode in = body.length == 0 ? JSON.createObjectNode() : JSON.readTree(body);
        ObjectNode out = JSON.createObjectNode();
        synchronized (secrets) {
            switch (operation) {
                case "CreateSecret": {
                    String name = in.path("Name").asText();
                    // A name whose secret is only scheduled for deletion also gives
                    // ResourceExistsException here; AWS answers InvalidRequestException in that
                    // case.
                    if (secrets.containsKey(name)) {
                        return AwsStubServer.Response.error(400, "ResourceExistsException",
                                "The operation failed because the secret " + name + " already exists.");
                    }
                    Secret secret = new Secret(name);
                    store(secret, in);
                    secrets.put(name, secret);
                    answer(out, secret).put("VersionId", secret.versionId);
                    return ok(out);
                }
                case "GetSecretValue": {
                    Secret secret = find(in.path("SecretId").asText());
                    if (secret == null || secret.deletionDate != null) {
                        return notFoundOrDeleted(secret);
                    }
                    answer(out, secret).put("VersionId", secret.versionId).put("SecretString", secret.value)
                            .put("CreatedDate", Instant.now().getEpochSecond());
                    out.putArray("VersionStages").add("AWSCURRENT");
                    return ok(out);
                }
                case "UpdateSecret": {
                    Secret secret = find(in.path("SecretId").asText());
                    if (secret == null || secret.deletionDate != null) {
                        return notFoundOrDeleted(secret);
                    }
                    // Without SecretString the value becomes null here, unlike AWS, where
                    // UpdateSecret then keeps the value and no new version is made; SecretBinary
                    // is ignored.
                    store(secret, in);
                    answer(out, secret).put("VersionId", secret.versionId);
                    return ok(out);
                }
                case "DeleteSecret": {
                    Secret secret = find(in.path("SecretId").asText());
                    if (secret == null) {
                        return notFoundOrDeleted(null);
                    }
                    if (in.path("ForceDeleteWithoutRecovery").asBoolean(false)) {
                        secrets.remove(secret.name);
                        secret.deletionDate = Instant.now();
                    } else if (secret.deletionDate == null) {
                        // RecoveryWindowInDays is not checked here, unlike AWS, which accepts only
                        // 7 to 30 days and rejects it together with ForceDeleteWithoutRecovery.
                        secret.deletionDate = Instant.now().plus(Duration.ofDays(in.path("RecoveryWindowInDays").asLong(30)));
                    }
                    answer(out, secret).put("DeletionDate", secret.deletionDate.getEpochSecond());
                    return ok(out);
                }
                case "ListSecrets": {
                    ArrayNode list = out.putArray("SecretList");
                    secrets.values().stream().filter(s -> s.deletionDate == null)
                            .forEach(s -> answer(list.addObject(), s));
                    return ok(out);
                }
                default:
                    return AwsStubServer.Response.error(400, "InvalidAction", "operation not supported: " + operation);
            }
        }
    }

    private Secret find(String id) {
        Secret secret = secrets.get(id);
        if (secret == null) {
            secret = secrets.values().stream().filter(s -> s.arn.equals(id)).findFirst().orElse(null);
        }
        return secret;
    }

    private static void store(Secret secret, JsonNode in) {
        secret.value = in.path("SecretString").asText(null);
        secret.versionId = in.hasNonNull("ClientRequestToken") ? in.get("ClientRequestToken").asText() : UUID.randomUUID().toString();
    }

    private static ObjectNode answer(ObjectNode out, Secret secret) {
        return out.put("ARN", secret.arn).put("Name", secret.name);
    }

    private static AwsStubServer.Response ok(ObjectNode out) {
        return AwsStubServer.Response.json(200, out.toString());
    }

    private static AwsStubServer.Response notFoundOrDeleted(Secret secret) {
        return secret == null
                ? AwsStubServer.Response.error(400, "ResourceNotFoundException", "Secrets Manager can't find the specified secret.")
                : AwsStubServer.Response.error(400, "InvalidRequestException",
                        "You can't perform this operation on the secret because it was marked for deletion.");
    }
}
