// Stand-in for AWS Elemental MediaConvert (REST-JSON): DescribeEndpoints, CreateJob and GetJob, the
// operations the project calls. It converts nothing: a job keeps the settings it was created with and
// moves SUBMITTED -> PROGRESSING -> COMPLETE, one step (and 50 percent) per GetJob, with its finish
// time set when it completes; a job whose settings have no input goes to ERROR.
package stubs.aws;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;

import java.time.Instant;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public final class MediaconvertHandler implements AwsStubServer.ServiceHandler {
    private static final ObjectMapper JSON = new ObjectMapper();
    private static final String BASE = "/2017-08-29/";

    private final Map<String, ObjectNode> jobs = new LinkedHashMap<>();

    @Override
    public synchronized AwsStubServer.Response handle(HttpExchange exchange, byte[] body) throws Exception {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        if ("POST".equals(method) && path.equals(BASE + "endpoints")) {
            ObjectNode out = JSON.createObjectNode();
            // DescribeEndpoints here answers with plain http and the Host header the request came
            // in on, so the client goes on calling this stub, while MediaConvert answers with an
            // https endpoint of its own.
            String host = exchange.getRequestHeaders().getFirst("Host");
            out.putArray("endpoints").addObject().put("url", "http://" + host);
            return json(200, out);
        }
        if ("POST".equals(method) && path.equals(BASE + "jobs")) {
            ObjectNode request = (ObjectNode) JSON.readTree(body);
            ObjectNode job = JSON.createObjectNode();
            String id = System.currentTimeMillis() + "-" + UUID.randomUUID().toString().substring(0, 6);
            job.put("id", id);
            // The region and account in the ARN are fixed here whatever the caller's are, while
            // MediaConvert builds the ARN from the caller's region and account.
            job.put("arn", "arn:aws:mediaconvert:us-east-1:000000000000:jobs/" + id);
            job.put("role", request.path("role").asText());
            job.set("settings", request.path("settings"));
            job.put("createdAt", Instant.now().getEpochSecond());
            ArrayNode inputs = (ArrayNode) request.path("settings").path("inputs");
            if (inputs == null || inputs.isEmpty()) {
                job.put("status", "ERROR");
                job.put("errorMessage", "Job has no input");
            } else {
                job.put("status", "SUBMITTED");
                job.put("jobPercentComplete", 0);
            }
            job.putObject("timing").put("submitTime", Instant.now().getEpochSecond());
            jobs.put(id, job);
            ObjectNode out = JSON.createObjectNode();
            out.set("job", job);
            return json(201, out);
        }
        if ("GET".equals(method) && path.startsWith(BASE + "jobs/")) {
            ObjectNode job = jobs.get(path.substring((BASE + "jobs/").length()));
            if (job == null) {
                return error(404, "NotFoundException", "Job not found");
            }
            switch (job.path("status").asText()) {
                case "SUBMITTED" -> {
                    job.put("status", "PROGRESSING");
                    job.put("jobPercentComplete", 50);
                }
                case "PROGRESSING" -> {
                    job.put("status", "COMPLETE");
                    job.put("jobPercentComplete", 100);
                    ((ObjectNode) job.path("timing")).put("finishTime", Instant.now().getEpochSecond());
                }
                default -> {
                }
            }
            ObjectNode out = JSON.createObjectNode();
            out.set("job", job);
            return json(200, out);
        }
        return error(400, "BadRequestException", "operation " + method + " " + path + " is not supported by this stand-in");
    }

    private static AwsStubServer.Response json(int status, ObjectNode node) throws Exception {
        return new AwsStubServer.Response(status, "application/json", JSON.writeValueAsString(node));
    }

    private static AwsStubServer.Response error(int status, String type, String message) {
        return new AwsStubServer.Response(status, "application/json",
                "{\"__type\":\"" + type + "\",\"message\":\"" + message.replace("\"", "'") + "\"}");
    }
}
