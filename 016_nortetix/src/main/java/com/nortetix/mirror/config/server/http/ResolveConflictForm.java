/*
 * Builds the conflict-resolution web page for one client. payload walks the client's conflicts and
 * groups them by hub table name into ConflictNode entries, each holding the table's column
 * metadata and one GsonConflict per sync id. Each GsonConflict maps a source key ("db0", "hub" or
 * "audit") to a list of column values. It also collects the names of tables whose conflicts are
 * withheld from non-admin users. generateResolveConflictsHtml then writes that payload and a map
 * of localized strings as JSON and splices them, with the HTML-escaped database id, into
 * placeholders of the conflicts.html template.
 */
package com.nortetix.mirror.config.server.http;

import com.google.common.collect.ImmutableMap;
import com.google.common.html.HtmlEscapers;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.nortetix.database.BlobAndMetaData2;
import com.nortetix.io.IOUtils;
import com.nortetix.mirror.config.server.AuditLog;
import com.nortetix.mirror.model.ColumnInfo;
import com.nortetix.mirror.model.ConflictStrategy;
import com.nortetix.mirror.model.ForeignKeyValue;
import com.nortetix.mirror.model.MirrorConfig;
import com.nortetix.mirror.model.TableConfig;
import com.nortetix.sync.Conflict;
import com.nortetix.sync.ConflictElement;
import com.nortetix.sync.NodeConfiguration;
import com.nortetix.sync.NodeReference;
import com.nortetix.sync.SyncChangeEvent;
import com.nortetix.sync.SyncDeleteEvent;
import com.nortetix.sync.SyncEvent;
import com.nortetix.sync.SyncObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.Nullable;

public class ResolveConflictForm {

    private static final Logger log = Logger.getLogger(ResolveConflictForm.class.getName());

    /**
     * Loaded once when the class initializes; getString throws MissingResourceException for an
     * absent key, so every key used below must exist in the bundle.
     */
    private final static ResourceBundle resourceBundle = ResourceBundle.getBundle("com.nortetix.strings");

    public ResolveConflictForm() {
        super();
    }

    /**
     * Builds the payload first, then reads the template and fills its three placeholders; the
     * page's data and labels exist only as the JSON spliced in here.
     */
    public String generateResolveConflictsHtml(MirrorConfig config,
            String databaseId, TransientClientData client,
            @Nullable AuditLog auditLog, boolean adminTokenMatches) throws IOException {

        Map<String, Object> payload = payload(config, client, auditLog, adminTokenMatches);

        // The template is looked up relative to SyncServletV6, which is in this same package, so
        // conflicts.html must sit beside these classes on the classpath.
        final InputStream resourceAsStream = SyncServletV6.class.getResourceAsStream("conflicts.html");
        String html = IOUtils.inputStreamAsString(resourceAsStream, StandardCharsets.UTF_8);
        // The stream is closed straight after reading because only the resulting string is used
        // from here on.
        IOUtils.closeQuietly(resourceAsStream);

        File testFile = new File("/Users/devuser/Projects/MirrorSync/v2/ConfigServer/src/com/nortetix/mirror/config/server/http/conflicts.html");
        // With the com.nortetix.devmode system property set, a template on disk replaces the packaged
        // one if it exists; if reading it fails, the packaged copy is kept.
        if (Boolean.getBoolean("com.nortetix.devmode")) {
            if (testFile.exists()) {
                try {
                    html = IOUtils.fileAsString(testFile, "UTF-8");
                } catch (IOException e) {
                    // ignore
                }
            }
        }

        Map<String, String> bundle = createBundle();
        // The placeholder includes its surrounding double quotes, so the quoted literal in the
        // template is replaced by a bare JSON object such as
        // {"conflictNodes":[...],"dbInfo":{...},"inaccessibleTables":[...]}. BlobAndMetaData2
        // values, including subclasses, are written through toString as JSON strings instead of
        // field by field.
        html = html.replace("\"$CONFLICT_NODES$\"", new GsonBuilder()
                    .registerTypeHierarchyAdapter(BlobAndMetaData2.class, new ToStringSerializer())
                .create().toJson(payload));
        html = html.replace("\"$BUNDLE$\"", new Gson().toJson(bundle));
        // Unlike the JSON placeholders, this one has no quotes around it and is replaced as plain
        // text. The id is HTML-escaped because it lands directly in the markup.
        html = html.replace("$CLIENT_ID$", HtmlEscapers.htmlEscaper().escape(databaseId));
        return html;
    }

