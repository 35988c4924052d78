// Stand-in for Amazon QuickSight: the operations the QuickSight connector calls (ListUsers; SearchDataSources,
// SearchDataSets, SearchAnalyses, SearchDashboards with their filters; DescribeDataSource, DescribeDataSet,
// DescribeAnalysis, DescribeDashboard). The account's assets, in the shapes of the QuickSight API, are read from
// the JSON file named by system property stubs.aws.quicksight or environment STUBS_AWS_QUICKSIGHT:
// {"Users":[..], "DataSources":[..], "DataSets":[..], "Analyses":[..], "Dashboards":[..]}; an asset may carry
// "Permissions":[{"Principal": userArn, "Role": "OWNER"|"VIEWER"}], which the owner/viewer filters read and
// which is not answered. Searches page with MaxResults/NextToken.
package stubs.aws;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class QuicksightHandler implements AwsStubServer.ServiceHandler {

    private static final ObjectMapper JSON = new ObjectMapper();
    private static final Pattern PATH = Pattern.compile("/accounts/([^/]+)/(.+)");
    /** Per asset kind: collection in the file, id field, search path, summary list name, summary fields. */
    private static final Map<String, String[]> KINDS = Map.of(
            "data-sources", new String[] {"DataSources", "DataSourceId", "DataSourceSummaries", "DataSource",
                    "Arn,DataSourceId,Name,Type,CreatedTime,LastUpdatedTime"},
            "data-sets", new String[] {"DataSets", "DataSetId", "DataSetSummaries", "DataSet",
                    "Arn,DataSetId,Name,CreatedTime,LastUpdatedTime,ImportMode"},
            "analyses", new String[] {"Analyses", "AnalysisId", "AnalysisSummaryList", "Analysis",
                    "Arn,AnalysisId,Name,Status,CreatedTime,LastUpdatedTime"},
            "dashboards", new String[] {"Dashboards", "DashboardId", "DashboardSummaryList", "Dashboard",
                    "Arn,DashboardId,Name,CreatedTime,LastUpdatedTime,PublishedVersionNumber,LastPublishedTime"});

    private final JsonNode account;

    public QuicksightHandler() throws Exception {
        String path = System.getProperty("stubs.aws.quicksight", System.getenv("STUBS_AWS_QUICKSIGHT"));
        account = path == null ? JSON.createObjectNode() : JSON.readTree(new File(path));
    }

    @Override
    public AwsStubServer.Response handle(HttpExchange exchange, byte[] body) throws Exception {
        // The account id in the path is used only in the not-found message. Every account sees the
        // same assets from the one file, while QuickSight scopes each call to its account.
        Matcher m = PATH.matcher(exchange.getRequestURI().getPath());
        if (!m.matches()) {
            return AwsStubServer.Response.error(404, "ResourceNotFoundException", "no such path");
        }
        String[] parts = m.group(2).split("/");
        String method = exchange.getRequestMethod();
        if (method.equals("GET") && parts.length == 3 && parts[0].equals("namespaces") && parts[2].equals("users")) {
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            ObjectNode in = JSON.createObjectNode();
            if (query.containsKey("max-results")) {
                in.put("MaxResults", Integer.parseInt(query.get("max-results")));
            }
            if (query.containsKey("next-token")) {
                in.put("NextToken", query.get("next-token"));
            }
            return GlueHandler.page(in, "UserList", all("Users"));
        }
        if (method.equals("POST") && parts.length == 2 && parts[0].equals("search") && KINDS.containsKey(parts[1])) {
            String[] kind = KINDS.get(parts[1]);
            JsonNode in = body.length == 0 ? JSON.createObjectNode() : JSON.readTree(body);
            List<JsonNode> found = new ArrayList<>();
            for (JsonNode asset : all(kind[0])) {
                if (matchesAll(asset, in.path("Filters"))) {
                    ObjectNode summary = JSON.createObjectNode();
                    for (String field : kind[4].split(",")) {
                        if (asset.has(field)) {
                            summary.set(field, asset.get(field));
                        }
                    }
                    found.add(summary);
                }
            }
            return GlueHandler.page(in, kind[2], found);
        }
        if (method.equals("GET") && parts.length == 2 && KINDS.containsKey(parts[0])) {
            String[] kind = KINDS.get(parts[0]);
            for (JsonNode asset : all(kind[0])) {
                if (asset.path(kind[1]).asText().equals(parts[1])) {
                    ObjectNode answer = ((ObjectNode) asset).deepCopy();
                    answer.remove("Permissions");
                    // The Describe body carries Status but no RequestId, while QuickSight's
                    // Describe responses include both.
                    ObjectNode out = JSON.createObjectNode().put("Status", 200);
                    out.set(kind[3], answer);
                    return AwsStubServer.Response.json(200, out.toString());
                }
            }
            return AwsStubServer.Response.error(404, "ResourceNotFoundException",
                    kind[3] + " " + parts[1] + " not found in account " + m.group(1));
        }
        return AwsStubServer.Response.error(400, "InvalidParameterValueException",
                "no stand-in for QuickSight " + method + " " + m.group(2));
    }

    private List<JsonNode> all(String collection) {
        List<JsonNode> out = new ArrayList<>();
        account.path(collection).forEach(out::add);
        return out;
    }

    /** Name filters match part of the name (StringLike) or all of it; owner/viewer filters read the permissions. */
    private static boolean matchesAll(JsonNode asset, JsonNode filters) {
        for (JsonNode f : filters) {
            String name = f.path("Name").asText();
            String value = f.path("Value").asText();
            boolean like = "StringLike".equals(f.path("Operator").asText());
            boolean match;
            if (name.endsWith("_NAME")) {
                String assetName = asset.path("Name").asText().toLowerCase(Locale.ROOT);
                match = like ? assetName.contains(value.toLowerCase(Locale.ROOT)) : assetName.equals(value.toLowerCase(Locale.ROOT));
            } else {
                List<String> owners = principals(asset, "OWNER");
                List<String> viewers = principals(asset, "VIEWER");
                if (name.endsWith("SOLE_OWNER")) {
                    match = owners.equals(List.of(value));
                } else if (name.endsWith("VIEWER_OR_OWNER") || name.equals("QUICKSIGHT_USER")) {
                    match = owners.contains(value) || viewers.contains(value);
                } else if (name.endsWith("OWNER")) {
                    match = owners.contains(value);
                } else {
                    // A filter name outside the ones checked here makes the asset not match, so
                    // the search comes back empty. QuickSight instead rejects names outside its
                    // enumeration.
                    return false;
                }
            }
            if (!match) {
                return false;
            }
        }
        return true;
    }

    private static List<String> principals(JsonNode asset, String role) {
        List<String> out = new ArrayList<>();
        for (JsonNode p : asset.path("Permissions")) {
            if (role.equals(p.path("Role").asText())) {
                out.add(p.path("Principal").asText());
            }
        }
        return out;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> out = new TreeMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    out.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return out;
    }
}
