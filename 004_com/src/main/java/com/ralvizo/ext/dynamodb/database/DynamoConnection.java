/*
 * Holds the DynamoDB client and the per-transaction state that other classes fill. addToBuffer and
 * addInternalStatement append PartiQL, while markDdlExecuted and the warned flag record what
 * happened. commit, rollback and switching auto-commit back on each end the transaction by
 * clearing all of it. The limit helpers are static so callers can check them before statements are
 * sent; commit itself does not check them.
 */
package com.ralvizo.ext.dynamodb.database;

import com.ralvizo.ext.dynamodb.configuration.DynamoConfiguration;

import java.nio.charset.StandardCharsets;
import java.sql.Driver;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import liquibase.database.Database;
import liquibase.database.DatabaseConnection;
import liquibase.exception.DatabaseException;

import software.amazon.awssdk.services.dynamodb.DynamoDbClient;
import software.amazon.awssdk.services.dynamodb.model.ExecuteTransactionRequest;
import software.amazon.awssdk.services.dynamodb.model.ParameterizedStatement;

/**
 * Liquibase connection to DynamoDB through the SDK client. While auto-commit is off (a changeset
 * running in a transaction), PartiQL is buffered and commit sends the buffer as one
 * ExecuteTransaction: first the changeset's statements, then the internal tracking-table writes.
 * Rollback drops the buffer. DynamoDB takes at most 100 statements and 4 MB per transaction.
 */
public class DynamoConnection implements DatabaseConnection {

    static final int MAX_TRANSACTION_ITEMS = 100;
    /**
     * 4 × 1024 × 1024 = 4,194,304 bytes, held as a long like estimateStatementBytes' result.
     */
    static final long MAX_TRANSACTION_BYTES = 4L * 1024 * 1024;

    private String url;
    private DynamoDbClient dynamoDbClient;
    /**
     * Starts true, so nothing is buffered until setAutoCommit(false).
     */
    private boolean autoCommit = true;
    private boolean closed;
    /**
     * The changeset's statements, sent first at commit.
     */
    private final List<String> bufferedStatements = new ArrayList<>();
    /**
     * Tracking-table writes, sent after the buffered statements in the same transaction.
     */
    private final List<String> internalStatements = new ArrayList<>();
    /**
     * This flag and the next are reset together with the buffers at the end of each transaction.
     */
    private boolean ddlExecutedDuringTransaction;
    private boolean warnedAboutMixedDdlDml;

    public DynamoConnection() {
    }

    /**
     * For a client built elsewhere; url is then used only by getURL.
     */
    public DynamoConnection(String url, DynamoDbClient dynamoDbClient) {
        this.url = url;
        this.dynamoDbClient = dynamoDbClient;
    }

    @Override
    public void open(String url, Driver driverObject, Properties driverProperties) throws DatabaseException {
        // Only a DynamoDriver can build the client; any other driver object is refused.
        if (!(driverObject instanceof DynamoDriver dynamoDriver)) {
            throw new DatabaseException("A DynamoDB connection needs " + DynamoDriver.class.getName());
        }
        this.url = url;
        // The URL is parsed into a DynamoConnectionString, and the driver builds the client from
        // it.
        this.dynamoDbClient = dynamoDriver.connect(new DynamoConnectionString(url));
    }

    @Override
    public boolean supports(String url) {
        String lower = url == null ? "" : url.trim().toLowerCase(Locale.ROOT);
        return lower.startsWith("dynamodb://") || lower.startsWith("https://dynamodb");
    }

    @Override
    public int getPriority() {
        return PRIORITY_DATABASE;
    }

    public DynamoDbClient getDynamoDbClient() {
        return dynamoDbClient;
    }

    /** True while auto-commit is off: PartiQL then waits in the buffer for commit. */
    public boolean isBuffering() {
        return !autoCommit;
    }

    public List<String> getBufferedStatements() {
        // Returns the live list, not a copy, so callers see and can change the buffer.
        return bufferedStatements;
    }

    public void addToBuffer(String partiql) {
        bufferedStatements.add(partiql);
    }

    /** Queues a tracking-table write to go out in the same transaction as the buffered statements. */
    public void addInternalStatement(String partiql) {
        internalStatements.add(partiql);
    }

    public boolean isDdlExecutedDuringTransaction() {
        return ddlExecutedDuringTransaction;
    }

    public void markDdlExecuted() {
        ddlExecutedDuringTransaction = true;
    }

