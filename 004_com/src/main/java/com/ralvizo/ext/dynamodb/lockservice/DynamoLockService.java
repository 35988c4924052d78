/*
 * Implements Liquibase's LockService for DynamoDB by keeping one item, id 1, in the changelog lock
 * table and switching its locked flag. init creates the table when a cached existence check fails.
 * acquireLock reads the item and, if it is not locked, overwrites it with a locked item stamped
 * with this host; releaseLock overwrites it with an unlocked one. waitForLock retries acquireLock
 * until a clock-based deadline passes. All statements go through the DynamoExecutor registered for
 * the database, and hasChangeLogLock and the cached table flag keep state between calls until
 * reset clears them.
 */
package com.ralvizo.ext.dynamodb.lockservice;

import com.ralvizo.ext.dynamodb.change.config.AttributeDefinitionConfig;
import com.ralvizo.ext.dynamodb.change.config.AttributeDefinitionsConfig;
import com.ralvizo.ext.dynamodb.change.config.KeySchemaConfig;
import com.ralvizo.ext.dynamodb.change.config.ProvisionedThroughputConfig;
import com.ralvizo.ext.dynamodb.configuration.DynamoConfiguration;
import com.ralvizo.ext.dynamodb.database.DynamoDatabase;
import com.ralvizo.ext.dynamodb.executor.DynamoExecutor;
import com.ralvizo.ext.dynamodb.statement.sdk.DynamoCreateTableStatement;
import com.ralvizo.ext.dynamodb.statement.sdk.DynamoDeleteTableStatement;
import com.ralvizo.ext.dynamodb.statement.sdk.DynamoFindAllItemsStatement;
import com.ralvizo.ext.dynamodb.statement.sdk.DynamoGetItemByPrimaryKeyStatement;
import com.ralvizo.ext.dynamodb.statement.sdk.DynamoHasTableStatement;
import com.ralvizo.ext.dynamodb.statement.sdk.DynamoUpdateItemStatement;

import java.text.DateFormat;
import java.time.Clock;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import liquibase.GlobalConfiguration;
import liquibase.Scope;
import liquibase.database.Database;
import liquibase.exception.DatabaseException;
import liquibase.exception.LockException;
import liquibase.exception.UnexpectedLiquibaseException;
import liquibase.executor.Executor;
import liquibase.executor.ExecutorService;
import liquibase.executor.LoggingExecutor;
import liquibase.lockservice.DatabaseChangeLogLock;
import liquibase.lockservice.LockService;
import liquibase.logging.Logger;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import software.amazon.awssdk.enhanced.dynamodb.Key;
import software.amazon.awssdk.services.dynamodb.model.BillingMode;

@Getter
@Setter
@NoArgsConstructor
public class DynamoLockService implements LockService {

    private final Logger log = Scope.getCurrentScope().getLog(getClass());
    private DynamoDatabase database;
    /**
     * Messages for DynamoDB-specific errors, loaded once for the class.
     */
    private static final ResourceBundle dynamoDbBundle =
            ResourceBundle.getBundle("liquibase/i18n/liquibase-dynamodb");
    /**
     * Holds the value given to setChangeLogLockWaitTime, in minutes; null falls back to the global
     * wait time.
     */
    private Long changeLogLockPollRate;
    /**
     * Seconds between attempts as set through the setter; null falls back to the global poll rate.
     */
    private Long changeLogLockRecheckTime;
    /**
     * Supplies the current instant for waitForLock's deadline and can be replaced through the
     * generated setter.
     */
    private Clock clock = Clock.systemDefaultZone();
    /**
     * True only between a successful acquireLock and the next releaseLock or reset, which lets
     * acquireLock return at once when this instance already holds the lock.
     */
    private boolean hasChangeLogLock;
    /**
     * Cached result of the table-existence query; null means it has not been checked yet.
     */
    private Boolean hasDatabaseChangeLogLockTable;

    /**
     * Liquibase chooses, among the lock services that support a database, the one with the highest
     * priority.
     */
    @Override
    public int getPriority() {
        return 10;
    }

    @Override
    public boolean supports(Database database) {
        return database instanceof DynamoDatabase;
    }

