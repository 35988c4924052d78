// Stand-in for AWS Glue: the operations the data-catalog connectors call (GetDatabases, GetTables, GetTable,
// GetJobs, GetDataflowGraph). The catalog (databases, tables, jobs in the shapes of the Glue API) is read from
// the JSON file named by system property stubs.aws.catalog or environment STUBS_AWS_CATALOG:
// {"Databases":[{"Name":..}], "Tables":[{"DatabaseName":..,"Name":..,..}], "Jobs":[{"Name":..,..}]}.
// GetDataflowGraph reads the catalog sources and sinks out of the PySpark script it is given:
// glueContext.create_dynamic_frame.from_catalog(...) is a DataSource node, write_dynamic_frame.from_catalog(...)
// a DataSink node, each with its keyword arguments as written.
package stubs.aws;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class GlueHandler implements AwsStubServer.ServiceHandler {

    private static final ObjectMapper JSON = new ObjectMapper();
    private static final Pattern CATALOG_CALL = Pattern.compile(
            "(?:(\\w+)\\s*=\\s*)?\\w+\\.(create|write)_dynamic_frame\\.from_catalog\\s*\\(");

    private final JsonNode catalog;

    public GlueHandler() throws Exception {
        catalog = load();
    }

    /** The catalog file named by stubs.aws.catalog / STUBS_AWS_CATALOG, or an empty catalog. */
    static JsonNode load() throws Exception {
        String path = System.getProperty("stubs.aws.catalog", System.getenv("STUBS_AWS_CATALOG"));
        return path == null ? JSON.createObjectNode() : JSON.readTree(new File(path));
    }

    @Override
    public AwsStubServer.Response handle(HttpExchange exchange, byte[] body) throws Exception {
        String target = String.valueOf(exchange.getRequestHeaders().getFirst("X-Amz-Target"));
        String operation = target.substring(target.indexOf('.') + 1);
        JsonNode in = body.length == 0 ? JSON.createObjectNode() : JSON.readTree(body);
        switch (operation) {
            case "GetDatabases":
                return page(in, "DatabaseList", select("Databases", null, null));
            case "GetTables": {
                String database = in.path("DatabaseName").asText();
                if (select("Databases", "Name", database).isEmpty()) {
                    return notFound("Database " + database + " not found.");
                }
                // Only the database name narrows this list. An Expression in the request is
                // ignored in this stub, unlike Glue, which returns just the tables whose names
                // match that pattern.
                return page(in, "TableList", select("Tables", "DatabaseName", database));
            }
            case "GetTable": {
                String database = in.path("DatabaseName").asText();
                List<JsonNode> tables = new ArrayList<>();
                for (JsonNode t : select("Tables", "DatabaseName", database)) {
                    if (t.path("Name").asText().equals(in.path("Name").asText())) {
                        tables.add(t);
                    }
                }
                if (tables.isEmpty()) {
                    return notFound("Table " + in.path("Name").asText() + " not found.");
                }
                ObjectNode out = JSON.createObjectNode();
                out.set("Table", tables.get(0));
                return AwsStubServer.Response.json(200, out.toString());
            }
            case "GetJobs":
                return page(in, "Jobs", select("Jobs", null, null));
            case "GetDataflowGraph":
                return AwsStubServer.Response.json(200, dataflowGraph(in.path("PythonScript").asText()).toString());
            default:
                return AwsStubServer.Response.error(400, "UnknownOperationException", "no stand-in for Glue " + operation);
        }
    }

    private List<JsonNode> select(String collection, String field, String value) {
        List<JsonNode> out = new ArrayList<>();
        for (JsonNode n : catalog.path(collection)) {
            if (field == null || n.path(field).asText().equals(value)) {
                out.add(n);
            }
        }
        return out;
    }

    /** One page of the list: NextToken is the index of the first entry, MaxResults the page size. */
    static AwsStubServer.Response page(JsonNode in, String listName, List<JsonNode> all) {
        int from = in.hasNonNull("NextToken") ? Integer.parseInt(in.get("NextToken").asText()) : 0;
        int size = in.path("MaxResults").asInt(100);
        int to = Math.min(all.size(), from + size);
        ObjectNode out = JSON.createObjectNode();
        ArrayNode list = out.putArray(listName);
        all.subList(Math.min(from, to), to).forEach(list::add);
        if (to < all.size()) {
            out.put("NextToken", String.valueOf(to));
        }
        return AwsStubServer.Response.json(200, out.toString());
    }

    private static AwsStubServer.Response notFound(String message) {
        return AwsStubServer.Response.error(400, "EntityNotFoundException", message);
    }

    private static ObjectNode dataflowGraph(String script) {
        ObjectNode out = JSON.createObjectNode();
        ArrayNode nodes = out.putArray("DagNodes");
        // DagEdges is always left empty in this stub, while Glue also returns the edges that link
        // the script's source and sink nodes.
        out.putArray("DagEdges");
        Matcher m = CATALOG_CALL.matcher(script);
        int count = 0;
        while (m.find()) {
            int end = closingParenthesis(script, m.end());
            ObjectNode node = nodes.addObject();
            node.put("Id", m.group(1) != null ? m.group(1) : "node" + count);
            node.put("NodeType", m.group(2).equals("create") ? "DataSource" : "DataSink");
            node.put("LineNumber", script.substring(0, m.start()).split("\n", -1).length);
            ArrayNode args = node.putArray("Args");
            for (String arg : splitTopLevel(script.substring(m.end(), end))) {
                int eq = arg.indexOf('=');
                if (eq > 0) {
                    args.addObject().put("Name", arg.substring(0, eq).trim())
                            .put("Value", arg.substring(eq + 1).trim()).put("Param", false);
                }
            }
            count++;
        }
        return out;
    }

    private static int closingParenthesis(String s, int from) {
        int depth = 1;
        boolean quoted = false;
        for (int i = from; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '"' || c == '\'') {
                quoted = !quoted;
            } else if (!quoted && c == '(') {
                depth++;
            } else if (!quoted && c == ')' && --depth == 0) {
                return i;
            }
        }
        throw new IllegalArgumentException("unbalanced parentheses in script");
    }

    private static List<String> splitTopLevel(String args) {
        List<String> out = new ArrayList<>();
        int depth = 0;
        boolean quoted = false;
        int start = 0;
        for (int i = 0; i < args.length(); i++) {
            char c = args.charAt(i);
            if (c == '"' || c == '\'') {
                quoted = !quoted;
            } else if (!quoted && (c == '(' || c == '[' || c == '{')) {
                depth++;
            } else if (!quoted && (c == ')' || c == ']' || c == '}')) {
                depth--;
            } else if (!quoted && depth == 0 && c == ',') {
                out.add(args.substring(start, i));
                start = i + 1;
            }
        }
        out.add(args.substring(start));
        return out;
    }
}
