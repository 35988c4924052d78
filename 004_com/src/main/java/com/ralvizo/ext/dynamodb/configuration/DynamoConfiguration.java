/*
 * Declares the Liquibase settings this DynamoDB extension reads, with their types, descriptions
 * and defaults. The static block builds every definition from one namespaced builder when the
 * class loads, so the public constants are ready before any caller reads them. Implementing
 * AutoloadedConfigurations lets Liquibase discover the class. The settings cover SDK waiters for
 * create, update and delete, billing and capacity of the tracking tables, ping log messages during
 * requests, and whether changelog writes share a transaction with user statements.
 */
package com.ralvizo.ext.dynamodb.configuration;

import liquibase.configuration.AutoloadedConfigurations;
import liquibase.configuration.ConfigurationDefinition;

public class DynamoConfiguration implements AutoloadedConfigurations {

    /**
     * Prefix joined to every key below, so 'waiters.enabled' is read as
     * liquibase.dynamodb.waiters.enabled.
     */
    public static final String LIQUIBASE_DYNAMODB_NAMESPACE = "liquibase.dynamodb";
    /**
     * Master switch for SDK waiters, default true.
     */
    public static final ConfigurationDefinition<Boolean> ENABLE_WAITERS;
    /**
     * Create, update and delete each get the same trio: the fixed delay between waiter checks
     * (default 20), the maximum attempts (default 25) and an optional total timeout with no
     * default.
     */
    public static final ConfigurationDefinition<Integer> CREATE_DURATION;
    public static final ConfigurationDefinition<Integer> CREATE_MAX_ATTEMPTS;
    public static final ConfigurationDefinition<Integer> CREATE_TOTAL_TIMEOUT;
    public static final ConfigurationDefinition<Integer> UPDATE_DURATION;
    public static final ConfigurationDefinition<Integer> UPDATE_MAX_ATTEMPTS;
    public static final ConfigurationDefinition<Integer> UPDATE_TOTAL_TIMEOUT;
    public static final ConfigurationDefinition<Integer> DELETE_DURATION;
    public static final ConfigurationDefinition<Integer> DELETE_MAX_ATTEMPTS;
    public static final ConfigurationDefinition<Integer> DELETE_TOTAL_TIMEOUT;

    /**
     * Templates filled by String.format with an operation word, so each trio gets its own text;
     * the total-timeout text takes no argument and is shared.
     */
    private static final String DURATION_DESCRIPTION = "Timeout in seconds for DynamoDbWaiter. " +
            "These intervals are used between calls to verify table is %s and operable.";
    private static final String MAX_ATTEMPTS_DESCRIPTION = "Maximum number of retries for DynamoDbWaiter for %s operation." +
            " Waiter goes to a failure state exceeding this value.";
    private static final String TOTAL_TIMEOUT_DESCRIPTION = "Define the amount of time to wait for the resource to " +
            "transition to the desired state before timing out.";

    /**
     * Billing mode for the DBCL and DBCLL tracking tables, default PAY_PER_REQUEST. The two
     * capacity settings below each default to 10 and are described as applying only under
     * PROVISIONED.
     */
    public static final ConfigurationDefinition<String> TRACKING_TABLES_BILLING_MODE;
    public static final ConfigurationDefinition<Long> TRACKING_TABLES_PROVISIONED_THROUGHPUT_READ_CAPACITY_UNITS;
    public static final ConfigurationDefinition<Long> TRACKING_TABLES_PROVISIONED_THROUGHPUT_WRITE_CAPACITY_UNITS;
    /**
     * Default true; its description ties it to the per-operation totalTimeout: exit code 1 and no
     * DBCL update when the timeout is reached.
     */
    public static final ConfigurationDefinition<Boolean> FAIL_ON_TIMEOUT;
    /**
     * Gap between asynchronous ping log messages, default 3000; ENABLE_LOG_NOTIFICATION (default
     * true) turns these messages on.
     */
    public static final ConfigurationDefinition<Long> LOG_NOTIFICATION_INTERVAL;
    public static final ConfigurationDefinition<Boolean> ENABLE_LOG_NOTIFICATION;
    /**
     * Default true bundles DATABASECHANGELOG writes into the same ExecuteTransaction as the user
     * DML; false writes them through a separate UpdateItem call.
     */
    public static final ConfigurationDefinition<Boolean> ATOMIC_DBCL;