    @Override
    public void setDatabase(Database database) {
        // Any other Database type is ignored and the previous value is kept.
        if (database instanceof DynamoDatabase dynamoDatabase) {
            this.database = dynamoDatabase;
        }
    }

    /**
     * Minutes that waitForLock keeps retrying before it gives up.
     */
    protected Long getChangeLogLockWaitTime() {
        if (changeLogLockPollRate != null) {
            return changeLogLockPollRate;
        } else {
            return GlobalConfiguration.CHANGELOGLOCK_WAIT_TIME.getCurrentValue();
        }
    }

    /**
     * Seconds that waitForLock sleeps between attempts.
     */
    protected Long getChangeLogLockRecheckTime() {
        if (changeLogLockRecheckTime != null) {
            return changeLogLockRecheckTime;
        } else {
            return GlobalConfiguration.CHANGELOGLOCK_POLL_RATE.getCurrentValue();
        }
    }


    @Override
    public void setChangeLogLockWaitTime(long changeLogLockWaitTime) {
        this.changeLogLockPollRate = changeLogLockWaitTime;
    }

    @Override
    public void setChangeLogLockRecheckTime(long changeLogLockRecheckTime) {
        this.changeLogLockRecheckTime = changeLogLockRecheckTime;
    }

    @Override
    public boolean hasChangeLogLock() {
        return hasChangeLogLock;
    }

    /**
     * Wait for the changelog lock to be available. If the lock is not available after changeLogLockWait minutes, then
     * a LockException is thrown.
     *
     * @throws LockException if one occurred.
     */
    @Override
    public void waitForLock() throws LockException {
        boolean locked = false;
        // The wait time is in minutes and is turned into seconds here, so a wait time of 5 sets
        // the deadline 300 seconds after now, held in epoch milliseconds.
        long timeToGiveUp =
                getClock().instant()
                        .plusSeconds(getChangeLogLockWaitTime() * 60)
                        .toEpochMilli();
        // One attempt is always made, even when the wait time is 0.
        locked = acquireLock();
        while (!locked && (getClock().instant().toEpochMilli() < timeToGiveUp)) {
            log.info("Waiting for changelog lock....");
            try {
                // Recheck time is in seconds, so a value of 10 sleeps 10000 ms.
                Thread.sleep(getChangeLogLockRecheckTime() * 1000);
            } catch (InterruptedException e) {
                // Restores the interrupt flag, and polling continues until the deadline.
                Thread.currentThread().interrupt();
            }
            locked = acquireLock();
        }

        if (!locked) {
            // listLocks returns only items marked locked, so an empty array reports the holder as
            // UNKNOWN.
            DatabaseChangeLogLock[] locks = listLocks();
            String lockedBy;
            if (locks.length > 0) {
                DatabaseChangeLogLock lock = locks[0];
                lockedBy = lock.getLockedBy() + " since " + DateFormat.getDateTimeInstance(DateFormat.SHORT,
                        DateFormat.SHORT).format(lock.getLockGranted());
            } else {
                lockedBy = "UNKNOWN";
            }
            throw new LockException("Could not acquire change log lock.  Currently locked by " + lockedBy);
        }
    }

    /**
     * Looks up the executor Liquibase registers under the name jdbc for this database. A
     * LoggingExecutor is refused with the bundle's command.unsupported message, and any other
     * executor is cast to DynamoExecutor.
     */
    private DynamoExecutor getExecutor() throws DatabaseException {
        Executor executor = Scope.getCurrentScope().getSingleton(ExecutorService.class).getExecutor("jdbc", getDatabase());
        if (executor instanceof LoggingExecutor) {
            throw new DatabaseException(String.format(dynamoDbBundle.getString("command.unsupported"), "*sql"));
        }
        return (DynamoExecutor) executor;
    }

