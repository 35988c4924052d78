// Stand-in for the tables of one FileMaker database (hosted on FileMaker Server or open in FileMaker Pro/Go) as
// the sync worker script sees them: one layout per table, fields with a type and auto-enter option, records
// with a record id, a modification count and their field values (dates as FileMaker timestamp numbers: local
// seconds since 1/1/0001).
package stubs.fmsdata;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * Read from JSON: {"_schema": {"Layout": {"field": "Text|Number|Timestamp|Container [UUID|Modification|Creation]"}},
 * "Layout": [{"field": "value"}, ...]}; a layout without schema has Text fields named by its first record. Names
 * starting with "_" are no layouts. A container's value is {"file": name, "data": base64}; its text value (what
 * GetAsText gives) is the file name.
 */
public class FmDatabase {
    private static final ObjectMapper json = new ObjectMapper();
    /** seconds from 0001-01-01 to 1970-01-01, FileMaker's timestamp numbers count from the former */
    static final long FM_EPOCH_OFFSET = 62135596800L;
    final Map<String, Table> tables = new LinkedHashMap<>();
    /** the id the sync server gave this database (kept in the database's MirrorSync table), "" before its first sync */
    volatile String databaseId = "";
    /** the last successful sync the server told the worker of */
    volatile String lastSuccessfulSync = "";

    public static class Table {
        final String name;
        /** field -> "Type [AutoEnter]" */
        final Map<String, String> fields = new LinkedHashMap<>();
        final List<Record> records = new ArrayList<>();
        int nextRecordId = 1;

        Table(String name) {
            this.name = name;
        }

        /** the field values of every record */
        public synchronized List<Map<String, String>> records() {
            List<Map<String, String>> result = new ArrayList<>();
            records.forEach(r -> result.add(new LinkedHashMap<>(r.values)));
            return result;
        }

        public synchronized Record find(String field, String value) {
            return records.stream().filter(r -> value != null && value.equals(r.values.get(field))).findFirst().orElse(null);
        }

        /** A new record: auto-enter UUID, creation and modification values are filled in. */
        public synchronized Record create(Map<String, String> values) {
            Record r = new Record(nextRecordId++);
            fields.forEach((f, spec) -> {
                if (spec.endsWith(" UUID")) r.values.put(f, UUID.randomUUID().toString().toUpperCase());
                if (spec.endsWith(" Creation")) r.values.put(f, String.valueOf(fmNow()));
            });
            records.add(r);
            set(r, values);
            return r;
        }

        /** Sets fields of a record as a user or script would: the modification count and auto-enter values move on. */
        public synchronized void set(Record r, Map<String, String> values) {
            r.values.putAll(values);
            r.modId++;
            fields.forEach((f, spec) -> {
                if (spec.endsWith(" Modification")) r.values.put(f, String.valueOf(fmNow()));
            });
        }

        public synchronized void delete(Record r) {
            records.remove(r);
        }

        /** Sets or (data null) clears a container field of a record. */
        public synchronized void setContainer(Record r, String field, String file, byte[] data) {
            if (data == null) r.containers.remove(field);
            else r.containers.put(field, data);
            set(r, Map.of(field, data == null ? "" : file));
        }

        /** the data in a container field of the record whose field has the value, null if empty */
        public synchronized byte[] container(String field, String value, String containerField) {
            Record r = find(field, value);
            return r == null ? null : r.containers.get(containerField);
        }
    }

    /** One record: FileMaker's record id (ROWID), modification count (ROWMODID) and field values. */
    public static class Record {
        final int recordId;
        int modId = -1;
        final Map<String, String> values = new LinkedHashMap<>();
        /** container field -> its data */
        final Map<String, byte[]> containers = new LinkedHashMap<>();

        Record(int recordId) {
            this.recordId = recordId;
        }
    }

    public static FmDatabase read(File file) throws IOException {
        return of(file.isFile() ? json.readTree(file) : json.createObjectNode());
    }

