// Stand-in for Amazon DynamoDB's PartiQL operations (ExecuteStatement, ExecuteTransaction), which the
// served DynamoDB stand-in dynalite (stubs/dynalite) lacks. Every other DynamoDB operation is passed on
// to dynalite as it came; the two PartiQL operations are turned into dynalite's item calls. PartiQL
// taken: SELECT * FROM "t" [WHERE a = v [AND b = v]], INSERT INTO "t" VALUE {...},
// UPDATE "t" SET a = v [SET|, b = v] WHERE key = v [AND key = v], DELETE FROM "t" WHERE key = v [AND ...];
// values are 'strings', numbers, TRUE/FALSE, NULL, [lists], {maps} or ? parameters. A transaction's
// statements are all parsed before the first is applied, then applied in order (not all-or-nothing).
// dynalite's address: system property dynalite.url or environment DYNALITE_URL (default http://127.0.0.1:4567).
package stubs.aws;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves DynamoDB requests by the operation named in X-Amz-Target. The two PartiQL operations are
 * parsed by Parser into one Statement each and applied as Scan, PutItem, UpdateItem or DeleteItem
 * calls to dynalite; dynalite's refusals come back as DynamoError with the type after its '#'. All
 * other operations are relayed with their body and status unchanged. The parser takes only SELECT
 * *, equality conditions joined by AND, and updates that SET attributes. Projections, OR,
 * comparison operators, functions, REMOVE and set literals in << >> fail as not well formed,
 * although DynamoDB's PartiQL accepts them.
 */
public class DynamodbHandler implements AwsStubServer.ServiceHandler {

    private static final String TARGET_PREFIX = "DynamoDB_20120810.";
    private static final ObjectMapper JSON = new ObjectMapper();
    private final HttpClient http = HttpClient.newHttpClient();
    private final String dynaliteUrl = System.getProperty("dynalite.url",
            System.getenv().getOrDefault("DYNALITE_URL", "http://127.0.0.1:4567"));

    /** An operation's failure, answered with the DynamoDB error type. */
    static final class DynamoError extends Exception {
        final String type;

        DynamoError(String type, String message) {
            super(message);
            this.type = type;
        }
    }

    private record Reply(int status, String body) {
    }

    @Override
    public AwsStubServer.Response handle(HttpExchange exchange, byte[] body) throws Exception {
        String target = String.valueOf(exchange.getRequestHeaders().getFirst("X-Amz-Target"));
        String operation = target.startsWith(TARGET_PREFIX) ? target.substring(TARGET_PREFIX.length()) : target;
        try {
            return switch (operation) {
                case "ExecuteStatement" -> json(executeStatement(JSON.readTree(body)));
                case "ExecuteTransaction" -> json(executeTransaction(JSON.readTree(body)));
                default -> {
                    Reply reply = forward(operation, new String(body, java.nio.charset.StandardCharsets.UTF_8));
                    yield new AwsStubServer.Response(reply.status(), "application/x-amz-json-1.0", reply.body());
                }
            };
        } catch (DynamoError e) {
            return new AwsStubServer.Response(400, "application/x-amz-json-1.0",
                    JSON.createObjectNode().put("__type", "com.amazonaws.dynamodb.v20120810#" + e.type)
                            .put("message", e.getMessage()).toString());
        }
    }

    private static AwsStubServer.Response json(JsonNode node) {
        return new AwsStubServer.Response(200, "application/x-amz-json-1.0", node.toString());
    }

    private Reply forward(String operation, String body) throws Exception {
        HttpRequest request = HttpRequest.newBuilder(URI.create(dynaliteUrl + "/"))
                .header("X-Amz-Target", TARGET_PREFIX + operation)
                .header("Content-Type", "application/x-amz-json-1.0")
                .header("X-Amz-Date", "20200101T000000Z")
                .header("Authorization", "AWS4-HMAC-SHA256 Credential=local/20200101/us-east-1/dynamodb/aws4_request, "
                        + "SignedHeaders=host, Signature=0")
                .POST(HttpRequest.BodyPublishers.ofString(body)).build();
        HttpResponse<String> response = http.send(request, HttpResponse.BodyHandlers.ofString());
        return new Reply(response.statusCode(), response.body());
    }

    /** Calls dynalite and fails with its error type when it refuses. */
    private JsonNode call(String operation, JsonNode body) throws Exception {
        Reply reply = forward(operation, body.toString());
        JsonNode answer = reply.body().isEmpty() ? JSON.createObjectNode() : JSON.readTree(reply.body());
        if (reply.status() != 200) {
            String type = answer.path("__type").asText("InternalServerError");
            throw new DynamoError(type.substring(type.indexOf('#') + 1), answer.path("message").asText(answer.path("Message").asText()));
        }
        return answer;
    }

    private JsonNode executeStatement(JsonNode request) throws Exception {
        Statement statement = parse(request.path("Statement").asText(), request.path("Parameters"));
        ObjectNode response = JSON.createObjectNode();
        ArrayNode items = response.putArray("Items");
        // Every page of the scan is gathered into one answer without a NextToken, and Limit or
        // NextToken in the request are ignored. DynamoDB instead splits large results into pages
        // with a NextToken.
        JsonNode found = apply(statement);
        if (found != null) {
            items.addAll((ArrayNode) found);
        }
        return response;
    }