    @Override
    public boolean acquireLock() throws LockException {
        // A second call after a success returns true without reading the table.
        if (hasChangeLogLock) {
            return true;
        }

        boolean acquired = false;
        try {
            // Rolls back first so that no earlier pending work is committed together with the
            // lock.
            database.rollback();
            // Creates the lock table if it is missing, so the read below has a table to query.
            init();
            // An item already marked locked makes this attempt fail at once; waiting is left to
            // waitForLock.
            if (isLocked()) {
                return false;
            }

            log.info("Lock Database");
            // update rows and then check number of changes done
            int rowsUpdated = replaceLock(true);

            // With one fixed id, more than one updated item is treated as an error and zero as a
            // failed attempt.
            if (rowsUpdated > 1) {
                throw new LockException("Did not update change log lock correctly");
            }
            if (rowsUpdated == 0) {
                return false;
            }

            database.commit();
            log.info("Successfully Acquired Change Log Lock");
            // Set only after the commit, so a failure above leaves this instance without the lock.
            hasChangeLogLock = true;
            acquired = true;
        } catch (Exception e) {
            // Any failure, including the LockException thrown above, is wrapped in a new
            // LockException.
            throw new LockException(e);
        } finally {
            try {
                // Runs on every exit from the try, including the early false returns.
                database.rollback();
            } catch (DatabaseException e) {
                log.severe("Error on acquire change log lock Rollback.", e);
            }
        }
        return acquired;
    }

    /**
     * Reads the item with partition key 1; a missing item counts as unlocked, and otherwise its
     * locked flag decides.
     */
    private boolean isLocked() throws DatabaseException {
        Optional<DBCLLockBean> lock =
                Optional.ofNullable(
                        getExecutor().queryForObject(
                                new DynamoGetItemByPrimaryKeyStatement(
                                        database.getDatabaseChangeLogLockTableName(),
                                        DBCLLockBean.getSchema(),
                                        Key.builder().partitionValue(DynamoChangeLogLock.ID).build()
                                ),
                                DBCLLockBean.class
                        )
                );

        if(lock.isPresent()){
            return lock.get().getLocked();
        }

        return false;
    }
    /**
     * Writes a whole new item for id 1 with the given flag, the current time and this host's
     * lockedBy, replacing any previous holder, and returns the count the executor reports.
     */
    protected int replaceLock(boolean locked) throws DatabaseException {
        DynamoChangeLogLock lock = DynamoChangeLogLock.buildDynamoChangeLogLock(locked);
        return getExecutor().update(
                new DynamoUpdateItemStatement(
                        database.getDatabaseChangeLogLockTableName(),
                        DBCLLockBean.getSchema(),
                        lock.getDbclLockBean(),
                        DBCLLockBean.class,
                        true
                )
        );
    }

    @Override
    public void releaseLock() throws LockException {
        try {
            // With no table there is nothing to release, and only the flags in the finally block
            // are reset.
            if (hasDatabaseChangeLogLockTable()) {
                log.info("Release Database Lock");
                database.rollback();
                int rowsUpdated = replaceLock(false);
                // Any count other than exactly one fails the release and skips the commit.
                if (rowsUpdated != 1) {
                    throw new LockException("Did not update change log lock correctly.\n\n" +
                            rowsUpdated + " rows were updated instead of the expected 1 row " +
                            " there are more than one rows in the table");
                } else {
                    database.commit();
                }

            }
        } catch (Exception e) {
            throw new LockException(e);
        } finally {
            try {
                // Cleared even when the update failed, so this instance stops treating itself as
                // the holder.
                hasChangeLogLock = false;
                // Tells the database not to reuse cached Liquibase table information after the
                // release.
                database.setCanCacheLiquibaseTableInfo(false);
                log.info("Successfully released change log lock");
                database.rollback();
            } catch (DatabaseException e) {
                log.severe("Error on released change log lock Rollback.", e);
            }
        }
    }

    /**
     * Lists all information about the database lock.
     */
    @Override
    public DatabaseChangeLogLock[] listLocks() throws LockException {
        try {
            // Without a table the result is an empty array rather than an error.
            if (!hasDatabaseChangeLogLockTable()) {
                return new DatabaseChangeLogLock[0];
            }

            return queryLocks()
                    .stream()
                    .map(DatabaseChangeLogLock.class::cast)
                    .toArray(DatabaseChangeLogLock[]::new);

        } catch (DatabaseException e) {
            throw new LockException(e);
        }
    }

