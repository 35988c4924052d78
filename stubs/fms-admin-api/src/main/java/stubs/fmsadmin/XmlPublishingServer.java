// Stand-in for FileMaker Server's XML web publishing (/fmi/xml/fmresultset.xml), as 016_nortetix's own JDBC
// driver (com.nortetix.fmpjdbc) calls it: -dbnames, -layoutnames, -view, -findall, -findquery, -new, -edit,
// -delete, with sorting, HTTP Basic accounts per database, auto-entered serial numbers and creation/modification
// timestamps, record and modification ids, and FileMaker's error codes. Its databases live in memory; their
// layouts, fields and accounts come from a JSON file (default: the xml-databases.json resource). Scripts named
// by -script are not run (the stand-in has no script engine); they are only logged.
package stubs.fmsadmin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Settings (system properties): fms.xmlPort (default 16020; 0 = any free port), fms.xmlData (JSON file with
 * the databases; default the built-in xml-databases.json). The JSON: {"databases": {name: {"accounts":
 * {user: password}, "tables": {table: {field: "text|number|date|time|timestamp [serial|creation|modification]"}},
 * "layouts": {layout: table}}}}.
 */
public class XmlPublishingServer {
    static final String DATE = "MM/dd/yyyy";
    static final String TIME = "HH:mm:ss";
    static final String TIMESTAMP = "MM/dd/yyyy HH:mm:ss";

    static class Field {
        final String name;
        final String result;
        final String autoEnter;

        Field(String name, String spec) {
            String[] parts = spec.trim().split("\\s+");
            this.name = name;
            this.result = parts[0];
            this.autoEnter = parts.length > 1 ? parts[1] : null;
        }
    }

    static class Record {
        final int id;
        int modId;
        final Map<String, String> values = new LinkedHashMap<>();

        Record(int id) {
            this.id = id;
        }
    }

    static class Table {
        final Map<String, Field> fields = new LinkedHashMap<>();
        final List<Record> records = new ArrayList<>();
        int nextRecordId = 1;
        long nextSerial = 1;
    }

    static class Database {
        final Map<String, String> accounts = new LinkedHashMap<>();
        final Map<String, Table> tables = new LinkedHashMap<>();
        final Map<String, String> layouts = new LinkedHashMap<>();
    }

    /** A FileMaker error, answered as {@code <error code="N"/>}. */
    static class FmError extends Exception {
        final int code;

        FmError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final Map<String, Database> databases = new LinkedHashMap<>();
    private HttpServer server;

    public XmlPublishingServer(JsonNode definition) {
        definition.get("databases").fields().forEachRemaining(db -> {
            Database database = new Database();
            db.getValue().path("accounts").fields().forEachRemaining(a -> database.accounts.put(a.getKey(), a.getValue().asText()));
            db.getValue().path("tables").fields().forEachRemaining(t -> {
                Table table = new Table();
                t.getValue().fields().forEachRemaining(f -> table.fields.put(f.getKey(), new Field(f.getKey(), f.getValue().asText())));
                database.tables.put(t.getKey(), table);
            });
            db.getValue().path("layouts").fields().forEachRemaining(l -> database.layouts.put(l.getKey(), l.getValue().asText()));
            databases.put(db.getKey(), database);
        });
    }

    public static XmlPublishingServer fromSettings() throws IOException {
        String file = System.getProperty("fms.xmlData");
        ObjectMapper json = new ObjectMapper();
        if (file != null && !file.isEmpty()) {
            return new XmlPublishingServer(json.readTree(new File(file)));
        }
        try (InputStream in = XmlPublishingServer.class.getResourceAsStream("/xml-databases.json")) {
            return new XmlPublishingServer(json.readTree(in));
        }
    }

    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/fmi/xml/fmresultset.xml", this::handle);
        // Zulu finds the publishing engine by asking this address for -dbnames (a 401 or FileMaker XML answers)
        server.createContext("/fmi/xml/FMPXMLRESULT.xml", this::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        int actual = fromSettings().start(Integer.getInteger("fms.xmlPort", 16020));
        System.out.println("FileMaker XML web publishing stand-in at http://127.0.0.1:" + actual + "/fmi/xml/fmresultset.xml");
    }

    // ---- HTTP

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String query = exchange.getRequestURI().getRawQuery();
            if ("POST".equals(exchange.getRequestMethod())) {
                query = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            }
            List<String[]> params = parseQuery(query);
            String[] credentials = credentials(exchange);
            String body;
            synchronized (this) {
                body = answer(params, credentials);
            }
            if (body == null) {
                exchange.getResponseHeaders().add("WWW-Authenticate", "Basic realm=\"FMS\"");
                exchange.sendResponseHeaders(401, -1);
                return;
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/xml; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } finally {
            exchange.close();
        }
    }

