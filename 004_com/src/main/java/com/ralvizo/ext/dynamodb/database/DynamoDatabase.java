package com.ralvizo.ext.dynamodb.database;

import com.dradedex.liquibase.ext.config.DatabaseChangelogHistoryConfiguration;
import com.ralvizo.ext.dynamodb.statement.sdk.DynamoDeleteTableStatement;
import com.ralvizo.ext.dynamodb.statement.sdk.DynamoFindAllTablesStatement;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

import liquibase.CatalogAndSchema;
import liquibase.Scope;
import liquibase.changelog.ChangeLogHistoryServiceFactory;
import liquibase.database.AbstractJdbcDatabase;
import liquibase.database.Database;
import liquibase.database.DatabaseConnection;
import liquibase.exception.DatabaseException;
import liquibase.exception.LiquibaseException;
import liquibase.executor.Executor;
import liquibase.executor.ExecutorService;
import liquibase.license.TargetIdGenerator;
import liquibase.license.TargetUniquenessAttributes;

import org.apache.commons.lang3.StringUtils;

import software.amazon.awssdk.services.dynamodb.DynamoDbClient;
import software.amazon.awssdk.services.dynamodb.model.ListTablesRequest;
import software.amazon.awssdk.services.dynamodb.model.ListTablesResponse;

public final class DynamoDatabase extends AbstractJdbcDatabase implements Database {

    public static final String DYNAMODB_PRODUCT_NAME = "DynamoDB";
    public static final String DYNAMODB_PRODUCT_SHORT_NAME = "dynamodb";

    @Override
    public String getShortName() {
        return DYNAMODB_PRODUCT_SHORT_NAME;
    }

    @Override
    protected String getDefaultDatabaseProductName() {
        return DYNAMODB_PRODUCT_NAME;
    }

    @Override
    public String getDatabaseProductName() {
        return DYNAMODB_PRODUCT_NAME;
    }

    @Override
    public boolean isCorrectDatabaseImplementation(DatabaseConnection databaseConnection) throws DatabaseException {
        // Matching is an exact, case-sensitive comparison with "DynamoDB", so a connection
        // reporting any other spelling is not claimed by this implementation.
        return getDatabaseProductName().equals(databaseConnection.getDatabaseProductName());
    }

    @Override
    public int getPriority() {
        return 5;
    }

    @Override
    public String getDefaultDriver(String url) {
        if (url.toLowerCase().startsWith("https://dynamodb") || url.toLowerCase().startsWith("dynamodb://")) {
            return DynamoDriver.class.getName();
        }
        return null;
    }

    @Override
    public Integer getDefaultPort() {
        return 4566;
    }

    @Override
    public boolean supportsInitiallyDeferrableColumns() {
        return false;
    }

    @Override
    public boolean supportsTablespaces() {
        return false;
    }

    @Override
    public void dropDatabaseObjects(CatalogAndSchema schemaToDrop) throws LiquibaseException {
        // The executor is looked up by the name "jdbc", which is the name DynamoExecutor registers
        // under, so table listing and deletion run through that executor.
        Executor executor = Scope.getCurrentScope().getSingleton(ExecutorService.class).getExecutor("jdbc", this);

        List<String> tableNames = executor.queryForList(new DynamoFindAllTablesStatement(), String.class);
        // Only an explicit TRUE in the current scope drops the history table; an absent value
        // (null) counts as false.
        Boolean shouldDropHistory = Scope.getCurrentScope().get("shouldDropHistoryTable", Boolean.class);
        String historyTableName = DatabaseChangelogHistoryConfiguration.getTableName(this);
        for (String tableName : tableNames) {
            try {
                // Changelog and lock table names are compared case-sensitively and are never
                // deleted, while the history table is matched ignoring case. For example, with
                // tables DATABASECHANGELOG, orders and a history table, and no scope flag, only
                // orders is deleted.
                if (!tableName.equals(getDatabaseChangeLogTableName())
                        && !tableName.equals(getDatabaseChangeLogLockTableName())
                        && (Boolean.TRUE.equals(shouldDropHistory)
                        || !StringUtils.equalsIgnoreCase(tableName, historyTableName))) {
                    executor.execute(new DynamoDeleteTableStatement(tableName));
                }
            } catch (Exception e) {
                // A failed delete is reported to the user and logged, and the loop goes on, so one
                // protected or busy table does not stop the other deletions.
                Scope.getCurrentScope().getUI().sendMessage(String.format("WARNING: Couldn't delete table '%s'. Table and/or inner objects might be updating or deletionProtectionEnabled property might be set to 'true'", tableName));
                Scope.getCurrentScope().getLog(getClass()).warning("Couldn't delete table " + tableName, e);
            }
        }

        // Runs after the loop whatever happened to individual deletes, so the changelog history
        // service is reset even when some tables remained.
        Scope.getCurrentScope().getSingleton(ChangeLogHistoryServiceFactory.class).getChangeLogService(this).destroy();
    }

