// Stand-in for Amazon EMR Serverless: the operations the project calls (CreateApplication,
// StartApplication, StopApplication, StartJobRun, GetJobRun) with applications and job runs kept in
// memory. No Spark runs here: a job run moves one state further on each GetJobRun
// (SUBMITTED, SCHEDULED, RUNNING, SUCCESS). StartJobRun checks the role ARN, the s3:// entry point and
// that the application is started or may auto-start.
package stubs.aws;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;

import java.time.Instant;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class EmrserverlessHandler implements AwsStubServer.ServiceHandler {

    private static final ObjectMapper JSON = new ObjectMapper();
    private static final Pattern PATH = Pattern.compile("/applications(?:/([^/]+)(?:/(start|stop|jobruns)(?:/([^/]+))?)?)?");
    private static final Pattern ROLE_ARN = Pattern.compile("arn:aws[a-z-]*:iam::\\d{12}:role/.+");
    private static final List<String> RUN_STATES = List.of("SUBMITTED", "SCHEDULED", "RUNNING", "SUCCESS");
    private static final String ACCOUNT = "000000000000";

    private static final class App {
        final ObjectNode data;
        final Map<String, ObjectNode> runs = new ConcurrentHashMap<>();

        App(ObjectNode data) {
            this.data = data;
        }
    }

    private final Map<String, App> applications = new ConcurrentHashMap<>();

    @Override
    public synchronized AwsStubServer.Response handle(HttpExchange exchange, byte[] body) throws Exception {
        String method = exchange.getRequestMethod();
        Matcher m = PATH.matcher(exchange.getRequestURI().getPath());
        if (!m.matches()) {
            return AwsStubServer.Response.error(404, "ResourceNotFoundException", "no such path");
        }
        JsonNode in = body.length == 0 ? JSON.createObjectNode() : JSON.readTree(body);
        String appId = m.group(1);
        if (appId == null && method.equals("POST")) {
            return createApplication(in);
        }
        App app = appId == null ? null : applications.get(appId);
        if (app == null) {
            return AwsStubServer.Response.error(404, "ResourceNotFoundException", "Application " + appId + " does not exist");
        }
        String action = String.valueOf(m.group(2));
        switch (method + " " + action) {
            case "POST start":
                setState(app.data, "STARTED");
                return ok(JSON.createObjectNode());
            case "POST stop":
                setState(app.data, "STOPPED");
                return ok(JSON.createObjectNode());
            case "POST jobruns":
                return startJobRun(app, in);
            case "GET jobruns":
                ObjectNode run = m.group(3) == null ? null : app.runs.get(m.group(3));
                if (run == null) {
                    return AwsStubServer.Response.error(404, "ResourceNotFoundException", "Job run " + m.group(3) + " does not exist");
                }
                String state = run.path("state").asText();
                if (!isFinal(state)) {
                    setState(run, RUN_STATES.get(RUN_STATES.indexOf(state) + 1));
                }
                ObjectNode out = JSON.createObjectNode();
                out.set("jobRun", run);
                return ok(out);
            default:
                return AwsStubServer.Response.error(400, "ValidationException", "operation not supported: " + method + " " + exchange.getRequestURI().getPath());
        }
    }

    private AwsStubServer.Response createApplication(JsonNode in) {
        for (String required : new String[] {"name", "releaseLabel", "type"}) {
            if (!in.hasNonNull(required)) {
                return AwsStubServer.Response.error(400, "ValidationException", required + " is required");
            }
        }
        String id = "00" + UUID.randomUUID().toString().replace("-", "").substring(0, 14);
        // The ARN always names us-east-1, whatever region the request was sent to.
        ObjectNode data = ((ObjectNode) in.deepCopy()).put("applicationId", id)
                .put("arn", "arn:aws:emr-serverless:us-east-1:" + ACCOUNT + ":/applications/" + id)
                .put("createdAt", Instant.now().getEpochSecond());
        // A new application is CREATED at once, whereas EMR Serverless first reports CREATING;
        // start and stop likewise skip STARTING and STOPPING.
        setState(data, "CREATED");
        applications.put(id, new App(data));
        ObjectNode out = JSON.createObjectNode().put("applicationId", id).put("name", data.path("name").asText()).put("arn", data.path("arn").asText());
        return ok(out);
    }

    private AwsStubServer.Response startJobRun(App app, JsonNode in) {
        if (!ROLE_ARN.matcher(in.path("executionRoleArn").asText()).matches()) {
            return AwsStubServer.Response.error(400, "ValidationException", "executionRoleArn is not an IAM role ARN: " + in.path("executionRoleArn").asText());
        }
        if (!in.path("jobDriver").path("sparkSubmit").path("entryPoint").asText().startsWith("s3://")) {
            return AwsStubServer.Response.error(400, "ValidationException", "the entry point must be an s3:// URI");
        }
        String appState = app.data.path("state").asText();
        // When auto start is on, the run is accepted but the application's state stays as it was,
        // unlike EMR Serverless, which starts the application.
        if (!appState.equals("STARTED") && !app.data.path("autoStartConfiguration").path("enabled").asBoolean(true)) {
            return AwsStubServer.Response.error(400, "ValidationException", "Application is in " + appState + " state and auto start is off");
        }
        String appId = app.data.path("applicationId").asText();
        String runId = "00" + UUID.randomUUID().toString().replace("-", "").substring(0, 14);
        ObjectNode run = JSON.createObjectNode().put("applicationId", appId).put("jobRunId", runId)
                .put("name", in.path("name").asText(null))
                .put("arn", app.data.path("arn").asText() + "/jobruns/" + runId)
                .put("createdBy", "arn:aws:iam::" + ACCOUNT + ":root")
                .put("createdAt", Instant.now().getEpochSecond())
                .put("executionRole", in.path("executionRoleArn").asText())
                .put("releaseLabel", app.data.path("releaseLabel").asText());
        run.set("jobDriver", in.path("jobDriver"));
        setState(run, "SUBMITTED");
        app.runs.put(runId, run);
        return ok(JSON.createObjectNode().put("applicationId", appId).put("jobRunId", runId).put("arn", run.path("arn").asText()));
    }

    private static boolean isFinal(String state) {
        return state.equals("SUCCESS") || state.equals("FAILED") || state.equals("CANCELLED");
    }

    private static ObjectNode setState(ObjectNode node, String state) {
        return node.put("state", state).put("stateDetails", "").put("updatedAt", Instant.now().getEpochSecond());
    }

    private static AwsStubServer.Response ok(ObjectNode out) {
        return new AwsStubServer.Response(200, "application/json", out.toString());
    }
}
