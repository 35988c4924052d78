/*
 * Holds helpers for DynamoDB table statements: building key schema and projection attribute lists
 * from change configs, and blocking until a created, updated or deleted table reaches its final
 * state. The three waitUntil...ActionIsDone methods read per-action delay, attempt and
 * total-timeout settings from DynamoConfiguration. They pass these to waitUntilResourceIsActive or
 * waitUntilResourceIsDeleted, which get an SDK waiter from buildWaiter. While the waiter blocks, a
 * Timer from createAsynchronousLogger may log progress, and destroyAsynchronousLogger stops that
 * timer when the wait ends.
 */
package com.ralvizo.ext.dynamodb.statement.util;

import com.ralvizo.ext.dynamodb.change.config.KeySchemaConfig;
import com.ralvizo.ext.dynamodb.change.config.NonKeyAttributeConfig;
import com.ralvizo.ext.dynamodb.change.config.ProjectionConfig;
import com.ralvizo.ext.dynamodb.configuration.DynamoConfiguration;
import com.ralvizo.ext.dynamodb.database.DynamoConnection;
import com.ralvizo.ext.dynamodb.database.DynamoDatabase;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Timer;
import java.util.TimerTask;

import liquibase.Scope;
import liquibase.exception.DatabaseException;
import liquibase.logging.Logger;

import software.amazon.awssdk.core.exception.SdkClientException;
import software.amazon.awssdk.core.internal.waiters.ResponseOrException;
import software.amazon.awssdk.core.retry.backoff.FixedDelayBackoffStrategy;
import software.amazon.awssdk.services.dynamodb.DynamoDbClient;
import software.amazon.awssdk.services.dynamodb.model.DescribeTableResponse;
import software.amazon.awssdk.services.dynamodb.model.KeySchemaElement;
import software.amazon.awssdk.services.dynamodb.model.KeyType;
import software.amazon.awssdk.services.dynamodb.model.ResourceNotFoundException;
import software.amazon.awssdk.services.dynamodb.waiters.DynamoDbWaiter;

/**
 * Utility methods shared by DynamoDB table statements.
 */
public class DynamoTableStatementsUtils {

    /**
     * Loaded once when the class initializes; it supplies the message shown to the user when a
     * wait with a total timeout fails.
     */
    private static final ResourceBundle dynamoDbBundle = ResourceBundle.getBundle("liquibase/i18n/liquibase-dynamodb");

    /**
     * <p>
     * ActionVerb is enumerated type which denotes the action applied on DynamoDB table.
     * </p>
     * <p>
     * We use this action only for logging purposes.
     * </p>
     */
    public enum ActionVerb {
        /**
         * Each constant prints as its past participle, so CREATE turns "Table '%s' is %s" into
         * "Table 'orders' is created".
         */
        CREATE("created"),
        UPDATE("updated"),
        DELETE("deleted");

        private final String action;

        ActionVerb(String action) {
            this.action = action;
        }

        public String toString() {
            return this.action;
        }
    }

    /**
     * The hash key is always the first element, and a range key is appended only when the config
     * names one, so the list has one or two entries. For example, hash "pk" and range "sk" give
     * [pk HASH, sk RANGE].
     */
    public static List<KeySchemaElement> populateIndexKeySchema(KeySchemaConfig secondaryIndex) {
        List<KeySchemaElement> indexKeySchema = new ArrayList<>();
        indexKeySchema.add(
                KeySchemaElement.builder()
                        .attributeName(secondaryIndex.getHashAttributeName())
                        .keyType(KeyType.HASH)
                        .build());
        if (secondaryIndex.getRangeAttributeName() != null) {
            indexKeySchema.add(
                    KeySchemaElement.builder()
                            .attributeName(secondaryIndex.getRangeAttributeName())
                            .keyType(KeyType.RANGE)
                            .build());
        }
        return indexKeySchema;
    }

