// Stand-in for Amazon EventBridge (signing service "events"), JSON 1.1 protocol (X-Amz-Target
// AWSEvents.<Operation>): PutEvents, the operation the project calls. Each accepted entry is kept in
// memory with its event bus, source, detail type and detail, given an event id and printed to standard
// output; no rule routes it anywhere. An entry without source, detail type or detail, or whose detail
// is no JSON object, fails on its own, as the service reports it (ErrorCode in its result entry).
package stubs.aws;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class EventsHandler implements AwsStubServer.ServiceHandler {

    private static final ObjectMapper JSON = new ObjectMapper();

    /** One accepted event. */
    public record Event(String eventId, String eventBusName, String source, String detailType, String detail) {
    }

    private final List<Event> events = new ArrayList<>();

    /** The events accepted so far, oldest first. */
    public synchronized List<Event> events() {
        return new ArrayList<>(events);
    }

    @Override
    public synchronized AwsStubServer.Response handle(HttpExchange exchange, byte[] body) throws Exception {
        String target = String.valueOf(exchange.getRequestHeaders().getFirst("X-Amz-Target"));
        if (!target.equals("AWSEvents.PutEvents")) {
            return AwsStubServer.Response.error(400, "UnknownOperationException", "no stand-in for " + target);
        }
        JsonNode entries = JSON.readTree(body).path("Entries");
        if (!entries.isArray() || entries.isEmpty() || entries.size() > 10) {
            return AwsStubServer.Response.error(400, "ValidationException",
                    "1 validation error detected: Value at 'entries' failed to satisfy constraint: Member must have length between 1 and 10");
        }
        ObjectNode out = JSON.createObjectNode();
        ArrayNode results = out.putArray("Entries");
        int failed = 0;
        for (JsonNode entry : entries) {
            ObjectNode result = results.addObject();
            String source = entry.path("Source").asText(""), detailType = entry.path("DetailType").asText("");
            String detail = entry.path("Detail").asText("");
            if (source.isEmpty() || detailType.isEmpty() || detail.isEmpty()) {
                failed++;
                result.put("ErrorCode", "InvalidArgument").put("ErrorMessage", "Parameters Source, DetailType and Detail are required.");
                continue;
            }
            if (!isJsonObject(detail)) {
                failed++;
                result.put("ErrorCode", "MalformedDetail").put("ErrorMessage", "Detail is malformed.");
                continue;
            }
            Event event = new Event(UUID.randomUUID().toString(), entry.path("EventBusName").asText("default"), source, detailType, detail);
            events.add(event);
            result.put("EventId", event.eventId());
            System.out.println("EventBridge event " + event.eventId() + " on bus " + event.eventBusName() + " from " + source
                    + " type " + detailType + ": " + JSON.readTree(detail));
        }
        out.put("FailedEntryCount", failed);
        return AwsStubServer.Response.json(200, JSON.writeValueAsString(out));
    }

    private static boolean isJsonObject(String text) {
        try {
            return JSON.readTree(text).isObject();
        } catch (Exception e) {
            return false;
        }
    }
}