    private JsonNode executeTransaction(JsonNode request) throws Exception {
        List<Statement> statements = new ArrayList<>();
        for (JsonNode transactStatement : request.path("TransactStatements")) {
            statements.add(parse(transactStatement.path("Statement").asText(), transactStatement.path("Parameters")));
        }
        if (statements.size() > 100) {
            throw new DynamoError("ValidationException", "Member must have length less than or equal to 100");
        }
        ObjectNode response = JSON.createObjectNode();
        ArrayNode responses = response.putArray("Responses");
        for (Statement statement : statements) {
            apply(statement);
            // A SELECT's items are dropped and every statement gets an empty response, whereas
            // DynamoDB returns a read's item in that statement's ItemResponse.
            responses.addObject();
        }
        return response;
    }

    // ---- statements -------------------------------------------------------------------------

    private record Statement(String kind, String table, Map<String, JsonNode> values, Map<String, JsonNode> where) {
    }

    /** Runs one parsed statement against dynalite; a SELECT returns its items. */
    private JsonNode apply(Statement s) throws Exception {
        ObjectNode body = JSON.createObjectNode().put("TableName", s.table());
        switch (s.kind()) {
            case "SELECT" -> {
                ArrayNode items = JSON.createArrayNode();
                addCondition(body, s.where(), "FilterExpression", "w");
                JsonNode page;
                do {
                    page = call("Scan", body);
                    items.addAll((ArrayNode) page.path("Items"));
                    body.set("ExclusiveStartKey", page.get("LastEvaluatedKey"));
                } while (page.hasNonNull("LastEvaluatedKey"));
                return items;
            }
            case "INSERT" -> {
                body.set("Item", JSON.valueToTree(s.values()));
                body.put("ConditionExpression", "attribute_not_exists(#k)");
                body.putObject("ExpressionAttributeNames").put("#k", keyNames(s.table()).get(0));
                try {
                    call("PutItem", body);
                } catch (DynamoError e) {
                    throw "ConditionalCheckFailedException".equals(e.type)
                            ? new DynamoError("DuplicateItemException", "Duplicate primary key exists in table") : e;
                }
            }
            case "UPDATE" -> {
                body.set("Key", JSON.valueToTree(s.where()));
                StringBuilder expression = new StringBuilder();
                ObjectNode names = body.putObject("ExpressionAttributeNames");
                ObjectNode values = body.putObject("ExpressionAttributeValues");
                int i = 0;
                for (Map.Entry<String, JsonNode> set : s.values().entrySet()) {
                    expression.append(i == 0 ? "SET " : ", ").append("#s").append(i).append(" = :s").append(i);
                    names.put("#s" + i, set.getKey());
                    values.set(":s" + i, set.getValue());
                    i++;
                }
                body.put("UpdateExpression", expression.toString());
                body.put("ConditionExpression", "attribute_exists(#k)");
                names.put("#k", s.where().keySet().iterator().next());
                call("UpdateItem", body);
            }
            default -> {
                body.set("Key", JSON.valueToTree(s.where()));
                call("DeleteItem", body);
            }
        }
        return null;
    }

    private static void addCondition(ObjectNode body, Map<String, JsonNode> where, String field, String prefix) {
        if (where.isEmpty()) {
            return;
        }
        StringBuilder expression = new StringBuilder();
        ObjectNode names = body.putObject("ExpressionAttributeNames");
        ObjectNode values = body.putObject("ExpressionAttributeValues");
        int i = 0;
        for (Map.Entry<String, JsonNode> condition : where.entrySet()) {
            expression.append(i == 0 ? "" : " AND ").append('#').append(prefix).append(i).append(" = :").append(prefix).append(i);
            names.put("#" + prefix + i, condition.getKey());
            values.set(":" + prefix + i, condition.getValue());
            i++;
        }
        body.put(field, expression.toString());
    }

    private List<String> keyNames(String table) throws Exception {
        JsonNode description = call("DescribeTable", JSON.createObjectNode().put("TableName", table));
        List<String> names = new ArrayList<>();
        for (JsonNode key : description.path("Table").path("KeySchema")) {
            names.add(key.path("AttributeName").asText());
        }
        return names;
    }

    // ---- PartiQL parsing --------------------------------------------------------------------

    private static final class Parser {
        private final String text;
        private final Iterator<JsonNode> parameters;
        private int pos;

        Parser(String text, JsonNode parameters) {
            this.text = text.trim().replaceAll(";$", "");
            this.parameters = parameters.iterator();
        }

        private void skipSpace() {
            while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
                pos++;
            }
        }

        boolean atEnd() {
            skipSpace();
            return pos >= text.length();
        }

        boolean accept(String word) {
            skipSpace();
            if (text.regionMatches(true, pos, word, 0, word.length())
                    && (pos + word.length() >= text.length() || !Character.isLetterOrDigit(text.charAt(pos + word.length()))
                    || !Character.isLetter(word.charAt(word.length() - 1)))) {
                pos += word.length();
                return true;
            }
            return false;
        }