    private static String[] credentials(HttpExchange exchange) {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.regionMatches(true, 0, "Basic ", 0, 6)) {
            return null;
        }
        String decoded = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8);
        int colon = decoded.indexOf(':');
        return colon < 0 ? null : new String[]{decoded.substring(0, colon), decoded.substring(colon + 1)};
    }

    private static List<String[]> parseQuery(String query) {
        List<String[]> result = new ArrayList<>();
        if (query == null || query.isEmpty()) return result;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            result.add(new String[]{name, value});
        }
        return result;
    }

    private static String param(List<String[]> params, String name) {
        for (String[] p : params) if (p[0].equals(name)) return p[1];
        return null;
    }

    // ---- commands

    /** The fmresultset answer, or null when the account is not valid (HTTP 401). */
    String answer(List<String[]> params, String[] credentials) {
        String dbName = param(params, "-db");
        if (param(params, "-dbnames") != null) {
            if (!validAnywhere(credentials)) return null;
            List<Record> rows = new ArrayList<>();
            for (String name : databases.keySet()) {
                Record r = new Record(rows.size() + 1);
                r.values.put("DATABASE_NAME", name);
                rows.add(r);
            }
            return xml(0, null, null, null, List.of(new Field("DATABASE_NAME", "text")), rows);
        }
        Database db = databases.get(dbName);
        if (db == null) {
            return validAnywhere(credentials) ? xml(802, dbName, null, null, List.of(), List.of()) : null;
        }
        // Only the password is checked here; a real server also requires the account's privilege
        // set to allow XML web publishing.
        if (credentials == null || !credentials[1].equals(db.accounts.get(credentials[0]))) {
            return null;
        }
        if (param(params, "-layoutnames") != null) {
            List<Record> rows = new ArrayList<>();
            for (String name : db.layouts.keySet()) {
                Record r = new Record(rows.size() + 1);
                r.values.put("LAYOUT_NAME", name);
                rows.add(r);
            }
            return xml(0, dbName, null, null, List.of(new Field("LAYOUT_NAME", "text")), rows);
        }
        String layout = param(params, "-lay");
        String tableName = db.layouts.get(layout);
        if (tableName == null) {
            return xml(105, dbName, layout, null, List.of(), List.of());
        }
        Table table = db.tables.get(tableName);
        List<Field> fields = new ArrayList<>(table.fields.values());
        String script = param(params, "-script");
        try {
            List<Record> result;
            if (param(params, "-view") != null) {
                result = List.of();
            } else if (param(params, "-findall") != null) {
                result = sort(new ArrayList<>(table.records), params, table);
            } else if (param(params, "-findquery") != null) {
                result = sort(findQuery(params, table), params, table);
                if (result.isEmpty()) {
                    return xml(401, dbName, layout, tableName, fields, result);
                }
            } else if (param(params, "-new") != null) {
                Record record = new Record(table.nextRecordId++);
                for (Field f : table.fields.values()) {
                    if ("serial".equals(f.autoEnter)) record.values.put(f.name, String.valueOf(table.nextSerial++));
                }
                setValues(record, params, table, true);
                table.records.add(record);
                result = List.of(record);
            } else if (param(params, "-edit") != null) {
                // Any -modid parameter is ignored, so an edit never fails on a stale record; a
                // real engine answers error 306 when the given modification id no longer matches
                // the record.
                Record record = byId(table, param(params, "-recid"));
                setValues(record, params, table, false);
                record.modId++;
                result = List.of(record);
            } else if (param(params, "-delete") != null) {
                table.records.remove(byId(table, param(params, "-recid")));
                result = List.of();
            } else {
                return xml(4, dbName, layout, tableName, fields, List.of());
            }
            if (script != null) {
                System.out.println("Script '" + script + "' requested in " + dbName + " (not run: the stand-in has no script engine)");
            }
            return xml(0, dbName, layout, tableName, fields, result);
        } catch (FmError e) {
            return xml(e.code, dbName, layout, tableName, fields, List.of());
        }
    }

    private boolean validAnywhere(String[] credentials) {
        if (credentials == null) return false;
        for (Database db : databases.values()) {
            if (credentials[1].equals(db.accounts.get(credentials[0]))) return true;
        }
        return false;
    }

    private static Record byId(Table table, String recid) throws FmError {
        for (Record r : table.records) {
            if (String.valueOf(r.id).equals(recid)) return r;
        }
        throw new FmError(101, "Record is missing");
    }

    /** Writes the field values of the request (parameters not starting with '-'), checked against the field types. */
    private static void setValues(Record record, List<String[]> params, Table table, boolean isNew) throws FmError {
        for (String[] p : params) {
            if (p[0].startsWith("-")) continue;
            Field field = table.fields.get(p[0]);
            if (field == null) throw new FmError(102, "Field is missing: " + p[0]);
            if (!p[1].isEmpty()) {
                checkType(field, p[1]);
            }
            record.values.put(field.name, p[1]);
        }
        String now = new SimpleDateFormat(TIMESTAMP).format(new Date());
        for (Field f : table.fields.values()) {
            if ("modification".equals(f.autoEnter) || (isNew && "creation".equals(f.autoEnter))) {
                record.values.put(f.name, now);
            }
        }
    }

    private static void checkType(Field field, String value) throws FmError {
        try {
            switch (field.result) {
                case "number":
                    Double.parseDouble(value.trim());
                    break;
                case "date":
                    strict(DATE).parse(value);
                    break;
                case "time":
                    strict(TIME).parse(value);
                    break;
                case "timestamp":
                    strict(TIMESTAMP).parse(value);
                    break;
                default:
                    break;
            }
        } catch (NumberFormatException | ParseException e) {
            throw new FmError("number".equals(field.result) ? 502 : 500, "Invalid " + field.result + " for " + field.name + ": " + value);
        }
    }

    private static SimpleDateFormat strict(String format) {
        SimpleDateFormat f = new SimpleDateFormat(format);
        f.setLenient(false);
        return f;
    }

    private static List<Record> sort(List<Record> records, List<String[]> params, Table table) throws FmError {
        Comparator<Record> order = null;
        for (int i = 1; param(params, "-sortfield." + i) != null; i++) {
            Field field = table.fields.get(param(params, "-sortfield." + i));
            if (field == null) throw new FmError(102, "Field is missing");
            Comparator<Record> c = Comparator.comparing(r -> sortKey(field, r.values.get(field.name)), Comparator.nullsFirst(Comparator.naturalOrder()));
            if ("descend".equals(param(params, "-sortorder." + i))) c = c.reversed();
            order = order == null ? c : order.thenComparing(c);
        }
        if (order != null) records.sort(order);
        return records;
    }

    @SuppressWarnings({"rawtypes"})
    private static Comparable sortKey(Field field, String value) {
        if (value == null || value.isEmpty()) return null;
        Object typed = typed(field.result, value);
        return typed instanceof Comparable ? (Comparable) typed : value.toLowerCase();
    }

    /** A value as a comparable of its field type, or its lower-case text if it does not read as that type. */
    private static Object typed(String result, String value) {
        try {
            switch (result) {
                case "number":
                    return Double.parseDouble(value.trim());
                case "date":
                    return strict(DATE).parse(value).getTime();
                case "time":
                    return strict(TIME).parse(value).getTime();
                case "timestamp":
                    try {
                        return strict(TIMESTAMP).parse(value).getTime();
                    } catch (ParseException e) {
                        return strict(DATE).parse(value).getTime();
                    }
                default:
                    return value.toLowerCase();
            }
        } catch (NumberFormatException | ParseException e) {
            return value.toLowerCase();
        }
    }

    /**
     * -query=(q1,q2);(q3);!(q4): each group is a find request (its terms all match), groups add records in
     * order, ! groups omit the records they match. With only omit groups, all records are the start.
     */
    private static List<Record> findQuery(List<String[]> params, Table table) throws FmError {
        String query = param(params, "-query");
        if (query == null) throw new FmError(4, "No -query");
        Set<Record> found = new LinkedHashSet<>();
        boolean first = true;
        for (String group : query.split(";")) {
            group = group.trim();
            boolean omit = group.startsWith("!");
            if (omit) group = group.substring(1).trim();
            if (!group.startsWith("(") || !group.endsWith(")")) throw new FmError(4, "Bad query " + query);
            String[] ids = group.substring(1, group.length() - 1).split(",");
            if (first && omit) found.addAll(table.records);
            first = false;
            for (Record r : table.records) {
                boolean all = true;
                for (String id : ids) {
                    String fieldName = param(params, "-" + id.trim());
                    String criterion = param(params, "-" + id.trim() + ".value");
                    Field field = fieldName == null ? null : table.fields.get(fieldName);
                    if (field == null) throw new FmError(102, "Field is missing: " + fieldName);
                    if (!matches(field, r.values.get(field.name), criterion == null ? "" : criterion)) {
                        all = false;
                        break;
                    }
                }
                if (all) {
                    if (omit) found.remove(r);
                    else found.add(r);
                }
            }
        }
        return new ArrayList<>(found);
    }

    /** FileMaker's find criteria: = (empty), * (not empty), ==text (whole field), <, <=, >, >= (by type), text (a word starts with it). */
    static boolean matches(Field field, String value, String criterion) {
        String v = value == null ? "" : value;
        if (criterion.equals("=")) return v.isEmpty();
        if (criterion.equals("*")) return !v.isEmpty();
        if (criterion.startsWith("==")) return pattern(criterion.substring(2)).matcher(v).matches();
        for (String op : new String[]{"<=", ">=", "<", ">"}) {
            if (criterion.startsWith(op)) {
                if (v.isEmpty()) return false;
                String bound = criterion.substring(op.length());
                Object a = typed(field.result, v);
                Object b = typed(field.result, bound);
                if ("timestamp".equals(field.result) && op.equals("<=") && bound.trim().length() <= 10 && b instanceof Long) {
                    b = (Long) b + 24L * 3600 * 1000 - 1;   // a date bound on a timestamp covers that whole day
                }
                int cmp = a.getClass().equals(b.getClass()) ? compare(a, b) : v.toLowerCase().compareTo(bound.toLowerCase());
                switch (op) {
                    case "<=": return cmp <= 0;
                    case ">=": return cmp >= 0;
                    case "<": return cmp < 0;
                    default: return cmp > 0;
                }
            }
        }
        // Other FileMaker find operators, such as ranges written with ..., // for today or ! for
        // duplicates, get no special meaning here and are matched as plain text.
        Pattern p = pattern(criterion);
        for (String word : v.split("\\s+")) {
            if (Pattern.compile(p.pattern() + ".*", Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(word).matches()) return true;
        }
        return Pattern.compile(p.pattern() + ".*", Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(v).matches();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        return ((Comparable) a).compareTo(b);
    }

    /** Find text as a pattern: * any characters, @ one character, a backslash makes the next character plain. */
    private static Pattern pattern(String text) {
        StringBuilder regex = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\\' && i + 1 < text.length()) {
                regex.append(Pattern.quote(String.valueOf(text.charAt(++i))));
            } else if (c == '*') {
                regex.append(".*");
            } else if (c == '@') {
                regex.append('.');
            } else {
                regex.append(Pattern.quote(String.valueOf(c)));
            }
        }
        return Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    }

    // ---- XML

    private static String xml(int error, String db, String layout, String table, List<Field> fields, List<Record> records) {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        sb.append("<fmresultset xmlns=\"http://www.filemaker.com/xml/fmresultset\" version=\"1.0\">");
        sb.append("<error code=\"").append(error).append("\"/>");
        // The product name and version are fixed and the build is placeholder text, unlike a real
        // engine, which reports its own build and version.
        sb.append("<product build=\"stand-in\" name=\"FileMaker Web Publishing Engine\" version=\"19.6.3\"/>");
        sb.append("<datasource database=\"").append(esc(db)).append("\" date-format=\"").append(DATE)
                .append("\" layout=\"").append(esc(layout)).append("\" table=\"").append(esc(table))
                .append("\" time-format=\"").append(TIME).append("\" timestamp-format=\"").append(TIMESTAMP)
                .append("\" total-count=\"").append(records.size()).append("\"/>");
        sb.append("<metadata>");
        for (Field f : fields) {
            // The global, max-repeat, not-empty and type attributes are fixed, and auto-enter only
            // says whether a serial, creation or modification option is set; a real engine reports
            // each field's actual definition.
            sb.append("<field-definition auto-enter=\"").append(f.autoEnter == null ? "no" : "yes")
                    .append("\" global=\"no\" max-repeat=\"1\" name=\"").append(esc(f.name))
                    .append("\" not-empty=\"no\" result=\"").append(f.result).append("\" type=\"normal\"/>");
        }
        // fetch-size always equals the found count because -max and -skip are not read; a real
        // engine returns only the requested range of records.
        sb.append("</metadata><resultset count=\"").append(records.size()).append("\" fetch-size=\"").append(records.size()).append("\">");
        for (Record r : records) {
            sb.append("<record mod-id=\"").append(r.modId).append("\" record-id=\"").append(r.id).append("\">");
            for (Field f : fields) {
                String value = r.values.get(f.name);
                sb.append("<field name=\"").append(esc(f.name)).append("\"><data>").append(esc(value == null ? "" : value)).append("</data></field>");
            }
            sb.append("</record>");
        }
        sb.append("</resultset></fmresultset>");
        return sb.toString();
    }

    private static String esc(String s) {
        if (s == null) return "";
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
