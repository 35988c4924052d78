/*
 * Routes Liquibase statements for a DynamoDatabase to DynamoDB. Each query, update or execute call
 * checks the statement's type and hands it to that statement's own method or, for raw PartiQL and
 * raw SQL text, to the client's ExecuteStatement API. Statement objects run at once, while PartiQL
 * text is appended to the connection's buffer whenever the connection reports buffering. The
 * executor and the connection therefore share the buffering flag, the buffered list and the
 * DDL-executed and warned markers. Choosing this executor depends on a license check in
 * getPriority, which throws when it fails.
 */
package com.ralvizo.ext.dynamodb.executor;

import com.ralvizo.ext.dynamodb.database.DynamoConnection;
import com.ralvizo.ext.dynamodb.database.DynamoDatabase;
import com.ralvizo.ext.dynamodb.statement.DynamoExecuteStatement;
import com.ralvizo.ext.dynamodb.statement.DynamoQueryForListStatement;
import com.ralvizo.ext.dynamodb.statement.DynamoQueryForLongStatement;
import com.ralvizo.ext.dynamodb.statement.DynamoQueryForObjectStatement;
import com.ralvizo.ext.dynamodb.statement.DynamoUpdateStatement;
import com.ralvizo.ext.dynamodb.statement.partiql.DynamoRawPartiqlStatement;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import liquibase.Scope;
import liquibase.database.Database;
import liquibase.exception.DatabaseException;
import liquibase.executor.AbstractExecutor;
import liquibase.license.LicenseServiceUtils;
import liquibase.sql.visitor.SqlVisitor;
import liquibase.statement.SqlStatement;
import liquibase.statement.core.RawParameterizedSqlStatement;
import liquibase.statement.core.RawSqlStatement;

import software.amazon.awssdk.services.dynamodb.DynamoDbClient;
import software.amazon.awssdk.services.dynamodb.model.ExecuteStatementRequest;

public class DynamoExecutor extends AbstractExecutor {

    /**
     * Shares the name "jdbc" with the default executor, so lookups by that name for a
     * DynamoDatabase resolve here once the priority is higher.
     */
    public static final String EXECUTOR_NAME = "jdbc";

    private static final String NO_SECURE_LICENSE_FOUND_MESSAGE = "ERROR: Using Liquibase DynamoDB Secure requires the Liquibase-AWS extension, and a Liquibase Secure license set in your defaults file, on the CLI, as Env Var, etc. Learn more at https://docs.ralvizo.com/secure-extensions";

    @Override
    public String getName() {
        return EXECUTOR_NAME;
    }

    @Override
    public int getPriority() {
        // A failed license check throws instead of returning a low priority, so executor selection
        // fails outright rather than falling back to another executor.
        if (!LicenseServiceUtils.isProLicenseValid()) {
            throw new IllegalArgumentException(NO_SECURE_LICENSE_FOUND_MESSAGE);
        }
        return PRIORITY_SPECIALIZED;
    }

    @Override
    public boolean supports(Database database) {
        return database instanceof DynamoDatabase;
    }

    @Override
    public <T> T queryForObject(SqlStatement sql, Class<T> requiredType) throws DatabaseException {
        return queryForObject(sql, requiredType, Collections.emptyList());
    }

    @Override
    public <T> T queryForObject(SqlStatement sql, Class<T> requiredType, List<SqlVisitor> sqlVisitors) throws DatabaseException {
        // Only DynamoQueryForObjectStatement is supported; its failures are wrapped in
        // DatabaseException, and any other statement type gets an IllegalArgumentException without
        // a message.
        if (sql instanceof DynamoQueryForObjectStatement dynamoQueryForObjectStatement) {
            try {
                return dynamoQueryForObjectStatement.queryForObject(getDatabase(), requiredType);
            } catch (Exception e) {
                throw new DatabaseException(e);
            }
        }
        throw new IllegalArgumentException();
    }

    @Override
    public long queryForLong(SqlStatement sql) throws DatabaseException {
        return queryForLong(sql, Collections.emptyList());
    }