    public boolean isWarnedAboutMixedDdlDml() {
        return warnedAboutMixedDdlDml;
    }

    public void setWarnedAboutMixedDdlDml(boolean warnedAboutMixedDdlDml) {
        this.warnedAboutMixedDdlDml = warnedAboutMixedDdlDml;
    }

    /** Statements a changeset may put in one transaction; one is kept for the tracking row when DBCL writes are atomic. */
    public static int getMaxUserTransactionItems() {
        // A null setting counts as off. Atomic on gives 99 statements, off gives 100.
        return Boolean.TRUE.equals(DynamoConfiguration.ATOMIC_DBCL.getCurrentValue()) ? MAX_TRANSACTION_ITEMS - 1 : MAX_TRANSACTION_ITEMS;
    }

    public static long estimateStatementBytes(String statement) {
        // Counts UTF-8 bytes, not characters, so "é" counts 2; null counts 0.
        return statement == null ? 0 : statement.getBytes(StandardCharsets.UTF_8).length;
    }

    public static String formatTransactionLimitError(int count, double totalMb) {
        // Locale.ROOT keeps '.' as the decimal sign. For example, count 120 and totalMb 4.5 with
        // atomic writes on gives "120 PartiQL statements (4.50 MB)" and "at most 99 statements".
        return String.format(Locale.ROOT, "The changeset runs %d PartiQL statements (%.2f MB) in one transaction; a DynamoDB "
                + "transaction takes at most %d statements and 4 MB. Split the changeset or set runInTransaction=false.",
                count, totalMb, getMaxUserTransactionItems());
    }

    @Override
    public void commit() throws DatabaseException {
        // Copied so that clearing the buffers does not empty what is about to be sent; buffered
        // statements come before internal ones.
        List<String> statements = new ArrayList<>(bufferedStatements);
        statements.addAll(internalStatements);
        // Cleared before sending, so a failed transaction leaves nothing buffered to retry, and
        // the flags are already reset.
        clearTransaction();
        // An empty transaction sends no request.
        if (statements.isEmpty()) {
            return;
        }
        List<ParameterizedStatement> transactStatements = new ArrayList<>();
        for (String statement : statements) {
            transactStatements.add(ParameterizedStatement.builder().statement(statement).build());
        }
        try {
            dynamoDbClient.executeTransaction(ExecuteTransactionRequest.builder().transactStatements(transactStatements).build());
        } catch (RuntimeException e) {
            // The message counts both lists: 3 buffered and 1 internal statement give "of 4
            // statements".
            throw new DatabaseException("DynamoDB transaction of " + statements.size() + " statements failed: " + e.getMessage(), e);
        }
    }

    @Override
    public void rollback() {
        clearTransaction();
    }

    private void clearTransaction() {
        bufferedStatements.clear();
        internalStatements.clear();
        ddlExecutedDuringTransaction = false;
        warnedAboutMixedDdlDml = false;
    }

    /** Turning auto-commit on ends the transaction, as in JDBC: what is buffered is committed. */
    @Override
    public void setAutoCommit(boolean autoCommit) throws DatabaseException {
        // Only switching from off to on commits. If commit throws, autoCommit stays false because
        // the assignment comes after it.
        if (autoCommit && !this.autoCommit) {
            commit();
        }
        this.autoCommit = autoCommit;
    }

    @Override
    public boolean getAutoCommit() {
        return autoCommit;
    }

    @Override
    public void close() {
        if (dynamoDbClient != null) {
            // Closes the client whether it was passed in or built by open; closed is set either
            // way.
            dynamoDbClient.close();
        }
        closed = true;
    }

    @Override
    public boolean isClosed() {
        // Reports only whether close was called, not the client's state.
        return closed;
    }

    @Override
    public String getCatalog() {
        return null;
    }

    @Override
    public String nativeSQL(String sql) {
        return sql;
    }

    @Override
    public String getDatabaseProductName() {
        return DynamoDatabase.DYNAMODB_PRODUCT_NAME;
    }

    @Override
    public String getDatabaseProductVersion() {
        return "2012-08-10";
    }

    @Override
    public int getDatabaseMajorVersion() {
        return 0;
    }

    @Override
    public int getDatabaseMinorVersion() {
        return 0;
    }

    @Override
    public String getURL() {
        return url;
    }

    @Override
    public String getConnectionUserName() {
        return null;
    }

    @Override
    public void attached(Database database) {
    }
}