    /**
     * Attribute names keep the config's order, and an empty config list gives an empty result; a
     * null list would make the for-each loop throw NullPointerException.
     */
    public static List<String> populateNonKeyAttributes(ProjectionConfig secondaryIndex) {
        List<String> nonKeyAttributes = new ArrayList<>();
        for (NonKeyAttributeConfig nonKeyAttributeConfig : secondaryIndex.getNonKeyAttributes()) {
            nonKeyAttributes.add(nonKeyAttributeConfig.getAttributeName());
        }
        return nonKeyAttributes;
    }

    /**
     * Waiting happens when waiters are enabled globally, or when the table is the changelog or the
     * changelog lock table, so those two are waited on in every case. Settings are read at call
     * time: the delay is in seconds between attempts, and a null total timeout leaves the attempt
     * count as the only bound.
     */
    public static void waitUntilCreateActionIsDone(DynamoDatabase database, String tableName, ActionVerb actionVerb, Class<?> clazz) throws DatabaseException {
        if (DynamoConfiguration.ENABLE_WAITERS.getCurrentValue() || isLiquibaseTable(database, tableName)) {
            Duration duration = Duration.ofSeconds(DynamoConfiguration.CREATE_DURATION.getCurrentValue());
            int maxAttempts = DynamoConfiguration.CREATE_MAX_ATTEMPTS.getCurrentValue();
            Duration waitTimeout = null;
            if (DynamoConfiguration.CREATE_TOTAL_TIMEOUT.getCurrentValue() != null) {
                waitTimeout = Duration.ofSeconds(DynamoConfiguration.CREATE_TOTAL_TIMEOUT.getCurrentValue());
            }
            boolean failOnTimeout = DynamoConfiguration.FAIL_ON_TIMEOUT.getCurrentValue();
            waitUntilResourceIsActive(database, tableName, actionVerb, clazz, duration, waitTimeout, maxAttempts, failOnTimeout);
        }
    }

    /**
     * Works like the create case but with the update settings, and also waits with
     * waitUntilTableExists through waitUntilResourceIsActive.
     */
    public static void waitUntilUpdateActionIsDone(DynamoDatabase database, String tableName, ActionVerb actionVerb, Class<?> clazz) throws DatabaseException {
        if (DynamoConfiguration.ENABLE_WAITERS.getCurrentValue() || isLiquibaseTable(database, tableName)) {
            Duration duration = Duration.ofSeconds(DynamoConfiguration.UPDATE_DURATION.getCurrentValue());
            int maxAttempts = DynamoConfiguration.UPDATE_MAX_ATTEMPTS.getCurrentValue();
            Duration waitTimeout = null;
            if (DynamoConfiguration.UPDATE_TOTAL_TIMEOUT.getCurrentValue() != null) {
                waitTimeout = Duration.ofSeconds(DynamoConfiguration.UPDATE_TOTAL_TIMEOUT.getCurrentValue());
            }
            boolean failOnTimeout = DynamoConfiguration.FAIL_ON_TIMEOUT.getCurrentValue();
            waitUntilResourceIsActive(database, tableName, actionVerb, clazz, duration, waitTimeout, maxAttempts, failOnTimeout);
        }
    }

    /**
     * Uses the delete settings and the not-exists wait; that wait throws no checked exception, so
     * this method declares none.
     */
    public static void waitUntilDeleteActionIsDone(DynamoDatabase database, String tableName, ActionVerb actionVerb, Class<?> clazz) {
        if (DynamoConfiguration.ENABLE_WAITERS.getCurrentValue() || isLiquibaseTable(database, tableName)) {
            Duration duration = Duration.ofSeconds(DynamoConfiguration.DELETE_DURATION.getCurrentValue());
            int maxAttempts = DynamoConfiguration.DELETE_MAX_ATTEMPTS.getCurrentValue();
            Duration waitTimeout = null;
            if (DynamoConfiguration.DELETE_TOTAL_TIMEOUT.getCurrentValue() != null) {
                waitTimeout = Duration.ofSeconds(DynamoConfiguration.DELETE_TOTAL_TIMEOUT.getCurrentValue());
            }
            boolean failOnTimeout = DynamoConfiguration.FAIL_ON_TIMEOUT.getCurrentValue();
            waitUntilResourceIsDeleted(database, tableName, actionVerb, clazz, duration, waitTimeout, maxAttempts, failOnTimeout);
        }
    }

