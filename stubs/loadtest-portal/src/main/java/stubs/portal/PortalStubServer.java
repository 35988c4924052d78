// Stand-in for the load-testing portal that the desktop companion (011_com) calls: the remote user
// API (POST /RemoteUserAPI, JSON {"action", "authTokenValue", ...}) with the actions the desktop
// makes, and the AMI image list (GET /ListImagesWS/rest/AWSImages). State lives in memory.
// Settings (system properties): portal.port (18090), portal.authToken (local-token),
// portal.projects ("project/resource set" pairs separated by ',', default "Demo/Sessions"),
// portal.imagesFile (JSON array of {region, imageId, imageName, imageVersion, imageType}),
// portal.minAgentVersion (4.0.0); the monitoring WebSocket (MonitoringSocket): portal.wssPort (443),
// portal.monitoring ("group/job" pairs separated by ',', default none), portal.monitoringInterval (300 s).
package stubs.portal;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class PortalStubServer {

    static final ObjectMapper MAPPER = new ObjectMapper();

    static class PortalFile {
        byte[] content;
        long lastModified;
    }

    static class ResourceSet {
        final long id;
        final String name;
        final Map<String, PortalFile> files = new LinkedHashMap<>();

        ResourceSet(long id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    static class Project {
        final long id;
        final String name;
        final List<ResourceSet> resourceSets = new ArrayList<>();

        Project(long id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    static class Agent {
        long id;
        String description;
        String host;
        int port;
        boolean active;
        String authToken;
    }

    private final String authToken;
    private final String minAgentVersion;
    private final List<Project> projects = new ArrayList<>();
    private final Map<Long, Agent> agents = new LinkedHashMap<>();
    private final AtomicLong agentIds = new AtomicLong();
    private final ArrayNode images;
    private HttpServer server;

    public PortalStubServer(String authToken, String projectsSetting, ArrayNode images, String minAgentVersion) {
        this.authToken = authToken;
        this.images = images;
        this.minAgentVersion = minAgentVersion;
        for (String pair : projectsSetting.split(",")) {
            String[] names = pair.trim().split("/", 2);
            if (names[0].isEmpty())
                continue;
            Project project = projects.stream().filter(p -> p.name.equals(names[0])).findFirst().orElse(null);
            if (project == null) {
                project = new Project(projects.size() + 1, names[0]);
                projects.add(project);
            }
            if (names.length > 1)
                project.resourceSets.add(new ResourceSet(project.resourceSets.size() + 1, names[1]));
        }
    }

    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/RemoteUserAPI", this::userApi);
        server.createContext("/ListImagesWS/rest/AWSImages", exchange -> send(exchange, 200, images));
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void userApi(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestMethod().equals("POST")) {
            send(exchange, 405, error("POST only"));
            return;
        }
        JsonNode request;
        try {
            request = MAPPER.readTree(exchange.getRequestBody());
        } catch (IOException e) {
            send(exchange, 200, error("request is no JSON"));
            return;
        }
        ObjectNode response;
        if (!authToken.equals(request.path("authTokenValue").asText())) {
            response = error("invalid authentication token");
        } else {
            synchronized (this) {
                response = action(request);
            }
        }
        send(exchange, 200, response);
    }

    ObjectNode action(JsonNode request) {
        String action = request.path("action").asText();
        ObjectNode response = ok();
        switch (action) {
            case "getUserAccountInfo": {
                ObjectNode info = response.putObject("userAccountInfo");
                info.put("userId", 1).put("nickname", "local").put("firstName", "Local").put("lastName", "User")
                        .put("primaryEmail", "local.user@localhost").put("primarySMSPhone", "")
                        .put("secondaryEmail", "").put("secondarySMSPhone", "").put("accountBlocked", false)
                        .put("accountCreateTime", 0L).put("lastLoginTime", System.currentTimeMillis())
                        .put("lastLoginIP", "127.0.0.1").put("pricePlanId", 0).put("accountExpiresTime", -1L)
                        .put("pricePlanTitle", "local");
                return response;
            }
            case "getProjectTree": {
                ArrayNode projectsArray = response.putArray("projectsArray");
                for (Project project : projects) {
                    ObjectNode p = projectsArray.addObject().put("projectId", project.id).put("projectName", project.name);
                    ArrayNode sets = p.putArray("resourceSetsArray");
                    for (ResourceSet set : project.resourceSets) {
                        ObjectNode s = sets.addObject().put("resourceSetId", set.id).put("resourceSetName", set.name);
                        ArrayNode files = s.putArray("filesArray");
                        set.files.forEach((name, file) -> files.addObject().put("fileName", name)
                                .put("fileSize", file.content.length).put("fileLastModified", file.lastModified));
                    }
                }
                return response;
            }
            case "createFile":
            case "getFile":
            case "deleteFile": {
                ResourceSet set = resourceSet(request.path("projectId").asLong(), request.path("resourceSetId").asLong());
                String fileName = request.path("fileName").asText("");
                if (set == null || fileName.isEmpty() || fileName.contains("/"))
                    return error("invalid project, resource set or file name");
                if (action.equals("createFile")) {
                    PortalFile file = new PortalFile();
                    file.content = Base64.getDecoder().decode(request.path("fileContentB64").asText(""));
                    file.lastModified = System.currentTimeMillis();
                    set.files.put(fileName, file);
                    return response;
                }
                PortalFile file = action.equals("getFile") ? set.files.get(fileName) : set.files.remove(fileName);
                if (file == null)
                    return error("file not found");
                if (action.equals("getFile"))
                    response.put("fileContentB64", Base64.getEncoder().encodeToString(file.content));
                return response;
            }
            case "addMeasuringAgent": {
                Agent agent = new Agent();
                agent.id = agentIds.incrementAndGet();
                agent.description = request.path("agentDescription").asText("");
                agent.host = request.path("agentHost").asText("");
                agent.port = request.path("agentPort").asInt();
                agent.active = request.path("agentActive").asBoolean();
                agent.authToken = request.path("agentAuthToken").asText("");
                if (agent.host.isEmpty() || agent.port <= 0)
                    return error("agentHost and agentPort are required");
                agents.put(agent.id, agent);
                response.put("agentId", agent.id);
                return response;
            }
            case "getMeasuringAgents": {
                ArrayNode array = response.putArray("measuringAgentsArray");
                for (Agent agent : agents.values())
                    array.addObject().put("agentId", agent.id).put("agentActive", agent.active)
                            .put("agentDescription", agent.description).put("agentHost", agent.host).put("agentPort", agent.port);
                return response;
            }
            case "deleteMeasuringAgent":
                return agents.remove(request.path("agentId").asLong()) == null ? error("agent not found") : response;
            case "getProxyRecordersClientCertificates":
                response.putArray("clientCertificatesArray");
                return response;
            case "getTestjobTemplates":
                response.putArray("testjobTemplatesArray");
                return response;
            case "getMinRequiredMeasuringAgentVersion":
                response.put("minRequiredMeasuringAgentVersion", minAgentVersion);
                return response;
            default:
                return error("unknown action " + action);
        }
    }

    private ResourceSet resourceSet(long projectId, long resourceSetId) {
        for (Project project : projects)
            if (project.id == projectId)
                for (ResourceSet set : project.resourceSets)
                    if (set.id == resourceSetId)
                        return set;
        return null;
    }

    private static ObjectNode ok() {
        return MAPPER.createObjectNode().put("isError", false);
    }

    private static ObjectNode error(String text) {
        return MAPPER.createObjectNode().put("isError", true).put("genericErrorText", text);
    }

    private static void send(HttpExchange exchange, int status, JsonNode body) throws IOException {
        byte[] bytes = MAPPER.writeValueAsBytes(body);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws Exception {
        String imagesFile = System.getProperty("portal.imagesFile", "");
        ArrayNode images = imagesFile.isEmpty() ? MAPPER.createArrayNode()
                : (ArrayNode) MAPPER.readTree(new File(imagesFile));
        PortalStubServer portal = new PortalStubServer(System.getProperty("portal.authToken", "local-token"),
                System.getProperty("portal.projects", "Demo/Sessions"), images,
                System.getProperty("portal.minAgentVersion", "4.0.0"));
        int port = portal.start(Integer.parseInt(System.getProperty("portal.port", "18090")));
        System.out.println("Portal stand-in at http://127.0.0.1:" + port + "/RemoteUserAPI");
        int wssPort = new MonitoringSocket(System.getProperty("portal.authToken", "local-token"),
                System.getProperty("portal.monitoring", ""), Long.getLong("portal.monitoringInterval", 300))
                .start(Integer.parseInt(System.getProperty("portal.wssPort", "443")));
        System.out.println("Monitoring WebSocket at wss://127.0.0.1:" + wssPort + "/RemoteUserMonitoringAPI");
    }
}
