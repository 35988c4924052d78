/*
 * Holds one sync configuration: a hub database and its spokes, the hub and spoke table lists that
 * pair tables by position, the sync server addresses, the AWS notification settings and the UUID
 * collections that track generated downloads. A shared ObjectMapper, set up in the static block
 * with custom deserializers for polymorphic database properties, Level, older date strings and
 * BoundedRangeModel, converts the bean to and from JSON, and toJSON checks each write by reading
 * it back. Setters for UI-facing fields fire events through a lazily created
 * PropertyChangeSupport, which is transient and is rebuilt after binary deserialization. Query
 * methods classify the hub and first spoke by their property or type classes, while validate and
 * the column and foreign-key helpers rely on the hub and spoke lists staying index-aligned.
 */
package com.nortetix.mirror.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.TreeNode;
import com.fasterxml.jackson.databind.BeanDescription;
import com.fasterxml.jackson.databind.DeserializationConfig;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.deser.BeanDeserializerModifier;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.fasterxml.jackson.databind.exc.InvalidFormatException;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.databind.node.TextNode;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;
import com.nortetix.core.FeedbackException;
import com.nortetix.mirror.model.dbtypes.FileMakerGo;
import com.nortetix.mirror.model.dbtypes.FileMakerGoV6;
import com.nortetix.mirror.model.dbtypes.FileMakerServer;
import com.nortetix.mirror.model.dbtypes.FileMakerServerV6;
import com.nortetix.misc.io.SerializeUtils;
import com.nortetix.shared.StringUtils;
import com.nortetix.sync.SyncDirection;
import com.nortetix.util.UrlUtil;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Reader;
import java.io.Serializable;
import java.io.StringWriter;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import javax.crypto.spec.SecretKeySpec;
import javax.swing.BoundedRangeModel;
import javax.swing.DefaultBoundedRangeModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A sync configuration bean. This defines which hub and spoke are being connected to,
 * and the properties of those connections.
 * <p>
 * Note that it is binary serializable for cloning.
 */
public class MirrorConfig implements Serializable, Cloneable, Comparable<MirrorConfig> {
    private static final Logger log = Logger.getLogger(MirrorConfig.class.getName());
    private static final long serialVersionUID = 6;
    /**
     * Shared by toJSON and fromJSON and public, so any feature change here alters the stored JSON
     * format for every config; the static block below finishes its setup when the class loads.
     */
    public static final ObjectMapper jsonConfigMapper;


