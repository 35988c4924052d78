/*
 * Declares the fixed catalogue of named property definitions used to describe QuickSight metadata,
 * each a shared static constant built once when the class is initialised. The constants pair a
 * display label with a value kind, either string or number, and getProperties gathers all 51 of
 * them into one set so callers can register or look up the whole catalogue at once. Nothing here
 * holds per-call state; the constants are shared by every user of the class.
 */
package almero.connector.aws.quicksight;

import java.util.Set;

import almero.connector.property.NumberPropertyDefinition;
import almero.connector.property.PropertyDefinition;
import almero.connector.property.StringPropertyDefinition;

/**
 * Only static members are declared here, so the class is used as a holder of constants and the
 * getProperties lookup rather than as an object.
 */
public class QuickSightMetadata {

    /**
     * The argument is the label the definition carries, and it does not always match the constant
     * name: MANIFEST_FILE_LOCATION_BUCKET is labelled "Manifest file bucket" and CUSTOM_SQL_NAME
     * is labelled "SQL name", so search by label and by constant name separately.
     */
    public static final StringPropertyDefinition ARN = new StringPropertyDefinition("ARN");
    public static final StringPropertyDefinition ASSET = new StringPropertyDefinition("Asset");
    /**
     * Times such as this one, LAST_UPDATED_TIME and VERSION_CREATED_TIME are declared as string
     * definitions; no date-typed definition appears in this class.
     */
    public static final StringPropertyDefinition CREATED_TIME = new StringPropertyDefinition("Created time");

    public static final StringPropertyDefinition LAST_UPDATED_TIME = new StringPropertyDefinition("Last updated time");
    public static final StringPropertyDefinition TYPE = new StringPropertyDefinition("Type");
    public static final StringPropertyDefinition VPC_CONNECTION_ARN = new StringPropertyDefinition("VPC connection ARN");
    /**
     * Flags such as this one, USE_SERVICE_NAME, IAM_AUTO_CREATE_DATABASE_USER and
     * IDENTITY_CENTER_ENABLE_IDENTITY_PROPAGATION are string definitions too, since only string
     * and number kinds are used here.
     */
    public static final StringPropertyDefinition DISABLE_SSL = new StringPropertyDefinition("Disable SSL");
    public static final StringPropertyDefinition ERROR_INFO_TYPE = new StringPropertyDefinition("Error info type");
    public static final StringPropertyDefinition ERROR_INFO_MESSAGE = new StringPropertyDefinition("Error info message");
    public static final StringPropertyDefinition DOMAIN = new StringPropertyDefinition("Domain");
    public static final StringPropertyDefinition ROLE_ARN = new StringPropertyDefinition("Role ARN");
    public static final StringPropertyDefinition WORKGROUP = new StringPropertyDefinition("Workgroup");
    public static final StringPropertyDefinition HOST = new StringPropertyDefinition("Host");
    /**
     * Port is one of five number definitions, together with MAX_ROWS,
     * CONSUMED_SPICE_CAPACITY_IN_BYTES, NUMBER_OF_SHEETS and VERSION_NUMBER; the other 46
     * constants are string definitions.
     */
    public static final NumberPropertyDefinition PORT = new NumberPropertyDefinition("Port");
    public static final StringPropertyDefinition DATABASE = new StringPropertyDefinition("Database");
    public static final StringPropertyDefinition DATASET_NAME = new StringPropertyDefinition("Dataset name");
    public static final StringPropertyDefinition DATASET_REGION = new StringPropertyDefinition("Dataset region");
    public static final StringPropertyDefinition PROJECT_ID = new StringPropertyDefinition("Project ID");
    public static final StringPropertyDefinition SQL_ENDPOINT_PATH = new StringPropertyDefinition("SQL endpoint path");
    public static final StringPropertyDefinition SITE_BASE_URL = new StringPropertyDefinition("Site base URL");
    public static final StringPropertyDefinition USE_SERVICE_NAME = new StringPropertyDefinition("Use service name");
    public static final StringPropertyDefinition CLUSTER_ID = new StringPropertyDefinition("Cluster ID");
    public static final StringPropertyDefinition IAM_AUTO_CREATE_DATABASE_USER = new StringPropertyDefinition("IAM auto create database user");
    public static final StringPropertyDefinition IAM_DATABASE_GROUPS = new StringPropertyDefinition("IAM database groups");
    public static final StringPropertyDefinition IAM_DATABASE_USER = new StringPropertyDefinition("IAM database user");
    public static final StringPropertyDefinition IAM_ROLE_ARN = new StringPropertyDefinition("IAM role ARN");
    public static final StringPropertyDefinition IDENTITY_CENTER_ENABLE_IDENTITY_PROPAGATION = new StringPropertyDefinition("Identity center enable identity propagation");
    public static final StringPropertyDefinition MANIFEST_FILE_LOCATION_BUCKET = new StringPropertyDefinition("Manifest file bucket");
    public static final StringPropertyDefinition MANIFEST_FILE_LOCATION_KEY = new StringPropertyDefinition("Manifest file key");
    public static final StringPropertyDefinition AUTHENTICATION_TYPE = new StringPropertyDefinition("Authentication type");
    public static final StringPropertyDefinition DATABASE_ACCESS_CONTROL_ROLE = new StringPropertyDefinition("Database access control role");
    public static final StringPropertyDefinition WAREHOUSE = new StringPropertyDefinition("Warehouse");
    public static final StringPropertyDefinition OAUTH_IDENTITY_PROVIDER_RESOURCE_URI = new StringPropertyDefinition("OAUTH identity provider resource URI");
    public static final StringPropertyDefinition OAUTH_SCOPE = new StringPropertyDefinition("OAUTH scope");
    public static final StringPropertyDefinition OAUTH_TOKEN_PROVIDED_URL = new StringPropertyDefinition("OAUTH token provided URL");
    public static final StringPropertyDefinition OAUTH_IDENTITY_PROVIDER_VPC_CONNECTION_ARN = new StringPropertyDefinition("OAUTH identity provider VPC connection ARN");