        void expect(String word) throws DynamoError {
            if (!accept(word)) {
                throw new DynamoError("ValidationException", "Statement wasn't well formed, expected " + word + " at " + pos);
            }
        }

        /** A name: "quoted", 'quoted' (map keys) or bare. */
        String name() throws DynamoError {
            skipSpace();
            if (pos < text.length() && (text.charAt(pos) == '"' || text.charAt(pos) == '\'')) {
                return quoted(text.charAt(pos));
            }
            int start = pos;
            while (pos < text.length() && (Character.isLetterOrDigit(text.charAt(pos)) || "_.-".indexOf(text.charAt(pos)) >= 0)) {
                pos++;
            }
            if (start == pos) {
                throw new DynamoError("ValidationException", "Statement wasn't well formed, expected a name at " + pos);
            }
            return text.substring(start, pos);
        }

        private String quoted(char quote) throws DynamoError {
            StringBuilder out = new StringBuilder();
            pos++;
            while (pos < text.length()) {
                char c = text.charAt(pos++);
                if (c == quote) {
                    if (pos < text.length() && text.charAt(pos) == quote) {
                        out.append(quote);
                        pos++;
                    } else {
                        return out.toString();
                    }
                } else {
                    out.append(c);
                }
            }
            throw new DynamoError("ValidationException", "Statement wasn't well formed, unterminated quote");
        }

        /** A value as a DynamoDB attribute value. */
        JsonNode value() throws DynamoError {
            skipSpace();
            if (pos >= text.length()) {
                throw new DynamoError("ValidationException", "Statement wasn't well formed, expected a value");
            }
            char c = text.charAt(pos);
            ObjectNode value = JSON.createObjectNode();
            if (c == '?') {
                pos++;
                // Only too few parameters are refused here; extra parameters are left unread and
                // ignored, whereas DynamoDB refuses any mismatch in count.
                if (!parameters.hasNext()) {
                    throw new DynamoError("ValidationException", "Number of parameters in request and statement don't match.");
                }
                return parameters.next();
            } else if (c == '\'') {
                return value.put("S", quoted('\''));
            } else if (c == '[') {
                pos++;
                ArrayNode list = value.putArray("L");
                while (!accept("]")) {
                    list.add(value());
                    accept(",");
                }
                return value;
            } else if (c == '{') {
                pos++;
                ObjectNode map = value.putObject("M");
                while (!accept("}")) {
                    String key = name();
                    expect(":");
                    map.set(key, value());
                    accept(",");
                }
                return value;
            } else if (accept("TRUE") || accept("FALSE")) {
                return value.put("BOOL", text.regionMatches(true, pos - 4, "TRUE", 0, 4));
            } else if (accept("NULL")) {
                return value.put("NULL", true);
            }
            int start = pos;
            while (pos < text.length() && "+-.0123456789eE".indexOf(text.charAt(pos)) >= 0) {
                pos++;
            }
            if (start == pos) {
                throw new DynamoError("ValidationException", "Statement wasn't well formed, unexpected '" + c + "' at " + pos);
            }
            return value.put("N", text.substring(start, pos));
        }

        /** name = value [AND name = value]... */
        Map<String, JsonNode> conditions() throws DynamoError {
            Map<String, JsonNode> where = new LinkedHashMap<>();
            do {
                String name = name();
                expect("=");
                where.put(name, value());
            } while (accept("AND"));
            return where;
        }
    }

    static Statement parse(String partiql, JsonNode parameters) throws DynamoError {
        Parser p = new Parser(partiql, parameters);
        Statement statement;
        if (p.accept("SELECT")) {
            p.expect("*");
            p.expect("FROM");
            String table = p.name();
            statement = new Statement("SELECT", table, Map.of(), p.accept("WHERE") ? p.conditions() : Map.of());
        } else if (p.accept("INSERT")) {
            p.expect("INTO");
            String table = p.name();
            p.expect("VALUE");
            Map<String, JsonNode> item = new LinkedHashMap<>();
            p.value().path("M").fields().forEachRemaining(e -> item.put(e.getKey(), e.getValue()));
            statement = new Statement("INSERT", table, item, Map.of());
        } else if (p.accept("UPDATE")) {
            String table = p.name();
            Map<String, JsonNode> sets = new LinkedHashMap<>();
            p.expect("SET");
            do {
                String name = p.name();
                p.expect("=");
                sets.put(name, p.value());
            } while (p.accept("SET") || p.accept(","));
            p.expect("WHERE");
            statement = new Statement("UPDATE", table, sets, p.conditions());
        } else if (p.accept("DELETE")) {
            p.expect("FROM");
            String table = p.name();
            p.expect("WHERE");
            statement = new Statement("DELETE", table, Map.of(), p.conditions());
        } else {
            throw new DynamoError("ValidationException", "Statement wasn't well formed, can't be processed: " + partiql);
        }
        if (!p.atEnd()) {
            throw new DynamoError("ValidationException", "Statement wasn't well formed, unexpected text at " + p.pos);
        }
        return statement;
    }
}