    /**
     * Maps each short key to its localized text, so the page looks labels up by the short names.
     */
    private Map<String, String> createBundle() {
        HashMap<String, String> result = new HashMap<>(100);

        _addBundleKey(result, "overview");
        _addBundleKey(result, "manualResolution");
        _addBundleKey(result, "finishedHtml");
        _addBundleKey(result, "edit");
        _addBundleKey(result, "cancel");
        _addBundleKey(result, "saveChanges");
        _addBundleKey(result, "differencesBetweenValues");
        _addBundleKey(result, "close");
        _addBundleKey(result, "clickFinished");
        _addBundleKey(result, "mirrorSyncConflictResolution");
        _addBundleKey(result, "leadInstructions");

        _addBundleKey(result, "bulkResolution");
        _addBundleKey(result, "use0forAllChanges");
        _addBundleKey(result, "useNewestForAllChanges");
        _addBundleKey(result, "finished");
        _addBundleKey(result, "fieldsAffected");
        _addBundleKey(result, "resolvedUsing");

        _addBundleKey(result, "editedValue");
        _addBundleKey(result, "conflictNodeHeader");
        _addBundleKey(result, "previous");
        _addBundleKey(result, "next");
        _addBundleKey(result, "manualResolutionTableHeader");
        _addBundleKey(result, "lastModified");
        _addBundleKey(result, "compare");

        _addBundleKey(result, "resolveTooltipLeft");
        _addBundleKey(result, "resolveTooltipRight");
        _addBundleKey(result, "resolveTooltipEdit");
        _addBundleKey(result, "viewDifferences");

        _addBundleKey(result, "resolveThisConflict");
        _addBundleKey(result, "resolveAllConflicts");


        return result;
    }

    /**
     * Adds the fixed prefix, so "edit" is read from "conflict.resolution.edit" but stored under
     * "edit".
     */
    private void _addBundleKey(HashMap<String, String> bundle, @NonNls String key) {
        @NonNls String bundleKey = "conflict.resolution." + key;
        bundle.put(key, resourceBundle.getString(bundleKey));
    }

