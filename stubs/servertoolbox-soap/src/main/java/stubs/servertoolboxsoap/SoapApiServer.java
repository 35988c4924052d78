// Stand-in for the ServerToolbox SOAP API at /MS/fmServerAdminSOAP, for 016_nortetix's SoapApi client
// (namespace http://api.servertoolbox.nortetix.com/, service SoapApiService, port SoapApiPort, parameters
// arg0..argN). validateCredentials and getAllDatabases do their work against a FileMaker Server Admin API
// (the stubs/fms-admin-api stand-in): a login with the given account, and its database list. hostDatabase,
// which the project does not call, answers with a fault.
package stubs.servertoolboxsoap;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.ws.Endpoint;
import javax.xml.ws.WebServiceException;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Settings (system properties): soap.port (default 8080), fms.adminUrl (the Admin API, default
 * http://127.0.0.1:16001).
 */
@WebService(serviceName = "SoapApiService", portName = "SoapApiPort", name = "SoapApi", targetNamespace = "http://api.servertoolbox.nortetix.com/")
public class SoapApiServer {

    private final String adminUrl;
    private final HttpClient http = HttpClient.newHttpClient();

    public SoapApiServer(String adminUrl) {
        this.adminUrl = adminUrl;
    }

    /** One database as the client's Database bean reads it. */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "database", namespace = "http://api.servertoolbox.nortetix.com/")
    public static class Database {
        public Integer clients;
        public boolean encrypted;
        public String extendedPrivileges;
        public String file;
        public String filename;
        public Integer id;
        public String name;
        public Long size;
        public String status;
    }

    @WebMethod
    @WebResult(targetNamespace = "")
    public List<Database> getAllDatabases(@WebParam(name = "arg0", targetNamespace = "") String username, @WebParam(name = "arg1", targetNamespace = "") String password) throws Exception {
        String token = login(username, password);
        JsonNode list = new ObjectMapper().readTree(http.send(HttpRequest.newBuilder(URI.create(adminUrl + "/fmi/admin/api/v2/databases"))
                .header("Authorization", "Bearer " + token).build(), HttpResponse.BodyHandlers.ofString()).body()).at("/response/databases");
        List<Database> result = new ArrayList<>();
        for (JsonNode each : list) {
            Database db = new Database();
            db.id = each.path("id").asInt();
            db.filename = each.path("filename").asText();
            db.name = db.filename.replaceFirst("(?i)\\.fmp12$", "");
            db.file = each.path("folder").asText() + db.filename;
            db.status = each.path("status").asText();
            db.size = each.path("size").asLong();
            db.clients = each.path("clients").asInt();
            db.encrypted = each.path("isEncrypted").asBoolean();
            result.add(db);
        }
        return result;
    }

    @WebMethod
    public void hostDatabase(@WebParam(name = "arg0", targetNamespace = "") String arg0, @WebParam(name = "arg1", targetNamespace = "") String arg1,
                             @WebParam(name = "arg2", targetNamespace = "") String arg2, @WebParam(name = "arg3", targetNamespace = "") String arg3) {
        throw new WebServiceException("hostDatabase is not offered by this stand-in");
    }

    /**
     * Returns normally when the Admin API accepts the account; a fault otherwise.
     */
    @WebMethod
    public void validateCredentials(@WebParam(name = "arg0", targetNamespace = "") String username, @WebParam(name = "arg1", targetNamespace = "") String password) throws Exception {
        login(username, password);
    }

    private String login(String username, String password) throws Exception {
        HttpResponse<String> response = http.send(HttpRequest.newBuilder(URI.create(adminUrl + "/fmi/admin/api/v2/user/auth"))
                .header("Authorization", "Basic " + Base64.getEncoder().encodeToString((username + ":" + password).getBytes(StandardCharsets.UTF_8)))
                .header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString("{}")).build(), HttpResponse.BodyHandlers.ofString());
        if (response.statusCode() != 200) {
            throw new WebServiceException("FileMaker Server refused the account " + username + " (HTTP " + response.statusCode() + ")");
        }
        return new ObjectMapper().readTree(response.body()).at("/response/token").asText();
    }

    /**
     * Publishes the endpoint at http://127.0.0.1:port/MS/fmServerAdminSOAP (its WSDL at ?wsdl).
     */
    public static Endpoint publish(int port, String adminUrl) {
        return Endpoint.publish("http://127.0.0.1:" + port + "/MS/fmServerAdminSOAP", new SoapApiServer(adminUrl));
    }

    public static void main(String[] args) {
        int port = Integer.getInteger("soap.port", 8080);
        publish(port, System.getProperty("fms.adminUrl", "http://127.0.0.1:16001"));
        System.out.println("ServerToolbox SOAP stand-in at http://127.0.0.1:" + port + "/MS/fmServerAdminSOAP?wsdl");
    }
}