    @Override
    public long queryForLong(SqlStatement sql, List<SqlVisitor> sqlVisitors) throws DatabaseException {
        if (sql instanceof DynamoQueryForLongStatement dynamoQueryForLongStatement) {
            try {
                return dynamoQueryForLongStatement.queryForLong(getDatabase());
            } catch (Exception e) {
                throw new DatabaseException("Could not query for long", e);
            }
        }
        throw new IllegalArgumentException();
    }

    @Override
    public int queryForInt(SqlStatement sql) throws DatabaseException {
        throw new UnsupportedOperationException();
    }

    @Override
    public int queryForInt(SqlStatement sql, List<SqlVisitor> sqlVisitors) throws DatabaseException {
        throw new UnsupportedOperationException();
    }

    @Override
    public List queryForList(SqlStatement sql, Class elementType) throws DatabaseException {
        return queryForList(sql, elementType, Collections.emptyList());
    }

    @Override
    public List queryForList(SqlStatement sql, Class elementType, List<SqlVisitor> sqlVisitors) throws DatabaseException {
        // Unlike the object and long queries, an unsupported statement type here raises a
        // DatabaseException naming the class, and the elementType argument is not used.
        if (sql instanceof DynamoQueryForListStatement<?> dynamoQueryForListStatement) {
            try {
                return dynamoQueryForListStatement.queryForList(getDatabase());
            } catch (Exception e) {
                throw new DatabaseException("Could not query for list", e);
            }
        }
        throw new DatabaseException(
                "liquibase-commercial-dynamodb extension cannot execute changeset \n" + "Unknown type: " + sql.getClass().getName()
        );
    }