    /**
     * An SdkClientException from the waiter is logged as severe and rethrown only when
     * failOnTimeout is set; otherwise the method returns normally. The logged "timeout" is the
     * per-attempt delay: a 5 s delay with 20 attempts reads "timeout=5 s and number of
     * retries=20".
     */
    private static void waitUntilResourceIsActive(DynamoDatabase database,
                                                  String tableName,
                                                  ActionVerb actionVerb,
                                                  Class<?> clazz,
                                                  Duration duration,
                                                  Duration waitTimeout,
                                                  int maxAttempts,
                                                  boolean failOnTimeout) throws DatabaseException {
        Logger log = Scope.getCurrentScope().getLog(clazz);
        // The progress timer starts before the waiter so messages cover the whole wait. The
        // finally block cancels it on every path, including a thrown DatabaseException.
        Timer timer = createAsynchronousLogger(log, actionVerb, tableName);
        try (DynamoDbWaiter dbWaiter = buildWaiter(database, duration, waitTimeout, maxAttempts)) {

            ResponseOrException<DescribeTableResponse> waiterResponse =
                    dbWaiter.waitUntilTableExists(builder -> builder.tableName(tableName).build()).matched();


            // matched() holds either the final describe response or the exception that ended the
            // wait. A response is logged with the table name it reports. An exception is wrapped
            // in DatabaseException, which the SdkClientException handler below does not catch.
            if (waiterResponse.response().isPresent()) {
                log.info(String.format("Table '%s' is %s", waiterResponse.response().get().table().tableName(), actionVerb));
            } else if (waiterResponse.exception().isPresent()) {
                throw new DatabaseException(waiterResponse.exception().get());
            }
        } catch (SdkClientException ex) {
            log.severe(String.format("Table '%s' wasn't %s with timeout=%d s and number of retries=%d", tableName, actionVerb, duration.getSeconds(), maxAttempts));
            // With a total timeout configured, the user gets the bundle's timeout message before
            // the rethrow; without one, the exception is rethrown silently.
            if (failOnTimeout && waitTimeout != null) {
                Scope.getCurrentScope().getUI().sendMessage(dynamoDbBundle.getString("fail.on.timeout.message"));
                throw ex;
            } else {
                if (failOnTimeout) {
                    throw ex;
                }
            }
        } finally {
            destroyAsynchronousLogger(timer);
        }
    }

    private static void waitUntilResourceIsDeleted(DynamoDatabase database,
                                                   String tableName,
                                                   ActionVerb actionVerb,
                                                   Class<?> clazz,
                                                   Duration duration,
                                                   Duration waitTimeout,
                                                   int maxAttempts,
                                                   boolean failOnTimeout) {
        // Uses the same timer, waiter and error handling as waitUntilResourceIsActive, but the
        // waiter polls until the table is gone.
        Logger log = Scope.getCurrentScope().getLog(clazz);
        Timer timer = createAsynchronousLogger(log, actionVerb, tableName);
        try (DynamoDbWaiter dbWaiter = buildWaiter(database, duration, waitTimeout, maxAttempts)) {

            ResponseOrException<DescribeTableResponse> waiterResponse =
                    dbWaiter.waitUntilTableNotExists(builder -> builder.tableName(tableName).build()).matched();

            // A vanished table shows up as a ResourceNotFoundException in the matched result,
            // which counts as success and is logged. A matched response or any other exception is
            // neither logged nor thrown.
            if (waiterResponse.exception().isPresent()
                    && waiterResponse.exception().get() instanceof ResourceNotFoundException) {
                log.info(String.format("Table '%s' is %s", tableName, actionVerb));
            }

        } catch (SdkClientException ex) {
            log.severe(String.format("Table '%s' wasn't %s with timeout=%d s and number of retries=%d", tableName, actionVerb, duration.getSeconds(), maxAttempts));
            if (failOnTimeout && waitTimeout != null) {
                Scope.getCurrentScope().getUI().sendMessage(dynamoDbBundle.getString("fail.on.timeout.message"));
                throw ex;
            } else {
                if (failOnTimeout) {
                    throw ex;
                }
            }
        } finally {
            destroyAsynchronousLogger(timer);
        }
    }