    /**
     * Returns an immutable map with exactly three keys: conflictNodes, dbInfo and
     * inaccessibleTables.
     */
    Map<String, Object> payload(MirrorConfig config, TransientClientData client, @Nullable AuditLog auditLog,
            boolean adminTokenMatches) {
        // Insertion order keeps tables in the order their first conflict was seen.
        Map<String, ConflictNode> conflictNodesByTableName = new LinkedHashMap<String, ConflictNode>();
        // Sorted and deduplicated, so a table with several withheld conflicts is listed once.
        SortedSet<String> inaccessibleTables = new TreeSet<>();

        // Database description of the first non-hub source node found across all conflicts. It is
        // used as the db0 label only in server-to-server mode and stays null if no such node
        // appears.
        String spokeNodeDescription = null;
        for (Conflict eachConflict  : client.getConflicts()) {
            final GsonConflict gsonConflict = new GsonConflict(eachConflict.getSyncId());
            // this is the NODEGROUP name aka the serverside table name
            final String tableName = tableNameFor(client.getNodeConfiguration(), eachConflict);
            final TableConfig hubConfig = config.getHubTableWithName(tableName);
            // Conflicts on tables set to EmailAdministrator are skipped unless the admin token
            // matched. Only the table name reaches the page.
            if ( hubConfig.getConflictStrategy().equals(ConflictStrategy.EmailAdministrator) && ! adminTokenMatches ) {
                inaccessibleTables.add(tableName);
                log.log(Level.INFO, "Omitting " + eachConflict + ", as this table must be resolved by an admin");
                continue;
            }

            // will create the conflictNode if necessary, and add it to conflictNodesByTableName
            final ConflictNode conflictNode = fetchOrCreateConflictNode(tableName, config, conflictNodesByTableName, eachConflict);

            eachConflict.getWinner();

            for (ConflictElement conflictElement : eachConflict.getConflictingElements()) {

                final SyncEvent event = conflictElement.getSyncEvent();
                // One row per conflicting element: column values in sync order, followed by a
                // timestamp for delete and change events.
                final List<Object> values = new ArrayList<>();
                for (NodeReference nodeReference : conflictElement.getSyncEvent().getSourceNodes()) {
                    if ( spokeNodeDescription == null && ! nodeReference.isHub()) {
                        spokeNodeDescription = nodeReference.getNode().getDatabase().getDescription();
                    }
                }
                // A delete gets one "[deleted]" marker per column, so the row still lines up with
                // the column headers. The deletion time is appended last.
                if (event instanceof SyncDeleteEvent) {
                    for (ColumnInfo ignored : conflictNode.columns) {
                        values.add("[deleted]");
                    }
                    values.add(((SyncDeleteEvent) event).getWhenDeleted());
                } else if (event instanceof SyncChangeEvent) {
                    final SyncChangeEvent change = (SyncChangeEvent) event;
                    SyncObject syncObject = change.getSyncObject();
                    // The row data is cast to an Object[] and expected in the same column order as
                    // conflictNode.columns.
                    final Object[] data = (Object[]) syncObject.getData();
                    if (data == null) {
                        log.log(Level.WARNING, "getData() returned null for " + syncObject + " in " + event);
                        for (ColumnInfo ignored : conflictNode.columns) {
                            values.add("[Unreadable]");
                        }
                    } else {
                        // Foreign-key wrappers are swapped in place for their underlying values,
                        // so the JSON carries the plain value rather than the wrapper object.
                        values.addAll(Arrays.asList(data));
                        ListIterator<Object> iterator = values.listIterator();
                        while (iterator.hasNext()) {
                            Object next =  iterator.next();
                            if (next instanceof ForeignKeyValue) {
                                ForeignKeyValue fk = (ForeignKeyValue) next;
                                Object realValue = fk.getValue();
                                iterator.set(realValue);
                            }
                        }
                    }

                    // Appended even when the data was unreadable, so a change row always ends with
                    // its timestamp.
                    values.add(conflictElement.getModificationTimestamp());
                }
                // The key is "hub" or "db0". A later element from the same side replaces the
                // earlier list.
                gsonConflict.events.put(dbFor(client, event), values);

            }
            // The "audit" entry is always present; it is an empty list when there is no audit log
            // or the lookup fails.
            if ( auditLog == null ) {
                gsonConflict.events.put("audit", Collections.<Object>emptyList());
            } else {
                try {
                    // get() blocks until the audit log's current values for this table and sync id
                    // are available.
                    final List<Object> currentValues = (List<Object>) auditLog.currentValuesAsList(conflictNode.name, eachConflict.getSyncId()).get();
                    final ArrayList<Object> auditRecord = new ArrayList<>(currentValues.size() + 1);
                    auditRecord.addAll(currentValues);
                    gsonConflict.events.put("audit", auditRecord);
                } catch (Exception e) {
                    log.log(Level.WARNING, "Unable to determine current values from audit log for " + eachConflict, e);
                    gsonConflict.events.put("audit", Collections.<Object>emptyList());
                }
            }

            conflictNode.addConflict(gsonConflict);

        }

        final Map<String, Map<String, String>> dbInfo = new HashMap<>();
        final String db0Name;
        final String hubName;
        final boolean serverToServer = config.isServerToServer();
        // Client/server mode uses the localized "my copy" and "server" labels, while
        // server-to-server mode names both databases by their descriptions.
        if ( ! serverToServer ) {
            db0Name = resourceBundle.getString("conflicts.my.copy");
            hubName = resourceBundle.getString("conflicts.server");
        } else {
            db0Name = spokeNodeDescription;
            hubName = config.getHubDatabaseProperties().getDescription();
        }
        dbInfo.put("db0", new ImmutableMap.Builder<String, String>()
                .put("name", db0Name)
                .build());
        dbInfo.put("hub", new ImmutableMap.Builder<String, String>()
                .put("name", hubName)
                .build());
        dbInfo.put("audit", new ImmutableMap.Builder<String, String>()
                .put("name", resourceBundle.getString("conflicts.lastNonConflictingVersion"))
                .build());

        // values() preserves the LinkedHashMap order, so tables are listed in order of first
        // appearance.
        return new ImmutableMap.Builder<String, Object>()
            .put("conflictNodes", conflictNodesByTableName.values())
            .put("dbInfo", dbInfo)
            .put("inaccessibleTables", inaccessibleTables)
        .build();
    }