    static {

        jsonConfigMapper = new ObjectMapper();
        // Applies the mapper's default visibility checker explicitly, so property detection
        // follows Jackson's defaults for fields and accessors.
        jsonConfigMapper.setVisibility(jsonConfigMapper.getSerializationConfig().getDefaultVisibilityChecker());
        // Lets beans with no serializable properties be written as empty objects instead of
        // failing.
        jsonConfigMapper.disable(SerializationFeature.FAIL_ON_EMPTY_BEANS);
        // Null properties are left out of the output; on reading, an absent property keeps the
        // value set by the field initializer or constructor.
        jsonConfigMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        // Unknown properties are ignored, so JSON that carries fields this class does not declare
        // still loads.
        jsonConfigMapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
        // Accepts JSON whose field names are not quoted.
        jsonConfigMapper.enable(JsonParser.Feature.ALLOW_UNQUOTED_FIELD_NAMES);
        // JavaTimeModule handles the LocalTime server copy window; with timestamps disabled on the
        // next line, dates and times are written as text rather than numbers.
        jsonConfigMapper.registerModule(new JavaTimeModule());
        jsonConfigMapper.disable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS);
        // A handler to use the proper class when decoding a DatabaseProperties object
        jsonConfigMapper.registerModule(new SimpleModule().setDeserializerModifier(new BeanDeserializerModifier() {
            @Override
            public JsonDeserializer<?> modifyDeserializer(DeserializationConfig config, BeanDescription beanDesc, JsonDeserializer<?> deserializer) {
                // Called while Jackson builds a deserializer for each bean type; each branch
                // returns a replacement for one family of types, and every other type falls
                // through to the default at the end.
                Class<?> beanClass = beanDesc.getBeanClass();
                // Any DatabaseProperties subtype is read here, because the declared type alone
                // does not say which concrete class to build. The JSON must carry type2ClassName:
                // that class is loaded by name, built with its public no-arg constructor, cast to
                // DatabaseType2 and asked for a fresh properties object, which then fills itself
                // from the tree through readFields.
                if (DatabaseProperties.class.isAssignableFrom(beanClass)) {
                    return new StdDeserializer<Object>(beanClass) {
                        @Override
                        public Object deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {

                            JsonNode node = p.readValueAsTree();
                            JsonNode type2ClassNode = node.get("type2ClassName");
                            // Without the type name the concrete class cannot be chosen, so
                            // reading stops with IllegalArgumentException. This check runs outside
                            // the try, so that exception is not wrapped.
                            if (type2ClassNode == null) {
                                throw new IllegalArgumentException("There is no type2ClassName attribute in this JSON: " + node);
                            }
                            String type2ClassName = type2ClassNode.textValue();
                            try {
                                //noinspection unchecked
                                DatabaseType2<DatabaseProperties> dbType = (DatabaseType2<DatabaseProperties>) Class.forName(type2ClassName).getConstructor().newInstance();
                                DatabaseProperties result = dbType.createDatabaseProperties();
                                result.readFields(node, p);

                                return result;
                            } catch (Exception e) {
                                // A missing class, a missing public no-arg constructor, a wrong
                                // type or an error from readFields all surface as an unchecked
                                // RuntimeException wrapping the cause, not as an IOException.
                                throw new RuntimeException(e);
                            }
                        }
                    };
                    // A deserializer for Level constants, which have no no-args constructor
                } else if (Level.class.isAssignableFrom(beanClass)) {
                    return new StdDeserializer<Object>(beanClass) {
                        @Override
                        public Object deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
                            JsonNode node = p.readValueAsTree();
                            // Expects an object with a name property; Level.parse also accepts the
                            // integer value of a level as a string. A missing name makes node.get
                            // return null and fails with NullPointerException.
                            String logName = node.get("name").asText();
                            return Level.parse(logName);
                        }
                    };
                } else if (Date.class.isAssignableFrom(beanClass)) {
                    return new StdDeserializer<Object>(beanClass) {
                        @Override
                        public Object deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
                            try {
                                // Tries the default Date deserializer first; the fallback pattern
                                // below is tried only when that deserializer rejects the text with
                                // InvalidFormatException.
                                return deserializer.deserialize(p, ctxt);
                            } catch (InvalidFormatException e) {
                                String unparseableDate = String.valueOf(e.getValue());
                                //noinspection SpellCheckingInspection
                                try {
                                    // Fallback pattern: abbreviated month name, two-digit day,
                                    // comma, four-digit year, then 12-hour clock time with an
                                    // AM/PM marker, parsed in the JVM default locale and time
                                    // zone. A new SimpleDateFormat is made on each call because
                                    // that class is not thread-safe.
                                    return new SimpleDateFormat("MMM dd, yyyy h:mm:ss a").parse(unparseableDate);
                                } catch (ParseException parseException) {
                                    // When the fallback also fails, the caller gets the original
                                    // Jackson exception rather than the ParseException.
                                    throw e;
                                }
                            }
                        }
                    };
                } else if (BoundedRangeModel.class.isAssignableFrom(beanClass)) {
                    return new StdDeserializer<Object>(beanClass) {
                        @Override
                        public Object deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
                            JsonNode node = p.readValueAsTree();
                            // Rebuilds the model from its value, extent, minimum and maximum
                            // properties; the DefaultBoundedRangeModel constructor throws
                            // IllegalArgumentException unless minimum <= value <= value + extent
                            // <= maximum, and a missing property makes node.get return null and
                            // fails with NullPointerException.
                            return new DefaultBoundedRangeModel(
                                    node.get("value").intValue(),
                                    node.get("extent").intValue(),
                                    node.get("minimum").intValue(),
                                    node.get("maximum").intValue()
                            );
                        }
                    };
                }
                // Types matched by no branch keep the deserializer Jackson built.
                return super.modifyDeserializer(config, beanDesc, deserializer);
            }
        }));
    }

    /**
     * Writes a Level as just its name string, such as SEVERE; it is used through the annotations
     * on adminEmailLevel, which take precedence over the mapper-wide Level handler.
     */
    static class LogLevelSerializer extends JsonSerializer<Level> {


        @Override
        public void serialize(Level value, JsonGenerator gen, SerializerProvider provider) throws IOException {

            gen.writeObject(value.getName());
        }
    }

    static class LogLevelDeserializer extends JsonDeserializer<Level> {


        @Override
        public Level deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
            // Reads the value as a tree so both shapes can be told apart: a plain string as
            // written by LogLevelSerializer, or an object holding a name property. Any other node
            // kind fails the ObjectNode cast with ClassCastException.
            TreeNode node = p.getCodec().readTree(p);
            String levelName;
            if (node instanceof TextNode) {
                levelName = ((TextNode) node).asText();
            } else {
                levelName = ((ObjectNode) node).get("name").asText();
            }
            // Level.parse throws IllegalArgumentException for a name it does not recognise.
            return Level.parse(levelName);
        }

    }

    /**
     * Random by default, so a new config has an identity at once; getId regenerates one if the
     * field has become null.
     */
    private UUID id = UUID.randomUUID();
    /** Format version number. */
    private final int version = 2;
    /**
     * created drives compareTo; the constructor gives created and modified the same Date instance.
     */
    private Date created;
    private Date modified;
    private String name;
    /**
     * May be null; isFileMakerHub, isFileMakerServerToFileMakerServer and
     * isFileMakerSpokeDuplicateOfHub then report false, because instanceof fails on null.
     */
    private DatabaseProperties hubDatabaseProperties;
    /**
     * Starts empty, so getFirstSpokeProperties throws IndexOutOfBoundsException until a spoke is
     * added; setSpokesDatabaseProperties refuses an empty list.
     */
    @NotNull
    private List<DatabaseProperties> spokesDatabaseProperties = new ArrayList<>();
    /**
     * hubTables and spokeTables are parallel: the hub table at index i syncs with the spoke table
     * at index i. addTablesToSync and removeAllTablesToSync change both lists together, and
     * getGroupNameForTable, validate, getDataColumnsInSyncOrder, translateForeignKeyInfo and the
     * lookup helpers all depend on that alignment.
     */
    private final List<TableConfig> hubTables;
    private final List<TableConfig> spokeTables;
    /**
     * While externalAddressesDifferent is false, every change to the internal address is copied
     * into the external one.
     */
    private String syncServerInternalAddress = null;
    private String syncServerExternalAddress = null;
    /** Whether the external sync server address differs from the internal one */
    private boolean externalAddressesDifferent = false;
    /**
     * When true, the name-matching checks in addTablesToSync and validate are skipped, and
     * isFileMakerSpokeDuplicateOfHub and isSpokeDuplicate report false.
     */
    private boolean schemaMapped = false;
    /** Whether to use the credentials for the hub database instead of asking for them when running a mobile (duplicate server) sync */
    private boolean useHubCredentials;
    /** The FileMaker version, e.g. 14, if it is FileMaker */
    private Float fmVersion;
    private final boolean offersDownload = true;

    /** AWS access key, if the user wants to send data to CloudWatch or SNS */
    private String awsAccessKey = null;
    /** AWS secret key, if the user wants to send data to CloudWatch or SNS */
    private String awsSecretKey = null;
    /** Whether to send data to CloudWatch for notifications. The aws keys must both be set for this to be allowed. */
    private boolean cloudWatchNotifications = false;
    /** Metric names to send to CloudWatch, or empty or null for all */
    private Set<String> cloudWatchMetrics = null;
    /** SNS name of topic to send error messages to, or null for no SNS messages */
    private String snsErrorTopic = null;
    /** Name of the AWS region if either CloudWatch or SNS messages are being sent */
    private String awsRegionName = null;


    /**
     * The prefix defaults to Sync_; both layout settings fire property changes when set.
     */
    private boolean detectLayouts = true;
    private String layoutScanPrefix = "Sync_";
    /** Automatic map one layout in Client Mobile Express Setup? Defaults to true */
    private boolean expressSetup = true;

    /**
     * The default window set in the constructor runs from 23:00 to 03:00, so the end can be
     * earlier than the start when the window crosses midnight.
     */
    private LocalTime serverCopyStart;
    private LocalTime serverCopyEnd;

    /**
     * Whether the user has asked that the FMCopy server-to-server copy portion of syncing
     * be allowed to happen anytime, or just during the time window specified by
     * {@link #serverCopyStart} and {@link #serverCopyEnd}
     */
    private boolean serverCopyAnytime = false;
    /** FileMaker Mirror Sync major version number, 6 for version 6, null for version 5 or below. */
    private Integer msVersion = 6;

    /**
     * Transient, so binary deserialization leaves it null until readObject rebuilds it; getPcs
     * also creates it on demand. A shallow clone shares this same instance with the original.
     */
    private transient PropertyChangeSupport pcs = null;


    // UUIDs
    /** Full download UUIDs */
    private final Collection<String> fullDownloadUUIDs = new ArrayList<>();
    /** Clone download UUIDs */
    private final Collection<String> cloneDownloadUUIDs = new ArrayList<>();
    /**
     * These two lists are not final, unlike the other UUID collections; getFullInitialSyncUUIDs,
     * getCloneInitialSyncUUIDs and isDownloadAvailable guard against the fields being null.
     */
    private Collection<String> fullInitialSyncUUIDs = new ArrayList<>();
    private Collection<String> cloneInitialSyncUUIDs = new ArrayList<>();
    /** List of generated triggers install pkg */
    private final Collection<String> triggerUUIDs = new ArrayList<>();
    /**
     * Receives UUIDs from setDownloadData whenever its clone or syncOnServer flag is null.
     */
    private final Collection<String> autoupdateUUIDs = new ArrayList<>();
    /** Initial sync data stored on the server */
    private final Collection<ServerInitialSyncData> serverInitialSyncUUIDs = new ArrayList<>();
    /** The username for the MirrorSync downloads that they asked to be generated when the config was first created. */
    private String downloadUsername;
    /** The encrypted password for the FileMaker downloads that they asked to be generated when the config was first created. */
    private String downloadPassword;

    /**
     * Always the empty list set in the constructor; it is still compared in equals and hashCode.
     */
    @Deprecated
    @NotNull
    private final Collection<String> dbNames;

    // UI only fields
    /** Just created for this session and not yet saved to disk. */
    private transient boolean brandNew;

    // Logging/Notifications
    /** Email address to send notices to */
    private String adminEmail;
    /** Only send email messages at or higher than this level */
    @JsonDeserialize(using = LogLevelDeserializer.class)
    @JsonSerialize(using = LogLevelSerializer.class)
    private Level adminEmailLevel = Level.SEVERE;

    /** Whether this configuration has multiple time zones or not; if null, it has not yet been detected. */
    @Nullable
    private Boolean multipleTimeZones = null;


    private static final ResourceBundle resourceBundle = ResourceBundle.getBundle("com.nortetix.strings");
    private SyncType syncType;

    /**
     * List of additional database names to also download
     */
    private Collection<String> additionalDatabases;



    /**
     * Used both directly and by Jackson, which then overwrites whatever properties the JSON holds.
     * It ends with setExternalAddressesDifferent(false), which copies the still-null internal
     * address into the external one and, through getPcs, creates the PropertyChangeSupport.
     */
    public MirrorConfig() {
        hubTables = new ArrayList<>();
        spokeTables = new ArrayList<>();
        created = new Date();
        // modified is the same Date instance as created until setModified replaces it.
        modified = created;
        dbNames = Collections.emptyList();
        serverCopyStart = LocalTime.of(23, 0);
        serverCopyEnd = LocalTime.of(3, 0);
        setExternalAddressesDifferent(false); // sets sync server external address if not different
    }

    public Date getCreated() {
        return created;
    }


    public Integer getMsVersion() {
        return msVersion;
    }

    public void setMsVersion(Integer msVersion) {
        this.msVersion = msVersion;
    }

    public void setCreated(Date created) {
        // setCreated, setModified and setId use the null-safe firePropertyChange, which fires
        // nothing when no PropertyChangeSupport exists yet, while most other setters call getPcs
        // and create one on demand.
        final Date oldCreated = this.created;
        this.created = created;
        firePropertyChange("created", oldCreated, created);
    }

    public Date getModified() {
        return modified;
    }

    public void setModified(Date modified) {
        final Date oldModified = this.modified;
        this.modified = modified;
        firePropertyChange("modified", oldModified, modified);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        // PropertyChangeSupport fires only when the old and new values differ, so setting the same
        // name twice notifies listeners once.
        PropertyChangeSupport pcs = getPcs();
        String oldName = this.name;
        this.name = name;
        pcs.firePropertyChange("name", oldName, name);
    }

    public String getAwsRegionName() {
        return awsRegionName;
    }

    public void setAwsRegionName(String awsRegionName) {
        PropertyChangeSupport pcs = getPcs();
        String oldAwsRegionName = this.awsRegionName;
        this.awsRegionName = awsRegionName;
        pcs.firePropertyChange("awsRegionName", oldAwsRegionName, awsRegionName);
    }

    public String getAwsAccessKey() {
        return awsAccessKey;
    }

    public void setAwsAccessKey(String awsAccessKey) {
        // Surrounding whitespace is trimmed from the key before it is stored and fired; null is
        // stored as is.
        if (awsAccessKey != null) {
            awsAccessKey = awsAccessKey.trim();
        }
        PropertyChangeSupport pcs = getPcs();
        String oldAwsAccessKey = this.awsAccessKey;
        this.awsAccessKey = awsAccessKey;
        pcs.firePropertyChange("awsAccessKey", oldAwsAccessKey, awsAccessKey);
    }

    public String getAwsSecretKey() {
        return awsSecretKey;
    }

    public void setAwsSecretKey(String awsSecretKey) {
        // Trimmed like the access key, so validateAWSSettings and equals see the trimmed value.
        if (awsSecretKey != null) {
            awsSecretKey = awsSecretKey.trim();
        }
        PropertyChangeSupport pcs = getPcs();
        String oldAwsSecretKey = this.awsSecretKey;
        this.awsSecretKey = awsSecretKey;
        pcs.firePropertyChange("awsSecretKey", oldAwsSecretKey, awsSecretKey);
    }

    public boolean isCloudWatchNotifications() {
        return cloudWatchNotifications;
    }

    public void setCloudWatchNotifications(boolean cloudWatchNotifications) {
        PropertyChangeSupport pcs = getPcs();
        boolean oldCloudWatchNotifications = this.cloudWatchNotifications;
        this.cloudWatchNotifications = cloudWatchNotifications;
        pcs.firePropertyChange("cloudWatchNotifications", oldCloudWatchNotifications, cloudWatchNotifications);
    }

    public Set<String> getCloudWatchMetrics() {
        return cloudWatchMetrics;
    }

    /**
     * Stores the caller's set itself rather than a copy, so later changes to that set show through
     * here without firing any event.
     */
    public void setCloudWatchMetrics(Set<String> cloudWatchMetrics) {
        PropertyChangeSupport pcs = getPcs();
        Set<String> oldCloudWatchMetrics = this.cloudWatchMetrics;
        this.cloudWatchMetrics = cloudWatchMetrics;
        pcs.firePropertyChange("cloudWatchMetrics", oldCloudWatchMetrics, cloudWatchMetrics);
    }

    public String getSnsErrorTopic() {
        return snsErrorTopic;
    }

    public void setSnsErrorTopic(String snsErrorTopic) {
        PropertyChangeSupport pcs = getPcs();
        String oldSnsErrorTopic = this.snsErrorTopic;
        this.snsErrorTopic = snsErrorTopic;
        pcs.firePropertyChange("snsErrorTopic", oldSnsErrorTopic, snsErrorTopic);
    }

    /**
     * Ensure that the AWS access key, secret key are both set or both not set. If they are set both to empty, then also neither
     * CloudWatch notifications nor the SNS error topic may be set. If they are set to valid keys, then a region name
     * is required in order to send any data anywhere.
     * @throws FeedbackException if it fails the check.
     */
    public void validateAWSSettings() throws FeedbackException {
        // Everything turns on whether both keys are empty. If so, CloudWatch notifications must be
        // off and no SNS topic may be set; otherwise both keys must be present and a region is
        // required.
        boolean isAwsUnset = StringUtils.isEmpty(awsAccessKey) && StringUtils.isEmpty(awsSecretKey);
        if (isAwsUnset) {
            if (!StringUtils.isEmpty(awsAccessKey)) {
                throw new FeedbackException("You cannot set just the AWS access key; either set it to empty or also set the AWS secret key");
            }
            if (!StringUtils.isEmpty(awsSecretKey)) {
                throw new FeedbackException("You cannot set just the AWS secret key; either set it to empty or also set the AWS access key");
            }


            if (isCloudWatchNotifications()) {
                throw new FeedbackException("You cannot enable CloudWatch notifications without also setting the AWS access and secret keys");
            }

            if (!StringUtils.isEmpty(getSnsErrorTopic())) {
                throw new FeedbackException("You cannot set the SNS error topic without also setting the AWS access and secret keys");
            }
        } else {
            // Reached when at least one key is non-empty; for example, an access key with an empty
            // secret key and a region set fails the second check with the message about the access
            // key alone.
            if (StringUtils.isEmpty(awsAccessKey)) {
                throw new FeedbackException("You cannot set just the AWS secret key; either set it to empty or also set the AWS access key");
            }
            if (StringUtils.isEmpty(awsSecretKey)) {
                throw new FeedbackException("You cannot set just the AWS access key; either set it to empty or also set the AWS secret key");
            }

            // At this point we at least have the credentials, but we will need a region
            if (StringUtils.isEmpty(awsRegionName)) {
                throw new FeedbackException("An AWS region is required in order to send notifications.");
            }
        }
    }

    public UUID getId() {
        // Repairs a null id with a fresh random UUID and warns, because the new id exists only in
        // memory until the config is saved. The log message calls toString, which reads the id
        // field directly, so it does not recurse into getId.
        if (id == null) {
            log.log(Level.WARNING, "Creating non-null id for " + this + ", be sure to save your changes to persist the id");
            id = UUID.randomUUID();
        }
        return id;
    }

    public void setId(UUID id) {
        // Accepts null; the next getId call then replaces it with a random UUID.
        UUID oldId = this.id;
        this.id = id;
        firePropertyChange("id", oldId, id);
    }

    public int getVersion() {
        return version;
    }

    public List<TableConfig> getHubTables() {
        // Read-only views over the live lists: callers see later changes but must go through
        // addTablesToSync or removeAllTablesToSync to modify them, which keeps both lists aligned.
        return Collections.unmodifiableList(hubTables);
    }

    public List<TableConfig> getSpokeTables() {
        return Collections.unmodifiableList(spokeTables);
    }

    public DatabaseProperties getHubDatabaseProperties() {
        return hubDatabaseProperties;
    }

    /**
     * Sets the hub database properties.
     * @param hubDatabaseProperties The new hub database properties. May be null.
     */
    public void setHubDatabaseProperties(@Nullable DatabaseProperties hubDatabaseProperties) {
        this.hubDatabaseProperties = hubDatabaseProperties;
    }

    @JsonIgnore
    public DatabaseProperties getFirstSpokeProperties() {
        // Throws IndexOutOfBoundsException when there are no spokes; ignored for JSON so it is not
        // written as a separate property.
        return spokesDatabaseProperties.get(0);
    }

    public @NotNull List<DatabaseProperties> getSpokesDatabaseProperties() {
        // Read-only view of the live list; appending goes through addSpokeDatabaseProperties.
        List<DatabaseProperties> list = Collections.unmodifiableList(spokesDatabaseProperties);
        return list;
    }

    public void addSpokeDatabaseProperties(DatabaseProperties spokeProperties) {
        // Appends without checks, so null or duplicate entries are accepted.
        this.spokesDatabaseProperties.add(spokeProperties);
    }

    public void setSpokesDatabaseProperties(@NotNull List<DatabaseProperties> spokesDatabaseProperties) {
        // Rejects an empty list so that getFirstSpokeProperties has an element after this call; a
        // null argument fails with NullPointerException at isEmpty. The list is stored as given,
        // so later changes made by the caller show through.
        if (spokesDatabaseProperties.isEmpty()) {
            throw new IllegalArgumentException("spoke databases list must contain at least one item");
        }
        this.spokesDatabaseProperties = spokesDatabaseProperties;
    }

    public String getSyncServerInternalAddress() {
        return syncServerInternalAddress;
    }

    public void setSyncServerInternalAddress(String syncServerInternalAddress) {
        PropertyChangeSupport pcs = getPcs();
        String oldInternalAddress = this.syncServerInternalAddress;
        this.syncServerInternalAddress = syncServerInternalAddress;
        pcs.firePropertyChange("syncServerInternalAddress", oldInternalAddress, syncServerInternalAddress);
        // Ties the external address to the internal one until the user marks them as different;
        // this fires a second event, for syncServerExternalAddress.
        if (!externalAddressesDifferent) {
            setSyncServerExternalAddress(getSyncServerInternalAddress());
        }
    }

    public String getSyncServerExternalAddress() {
        return syncServerExternalAddress;
    }

    public void setSyncServerExternalAddress(String syncServerExternalAddress) {
        PropertyChangeSupport pcs = getPcs();
        String oldExternalAddress = this.syncServerExternalAddress;
        this.syncServerExternalAddress = syncServerExternalAddress;
        pcs.firePropertyChange("syncServerExternalAddress", oldExternalAddress, syncServerExternalAddress);
    }

    public boolean isExternalAddressesDifferent() {
        return externalAddressesDifferent;
    }

    public void setExternalAddressesDifferent(boolean externalAddressesDifferent) {
        // No property change is fired for this flag itself. Switching it to false at once
        // overwrites the external address with the internal one, while switching it to true leaves
        // the external address as it was.
        this.externalAddressesDifferent = externalAddressesDifferent;
        if (!externalAddressesDifferent) {
            setSyncServerExternalAddress(getSyncServerInternalAddress());
        }
    }

    public boolean isUseHubCredentials() {
        return useHubCredentials;
    }

    public void setUseHubCredentials(boolean useHubCredentials) {
        PropertyChangeSupport pcs = getPcs();
        boolean oldUseHubCredentials = this.useHubCredentials;
        this.useHubCredentials = useHubCredentials;
        pcs.firePropertyChange("useHubCredentials", oldUseHubCredentials, useHubCredentials);
    }

    public boolean isSchemaMapped() {
        return schemaMapped;
    }

    /**
     * Whether this has a FileMaker hub and a FileMaker spoke without Schema Mapping.
     */
    public boolean isFileMakerSpokeDuplicateOfHub() {
        // Based on the properties classes, an FMServerPropertiesV6 hub and a FileMakerPropertiesV6
        // first spoke; isSpokeDuplicate asks a similar question using the database type classes
        // instead.
        return isFileMakerHub() && isFileMakerSpoke() && !schemaMapped;
    }

    public void setSchemaMapped(boolean schemaMapped) {
        PropertyChangeSupport pcs = getPcs();
        boolean oldSchemaMapped = this.schemaMapped;
        this.schemaMapped = schemaMapped;
        pcs.firePropertyChange("schemaMapped", oldSchemaMapped, schemaMapped);
    }

    public String getAdminEmail() {
        return adminEmail;
    }

    public void setAdminEmail(String adminEmail) {
        this.adminEmail = adminEmail;
    }

    public Level getAdminEmailLevel() {
        return adminEmailLevel;
    }

    public void setAdminEmailLevel(Level adminEmailLevel) {
        this.adminEmailLevel = adminEmailLevel;
    }


    /** Helper method for accessing the table map */
    public String getGroupNameForTable(String table, boolean isHub) {
        // Groups are named after hub tables. A hub name is returned unchanged, while a spoke name
        // is matched exactly against spokeTables and the hub table at the same index supplies the
        // name. For example, with hub tables [Customer, Invoice] and spoke tables [cust, inv],
        // ("inv", false) returns "Invoice"; an unknown spoke name throws IllegalArgumentException.
        if (isHub) {
            return table;
        } else {
            //spoke
            int n = 0;
            for(TableConfig eachTable: spokeTables) {
                if (table.equals(eachTable.getTableName())) {
                    return hubTables.get(n).getTableName();
                }
                n++;
            }
            throw new IllegalArgumentException("No table named " + table + " was found in the spoke database");
        }

    }

    /**
     * Null safe fire of a PropertyChange event
     */
    private void firePropertyChange(String name, Object oldValue, Object newValue) {
        // Skips firing when no PropertyChangeSupport exists; a listener can only be registered
        // through getPcs, which creates one, so no listener misses an event.
        if (pcs == null) {
            return;
        }
        pcs.firePropertyChange(name, oldValue, newValue);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Restores the fields by default and then recreates the transient PropertyChangeSupport,
        // so listeners registered on the source object are not carried over.
        in.defaultReadObject();
        _afterDeserialize();
    }



    /**
     * Returns this config, as a properly formatted JSON string.
     * @return this config serialized to JSON
     */
    public String toJSON() {
        try(StringWriter stringWriter = new StringWriter()) {
            // Fills a null msVersion with 6 before writing, which changes this object as a side
            // effect of serializing it.
            if (msVersion == null) {
                msVersion = 6;
            }
            // Pretty-printed so stored configs stay readable; null properties are omitted by the
            // mapper settings.
            jsonConfigMapper.writerWithDefaultPrettyPrinter().writeValue(stringWriter, this);

            String result = stringWriter.toString();
            try {
                // Reads the text back and compares the result with equals as a self-check. A
                // mismatch is only logged as a warning and a read failure is logged at SEVERE; in
                // both cases the written JSON is still returned. Fields that equals skips, such as
                // modified, the UUID collections and the server copy window, are not covered by
                // this check.
                MirrorConfig clone = jsonConfigMapper.readValue(result, MirrorConfig.class);
                if (!this.equals(clone)) {
                    log.warning("Writing and reading JSON resulted in a non-equal result for config " + getName());
                }
            } catch (IOException e) {
                log.log(Level.SEVERE, "Error converting MirrorConfig (" + this + ") to JSON", e);
            }

            return result;
        } catch (IOException e) {
            // Jackson's serialization errors are IOExceptions and are rethrown here unchecked.
            throw new RuntimeException(e);
        }
    }


    public static MirrorConfig fromJSON(Reader json) {

        try {
            // The reader is not closed here; the caller owns it. IOExceptions, including Jackson's
            // parse and mapping errors, are rethrown wrapped in RuntimeException.
            return jsonConfigMapper.readValue(json, MirrorConfig.class);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }


    private void _afterDeserialize() {
        pcs = new PropertyChangeSupport(this);

    }

    public void addTablesToSync(@NotNull TableConfig hubTable, @NotNull TableConfig spokeTable) {
        // Only when both hub and first spoke use the V6 properties classes and schema mapping is
        // off must the two table names match, ignoring case; validate later requires the same
        // match. Both lists then grow together, so index alignment is kept.
        if (isFileMakerHub() && isFileMakerSpoke() && !isSchemaMapped() && !hubTable.getTableName().equalsIgnoreCase(spokeTable.getTableName())) {
            throw new IllegalStateException("Adding tables to configuration " + name + "; hubTable name '" + hubTable.getTableName() + "' does not match " +
                    "spoke table name '" + spokeTable + "'");
        }
        hubTables.add(hubTable);
        spokeTables.add(spokeTable);
    }


    public void removeAllTablesToSync() {
        // Clears both lists together, so the pairing by index still holds.
        hubTables.clear();
        spokeTables.clear();
    }

    public String toString() {
        // Reads the id field instead of calling getId, so getId's own warning can call toString
        // without recursion or creating an id.
        return "MirrorConfig{" +
                "id=" + id +
                ", name='" + getName() + '\'' +
                '}';
    }

    public MirrorConfig cloneWithHubCredentials(String username, String password) {
        // clone is shallow, so the result still shares the table lists, the spoke list, the UUID
        // collections and the PropertyChangeSupport with this config. Only the hub properties
        // reference is replaced, and only when it is a SqlProperties, with what cloneWith returns
        // for the given username and password.
        MirrorConfig result = clone();
        if (result.hubDatabaseProperties instanceof SqlProperties) {
            result.hubDatabaseProperties = ((SqlProperties) result.hubDatabaseProperties).cloneWith(username, password);
        }
        return result;
    }

    @Override
    public final MirrorConfig clone() {
        try {
            return (MirrorConfig) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    public final MirrorConfig deepClone() {
        // Delegates the copy to SerializeUtils; duplicate relies on this copy being separate
        // before it clears the copy's UUID collections.
        return SerializeUtils.deepCopy(this);
    }


    /**
     * Returns the list of columns to be synced in this table, in sync order. The input table
     * may be either a hub or spoke table. The order is:
     * <ol>
     *     <li>Primary key and foreign key columns</li>
     *     <li>Other non-binary, non-auto-enter columns</li>
     *     <li>Auto-enter columns</li>
     *     <li>Binary data fields (blobs)</li>
     * </ol>
     * Within each group, columns are in alphabetical order of the hub column names.
     * @return The list of data columns, or an empty list if there are no data columns. This will never be null.
     */
    public ArrayList<ColumnInfo> getDataColumnsInSyncOrder(TableConfig whichTable) {
        TableConfig hubTable;
        TableConfig spokeTable = null;
        // The side is decided by membership in hubTables; a spoke table is paired with the hub
        // table at the same index. A table found in neither list makes indexOf return -1, and get
        // then throws IndexOutOfBoundsException.
        boolean hub = isHub(whichTable);
        if (hub) {
            hubTable = whichTable;
        } else {
            spokeTable = whichTable;
            hubTable = hubTables.get(spokeTables.indexOf(whichTable));
            // The pairing below walks both column lists in step, so equal column counts are a
            // precondition; a mismatch stops here with both column lists in the message.
            if (hubTable.getDataColumnsCount() != spokeTable.getDataColumnsCount()) {
                throw new IllegalStateException("Hub table " + hubTable.getTableName() + " column count does not match spoke table " + spokeTable.getTableName() + " column count. " +
                        "Hub columns: " + hubTable.getDataColumns() + "; spoke columns: " + spokeTable.getDataColumns());
            }

        }

        // Each pair holds the hub column at [0] and, for a spoke request, the spoke column at the
        // same position at [1]. Sorting whole pairs keeps both sides in one order, decided by the
        // hub column.
        ArrayList<ColumnInfo[]> columnPairs = new ArrayList<>(hubTable.getDataColumns().size());

        // Arbitrarily start with hub, but have them stay in the same order
        Iterator<ColumnInfo> hubIt = hubTable.getDataColumns().iterator();
        Iterator<ColumnInfo> spokeIt = null;
        if (spokeTable != null) {
            spokeIt = spokeTable.getDataColumns().iterator();
        }

        while(hubIt.hasNext()) {
            ColumnInfo[] columnPair = new ColumnInfo[2];
            columnPairs.add(columnPair);
            columnPair[0] = hubIt.next();
            if (columnPair[0] == null) {
                throw new IllegalStateException("Hub table " + hubTable.getTableName() + " contains null data columns, cannot sync.");
            }
            if (spokeIt != null) {
                columnPair[1] = spokeIt.next();
                if (columnPair[1] == null) {
                    throw new IllegalStateException("Spoke table " + spokeTable.getTableName() + " contains null data columns, cannot sync.");
                }
            }
        }

        // Key names come from the hub table's foreign key from-columns and primary key column
        // names, and they are matched against hub column names only.
        Set<String> keyNames = new HashSet<>(hubTable.getForeignKeys().size());
        for(ForeignKeyInfo foreignKeyInfo: hubTable.getForeignKeys()) {
            keyNames.add(foreignKeyInfo.getFromColumn());
        }
        for(ColumnInfo pk: hubTable.getPrimaryKeys()) {
            keyNames.add(pk.getName());
        }


        // Sorting looks only at the hub column: keys first, then binary columns last, then
        // auto-enter columns after plain ones, then case-insensitive name order. Because the
        // binary test runs before the auto-enter test, a binary auto-enter column sorts with the
        // binaries, and a binary key stays with the keys. AutoEnter.None and Unknown both count as
        // plain. For example, hub columns Notes, Photo (binary), Id (primary key) and Created
        // (auto-enter) sort to Id, Notes, Created, Photo.
        columnPairs.sort((ColumnInfo[] o1, ColumnInfo[] o2)->{

            // primary key and foreign key accessors come before everything else
            boolean isKey1 = keyNames.contains(o1[0].getName());
            boolean isKey2 = keyNames.contains(o2[0].getName());
            if (isKey1 && !isKey2) {
                return -1;
            }
            if (isKey2 && !isKey1) {
                return 1;
            }

            // Binary fields come after everything else
            if (o1[0].isBinary() && !o2[0].isBinary()) {
                return 1;
            }
            if (!o1[0].isBinary() && o2[0].isBinary()) {
                return -1;
            }

            // auto-enter fields come after the other fields
            boolean isAutoEnter1 = o1[0].getAutoEnter() != AutoEnter.None && o1[0].getAutoEnter() != AutoEnter.Unknown;
            boolean isAutoEnter2 = o2[0].getAutoEnter() != AutoEnter.None && o2[0].getAutoEnter() != AutoEnter.Unknown;
            if (isAutoEnter1 && !isAutoEnter2) {
                return 1;
            }
            if (!isAutoEnter1 && isAutoEnter2) {
                return -1;
            }

            // Otherwise stay in alphabetical order
            return o1[0].getName().compareToIgnoreCase(o2[0].getName());
        });


        ArrayList<ColumnInfo> result = new ArrayList<>(columnPairs.size());

        for(ColumnInfo[] pair: columnPairs) {
            // Identity test: for a hub request hubTable is whichTable, so hub columns are
            // returned; otherwise the spoke column of each pair is returned, in the order decided
            // by the hub.
            if (whichTable == hubTable) {
                result.add(pair[0]);
            } else {
                result.add(pair[1]);
            }
        }
        return result;
    }




    /**
     * Based on whether this is the hub or spoke table, returns the adjusted
     * sync direction.
     * @param whichTable Which table to get the sync direction for, hub or spoke?
     * @param isHub Whether to consider this table to be hub or spoke
     * @return A sync direction that is relative to the hub or spoke table
     * (depending on the passed-in value of the boolean).
     */
    public SyncDirection getSyncDirectionAdjusted(TableConfig whichTable, boolean isHub) {
        // Returns the stored direction unchanged for the spoke side and its inverseDirection for
        // the hub side; the flag alone decides, since the table's membership in either list is not
        // looked at.
        SyncDirection syncDirection = whichTable.getSyncDirection();
        if (isHub) {
            return syncDirection.inverseDirection();
        } else {
            return syncDirection;
        }
    }

    public void setDownloadData(@Nullable String uuid, @Nullable Boolean clone, Boolean syncOnServer) {
        // Files the UUID into one of five collections. A null clone or syncOnServer flag means
        // autoupdate; otherwise clone versus full, and initial sync on the server versus plain
        // download, choose the list. For example, (uuid, true, false) goes to cloneDownloadUUIDs.
        // The getter calls just before the initial-sync adds recreate those lists when they are
        // null.
        if (clone == null || syncOnServer == null) {
            autoupdateUUIDs.add(uuid);
        } else {

            if (clone) {
                if (syncOnServer) {
                    getCloneInitialSyncUUIDs();
                    this.cloneInitialSyncUUIDs.add(uuid);
                } else {
                    cloneDownloadUUIDs.add(uuid);
                }
            } else {
                if (syncOnServer) {
                    getFullInitialSyncUUIDs();
                    this.fullInitialSyncUUIDs.add(uuid);
                } else {
                    fullDownloadUUIDs.add(uuid);
                }
            }
        }
    }


    /** Revokes all download URLs. Will need to regenerate them. */
    public void revokeAllDownloadURLs() {
        // Clears only the full, clone and autoupdate download lists; the initial sync UUIDs,
        // server initial sync data and trigger UUIDs are kept, so isDownloadAvailable still
        // answers true for an initial sync UUID.
        log.info("Revoking download URLs for config " + this);
        fullDownloadUUIDs.clear();
        cloneDownloadUUIDs.clear();
        autoupdateUUIDs.clear();
    }

    public Collection<String> getFullDownloadUUIDs() {
        // These getters return read-only views of the live collections; additions go through
        // setDownloadData or addTriggerUUID.
        return Collections.unmodifiableCollection(fullDownloadUUIDs);
    }

    public Collection<String> getTriggerUUIDs() {
        return Collections.unmodifiableCollection(triggerUUIDs);
    }

    public void addTriggerUUID(String newTriggerUUID) {
        getTriggerUUIDs();
        this.triggerUUIDs.add(newTriggerUUID);
    }

    public Collection<String> getCloneDownloadUUIDs() {
        return Collections.unmodifiableCollection(cloneDownloadUUIDs);
    }

    public Collection<String> getFullInitialSyncUUIDs() {
        // Recreates the list when the field is null; the returned view still reflects later
        // additions made through setDownloadData.
        if (fullInitialSyncUUIDs == null) {
            fullInitialSyncUUIDs = new ArrayList<>();
        }
        return Collections.unmodifiableCollection(fullInitialSyncUUIDs);
    }

    public Collection<String> getCloneInitialSyncUUIDs() {
        if (cloneInitialSyncUUIDs == null) {
            cloneInitialSyncUUIDs = new ArrayList<>();
        }
        return Collections.unmodifiableCollection(cloneInitialSyncUUIDs);
    }

    public Collection<String> getAutoupdateUUIDs() {
        return Collections.unmodifiableCollection(autoupdateUUIDs);
    }

    boolean isDownloadAvailable(String uuid) {
        // Checks each download collection in turn, with the two initial sync lists null-guarded
        // because their fields are not final; serverInitialSyncUUIDs and triggerUUIDs are not
        // consulted.
        return fullDownloadUUIDs.contains(uuid) ||
                cloneDownloadUUIDs.contains(uuid) ||
                fullInitialSyncUUIDs != null && fullInitialSyncUUIDs.contains(uuid) ||
                cloneInitialSyncUUIDs != null && cloneInitialSyncUUIDs.contains(uuid) ||
                autoupdateUUIDs.contains(uuid);
    }

    public String getDownloadUsername() {
        return downloadUsername;
    }

    public void setDownloadUsername(String downloadUsername) {
        this.downloadUsername = downloadUsername;
    }

    public void setDownloadPassword(String password) {
        // Encrypts with SqlProperties.DesSupport under a DES key built inline from a fixed
        // character array, and stores only the encrypted text; no getter returns the plain
        // password.
        SqlProperties.DesSupport des = new SqlProperties.DesSupport(new SecretKeySpec(new String(new char[] {'c', 'h', 'a', 'n', 'g', 'e', 'm', 'e'}).getBytes(), "DES"));
        this.downloadPassword = des.encrypt(password);
    }


    public String getEncryptedDownloadPassword() {
        return downloadPassword;
    }

    /**
     * Returns whether this configuration has multiple time zones or not; if null,
     * it has not yet been detected.
     */
    @Nullable
    public Boolean getMultipleTimeZones() {
        return multipleTimeZones;
    }

    public void setMultipleTimeZones(@Nullable Boolean multipleTimeZones) {
        this.multipleTimeZones = multipleTimeZones;
    }




    public @NotNull TableConfig getHubTableWithName(@NotNull String tableName) throws IllegalArgumentException {
        // Exact, case-sensitive match on the table name; the first match wins, and a miss throws
        // IllegalArgumentException rather than returning null.
        for(TableConfig eachHubTable: hubTables) {
            if (tableName.equals(eachHubTable.getTableName())) {
                return eachHubTable;
            }
        }
        throw new IllegalArgumentException("Unknown hub table: " + tableName);
    }

    public @NotNull TableConfig getSpokeTableWithName(String tableName) throws IllegalArgumentException {
        // The same exact-match search over spokeTables; a null tableName throws
        // NullPointerException at equals.
        for(TableConfig eachSpokeTable: spokeTables) {
            if (tableName.equals(eachSpokeTable.getTableName())) {
                return eachSpokeTable;
            }
         }
        throw new IllegalArgumentException("Unknown spoke table: " + tableName);
    }

    public boolean isBrandNew() {
        return brandNew;
    }

    public void setBrandNew(boolean brandNew) {
        this.brandNew = brandNew;
    }

    public boolean isServerToServer() {
        // Only the first spoke is considered: the result is false when its properties are null,
        // and otherwise true unless its type is FileMakerGo or FileMakerGoV6. With no spokes at
        // all, getFirstSpokeProperties throws before the null check is reached.
        if (getFirstSpokeProperties() == null) {
            return false;
        }
        IDatabaseType firstSpokeType = getFirstSpokeProperties().getType();
        return !(firstSpokeType instanceof FileMakerGo || firstSpokeType instanceof FileMakerGoV6);
    }


    public boolean isHub(TableConfig tableConfig) {
        // Membership is tested with equals on hubTables, so the result depends on
        // TableConfig.equals.
        return hubTables.contains(tableConfig);
    }

    public Float getFmVersion() {
        return fmVersion;
    }

    /**
     * Takes a primitive, so once a value is set it cannot be cleared back to null through this
     * setter.
     */
    public void setFmVersion(float fmVersion) {
        this.fmVersion = fmVersion;
    }

    public SyncType getSyncType() {
        return syncType;
    }

    public void setSyncType(SyncType syncType) {
        this.syncType = syncType;
    }


    /**
     * Returns whether the first spoke database is a FileMaker duplicate of a FileMaker hub database.
     * @return whether both the hub and the first spoke are FileMaker databases. Always false if this
     * configuration is schema mapped or there is no first spoke.
     */
    public boolean isSpokeDuplicate() {
        // Uses database type classes: the hub must be FileMakerServer or FileMakerServerV6, and
        // the first spoke any of the four server or Go classes. Once the early returns pass,
        // getHubDatabaseProperties must be non-null.
        if (isSchemaMapped()) {
            return false;
        }
        if (getFirstSpokeProperties() == null) {
            return false;
        }
        boolean hubIsFileMaker = getHubDatabaseProperties().getType() instanceof FileMakerServer || getHubDatabaseProperties().getType() instanceof FileMakerServerV6;

        IDatabaseType firstSpokeType = getFirstSpokeProperties().getType();
        boolean spokeIsFileMaker = firstSpokeType instanceof FileMakerServer || firstSpokeType instanceof FileMakerGo || firstSpokeType instanceof FileMakerServerV6 || firstSpokeType instanceof FileMakerGoV6;
        return hubIsFileMaker && spokeIsFileMaker;
    }

    public boolean isSeparateMobileFile() {
        if (getFirstSpokeProperties() == null) {
            return false;
        }
        IDatabaseType firstSpokeType = getFirstSpokeProperties().getType();
        // True for a first spoke of any of the four types that is not a duplicate of the hub, for
        // example a schema-mapped config with a FileMakerGo spoke.
        boolean spokeIsFileMaker = firstSpokeType instanceof FileMakerGo || firstSpokeType instanceof FileMakerServer || firstSpokeType instanceof FileMakerGoV6 || firstSpokeType instanceof FileMakerServerV6;
        return spokeIsFileMaker && !isSpokeDuplicate();
    }


    /**
     * Duplicates this object, with a new id, cleared download UUIDs and a new creation date.
     * @param newName The name of the new record
     * @return The newly duplicated configuration
     */
    public MirrorConfig duplicate(String newName) {
        // Starts from deepClone so the edits below change only the copy. The new creation date, id
        // and name replace the copied ones, and six UUID collections are emptied,
        // serverInitialSyncUUIDs excepted, so the copy offers no downloads until new ones are
        // generated; modified keeps the original's value.
        MirrorConfig newConfig = deepClone();

        newConfig.setCreated(new Date());
        newConfig.setId(UUID.randomUUID());
        newConfig.setName(newName);
        newConfig.autoupdateUUIDs.clear();
        newConfig.cloneDownloadUUIDs.clear();
        newConfig.cloneInitialSyncUUIDs.clear();
        newConfig.fullDownloadUUIDs.clear();
        newConfig.fullInitialSyncUUIDs.clear();
        newConfig.triggerUUIDs.clear();
        return newConfig;
    }


    public boolean isDetectLayouts() {
        return detectLayouts;
    }

    public void setDetectLayouts(boolean detectLayouts) {
        PropertyChangeSupport pcs = getPcs();
        boolean oldDetectLayouts = this.detectLayouts;
        this.detectLayouts = detectLayouts;
        pcs.firePropertyChange("detectLayouts", oldDetectLayouts, detectLayouts);
    }

    public String getLayoutScanPrefix() {
        return layoutScanPrefix;
    }

    public void setLayoutScanPrefix(String layoutScanPrefix) {
        PropertyChangeSupport pcs = getPcs();
        String oldLayoutScanPrefix = this.layoutScanPrefix;
        this.layoutScanPrefix = layoutScanPrefix;
        pcs.firePropertyChange("layoutScanPrefix", oldLayoutScanPrefix, layoutScanPrefix);
    }

    /**
     * Whether this configuration is eligible for "express setup" for the client.
     */
    public boolean isExpressSetupEligible() {
        // Eligible when schema mapping is off and msVersion is set; msVersion starts at 6, and
        // toJSON refills a null value with 6.
        return !schemaMapped && getMsVersion() != null;
    }

    public boolean isExpressSetup() {
        return expressSetup;
    }

    public void setExpressSetup(boolean expressSetup) {
        PropertyChangeSupport pcs = getPcs();
        boolean oldExpressSetup = this.expressSetup;
        this.expressSetup = expressSetup;
        pcs.firePropertyChange("expressSetup", oldExpressSetup, expressSetup);
    }

    public LocalTime getServerCopyStart() {
        return serverCopyStart;
    }

    public void setServerCopyStart(LocalTime serverCopyStart) {
        PropertyChangeSupport pcs = getPcs();
        LocalTime oldServerCopyStart = this.serverCopyStart;
        this.serverCopyStart = serverCopyStart;
        pcs.firePropertyChange("serverCopyStart", oldServerCopyStart, serverCopyStart);
    }

    public LocalTime getServerCopyEnd() {
        return serverCopyEnd;
    }

    public void setServerCopyEnd(LocalTime serverCopyEnd) {
        PropertyChangeSupport pcs = getPcs();
        LocalTime oldServerCopyEnd = this.serverCopyEnd;
        this.serverCopyEnd = serverCopyEnd;
        pcs.firePropertyChange("serverCopyEnd", oldServerCopyEnd, serverCopyEnd);
    }

    public boolean isServerCopyAnytime() {
        return serverCopyAnytime;
    }

    public void setServerCopyAnytime(boolean serverCopyAnytime) {
        PropertyChangeSupport pcs = getPcs();
        boolean oldServerCopyAnytime = this.serverCopyAnytime;
        this.serverCopyAnytime = serverCopyAnytime;
        pcs.firePropertyChange("serverCopyAnytime", oldServerCopyAnytime, serverCopyAnytime);
    }


    /**
     * Whether this is a FileMaker server to FileMaker server configuration
     */
    public boolean isFileMakerServerToFileMakerServer() {
        // Requires both the hub and the first spoke properties to be FMServerPropertiesV6; the
        // spoke test throws when there are no spokes.
        return hubDatabaseProperties instanceof FMServerPropertiesV6 && getFirstSpokeProperties() instanceof FMServerPropertiesV6;
    }

    /** The names of additional databases to download besides the main one. */
    @Nullable
    public Collection<String> getAdditionalDatabases() {
        return additionalDatabases;
    }

    public void setAdditionalDatabases(Collection<String> additionalDatabases) {
        PropertyChangeSupport pcs = getPcs();
        Collection<String> oldAdditionalDatabases = this.additionalDatabases;
        this.additionalDatabases = additionalDatabases;
        pcs.firePropertyChange("additionalDatabases", oldAdditionalDatabases, additionalDatabases);
    }


    /**
     * Returns the list of **spoke** database names that should be downloaded: the database of the
     * download properties, followed by any additional databases.
     * @return the list of **spoke** database names. Never null, and always at least one
     * @throws NoSuchElementException if no FileMaker server database information can be found in the spoke properties
     */
    @JsonIgnore
    public Collection<String> getSpokeDownloadDatabaseNames() {
        // A null additionalDatabases counts as none. For example, download database Orders with
        // additional [Lookup] gives [Orders, Lookup]; when the download properties are the hub's
        // own object, the hub's database is read directly. With no download properties,
        // orElseThrow throws NoSuchElementException.
        Collection<String> additionalDatabasesNoNull = additionalDatabases == null ? Collections.emptyList() : additionalDatabases;
        ArrayList<String> result = new ArrayList<>(1 + additionalDatabasesNoNull.size());

        FMServerPropertiesV6 downloadProperties = getDatabaseDownloadProperties().orElseThrow();
        if (downloadProperties == getHubDatabaseProperties()) {
            result.add(((FMServerPropertiesV6)hubDatabaseProperties).getDatabase());
        } else {
            result.add(downloadProperties.getDatabase());
        }
        result.addAll(additionalDatabasesNoNull);
        return result;
    }


    /**
     * Whether the hub database is a FileMaker hub
     */
    public boolean isFileMakerHub() {
        return hubDatabaseProperties instanceof FMServerPropertiesV6;
    }

    /**
     * Whether the first spoke database is a FileMaker spoke
     */
    public boolean isFileMakerSpoke() {
        return getFirstSpokeProperties() instanceof FileMakerPropertiesV6;
    }

    /**
     * Whether the first spoke database is a FileMaker Go/Cloud database
     */
    public boolean isFileMakerClient() {
        return getFirstSpokeProperties() instanceof FileMakerGoPropertiesV6;
    }


    /**
     * Returns the {@link FMServerPropertiesV6} that should be used for downloading the database: the hub
     * properties if the spoke is a duplicate of the hub, otherwise a copy of the first spoke's server properties.
     * @return The database properties that should be used when downloading the database, or an empty optional
     * if there isn't a spoke FileMaker database.
     */
    @JsonIgnore
    public Optional<FMServerPropertiesV6> getDatabaseDownloadProperties() {
        // When the spoke duplicates the hub, the hub properties object itself is returned, so
        // changes to it affect this config. Otherwise the first spoke's server properties are
        // cloned before setHub(false), which leaves the stored spoke untouched.
        if (isFileMakerSpokeDuplicateOfHub()) {
            return Optional.of((FMServerPropertiesV6) getHubDatabaseProperties());
        } else if (getFirstSpokeProperties() instanceof FileMakerPropertiesV6) {
            try {
                FMServerPropertiesV6 serverProperties = (FMServerPropertiesV6) (((FileMakerPropertiesV6) getFirstSpokeProperties()).getServerProperties()).clone();
                // The copy describes the spoke, so it is not the hub
                serverProperties.setHub(false);

                return Optional.of(serverProperties);
            } catch (CloneNotSupportedException e) {
                throw new RuntimeException(e);
            }
        }
        return Optional.empty();
    }



    public URL getSyncUrl(String context, boolean internal) {
        // so it can be modified locally without affecting the mirrorconfig
        String syncAddress = internal ? getSyncServerInternalAddress() : getSyncServerExternalAddress();
        // Normalises the address to end with the context followed by a slash. With context "sync",
        // "host/sync" becomes "host/sync/", "host/sync/" is kept, and both "host/" and "host"
        // become "host/sync/". A null address for the chosen side throws NullPointerException.
        if (syncAddress.endsWith(context)) {
            syncAddress = syncAddress + "/";
        } else if (!syncAddress.endsWith(context + "/")) {
            if (syncAddress.endsWith("/")) {
                syncAddress += context + "/";
            } else {
                syncAddress += "/" + context + "/";
            }
        }

        // The address is first converted with SSL requested; the block below switches to http only
        // for a raw host address, keeping the port and the file part, which includes any query.
        boolean ssl = true;
        URL url = UrlUtil.convertToURL(syncAddress, ssl);

        //If they chose https, but there is no hostname, it's probably an internal
        //MirrorSync Server address that's http. In that case, use HTTP, so they don't get
        //Certificate error messages.
        try {
            if (url.getProtocol().equals("https") && UrlUtil.isRawAddress(url.getHost())) {
                url =  new URL("http", url.getHost(), url.getPort(), url.getFile());
            }
        } catch (Exception e) {
            // A failure here is logged and the https URL is returned unchanged.
            log.log(Level.WARNING, "Could not convert https URL '" + url + "' to http URL", e);
        }

        return url;
    }


    /**
     * Throws a FeedbackException if this configuration isn't valid.
     * @throws FeedbackException if the configuration is invalid
     */
    public void validate() throws FeedbackException {
        // Only configs with V6 properties on both hub and first spoke and schema mapping off are
        // checked; anything else passes. Pairs are walked in step, checking for non-null entries,
        // each table's own validate against the other side's database type, names that match
        // ignoring case, equal data column counts, matching foreign key positions and equal
        // primary key counts.
        if (isFileMakerSpoke() && isFileMakerHub() && !isSchemaMapped()) {
            if (hubTables.size() != spokeTables.size()) {
                log.log(Level.WARNING, "Hub tables size: " + hubTables.size() + "\n" +
                        hubTables +
                        "\nSpoke tables size: " + spokeTables.size() +
                        "\nSpoke tables: " + spokeTables);
                throw new FeedbackException("The hub database has " + hubTables.size() + ", but the spoke database has " +
                        spokeTables.size() + ". These should be the same.");
            }
            Iterator<TableConfig> hubIterator = hubTables.iterator();
            Iterator<TableConfig> spokeIterator = spokeTables.iterator();
            while(hubIterator.hasNext()) {
                TableConfig hubTable = hubIterator.next();
                TableConfig spokeTable = spokeIterator.next();
                if (hubTable == null) {
                    log.warning("Hub tables: " + hubTables);
                    throw new FeedbackException("The list of hub tables has at least one empty value");
                }
                if (spokeTable == null) {
                    log.warning("Spoke tables: " + spokeTables);
                    throw new FeedbackException("The list of spoke tables has at least one empty value");
                }
                hubTable.validate(true, getFirstSpokeProperties().getType());
                spokeTable.validate(false, hubDatabaseProperties.getType());

                if (!hubTable.getTableName().equalsIgnoreCase(spokeTable.getTableName())) {
                    log.warning("Hub tables: " + hubTables + "\n" +
                            spokeTables);
                    throw new FeedbackException("The hub and spoke tables in this configuration are somehow out of order with each other! Please contact support@vendor.example to report " +
                            "ths problem.");
                } else if (hubTable.getDataColumnsCount() != spokeTable.getDataColumnsCount()) {
                    throw new FeedbackException("For table '" + hubTable.getTableName() + "', the hub has " + hubTable.getDataColumnsCount() + "; the spoke has " +
                            spokeTable.getDataColumnsCount() +". These should always match.");
                } else {
                    // Make sure that all the foreign key columns are matching
                    // i.e. if from column A on hub is a foreign key, make sure that it is also a
                    // foreign key on the spoke.

                    Set<String> hubFkNames = hubTable.getForeignKeys().stream().map(ForeignKeyInfo::getFromColumn).collect(Collectors.toSet());
                    Set<String> spokeFKNames = spokeTable.getForeignKeys().stream().map(ForeignKeyInfo::getFromColumn).collect(Collectors.toSet());
                    Iterator<ColumnInfo> hubColumnIterator = hubTable.getDataColumns().iterator();
                    Iterator<ColumnInfo> spokeColumnIterator = spokeTable.getDataColumns().iterator();
                    // Walks hub and spoke columns in step and removes each from-column name as it
                    // is matched, so a key on one side must face a key at the same position on the
                    // other. For example, hub [Id, CustId] with foreign key CustId and spoke [Id,
                    // Customer] with foreign key Customer empty both sets and pass; names left
                    // over afterwards are foreign keys whose from-column is not a syncing data
                    // column.
                    while(hubColumnIterator.hasNext()) {
                        ColumnInfo hubColumn = hubColumnIterator.next();
                        ColumnInfo spokeColumn = spokeColumnIterator.next();
                        if (hubFkNames.remove(hubColumn.getName())) {
                            if (!spokeFKNames.remove(spokeColumn.getName())) {
                                throw new FeedbackException("On the hub table '" + hubTable.getTableName() + "', column '" + hubColumn.getName() +
                                        "' is configured as a foreign key, but spoke column '" + spokeColumn + "' is not. These must either both " +
                                        "be configured as foreign keys, or neither should. Try right-clicking on the configuration name and " +
                                        "picking 'Clear configuration cache', which sometimes solves this issue.");
                            }
                        } else if (spokeFKNames.remove(spokeColumn.getName())) {
                            throw new FeedbackException("On the hub, column '" + hubColumn.getName() + "' is not configured as a foreign key, but spoke column '" + spokeColumn +
                                    "' is. These must either both be configured as foreign keys, or neither should. " +
                                    "Try right-clicking on the configuration name and " +
                                    "picking 'Clear configuration cache', which sometimes solves this issue.");
                        }
                    }
                    if (!hubFkNames.isEmpty()) {
                        throw new FeedbackException("The hub table '" + hubTable.getTableName() + "' has foreign keys configured, but without any actual syncing " +
                                "columns matching up: " + hubFkNames);
                    }
                    if (!spokeFKNames.isEmpty()) {
                        throw new FeedbackException("The spoke table '" + spokeTable.getTableName() + "' has foreign keys configured, but without any actual syncing " +
                                "columns matching up: " + spokeFKNames);
                    }

                }

                // Only the number of primary keys is compared, not their names.
                if (hubTable.getPrimaryKeys().size() != spokeTable.getPrimaryKeys().size()) {
                        throw new FeedbackException("The hub table '" + hubTable.getTableName() + "' has " + hubTable.getPrimaryKeys().size() + " configured, but the spoke table '" +
                                spokeTable.getTableName() + "' has " + spokeTable.getPrimaryKeys().size() + ". These should match.");
                }
            }
        }
    }



    /**
     * Translates the foreign key info from sourceConfig to destConfig by translating the "toTable" and "fromColumn" info,
     * from sourceConfig's tables to destConfig's tables.
     * @param sourceConfig The table config containing the foreign keys
     * @param destConfig The other table config
     * @param foreignKeyInfo The foreign key descriptor to translate
     * @param isForeignKeyInfoFromHub Whether foreignKeyInfo is from the hub
     * @return A new ForeignKeyInfo object with the from column matching the from column in destConfig and the to table
     * the corresponding table name on destConfig's database
     */
    public ForeignKeyInfo translateForeignKeyInfo(TableConfig sourceConfig, TableConfig destConfig, ForeignKeyInfo foreignKeyInfo, boolean isForeignKeyInfoFromHub) throws IllegalArgumentException {
        // A null toTable cannot be mapped to the other database, so the message carries the
        // surrounding context for diagnosis.
        if (foreignKeyInfo.getToTable() == null) {
            throw new IllegalArgumentException("toTable is null for foreign key: " + foreignKeyInfo + "; table config: " + sourceConfig + " / foreign keys: " + sourceConfig.getForeignKeys() +
                    "; isFromHub: " + isForeignKeyInfoFromHub + "; express setup: " + this.isExpressSetup());
        }

        // Walks source and destination data columns in step: the destination column at the
        // position of the source column named by fromColumn becomes the new from-column, and the
        // parent table is mapped across the parallel table lists. For example, source [Id,
        // CustId], destination [Id, Customer], fromColumn CustId and hub toTable Customers give
        // Customer and the spoke table paired with Customers. The source needs at least as many
        // columns as the destination, or it.next throws NoSuchElementException.
        Iterator<ColumnInfo> it = sourceConfig.getDataColumns().iterator();
        for(ColumnInfo destColumn: destConfig.getDataColumns()) {
            String sourceColumnName = it.next().getName();
            if (sourceColumnName.equals(foreignKeyInfo.getFromColumn())) {
                String parentTable;
                if (isForeignKeyInfoFromHub) {
                    parentTable = lookupSpokeTableForHubTable(getHubTableWithName(foreignKeyInfo.getToTable())).getTableName();
                } else {
                    parentTable = lookupHubTableForSpokeTable(getSpokeTableWithName(foreignKeyInfo.getToTable())).getTableName();
                }
                return new ForeignKeyInfo(destColumn.getName(), parentTable);
            }
        }
        log.log(Level.WARNING, "sourceconfig foreign keys: " + sourceConfig.getForeignKeys() + "\nsourceconfig data columns: " + sourceConfig.getDataColumns() + "\ndestconfig data columns: " + destConfig.getDataColumns());
        // The loop above stops at the destination's length, so finding the from-column here means
        // the source has it but no destination column sits at its position; otherwise the column
        // is not among the synced data columns at all.
        for(ColumnInfo columnInfo: sourceConfig.getDataColumns()) {
            if (columnInfo.getName().equals(foreignKeyInfo.getFromColumn())) {
                throw new IllegalArgumentException("The foreign key field " + foreignKeyInfo.getFromColumn() + " on the server does not have a corresponding field " +
                        "on the client.");

            }
        }
        throw new IllegalArgumentException("The foreign key field '" + foreignKeyInfo.getFromColumn() + "' in table '" + sourceConfig.getTableName() +
                "' on the server is not set to sync. Check to make sure that it is mapped between hub and spoke, and that it is writeable.");

    }

    /**
     * Finds the partner at the same index by identity, so the argument must be the very instance
     * held in hubTables, as getHubTableWithName returns.
     */
    private TableConfig lookupSpokeTableForHubTable(TableConfig whichHubTable) {
        Iterator<TableConfig> it = spokeTables.iterator();
        for(TableConfig eachHubTable: hubTables) {
            TableConfig eachSpokeTable = it.next();
            if (eachHubTable == whichHubTable) {
                return eachSpokeTable;
            }
        }
        throw new IllegalStateException("There is no hub table in this MirrorSync configuration for " + whichHubTable);
    }

    /**
     * Same index walk in the other direction; the argument must be the instance held in
     * spokeTables, as getSpokeTableWithName returns.
     */
    private TableConfig lookupHubTableForSpokeTable(TableConfig whichSpokeTable) {
        Iterator<TableConfig> it = spokeTables.iterator();
        for(TableConfig eachHubTable: hubTables) {
            TableConfig eachSpokeTable = it.next();
            if (eachSpokeTable == whichSpokeTable) {
                return eachHubTable;
            }
        }
        throw new IllegalStateException("There is no spoke table in this MirrorSync configuration for " + whichSpokeTable);
    }




    /**
     * Simple list class used for interning.
     */
    private static class Interner<E> {
        List<E> list = new ArrayList<>();

        public E intern(E object) {
            int index = list.indexOf(object);
            if (index == -1) {
                list.add(object);
                return object;
            }
            return list.get(index);
        }
    }


    public String toStringDetailed() {
        // Lists the structural fields for logging; the properties and table lists print through
        // their own toString.
        return "MirrorConfig{" +
                "created=" + created +
                ", modified=" + modified +
                ", name='" + getName() + '\'' +
                ", id='" + id + '\'' +
                ", version='" + version + '\'' +
                ", hubDatabaseProperties=" + hubDatabaseProperties +
                ", spokesDatabaseProperties=" + spokesDatabaseProperties +
                ", hubTables=" + hubTables +
                ", spokeTables=" + spokeTables +
                '}';
    }

    @Override
    public int compareTo(MirrorConfig o) {
        // Orders configs by creation date, oldest first; a null created on either side throws
        // NullPointerException. Configs created at the same instant compare as 0 even when equals
        // is false.
        return created.compareTo(o.created);
    }

    private PropertyChangeSupport getPcs() {
        // Creates the support on first use, so setters that use it and listener registration
        // always have an instance to work with.
        if (pcs == null) {
            pcs = new PropertyChangeSupport(this);
        }
        return pcs;
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        // Listeners go to the support instance, which a shallow clone shares, so they also hear
        // events the clone fires, with the object that created the support as the source.
        getPcs().addPropertyChangeListener(listener);
    }

    public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        getPcs().addPropertyChangeListener(propertyName, listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        getPcs().removePropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        getPcs().removePropertyChangeListener(propertyName, listener);
    }

    @Override
    public boolean equals(Object o) {
        // Compares the id, creation date, name, database properties, both table lists, addresses,
        // flags, AWS settings, admin email settings, fmVersion, dbNames and syncType. It ignores
        // modified, msVersion, the UUID collections, the download credentials, the layout and
        // express setup settings, the server copy settings, additionalDatabases and
        // multipleTimeZones. The getClass test means an instance of a subclass never equals a
        // MirrorConfig.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MirrorConfig config = (MirrorConfig) o;
        return version == config.version &&
                externalAddressesDifferent == config.externalAddressesDifferent &&
                schemaMapped == config.schemaMapped &&
                useHubCredentials == config.useHubCredentials &&
                offersDownload == config.offersDownload &&
                cloudWatchNotifications == config.cloudWatchNotifications &&
                Objects.equals(id, config.id) &&
                Objects.equals(created, config.created) &&
                Objects.equals(name, config.name) &&
                Objects.equals(hubDatabaseProperties, config.hubDatabaseProperties) &&
                Objects.equals(spokesDatabaseProperties, config.spokesDatabaseProperties) &&
                Objects.equals(hubTables, config.hubTables) &&
                Objects.equals(spokeTables, config.spokeTables) &&
                Objects.equals(syncServerInternalAddress, config.syncServerInternalAddress) &&
                Objects.equals(syncServerExternalAddress, config.syncServerExternalAddress) &&
                Objects.equals(fmVersion, config.fmVersion) &&
                Objects.equals(awsAccessKey, config.awsAccessKey) &&
                Objects.equals(awsSecretKey, config.awsSecretKey) &&
                Objects.equals(cloudWatchMetrics, config.cloudWatchMetrics) &&
                Objects.equals(snsErrorTopic, config.snsErrorTopic) &&
                Objects.equals(awsRegionName, config.awsRegionName) &&

                dbNames.equals(config.dbNames) &&
                Objects.equals(adminEmail, config.adminEmail) &&
                Objects.equals(adminEmailLevel, config.adminEmailLevel) &&
                syncType == config.syncType;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, leaving out only the constant version, so
        // equal configs share a hash code.
        return Objects.hash(
                id,
                created,
                name,
                hubDatabaseProperties,
                spokesDatabaseProperties,
                hubTables,
                spokeTables,
                syncServerInternalAddress,
                syncServerExternalAddress,
                externalAddressesDifferent,
                schemaMapped,
                useHubCredentials,
                fmVersion,
                offersDownload,
                awsAccessKey,
                awsSecretKey,
                cloudWatchNotifications,
                cloudWatchMetrics,
                snsErrorTopic,
                awsRegionName,
                dbNames,
                adminEmail,
                adminEmailLevel,
                syncType);
    }
}