    public static final StringPropertyDefinition PRODUCT_TYPE = new StringPropertyDefinition("Product type");

    /**
     * A number definition like PORT, unlike the string-typed query and naming fields that follow
     * it.
     */
    public static final NumberPropertyDefinition MAX_ROWS = new NumberPropertyDefinition("Max rows");
    public static final StringPropertyDefinition QUERY = new StringPropertyDefinition("Query");
    public static final StringPropertyDefinition CATALOG = new StringPropertyDefinition("Catalog");
    public static final StringPropertyDefinition SCHEMA = new StringPropertyDefinition("Schema");
    public static final StringPropertyDefinition TABLE = new StringPropertyDefinition("Table");
    public static final StringPropertyDefinition CUSTOM_SQL_NAME = new StringPropertyDefinition("SQL name");
    public static final StringPropertyDefinition CUSTOM_SQL_QUERY = new StringPropertyDefinition("SQL query");
    public static final StringPropertyDefinition IMPORT_MODE = new StringPropertyDefinition("Import mode");

    /**
     * A number definition whose label states its unit, bytes, so values stored under it are byte
     * counts.
     */
    public static final NumberPropertyDefinition CONSUMED_SPICE_CAPACITY_IN_BYTES = new NumberPropertyDefinition("Consumed SPICE capacity in bytes");

    public static final StringPropertyDefinition STATUS = new StringPropertyDefinition("Status");
    public static final NumberPropertyDefinition NUMBER_OF_SHEETS = new NumberPropertyDefinition("Number of sheets");
    public static final NumberPropertyDefinition VERSION_NUMBER = new NumberPropertyDefinition("Version number");
    public static final StringPropertyDefinition VERSION_CREATED_TIME = new StringPropertyDefinition("Version created time");

    /**
     * Last declared constant; any constant added after it must also be listed in getProperties, or
     * it will be missing from the returned set.
     */
    public static final StringPropertyDefinition NATIVE_SUBTYPE = new StringPropertyDefinition("Native subtype");

    /**
     * Returns every constant declared above, 51 in all, in one set; iteration order of the result
     * is not the order listed below, so callers must not depend on position.
     */
    public static Set<PropertyDefinition> getProperties() {
        // Set.of builds an unmodifiable set, so callers cannot add or remove definitions through
        // it. It throws IllegalArgumentException if any two listed elements are equal and
        // NullPointerException if one is null, so listing a constant twice, or two definitions
        // that compare equal, makes every call fail.
        return Set.of(
                ARN,
                ASSET,
                CREATED_TIME,
                LAST_UPDATED_TIME,
                TYPE,
                VPC_CONNECTION_ARN,
                DISABLE_SSL,
                ERROR_INFO_TYPE,
                ERROR_INFO_MESSAGE,
                DOMAIN,
                ROLE_ARN,
                WORKGROUP,
                HOST,
                PORT,
                DATABASE,
                DATASET_NAME,
                DATASET_REGION,
                PROJECT_ID,
                SQL_ENDPOINT_PATH,
                SITE_BASE_URL,
                USE_SERVICE_NAME,
                CLUSTER_ID,
                IAM_AUTO_CREATE_DATABASE_USER,
                IAM_DATABASE_GROUPS,
                IAM_DATABASE_USER,
                IAM_ROLE_ARN,
                IDENTITY_CENTER_ENABLE_IDENTITY_PROPAGATION,
                MANIFEST_FILE_LOCATION_BUCKET,
                MANIFEST_FILE_LOCATION_KEY,
                AUTHENTICATION_TYPE,
                DATABASE_ACCESS_CONTROL_ROLE,
                WAREHOUSE,
                OAUTH_IDENTITY_PROVIDER_RESOURCE_URI,
                OAUTH_SCOPE,
                OAUTH_TOKEN_PROVIDED_URL,
                OAUTH_IDENTITY_PROVIDER_VPC_CONNECTION_ARN,
                PRODUCT_TYPE,
                MAX_ROWS,
                QUERY,
                CATALOG,
                SCHEMA,
                TABLE,
                CUSTOM_SQL_NAME,
                CUSTOM_SQL_QUERY,
                IMPORT_MODE,
                CONSUMED_SPICE_CAPACITY_IN_BYTES,
                STATUS,
                NUMBER_OF_SHEETS,
                VERSION_NUMBER,
                VERSION_CREATED_TIME,
                NATIVE_SUBTYPE
        );
    }

}