    /**
     * Scans every item in the lock table, wraps each one and keeps only those whose locked flag is
     * true.
     */
    private List<DynamoChangeLogLock> queryLocks() throws DatabaseException {
        List<DBCLLockBean> dBCLLockBeans = getExecutor().queryForList(
                new DynamoFindAllItemsStatement(
                        getDatabase().getDatabaseChangeLogLockTableName(),
                        DBCLLockBean.getSchema()),
                DBCLLockBean.class
        );
        return dBCLLockBeans.stream()
                .map(DynamoChangeLogLock::new)
                .filter(DynamoChangeLogLock::isLocked)
                .collect(Collectors.toList());
    }

    /**
     * Do NOT use unless there is a serious problem that it not handled by the normal locking system.
     */
    @Override
    public void forceReleaseLock() throws LockException, DatabaseException {
        // init ensures the table exists, creating it if needed, so releaseLock then writes an
        // unlocked item instead of skipping the write.
        init();
        releaseLock();
    }

    @Override
    public void reset() {
        // Forgets the held lock and the cached table check without touching the table, so the next
        // check queries for the table again.
        hasChangeLogLock = false;
        hasDatabaseChangeLogLockTable = null;
    }

    @Override
    public void init() throws DatabaseException {
        if (!hasDatabaseChangeLogLockTable()) {
            Scope.getCurrentScope().getLog(getClass()).info("Create " + database.getDatabaseChangeLogLockTableName() + " Table ");
            AttributeDefinitionsConfig attributeDefinitionsConfig = new AttributeDefinitionsConfig();
            // Only the key attribute is declared, as a number, which matches the Integer id of
            // DBCLLockBean.
            attributeDefinitionsConfig.getAttributeDefinitions().add(
                    new AttributeDefinitionConfig("id", "N")
            );

            // The key schema uses id as partition key with no sort key.
            DynamoCreateTableStatement statement =
                    new DynamoCreateTableStatement(
                            getDatabase().getDatabaseChangeLogLockTableName(),
                            new KeySchemaConfig("id", null),
                            attributeDefinitionsConfig
                    );

            // Billing mode comes from the tracking-table setting, and throughput values are sent
            // only for PROVISIONED tables.
            BillingMode billingMode = BillingMode.fromValue(DynamoConfiguration.TRACKING_TABLES_BILLING_MODE.getCurrentValue());

            statement.setBillingMode(billingMode);

            if (billingMode == BillingMode.PROVISIONED) {
                statement.setProvisionedThroughput(
                        new ProvisionedThroughputConfig(
                                DynamoConfiguration.TRACKING_TABLES_PROVISIONED_THROUGHPUT_READ_CAPACITY_UNITS.getCurrentValue(),
                                DynamoConfiguration.TRACKING_TABLES_PROVISIONED_THROUGHPUT_WRITE_CAPACITY_UNITS.getCurrentValue()
                        )
                );
            }

            getExecutor().execute(statement);
            Scope.getCurrentScope().getLog(getClass()).info("Lock init ended ");
            // Caches the table's existence so later calls skip the query.
            hasDatabaseChangeLogLockTable = true;
        }
    }

    private boolean hasDatabaseChangeLogLockTable() throws DatabaseException {
        // Queries only while the cache is null; a result of 1 means the table exists.
        if (Objects.isNull(hasDatabaseChangeLogLockTable)) {
            hasDatabaseChangeLogLockTable =
                    getExecutor().queryForLong(
                            new DynamoHasTableStatement(
                                    getDatabase().getDatabaseChangeLogLockTableName()
                            )
                    ) == 1;
        }
        return hasDatabaseChangeLogLockTable;
    }

    @Override
    public void destroy() {

        try {
            log.info("Dropping Table: " + database.getDatabaseChangeLogLockTableName());
            // Checks the table directly rather than through the cache, which reset then clears
            // after the drop.
            if (getExecutor().queryForLong(new DynamoHasTableStatement(database.getDatabaseChangeLogLockTableName())) == 1) {
                getExecutor().execute(new DynamoDeleteTableStatement(database.getDatabaseChangeLogLockTableName()));
                log.info("Dropped Table: " + database.getDatabaseChangeLogLockTableName());
            } else {
                log.info("Cannot Drop Table " + database.getDatabaseChangeLogLockTableName() + " as it's not found: ");
            }
            database.commit();
            reset();
        } catch (DatabaseException e) {
            // DatabaseException is wrapped in an unchecked exception because destroy declares no
            // checked exceptions.
            throw new UnexpectedLiquibaseException(e);
        }
    }
}
