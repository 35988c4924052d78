/*
 * Sends one request to FileMaker Server's XML web publishing and holds the parsed answer.
 * Parameters are collected in order through add. execute posts them as a UTF-8 form body, with
 * Basic authentication when a user name is given, and turns bad HTTP statuses into exceptions. It
 * then runs parse, which fills the package-visible state: error code, version, formats, table,
 * field definitions and records. Callers read fields, records and values() after execute returns,
 * while table() builds the same shape without any server.
 */
package com.nortetix.fmpjdbc;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * One request to FileMaker Server's XML web publishing (/fmi/xml/fmresultset.xml) and its parsed
 * fmresultset answer: error code, product version, field definitions and records.
 */
public class FmXmlRequest {
    private static final Logger log = Logger.getLogger(FmXmlRequest.class.getName());

    /** The socket factory and host name check used for https connections to the server. */
    public static final SSLSocketFactory fmiSocketFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
    /**
     * Like the socket factory above, this is read once from the JVM defaults when the class loads,
     * and execute sets both on each https connection.
     */
    public static final HostnameVerifier fmiHostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

    /** A field of the layout as the metadata describes it: name and result type (text, number, date, time, timestamp, container). */
    public static class FieldDefinition {
        final String name;
        final String result;
        /**
         * True only when the auto-enter attribute is exactly "yes"; the two-argument constructor,
         * and so every table() column, gives false.
         */
        final boolean autoEnter;

        FieldDefinition(String name, String result) {
            this(name, result, false);
        }

        FieldDefinition(String name, String result, boolean autoEnter) {
            this.name = name;
            this.result = result;
            this.autoEnter = autoEnter;
        }
    }

    /** One record: its record id, modification count and field values (text as FileMaker sends it). */
    public static class Record {
        final String recordId;
        /**
         * 0 when the record has no mod-id attribute, and for every record made by table().
         */
        final long modId;
        /**
         * Keyed by field name in the order the fields arrive; a second field with the same name
         * replaces the first value.
         */
        final Map<String, String> values = new LinkedHashMap<>();

        Record(String recordId, long modId) {
            this.recordId = recordId;
            this.modId = modId;
        }
    }

    private final String baseUrl;
    private final String username;
    private final String password;
    /**
     * Name and value pairs in the order add was called; a value is never null.
     */
    private final List<String[]> params = new ArrayList<>();

    /**
     * Stays 0 when the answer has no error element; 401 is stored here but not thrown.
     */
    int errorCode;
    String productVersion;
    /**
     * These three defaults stay unless the datasource element gives a non-empty format.
     */
    String dateFormat = "MM/dd/yyyy";
    String timeFormat = "HH:mm:ss";
    String timestampFormat = "MM/dd/yyyy HH:mm:ss";
    /**
     * Stays 0 when total-count is absent or empty.
     */
    int totalCount;
    /** the table occurrence of the layout */
    String table;
    final List<FieldDefinition> fields = new ArrayList<>();
    final List<Record> records = new ArrayList<>();

    /** The values of one field over all records, e.g. DATABASE_NAME of a -dbnames answer. */
    List<String> values(String fieldName) {
        List<String> result = new ArrayList<>();
        // A record without the field contributes null, so the list has one entry per record, in
        // record order.
        for (Record r : records) result.add(r.values.get(fieldName));
        return result;
    }

    FmXmlRequest(String baseUrl, String username, String password) {
        this.baseUrl = baseUrl;
        this.username = username;
        this.password = password;
    }

    /** An answer made up by the driver itself (metadata result sets): columns with their result types, and rows. */
    static FmXmlRequest table(String[] names, String[] results, List<String[]> rows) {
        // Null base URL and credentials, because this answer carries no request to send.
        FmXmlRequest answer = new FmXmlRequest(null, null, null);
        for (int i = 0; i < names.length; i++) {
            answer.fields.add(new FieldDefinition(names[i], results[i]));
        }
        int id = 0;
        for (String[] row : rows) {
            // Record ids run "1", "2", ... in row order.
            Record record = new Record(String.valueOf(++id), 0);
            for (int i = 0; i < names.length; i++) {
                record.values.put(names[i], row[i]);
            }
            answer.records.add(record);
        }
        return answer;
    }

    FmXmlRequest add(String name, String value) {
        // Null becomes "", so getQueryString can call isEmpty on every value.
        params.add(new String[]{name, value == null ? "" : value});
        return this;
    }

    String getQueryString() {
        StringBuilder sb = new StringBuilder();
        for (String[] p : params) {
            if (sb.length() > 0) sb.append('&');
            sb.append(URLEncoder.encode(p[0], StandardCharsets.UTF_8));
            // A dash-prefixed name with an empty value is written bare, so add("-lay",
            // "Contacts").add("-findall", null) gives "-lay=Contacts&-findall", while a plain name
            // always gets "=".
            if (!p[1].isEmpty() || !p[0].startsWith("-")) {
                sb.append('=').append(URLEncoder.encode(p[1], StandardCharsets.UTF_8));
            }
        }
        return sb.toString();
    }

    String getRequestUrl() {
        // execute posts the query in the body instead, and uses this GET-style URL only in its
        // error messages.
        return baseUrl + "/fmi/xml/fmresultset.xml?" + getQueryString();
    }