    @Override
    public boolean supportsSchemas() {
        return false;
    }

    @Override
    public boolean supportsCatalogs() {
        return false;
    }

    @Override
    public void checkDatabaseConnection() throws DatabaseException {
        // The listTables call serves purely as a reachability probe; any failure, including from
        // the SDK, is rethrown as a DatabaseException.
        DatabaseConnection connection = getConnection();
        try {
            if (connection instanceof DynamoConnection dynamoConnection) {
                dynamoConnection.getDynamoDbClient().listTables(ListTablesRequest.builder().build());
            }
        } catch (Exception e) {
            throw new DatabaseException(e);
        }
    }

    @Override
    public boolean supportsDatabaseChangeLogHistory() {
        return true;
    }

    @Override
    public String getDisplayName() {
        return "DynamoDB";
    }

    /**
     * Builds the identity Liquibase uses for this target from the sanitized URL and product name.
     * A failure anywhere in building it is logged and turns the result into null instead of
     * propagating.
     */
    public TargetUniquenessAttributes getTargetUniquenessAttributes() {
        DatabaseConnection conn = getConnection();
        if (!(conn instanceof DynamoConnection)) {
            return null;
        }
        try {
            String sanitizedUrl = sanitizeAndStripParams(conn.getURL());
            String databaseName = getDatabaseProductName();
            LinkedHashMap<String, String> additionalAttributes = new LinkedHashMap<>();
            // The table count only goes into the additional attributes; generateTargetId below
            // receives an empty map, so the target id depends on the URL and product name alone.
            Integer tableCount = tryCountTables((DynamoConnection) conn);
            if (tableCount != null) {
                additionalAttributes.put("tableCount", String.valueOf(tableCount));
            }
            UUID targetId = TargetIdGenerator.generateTargetId(sanitizedUrl, databaseName, null, null, new LinkedHashMap<>());
            return TargetUniquenessAttributes.builder()
                    .sanitizedUrl(sanitizedUrl)
                    .databaseName(databaseName)
                    .catalog(null)
                    .schema(null)
                    .additionalAttributes(additionalAttributes)
                    .targetId(targetId)
                    .build();
        } catch (Exception e) {
            Scope.getCurrentScope().getLog(getClass())
                    .warning("Failed to collect DynamoDB target uniqueness attributes", e);
            return null;
        }
    }

    /**
     * The URL without its query parameters and without user information.
     */
    private static String sanitizeAndStripParams(String url) {
        return url == null ? null : url.replaceFirst("\\?.*$", "").replaceFirst("//[^/@]*@", "//");
    }

    /**
     * Returns null rather than throwing when the client is missing or listing fails, so the caller
     * can simply leave out the tableCount attribute.
     */
    private static Integer tryCountTables(DynamoConnection conn) {
        try {
            DynamoDbClient client = conn.getDynamoDbClient();
            if (client == null) {
                return null;
            }
            int count = 0;
            // The paginator issues as many ListTables requests as needed, and the loop adds up the
            // table names on every page; three pages of 100, 100 and 5 names give 205.
            for (ListTablesResponse page : client.listTablesPaginator(ListTablesRequest.builder().build())) {
                count += page.tableNames().size();
            }
            return count;
        } catch (Exception e) {
            Scope.getCurrentScope().getLog(DynamoDatabase.class)
                    .warning("Could not query DynamoDB table count for LLT; proceeding without count", e);
            return null;
        }
    }
}