    @Override
    public List<Map<String, ?>> queryForList(SqlStatement sql) throws DatabaseException {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<Map<String, ?>> queryForList(SqlStatement sql, List<SqlVisitor> sqlVisitors) throws DatabaseException {
        throw new UnsupportedOperationException();
    }

    /**
     * Logged at most once per transaction, guarded by the connection's warned flag, when DDL and
     * buffered PartiQL meet in either order.
     */
    static final String MIXED_DDL_DML_WARNING = "Mixed DDL and DML statements detected in the same changeset. " +
        "DDL statements (e.g., CreateTable) execute immediately and cannot be rolled back if the DML transaction fails. " +
        "It is recommended to separate DDL and DML into distinct changesets.";

    /**
     * Logged when a statement object runs while buffering, nothing has been buffered yet and no
     * earlier DDL was marked. For example, CreateTable followed by CreateTable logs it once,
     * because the first call marks DDL as executed.
     */
    static final String DDL_IN_TRANSACTION_WARNING = "DDL statement executed inside a transactional changeset (runInTransaction=true). " +
        "DDL executes immediately and is not protected by the transaction. " +
        "Consider using runInTransaction=false or separating DDL into its own changeset.";

    @Override
    public void execute(SqlStatement sql) throws DatabaseException {
        execute(sql, Collections.emptyList());
    }

    @Override
    public void execute(SqlStatement sql, List<SqlVisitor> sqlVisitors) throws DatabaseException {
        // The connection is cast without a check, so this path assumes the database holds a
        // DynamoConnection.
        DynamoConnection connection = (DynamoConnection) database.getConnection();

        if (sql instanceof DynamoExecuteStatement dynamoExecuteStatement) {
            // Statement objects are never buffered: while buffering they only update the warning
            // state and the DDL marker, then run at once below.
            if (connection.isBuffering()) {
                // A non-empty buffer means PartiQL already came before this DDL, which is the
                // mixed case; otherwise the first DDL in an empty transaction gets the
                // transactional warning. A DDL after buffered PartiQL that was already warned
                // about logs nothing.
                if (!connection.getBufferedStatements().isEmpty() && !connection.isWarnedAboutMixedDdlDml()) {
                    Scope.getCurrentScope().getLog(getClass()).warning(MIXED_DDL_DML_WARNING);
                    connection.setWarnedAboutMixedDdlDml(true);
                } else if (connection.getBufferedStatements().isEmpty() && !connection.isDdlExecutedDuringTransaction()) {
                    Scope.getCurrentScope().getLog(getClass()).warning(DDL_IN_TRANSACTION_WARNING);
                }
                // Recording the DDL lets later buffered PartiQL detect the mixed order in
                // executeOrBufferPartiQL.
                connection.markDdlExecuted();
            }

            try {
                dynamoExecuteStatement.execute(getDatabase());
            } catch (Exception e) {
                // The full stack trace is embedded in the message text, so it shows even where
                // only the message of the DatabaseException is printed.
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                e.printStackTrace(pw);
                String stackTraceString = sw.toString();
                throw new DatabaseException("Could not execute.\n" + "ERROR:\n" + stackTraceString, e);
            }
        } else if (sql instanceof DynamoRawPartiqlStatement) {
            executeOrBufferPartiQL(((DynamoRawPartiqlStatement) sql).getPartiql());
        } else if (sql instanceof RawSqlStatement) {
            // Plain and parameterized raw SQL are treated as PartiQL text; for the parameterized
            // form only the SQL string is taken, and its parameters are not passed on.
            executeOrBufferPartiQL(((RawSqlStatement) sql).getSql());
        } else if (sql instanceof RawParameterizedSqlStatement) {
            executeOrBufferPartiQL(((RawParameterizedSqlStatement) sql).getSql());
        } else {
            throw new DatabaseException(
                    "liquibase-commercial-dynamodb extension cannot execute changeset \n" + "Unknown type: " + sql.getClass().getName()
            );
        }
    }

    private void executeOrBufferPartiQL(String partiQL) throws DatabaseException {
        DynamoConnection connection = (DynamoConnection) database.getConnection();
        if (connection.isBuffering()) {
            // This covers the opposite order from execute, DDL first and then PartiQL, and shares
            // the same flag, so the mixed warning appears only once whichever order comes first.
            if (connection.isDdlExecutedDuringTransaction() && !connection.isWarnedAboutMixedDdlDml()) {
                Scope.getCurrentScope().getLog(getClass()).warning(MIXED_DDL_DML_WARNING);
                connection.setWarnedAboutMixedDdlDml(true);
            }
            // While buffering, the text is stored and not sent; running it is left to whoever
            // drains the connection's buffer.
            connection.addToBuffer(partiQL);
        } else {
            executeDynamoDbStatement(partiQL, connection);
        }
    }

    /**
     * Sends the text as a single ExecuteStatement request, with no parameters and no paging of
     * results; SDK exceptions propagate unwrapped to execute.
     */
    private void executeDynamoDbStatement(String partiQL, DynamoConnection connection) {
        DynamoDbClient dynamoDbClient = connection.getDynamoDbClient();
        ExecuteStatementRequest request = ExecuteStatementRequest.builder().statement(partiQL).build();
        dynamoDbClient.executeStatement(request);
    }

    @Override
    public int update(SqlStatement sql) throws DatabaseException {
        return update(sql, Collections.emptyList());
    }

    @Override
    public int update(SqlStatement sql, List<SqlVisitor> sqlVisitors) throws DatabaseException {
        // Returns the count reported by the statement itself; failures are wrapped, and other
        // statement types get an IllegalArgumentException.
        if (sql instanceof DynamoUpdateStatement dynamoUpdateStatement) {
            try {
                return dynamoUpdateStatement.update(getDatabase());
            } catch (Exception e) {
                throw new DatabaseException("Could not update", e);
            }
        }
        throw new IllegalArgumentException();
    }

    @Override
    public void comment(String message) {
        // Comments are only logged at info level and are never sent to DynamoDB.
        Scope.getCurrentScope().getLog(getClass()).info(message);
    }

    @Override
    public boolean updatesDatabase() {
        return true;
    }

    @SuppressWarnings("unchecked")
    protected <T extends DynamoDatabase> T getDatabase() {
        return (T) database;
    }
}