    static {
        // The builder carries the namespace, so each define call passes only the key suffix.
        ConfigurationDefinition.Builder builder = new ConfigurationDefinition.Builder(LIQUIBASE_DYNAMODB_NAMESPACE);
        ENABLE_WAITERS = builder.define("waiters.enabled", Boolean.class)
                .setDescription("Enabling SDK waiters to wait until operation is fully performed")
                .setDefaultValue(true)
                .build();
        // String.format puts 'created' into the template, giving '...verify table is created and
        // operable.'
        CREATE_DURATION = builder.define("waiter.create.fixedDelayBackoffStrategy.duration", Integer.class)
                .setDescription(String.format(DURATION_DESCRIPTION, "created"))
                .setDefaultValue(20)
                .build();
        CREATE_MAX_ATTEMPTS = builder.define("waiter.create.maxAttempts", Integer.class)
                .setDescription(String.format(MAX_ATTEMPTS_DESCRIPTION, "create"))
                .setDefaultValue(25)
                .build();
        // A null default leaves the total timeout unset unless a value is configured.
        CREATE_TOTAL_TIMEOUT = builder.define("waiter.create.totalTimeout", Integer.class)
                .setDescription(TOTAL_TIMEOUT_DESCRIPTION)
                .setDefaultValue(null)
                .build();
        UPDATE_DURATION = builder.define("waiter.update.fixedDelayBackoffStrategy.duration", Integer.class)
                .setDescription(String.format(DURATION_DESCRIPTION, "updated"))
                .setDefaultValue(20)
                .build();
        UPDATE_MAX_ATTEMPTS = builder.define("waiter.update.maxAttempts", Integer.class)
                .setDescription(String.format(MAX_ATTEMPTS_DESCRIPTION, "update"))
                .setDefaultValue(25)
                .build();
        UPDATE_TOTAL_TIMEOUT = builder.define("waiter.update.totalTimeout", Integer.class)
                .setDescription(TOTAL_TIMEOUT_DESCRIPTION)
                .setDefaultValue(null)
                .build();
        DELETE_DURATION = builder.define("waiter.delete.fixedDelayBackoffStrategy.duration", Integer.class)
                .setDescription(String.format(DURATION_DESCRIPTION, "deleted"))
                .setDefaultValue(20)
                .build();
        DELETE_MAX_ATTEMPTS = builder.define("waiter.delete.maxAttempts", Integer.class)
                .setDescription(String.format(MAX_ATTEMPTS_DESCRIPTION, "delete"))
                .setDefaultValue(25)
                .build();
        DELETE_TOTAL_TIMEOUT = builder.define("waiter.delete.totalTimeout", Integer.class)
                .setDescription(TOTAL_TIMEOUT_DESCRIPTION)
                .setDefaultValue(null)
                .build();
        // Stored as a plain String; nothing here checks it against the two values the description
        // lists.
        TRACKING_TABLES_BILLING_MODE = builder.define("trackingTables.billingMode", String.class)
                .setDescription("Billing mode for Liquibase tracking tables (DBCL and DBCLL). Valid Values: PROVISIONED | PAY_PER_REQUEST")
                .setDefaultValue("PAY_PER_REQUEST")
                .build();
        TRACKING_TABLES_PROVISIONED_THROUGHPUT_READ_CAPACITY_UNITS = builder.define("trackingTables.provisionedThroughput.readCapacityUnits", Long.class)
                .setDescription("readCapacityUnits for PROVISIONED billing mode for Liquibase tracking tables (DBCL and DBCLL). Ignored for PAY_PER_REQUEST mode")
                .setDefaultValue(10L)
                .build();
        TRACKING_TABLES_PROVISIONED_THROUGHPUT_WRITE_CAPACITY_UNITS = builder.define("trackingTables.provisionedThroughput.writeCapacityUnits", Long.class)
                .setDescription("writeCapacityUnits for PROVISIONED billing mode for Liquibase tracking tables (DBCL and DBCLL). Ignored for PAY_PER_REQUEST mode")
                .setDefaultValue(10L)
                .build();
        FAIL_ON_TIMEOUT = builder.define("waiters.failOnTimeout", Boolean.class)
                .setDescription("liquibase returns 1 as exit code when liquibase.dynamodb.waiter.{{operation}}.totalTimeout is reached." +
                        " Do not update DBCL table when operation fails")
                .setDefaultValue(true)
                .build();
        LOG_NOTIFICATION_INTERVAL = builder.define("waiters.log.notification.interval", Long.class)
                .setDescription("Interval between asynchronous \"ping\" log messages during requests to the AWS DynamoDb")
                .setDefaultValue(3000L)
                .build();
        ENABLE_LOG_NOTIFICATION = builder.define("waiters.log.notification.enabled", Boolean.class)
                .setDescription("Enable asynchronous \"ping\" log messages during requests to the AWS DynamoDb")
                .setDefaultValue(true)
                .build();
        ATOMIC_DBCL = builder.define("atomic.dbcl", Boolean.class)
                .setDescription("When true, DATABASECHANGELOG writes are bundled into the same DynamoDB " +
                        "ExecuteTransaction as the user DML, so a DBCL failure rolls back the user changes. " +
                        "When false, DBCL is written through a separate SDK UpdateItem call (legacy behavior). " +
                        "Set to false to revert to pre-INT-1985 semantics; the legacy path will be removed in a " +
                        "future release.")
                .setDefaultValue(true)
                .build();
    }
}