    public static FmDatabase of(JsonNode data) {
        FmDatabase db = new FmDatabase();
        JsonNode schema = data.path("_schema");
        for (Iterator<String> it = data.fieldNames(); it.hasNext(); ) {
            String layout = it.next();
            if (layout.startsWith("_")) continue;
            Table t = new Table(layout);
            JsonNode fields = schema.has(layout) ? schema.get(layout) : data.get(layout).path(0);
            fields.fieldNames().forEachRemaining(f -> t.fields.put(f, schema.has(layout) ? fields.get(f).asText() : "Text"));
            for (JsonNode row : data.get(layout)) {
                Record r = new Record(t.nextRecordId++);
                row.fields().forEachRemaining(e -> {
                    if (e.getValue().isObject()) {
                        r.values.put(e.getKey(), e.getValue().path("file").asText());
                        r.containers.put(e.getKey(), Base64.getDecoder().decode(e.getValue().path("data").asText()));
                    } else {
                        r.values.put(e.getKey(), e.getValue().asText());
                    }
                });
                r.modId = 0;
                t.records.add(r);
            }
            db.tables.put(layout, t);
        }
        return db;
    }

    public Table table(String layout) {
        return tables.get(layout);
    }

    /** The records of every layout, in the form {@link #of} reads. */
    public synchronized ObjectNode toJson() {
        ObjectNode result = json.createObjectNode();
        for (Table t : tables.values()) {
            ArrayNode rows = result.putArray(t.name);
            synchronized (t) {
                for (Record r : t.records) {
                    ObjectNode row = rows.addObject();
                    r.values.forEach(row::put);
                    r.containers.forEach((f, data) -> row.putObject(f).put("file", r.values.get(f)).put("data", Base64.getEncoder().encodeToString(data)));
                }
            }
        }
        return result;
    }

    /** now as a FileMaker timestamp number: local time in seconds since 1/1/0001 */
    public static long fmNow() {
        long millis = System.currentTimeMillis();
        return Math.floorDiv(millis + TimeZone.getDefault().getOffset(millis), 1000L) + FM_EPOCH_OFFSET;
    }

    /** The answer to tableCatalog: layouts with their table occurrences, and the table catalog rows. */
    String tableCatalog(String colDelim, String rowDelim) throws IOException {
        StringBuilder layouts = new StringBuilder();
        StringBuilder catalog = new StringBuilder();
        int id = 1;
        for (Table t : tables.values()) {
            layouts.append(t.name).append('\r').append(t.name).append('\r');
            catalog.append(String.join(colDelim, t.name, String.valueOf(id++), t.name, "Database", "1")).append(rowDelim);
        }
        ObjectNode reply = json.createObjectNode().put("layoutData", layouts.toString()).put("tableData", catalog.toString());
        reply.putObject("fieldData");
        return json.writeValueAsString(reply);
    }

    /** The answer to tableMetadata: every field of the layout's table with its type and auto-enter option. */
    String tableMetadata(String layout) throws IOException {
        ObjectNode reply = json.createObjectNode();
        Table t = tables.get(layout);
        if (t == null) {
            return json.writeValueAsString(reply.put("layoutError", 105));
        }
        ObjectNode fields = reply.putObject("fieldsList");
        t.fields.forEach((name, spec) -> {
            String[] parts = spec.split(" ");
            ObjectNode f = fields.putObject(name).put("fieldType", parts[0]).put("repetitions", 1).put("writeable", true);
            String auto = parts.length > 1 ? parts[1] : "";
            if (auto.equals("Modification")) f.put("autoEnterModification", true);
            else if (auto.equals("Creation")) f.put("autoEnterCreation", true);
            else if (auto.equals("UUID")) f.put("autoEnter", "UUID").put("required", true);
        });
        reply.put("fieldsOnLayout", String.join("\r", t.fields.keySet()));
        reply.putObject("tableData").put("tableOccurrence", t.name).put("tableModCount", 1);
        return json.writeValueAsString(reply);
    }
}