    /**
     * Posts the request and parses the answer. Error 401 (no records match) is an empty result,
     * any other FileMaker error is thrown as a FileMakerException with its code.
     */
    FmXmlRequest execute() throws SQLException {
        String query = getQueryString();
        HttpURLConnection conn;
        int status;
        byte[] body;
        try {
            // The query is left off the URL here because it is written to the request body below.
            conn = (HttpURLConnection) new URL(baseUrl + "/fmi/xml/fmresultset.xml").openConnection();
            if (conn instanceof HttpsURLConnection) {
                ((HttpsURLConnection) conn).setSSLSocketFactory(fmiSocketFactory);
                ((HttpsURLConnection) conn).setHostnameVerifier(fmiHostnameVerifier);
            }
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            if (username != null) {
                String auth = username + ":" + (password == null ? "" : password);
                conn.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(auth.getBytes(StandardCharsets.UTF_8)));
            }
            try (OutputStream out = conn.getOutputStream()) {
                out.write(query.getBytes(StandardCharsets.UTF_8));
            }
            status = conn.getResponseCode();
            try (InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream()) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                if (in != null) in.transferTo(baos);
                body = baos.toByteArray();
            }
        } catch (IOException e) {
            // SQLState 08001 marks a connection that could not be made.
            throw new SQLException("Could not reach FileMaker Server at " + baseUrl + ": " + e, "08001", e);
        }
        log.fine("FileMaker XML request " + baseUrl + " " + query + " -> HTTP " + status);
        // This HTTP 401 is the server rejecting the credentials, unlike FileMaker code 401 in the
        // XML, and it is reported as FileMaker error 212.
        if (status == 401) {
            throw new FileMakerException("Invalid user account and/or password for " + username, 212);
        }
        if (status == 404) {
            throw new WebPublishingDisabledException("XML web publishing is not enabled on " + baseUrl);
        }
        // Any other HTTP error is thrown without parsing the body.
        if (status >= 400) {
            throw new SQLException("FileMaker Server answered HTTP " + status + " to " + getRequestUrl(), "08001");
        }
        // parse has to run before the check below, because it is what sets errorCode.
        parse(body);
        // Code 401 means no records match, so the empty records list is returned as a normal
        // result.
        if (errorCode != 0 && errorCode != 401) {
            throw new FileMakerException(ErrorCodes.getMessage(errorCode) + " (request " + getRequestUrl() + ")", errorCode);
        }
        return this;
    }

    private void parse(byte[] body) throws SQLException {
        Document doc;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(false);
            // An answer that contains a DOCTYPE declaration fails to parse and is reported as
            // SQLException 08000.
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            doc = factory.newDocumentBuilder().parse(new java.io.ByteArrayInputStream(body));
        } catch (Exception e) {
            throw new SQLException("Could not parse the answer of FileMaker Server: " + e, "08000", e);
        }
        Element root = doc.getDocumentElement();
        // Only direct children of the root are examined; tags not listed below are skipped.
        for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (!(n instanceof Element)) continue;
            Element e = (Element) n;
            switch (e.getTagName()) {
                case "error":
                    errorCode = Integer.parseInt(e.getAttribute("code"));
                    break;
                case "product":
                    productVersion = e.getAttribute("version");
                    break;
                case "datasource":
                    if (!e.getAttribute("date-format").isEmpty()) dateFormat = e.getAttribute("date-format");
                    if (!e.getAttribute("time-format").isEmpty()) timeFormat = e.getAttribute("time-format");
                    if (!e.getAttribute("timestamp-format").isEmpty()) timestampFormat = e.getAttribute("timestamp-format");
                    // Set even when the attribute is absent, in which case getAttribute gives "".
                    table = e.getAttribute("table");
                    if (!e.getAttribute("total-count").isEmpty()) totalCount = Integer.parseInt(e.getAttribute("total-count"));
                    break;
                case "metadata":
                    // getElementsByTagName finds field-definition elements at any depth, in
                    // document order.
                    NodeList defs = e.getElementsByTagName("field-definition");
                    for (int i = 0; i < defs.getLength(); i++) {
                        Element d = (Element) defs.item(i);
                        // Definitions are appended and never cleared.
                        fields.add(new FieldDefinition(d.getAttribute("name"), d.getAttribute("result"), "yes".equals(d.getAttribute("auto-enter"))));
                    }
                    break;
                case "resultset":
                    NodeList recs = e.getElementsByTagName("record");
                    for (int i = 0; i < recs.getLength(); i++) {
                        Element r = (Element) recs.item(i);
                        String modId = r.getAttribute("mod-id");
                        // A missing or empty mod-id becomes 0.
                        Record record = new Record(r.getAttribute("record-id"), modId.isEmpty() ? 0 : Long.parseLong(modId));
                        NodeList fs = r.getElementsByTagName("field");
                        for (int j = 0; j < fs.getLength(); j++) {
                            Element f = (Element) fs.item(j);
                            NodeList data = f.getElementsByTagName("data");
                            // Only the first data element is taken, and a field without one gets
                            // "".
                            String value = data.getLength() == 0 ? "" : data.item(0).getTextContent();
                            record.values.put(f.getAttribute("name"), value);
                        }
                        records.add(record);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