    /**
     * The waiter reuses the connection's client and waits a fixed delay between attempts, so a 10
     * s delay with 30 attempts polls at most 30 times, 10 s apart. The two branches differ only in
     * adding the total timeout when one is set.
     */
    private static DynamoDbWaiter buildWaiter(DynamoDatabase database, Duration duration, Duration waitTimeout, int maxAttempts) {
        DynamoConnection dynamoConnection = (DynamoConnection) database.getConnection();
        DynamoDbClient dynamoDbClient = dynamoConnection.getDynamoDbClient();
        if (waitTimeout == null) {
            return DynamoDbWaiter.builder().overrideConfiguration(
                            builder -> builder.backoffStrategy(FixedDelayBackoffStrategy.create(duration)).maxAttempts(maxAttempts))
                    .client(dynamoDbClient)
                    .build();
        } else {
            return DynamoDbWaiter.builder().overrideConfiguration(
                            builder -> builder.backoffStrategy(FixedDelayBackoffStrategy.create(duration)).maxAttempts(maxAttempts)
                                    .waitTimeout(waitTimeout))
                    .client(dynamoDbClient)
                    .build();
        }
    }

    /**
     * A Timer is always created so the caller can always destroy it, but a task is scheduled only
     * when log notification is enabled. new Timer() starts a non-daemon background thread, so the
     * timer has to be cancelled.
     */
    private static Timer createAsynchronousLogger(Logger log, ActionVerb actionVerb, String tableName) {
        Timer timer = new Timer();
        if (DynamoConfiguration.ENABLE_LOG_NOTIFICATION.getCurrentValue()) {
            class LogTask extends TimerTask {
                @Override
                public void run() {
                    log.info(String.format("Waiting on AWS Dynamo response... %s table %s",
                            transformActionVerbIntoContinuousForm(actionVerb), tableName));
                }
            }
            // The first message is logged at once and then repeats every interval, which Timer
            // reads as milliseconds: 10000 logs every 10 seconds. An interval of zero or less
            // makes schedule throw IllegalArgumentException.
            timer.schedule(new LogTask(), 0, DynamoConfiguration.LOG_NOTIFICATION_INTERVAL.getCurrentValue());
        }
        return timer;
    }

    /**
     * Any value other than CREATE or UPDATE, null included, gives "Deleting".
     */
    private static String transformActionVerbIntoContinuousForm(ActionVerb actionVerb) {
        String verb;
        if (actionVerb == ActionVerb.CREATE) {
            verb = "Creating";
        } else if (actionVerb == ActionVerb.UPDATE) {
            verb = "Updating";
        } else {
            verb = "Deleting";
        }
        return verb;
    }

    /**
     * cancel stops future runs without interrupting a task already running, and purge drops the
     * cancelled tasks from the timer's queue.
     */
    private static void destroyAsynchronousLogger(Timer timer) {
        timer.cancel();
        timer.purge();
    }

    /**
     * Both names are compared case-insensitively, so a table named "Orders" would match a
     * configured "orders".
     */
    private static boolean isLiquibaseTable(DynamoDatabase database, String tableName) {
        return database.getDatabaseChangeLogTableName().equalsIgnoreCase(tableName)
                || database.getDatabaseChangeLogLockTableName().equalsIgnoreCase(tableName);
    }
}