    /**
     * @param eachConflict - only used to provide clearer error messages
     */
    private ConflictNode fetchOrCreateConflictNode(String tableName, MirrorConfig config,
            Map<String, ConflictNode> conflictNodesByTableName, Conflict eachConflict) {
        // Reuses the node already created for this table; otherwise it scans the hub tables for an
        // exact name match.
        ConflictNode conflictNode = conflictNodesByTableName.get(tableName);
        if ( conflictNode == null ) {
            for (TableConfig eachTable : config.getHubTables()) {
                if ( tableName.equals(eachTable.getTableName())) {
                    // The node takes the table's data columns in sync order, the same order the
                    // rows are built in.
                    conflictNodesByTableName.put(tableName,
                            conflictNode = new ConflictNode(tableName,
                            config.getDataColumnsInSyncOrder(eachTable),
                                    eachTable.isAutoMergeEnabled()));
                    break;
                }
            }
        }
        // No hub table with this name means the conflict cannot be shown, so page generation fails
        // here.
        if ( conflictNode == null ) {
            throw new IllegalStateException("Unable to locate table with name " + tableName + " for " + eachConflict);
        }
        return conflictNode;
    }

    /**
     * The result is the JSON key for the event's single source node: "hub" for the hub, otherwise
     * "db0". With more than one source node it throws, and with none get(0) throws
     * IndexOutOfBoundsException.
     */
    private String dbFor(TransientClientData client, SyncEvent event) {
        if ( event.getSourceNodes().size() > 1) {
            throw new IllegalStateException("Conflict with multiple sourceNodes cannot be resolved: " + event);
        }
        return event.getSourceNodes().get(0).isHub() ? "hub" : "db0";
    }

    /**
     * Returns the node group identifier of the first conflicting element whose first source node
     * is the hub, and throws if no element comes from the hub.
     */
    private String tableNameFor(NodeConfiguration nodeConfiguration, Conflict eachConflict) {
        for (ConflictElement conflictElement : eachConflict.getConflictingElements()) {
            SyncEvent event = conflictElement.getSyncEvent();
            NodeReference nodeReference = event.getSourceNodes().get(0);
            nodeReference.getNode();
            if ( nodeReference.isHub()) {
                String identifier = nodeReference.getNodeGroup().getIdentifier();
                return identifier;
            }
        }
        throw new IllegalArgumentException("Unable to determine table for " + eachConflict);
    }

    /**
     * Gson writes these fields under their own names, which the page script reads as name,
     * autoMergeEnabled, columns and conflicts.
     */
    static final class ConflictNode {
        String name;
        boolean autoMergeEnabled;
        List<ColumnInfo> columns;
        List<GsonConflict> conflicts;

        ConflictNode(String name, List<ColumnInfo> columnNames, boolean autoMergeEnabled) {
            this.name = name;
            this.columns = columnNames;
            this.conflicts = new ArrayList<GsonConflict>();
            this.autoMergeEnabled = autoMergeEnabled;
        }

        public void addConflict(GsonConflict conflictElement) {
            this.conflicts.add(conflictElement);
        }
    }

    /**
     * The sync id is stored as a string, so 42L is written to JSON as "42".
     */
    static final class GsonConflict {

        public String syncId;
        public Map<String, List<Object>> events = new HashMap<>(2);

        public GsonConflict(Long syncId) {
            this.syncId = syncId.toString();
        }
    }

    /**
     * Turns any value into a JSON string of its toString() result.
     */
    private static class ToStringSerializer implements JsonSerializer<Object> {
        public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src.toString());
        }
    }


}
