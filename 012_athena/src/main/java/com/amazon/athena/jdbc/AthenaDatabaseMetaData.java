/*
 * Answers JDBC metadata questions for one AthenaConnection, either by building small result set
 * objects or by returning fixed values. The catalog and schema listings receive the connection's
 * configuration, fetched when each method runs, and getSchemas passes its catalog and pattern
 * through. The other result sets are built with no arguments, so no argument of the call and
 * nothing from the connection reaches them. Product, driver and JDBC versions, naming terms and a
 * few support flags are constants or come from DriverVersion. Every remaining method throws
 * SQLFeatureNotSupportedException, so tools that probe capabilities must catch it instead of
 * reading false.
 */
package com.amazon.athena.jdbc;

import com.amazon.athena.jdbc.results.AttributesResultSet;
import com.amazon.athena.jdbc.results.BestRowIdentifierResultSet;
import com.amazon.athena.jdbc.results.ClientInfoPropertiesResultSet;
import com.amazon.athena.jdbc.results.IndexInfoResultSet;
import com.amazon.athena.jdbc.results.ListDataCatalogsResultSet;
import com.amazon.athena.jdbc.results.ListDatabasesResultSet;
import com.amazon.athena.jdbc.results.TablePrivilegesResultSet;
import com.amazon.athena.jdbc.results.TableTypesResultSet;
import com.amazon.athena.jdbc.results.TypeInfoResultSet;
import com.amazon.athena.jdbc.results.UdtResultSet;
import com.amazon.athena.jdbc.support.DriverVersion;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.RowIdLifetime;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;

/**
 * What the connection's Athena holds (catalogs from ListDataCatalogs, schemas from ListDatabases)
 * and what the driver supports.
 */
public class AthenaDatabaseMetaData implements DatabaseMetaData {
    /**
     * Keeps the connection rather than its configuration, so each call reads
     * connection.getConfiguration() at the time it runs; getConnection returns this same object.
     */
    private final AthenaConnection connection;

    /**
     * Package-private: instances come from AthenaConnection.getMetaData, which checks that the
     * connection is open; the methods here make no such check themselves.
     */
    AthenaDatabaseMetaData(AthenaConnection connection) {
        this.connection = connection;
    }

    @Override
    public ResultSet getCatalogs() throws SQLException {
        // Receives only the configuration and no filter, so the JDBC getCatalogs call cannot
        // narrow the listing.
        return new ListDataCatalogsResultSet(connection.getConfiguration());
    }

    @Override
    public ResultSet getSchemas() throws SQLException {
        // Passes null for both catalog and pattern, which in JDBC means neither one narrows the
        // listing.
        return getSchemas(null, null);
    }

    @Override
    public ResultSet getSchemas(String catalog, String schemaPattern) throws SQLException {
        // Catalog and schemaPattern are passed on as given, null included; in JDBC a pattern uses
        // % and _ as wildcards, escaped with the string from getSearchStringEscape.
        return new ListDatabasesResultSet(connection.getConfiguration(), catalog, schemaPattern);
    }

    @Override
    public ResultSet getTypeInfo() throws SQLException {
        // Built without arguments, as are the table type and client info result sets below, so
        // their rows cannot depend on this connection.
        return new TypeInfoResultSet();
    }

    @Override
    public ResultSet getTableTypes() throws SQLException {
        return new TableTypesResultSet();
    }

    @Override
    public ResultSet getClientInfoProperties() throws SQLException {
        return new ClientInfoPropertiesResultSet();
    }

    @Override
    public ResultSet getAttributes(String catalog, String schemaPattern, String typeNamePattern, String attributeNamePattern)
            throws SQLException {
        // All four filter arguments are ignored; the result set is built with no arguments, so
        // every call gets the same kind of result whatever names are passed.
        return new AttributesResultSet();
    }

    @Override
    public ResultSet getBestRowIdentifier(String catalog, String schema, String table, int scope, boolean nullable)
            throws SQLException {
        // scope and nullable are ignored along with the table name arguments.
        return new BestRowIdentifierResultSet();
    }

    @Override
    public ResultSet getIndexInfo(String catalog, String schema, String table, boolean unique, boolean approximate)
            throws SQLException {
        // unique and approximate are ignored along with the table name arguments.
        return new IndexInfoResultSet();
    }

    @Override
    public ResultSet getTablePrivileges(String catalog, String schemaPattern, String tableNamePattern) throws SQLException {
        // The catalog, schema and table pattern never reach the result set.
        return new TablePrivilegesResultSet();
    }

    @Override
    public ResultSet getUDTs(String catalog, String schemaPattern, String typeNamePattern, int[] types) throws SQLException {
        // The types array is ignored, whether it is null or not.
        return new UdtResultSet();
    }

    @Override
    public Connection getConnection() throws SQLException {
        return connection;
    }

    @Override
    public String getURL() throws SQLException {
        // Taken from the configuration on every call rather than stored here.
        return connection.getConfiguration().getEffectiveUrl();
    }

    @Override
    public String getUserName() throws SQLException {
        // Reports the configuration's effective access key ID as the JDBC user name.
        return connection.getConfiguration().getEffectiveAccessKeyId();
    }

    @Override
    public String getDatabaseProductName() throws SQLException {
        // Fixed text; nothing is asked of Athena, so it answers even when the connection is
        // closed.
        return "Amazon Athena";
    }

    @Override
    public String getDatabaseProductVersion() throws SQLException {
        // Kept in step with the numbers below: "3" matches major version 3, and the minor version
        // is 0.
        return "3";
    }

    @Override
    public int getDatabaseMajorVersion() throws SQLException {
        return 3;
    }

    @Override
    public int getDatabaseMinorVersion() throws SQLException {
        return 0;
    }

    @Override
    public String getDriverName() throws SQLException {
        return "Athena JDBC driver";
    }

    @Override
    public String getDriverVersion() throws SQLException {
        // The three driver version methods all read the one DriverVersion instance.
        return DriverVersion.instance().fullVersion();
    }

    @Override
    public int getDriverMajorVersion() {
        // Declared without throws SQLException, as the interface declares these two methods.
        return DriverVersion.instance().majorVersion();
    }

    @Override
    public int getDriverMinorVersion() {
        return DriverVersion.instance().minorVersion();
    }

    @Override
    public int getJDBCMajorVersion() throws SQLException {
        // Reports JDBC 4.2, together with the minor version below; callers may decide which JDBC
        // features to use from these two numbers.
        return 4;
    }

    @Override
    public int getJDBCMinorVersion() throws SQLException {
        return 2;
    }

    @Override
    public String getCatalogTerm() throws SQLException {
        return "catalog";
    }

    @Override
    public String getSchemaTerm() throws SQLException {
        // Schemas are called databases, in line with getSchemas being served by
        // ListDatabasesResultSet.
        return "database";
    }

    @Override
    public String getIdentifierQuoteString() throws SQLException {
        // A double quote, which goes around identifiers that hold spaces or reserved words.
        return "\"";
    }

    @Override
    public String getSearchStringEscape() throws SQLException {
        // One backslash, since the Java literal escapes it. In a metadata pattern it goes before %
        // or _ to match them literally; for example my\_db matches only my_db, while my_db also
        // matches myXdb.
        return "\\";
    }

    @Override
    public String getCatalogSeparator() throws SQLException {
        // A dot joins a catalog name to the rest of a qualified name.
        return ".";
    }

    @Override
    public boolean supportsTransactions() throws SQLException {
        // Agrees with the connection, which refuses to leave auto-commit and accepts no isolation
        // level except TRANSACTION_NONE.
        return false;
    }

    @Override
    public boolean isReadOnly() throws SQLException {
        // Agrees with AthenaConnection.isReadOnly, which also stays false whatever setReadOnly was
        // given.
        return false;
    }

    @Override
    public boolean supportsCatalogsInDataManipulation() throws SQLException {
        // Both this and the schema variant are true: a catalog or database name may qualify a
        // table inside a query.
        return true;
    }

    @Override
    public boolean supportsSchemasInDataManipulation() throws SQLException {
        return true;
    }

    @Override
    public boolean supportsResultSetType(int type) throws SQLException {
        // Only TYPE_FORWARD_ONLY gives true; TYPE_SCROLL_INSENSITIVE and TYPE_SCROLL_SENSITIVE
        // give false.
        return type == ResultSet.TYPE_FORWARD_ONLY;
    }

    @Override
    public <T> T unwrap(Class<T> iface) throws SQLException {
        // unwrap(DatabaseMetaData.class) returns this object; it never unwraps to the connection,
        // which getConnection gives instead.
        if (iface.isInstance(this)) {
            return iface.cast(this);
        }
        throw new SQLException(String.format("Not a wrapper of %s", iface.getName()));
    }

    @Override
    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        return iface.isInstance(this);
    }

    /**
     * From here to the end of the class, every method throws SQLFeatureNotSupportedException with
     * a message that names the method, instead of returning a boolean, number, string or result
     * set; any JDBC tool calling one of them has to handle the exception.
     */
    @Override
    public boolean allProceduresAreCallable() throws SQLException {
        throw new SQLFeatureNotSupportedException("allProceduresAreCallable is not supported");
    }

    @Override
    public boolean allTablesAreSelectable() throws SQLException {
        throw new SQLFeatureNotSupportedException("allTablesAreSelectable is not supported");
    }

    @Override
    public boolean autoCommitFailureClosesAllResultSets() throws SQLException {
        // Throws even though the connection is always in auto-commit.
        throw new SQLFeatureNotSupportedException("autoCommitFailureClosesAllResultSets is not supported");
    }

    @Override
    public boolean dataDefinitionCausesTransactionCommit() throws SQLException {
        // This and the next method throw, while supportsTransactions answers false; that one is
        // the transaction question that gets a direct answer.
        throw new SQLFeatureNotSupportedException("dataDefinitionCausesTransactionCommit is not supported");
    }

    @Override
    public boolean dataDefinitionIgnoredInTransactions() throws SQLException {
        throw new SQLFeatureNotSupportedException("dataDefinitionIgnoredInTransactions is not supported");
    }

    @Override
    public boolean deletesAreDetected(int arg0) throws SQLException {
        // The argument is a result set type, and no type is checked, forward-only included; the
        // same holds for the inserts and updates variants below.
        throw new SQLFeatureNotSupportedException("deletesAreDetected is not supported");
    }

    @Override
    public boolean doesMaxRowSizeIncludeBlobs() throws SQLException {
        throw new SQLFeatureNotSupportedException("doesMaxRowSizeIncludeBlobs is not supported");
    }

    @Override
    public boolean generatedKeyAlwaysReturned() throws SQLException {
        // The connection's prepareStatement variants for generated keys throw as well, so no
        // generated keys can be requested at all.
        throw new SQLFeatureNotSupportedException("generatedKeyAlwaysReturned is not supported");
    }

    @Override
    public ResultSet getColumnPrivileges(String arg0, String arg1, String arg2, String arg3) throws SQLException {
        // Column privileges throw, whereas getTablePrivileges returns a result set.
        throw new SQLFeatureNotSupportedException("getColumnPrivileges is not supported");
    }

    @Override
    public ResultSet getColumns(String arg0, String arg1, String arg2, String arg3) throws SQLException {
        // Columns cannot be listed through this class; of the browsing methods, only getCatalogs
        // and getSchemas return listings built from the configuration.
        throw new SQLFeatureNotSupportedException("getColumns is not supported");
    }

    @Override
    public ResultSet getCrossReference(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5) throws SQLException {
        // No key information of any kind is available: getPrimaryKeys, getImportedKeys,
        // getExportedKeys and this method all throw.
        throw new SQLFeatureNotSupportedException("getCrossReference is not supported");
    }

    @Override
    public int getDefaultTransactionIsolation() throws SQLException {
        // The connection's getTransactionIsolation is where the level can be read; it returns
        // TRANSACTION_NONE.
        throw new SQLFeatureNotSupportedException("getDefaultTransactionIsolation is not supported");
    }

    @Override
    public ResultSet getExportedKeys(String arg0, String arg1, String arg2) throws SQLException {
        throw new SQLFeatureNotSupportedException("getExportedKeys is not supported");
    }

    @Override
    public String getExtraNameCharacters() throws SQLException {
        // Identifiers using characters beyond the usual ones can still be written by quoting them
        // with the string from getIdentifierQuoteString.
        throw new SQLFeatureNotSupportedException("getExtraNameCharacters is not supported");
    }

    @Override
    public ResultSet getFunctionColumns(String arg0, String arg1, String arg2, String arg3) throws SQLException {
        // Neither function listing nor its columns are available, so tools cannot browse functions
        // here.
        throw new SQLFeatureNotSupportedException("getFunctionColumns is not supported");
    }

    @Override
    public ResultSet getFunctions(String arg0, String arg1, String arg2) throws SQLException {
        throw new SQLFeatureNotSupportedException("getFunctions is not supported");
    }

    @Override
    public ResultSet getImportedKeys(String arg0, String arg1, String arg2) throws SQLException {
        throw new SQLFeatureNotSupportedException("getImportedKeys is not supported");
    }

    @Override
    public int getMaxBinaryLiteralLength() throws SQLException {
        // The limit getters from here on throw rather than return 0, which JDBC uses to mean no
        // known limit, so a caller cannot read even that.
        throw new SQLFeatureNotSupportedException("getMaxBinaryLiteralLength is not supported");
    }

    @Override
    public int getMaxCatalogNameLength() throws SQLException {
        throw new SQLFeatureNotSupportedException("getMaxCatalogNameLength is not supported");
    }

    @Override
    public int getMaxCharLiteralLength() throws SQLException {
        throw new SQLFeatureNotSupportedException("getMaxCharLiteralLength is not supported");
    }

    @Override
    public int getMaxColumnNameLength() throws SQLException {
        throw new SQLFeatureNotSupportedException("getMaxColumnNameLength is not supported");
    }

    @Override
    public int getMaxColumnsInGroupBy() throws SQLException {
        throw new SQLFeatureNotSupportedException("getMaxColumnsInGroupBy is not supported");
    }

    @Override
    public int getMaxColumnsInIndex() throws SQLException {
        throw new SQLFeatureNotSupportedException("getMaxColumnsInIndex is not supported");
    }

    @Override
    public int getMaxColumnsInOrderBy() throws SQLException {
        throw new SQLFeatureNotSupportedException("getMaxColumnsInOrderBy is not supported");
    }

    @Override
    public int getMaxColumnsInSelect() throws SQLException {
        throw new SQLFeatureNotSupportedException("getMaxColumnsInSelect is not supported");
    }

    @Override
    public int getMaxColumnsInTable() throws SQLException {
        throw new SQLFeatureNotSupportedException("getMaxColumnsInTable is not supported");
    }

    @Override
    public int getMaxConnections() throws SQLException {
        // No limit on open connections is reported either.
        throw new SQLFeatureNotSupportedException("getMaxConnections is not supported");
    }

    @Override
    public int getMaxCursorNameLength() throws SQLException {
        throw new SQLFeatureNotSupportedException("getMaxCursorNameLength is not supported");
    }

    @Override
    public int getMaxIndexLength() throws SQLException {
        throw new SQLFeatureNotSupportedException("getMaxIndexLength is not supported");
    }

    @Override
    public int getMaxProcedureNameLength() throws SQLException {
        throw new SQLFeatureNotSupportedException("getMaxProcedureNameLength is not supported");
    }

    @Override
    public int getMaxRowSize() throws SQLException {
        throw new SQLFeatureNotSupportedException("getMaxRowSize is not supported");
    }

    @Override
    public int getMaxSchemaNameLength() throws SQLException {
        throw new SQLFeatureNotSupportedException("getMaxSchemaNameLength is not supported");
    }

    @Override
    public int getMaxStatementLength() throws SQLException {
        throw new SQLFeatureNotSupportedException("getMaxStatementLength is not supported");
    }

    @Override
    public int getMaxStatements() throws SQLException {
        throw new SQLFeatureNotSupportedException("getMaxStatements is not supported");
    }

    @Override
    public int getMaxTableNameLength() throws SQLException {
        throw new SQLFeatureNotSupportedException("getMaxTableNameLength is not supported");
    }

    @Override
    public int getMaxTablesInSelect() throws SQLException {
        throw new SQLFeatureNotSupportedException("getMaxTablesInSelect is not supported");
    }

    @Override
    public int getMaxUserNameLength() throws SQLException {
        throw new SQLFeatureNotSupportedException("getMaxUserNameLength is not supported");
    }

    @Override
    public String getNumericFunctions() throws SQLException {
        // None of the four function-name lists (numeric, string, system, time and date) is
        // offered.
        throw new SQLFeatureNotSupportedException("getNumericFunctions is not supported");
    }

    @Override
    public ResultSet getPrimaryKeys(String arg0, String arg1, String arg2) throws SQLException {
        throw new SQLFeatureNotSupportedException("getPrimaryKeys is not supported");
    }

    @Override
    public ResultSet getProcedureColumns(String arg0, String arg1, String arg2, String arg3) throws SQLException {
        // Procedures, their columns and the procedure term all throw, matching the connection's
        // refusal of every prepareCall form.
        throw new SQLFeatureNotSupportedException("getProcedureColumns is not supported");
    }

    @Override
    public String getProcedureTerm() throws SQLException {
        throw new SQLFeatureNotSupportedException("getProcedureTerm is not supported");
    }

    @Override
    public ResultSet getProcedures(String arg0, String arg1, String arg2) throws SQLException {
        throw new SQLFeatureNotSupportedException("getProcedures is not supported");
    }

    @Override
    public ResultSet getPseudoColumns(String arg0, String arg1, String arg2, String arg3) throws SQLException {
        // Pseudo columns are not listed, for any table.
        throw new SQLFeatureNotSupportedException("getPseudoColumns is not supported");
    }

    @Override
    public int getResultSetHoldability() throws SQLException {
        // The connection's getHoldability reports CLOSE_CURSORS_AT_COMMIT; this method gives no
        // answer.
        throw new SQLFeatureNotSupportedException("getResultSetHoldability is not supported");
    }

    @Override
    public RowIdLifetime getRowIdLifetime() throws SQLException {
        // Row ID lifetime is not reported.
        throw new SQLFeatureNotSupportedException("getRowIdLifetime is not supported");
    }

    @Override
    public String getSQLKeywords() throws SQLException {
        // No list of keywords beyond SQL:2003 is offered.
        throw new SQLFeatureNotSupportedException("getSQLKeywords is not supported");
    }

    @Override
    public int getSQLStateType() throws SQLException {
        // The SQLSTATE convention used in exceptions is not reported.
        throw new SQLFeatureNotSupportedException("getSQLStateType is not supported");
    }

    @Override
    public String getStringFunctions() throws SQLException {
        throw new SQLFeatureNotSupportedException("getStringFunctions is not supported");
    }

    @Override
    public ResultSet getSuperTables(String arg0, String arg1, String arg2) throws SQLException {
        // Type and table hierarchies cannot be browsed; this and getSuperTypes throw.
        throw new SQLFeatureNotSupportedException("getSuperTables is not supported");
    }

    @Override
    public ResultSet getSuperTypes(String arg0, String arg1, String arg2) throws SQLException {
        throw new SQLFeatureNotSupportedException("getSuperTypes is not supported");
    }

    @Override
    public String getSystemFunctions() throws SQLException {
        throw new SQLFeatureNotSupportedException("getSystemFunctions is not supported");
    }

    @Override
    public ResultSet getTables(String arg0, String arg1, String arg2, String[] arg3) throws SQLException {
        // Tables cannot be listed, so a browser can show catalogs and databases through this class
        // but not the tables inside them.
        throw new SQLFeatureNotSupportedException("getTables is not supported");
    }

    @Override
    public String getTimeDateFunctions() throws SQLException {
        throw new SQLFeatureNotSupportedException("getTimeDateFunctions is not supported");
    }

    @Override
    public ResultSet getVersionColumns(String arg0, String arg1, String arg2) throws SQLException {
        // Version columns are not listed, for any table.
        throw new SQLFeatureNotSupportedException("getVersionColumns is not supported");
    }

    @Override
    public boolean insertsAreDetected(int arg0) throws SQLException {
        throw new SQLFeatureNotSupportedException("insertsAreDetected is not supported");
    }

    @Override
    public boolean isCatalogAtStart() throws SQLException {
        // getCatalogSeparator answers with a dot, but where the catalog sits in a qualified name
        // is not reported.
        throw new SQLFeatureNotSupportedException("isCatalogAtStart is not supported");
    }

    @Override
    public boolean locatorsUpdateCopy() throws SQLException {
        // Locator copy behaviour is not reported; the connection refuses to create Blob, Clob and
        // NClob values anyway.
        throw new SQLFeatureNotSupportedException("locatorsUpdateCopy is not supported");
    }

    @Override
    public boolean nullPlusNonNullIsNull() throws SQLException {
        // How null combines with non-null values in expressions is not reported.
        throw new SQLFeatureNotSupportedException("nullPlusNonNullIsNull is not supported");
    }

    @Override
    public boolean nullsAreSortedAtEnd() throws SQLException {
        // None of the four null-ordering questions gets an answer, so callers cannot learn from
        // here where nulls sort.
        throw new SQLFeatureNotSupportedException("nullsAreSortedAtEnd is not supported");
    }

    @Override
    public boolean nullsAreSortedAtStart() throws SQLException {
        throw new SQLFeatureNotSupportedException("nullsAreSortedAtStart is not supported");
    }

    @Override
    public boolean nullsAreSortedHigh() throws SQLException {
        throw new SQLFeatureNotSupportedException("nullsAreSortedHigh is not supported");
    }

    @Override
    public boolean nullsAreSortedLow() throws SQLException {
        throw new SQLFeatureNotSupportedException("nullsAreSortedLow is not supported");
    }

    @Override
    public boolean othersDeletesAreVisible(int arg0) throws SQLException {
        // None of the six visibility questions about deletes, inserts and updates gets an answer,
        // for any result set type.
        throw new SQLFeatureNotSupportedException("othersDeletesAreVisible is not supported");
    }

    @Override
    public boolean othersInsertsAreVisible(int arg0) throws SQLException {
        throw new SQLFeatureNotSupportedException("othersInsertsAreVisible is not supported");
    }

    @Override
    public boolean othersUpdatesAreVisible(int arg0) throws SQLException {
        throw new SQLFeatureNotSupportedException("othersUpdatesAreVisible is not supported");
    }

    @Override
    public boolean ownDeletesAreVisible(int arg0) throws SQLException {
        throw new SQLFeatureNotSupportedException("ownDeletesAreVisible is not supported");
    }

    @Override
    public boolean ownInsertsAreVisible(int arg0) throws SQLException {
        throw new SQLFeatureNotSupportedException("ownInsertsAreVisible is not supported");
    }

    @Override
    public boolean ownUpdatesAreVisible(int arg0) throws SQLException {
        throw new SQLFeatureNotSupportedException("ownUpdatesAreVisible is not supported");
    }

    @Override
    public boolean storesLowerCaseIdentifiers() throws SQLException {
        // None of the six identifier-case questions gets an answer, so callers cannot learn from
        // here how unquoted or quoted names are stored.
        throw new SQLFeatureNotSupportedException("storesLowerCaseIdentifiers is not supported");
    }

    @Override
    public boolean storesLowerCaseQuotedIdentifiers() throws SQLException {
        throw new SQLFeatureNotSupportedException("storesLowerCaseQuotedIdentifiers is not supported");
    }

    @Override
    public boolean storesMixedCaseIdentifiers() throws SQLException {
        throw new SQLFeatureNotSupportedException("storesMixedCaseIdentifiers is not supported");
    }

    @Override
    public boolean storesMixedCaseQuotedIdentifiers() throws SQLException {
        throw new SQLFeatureNotSupportedException("storesMixedCaseQuotedIdentifiers is not supported");
    }

    @Override
    public boolean storesUpperCaseIdentifiers() throws SQLException {
        throw new SQLFeatureNotSupportedException("storesUpperCaseIdentifiers is not supported");
    }

    @Override
    public boolean storesUpperCaseQuotedIdentifiers() throws SQLException {
        throw new SQLFeatureNotSupportedException("storesUpperCaseQuotedIdentifiers is not supported");
    }

    @Override
    public boolean supportsANSI92EntryLevelSQL() throws SQLException {
        // None of the three ANSI-92 levels is reported.
        throw new SQLFeatureNotSupportedException("supportsANSI92EntryLevelSQL is not supported");
    }

    @Override
    public boolean supportsANSI92FullSQL() throws SQLException {
        throw new SQLFeatureNotSupportedException("supportsANSI92FullSQL is not supported");
    }

    @Override
    public boolean supportsANSI92IntermediateSQL() throws SQLException {
        throw new SQLFeatureNotSupportedException("supportsANSI92IntermediateSQL is not supported");
    }

    @Override
    public boolean supportsAlterTableWithAddColumn() throws SQLException {
        // ALTER TABLE support for adding or dropping columns is not reported.
        throw new SQLFeatureNotSupportedException("supportsAlterTableWithAddColumn is not supported");
    }

    @Override
    public boolean supportsAlterTableWithDropColumn() throws SQLException {
        throw new SQLFeatureNotSupportedException("supportsAlterTableWithDropColumn is not supported");
    }

    @Override
    public boolean supportsBatchUpdates() throws SQLException {
        // Batch update support is not reported.
        throw new SQLFeatureNotSupportedException("supportsBatchUpdates is not supported");
    }

    @Override
    public boolean supportsCatalogsInIndexDefinitions() throws SQLException {
        // Catalogs in data manipulation are reported as supported above; these four other catalog
        // uses throw instead.
        throw new SQLFeatureNotSupportedException("supportsCatalogsInIndexDefinitions is not supported");
    }

    @Override
    public boolean supportsCatalogsInPrivilegeDefinitions() throws SQLException {
        throw new SQLFeatureNotSupportedException("supportsCatalogsInPrivilegeDefinitions is not supported");
    }

    @Override
    public boolean supportsCatalogsInProcedureCalls() throws SQLException {
        throw new SQLFeatureNotSupportedException("supportsCatalogsInProcedureCalls is not supported");
    }

    @Override
    public boolean supportsCatalogsInTableDefinitions() throws SQLException {
        throw new SQLFeatureNotSupportedException("supportsCatalogsInTableDefinitions is not supported");
    }

    @Override
    public boolean supportsColumnAliasing() throws SQLException {
        // Column aliasing support is not reported.
        throw new SQLFeatureNotSupportedException("supportsColumnAliasing is not supported");
    }

    @Override
    public boolean supportsConvert() throws SQLException {
        // Both supportsConvert overloads use the same message, so the exception text does not tell
        // which one was called; the type arguments of the second are never looked at.
        throw new SQLFeatureNotSupportedException("supportsConvert is not supported");
    }

    @Override
    public boolean supportsConvert(int arg0, int arg1) throws SQLException {
        throw new SQLFeatureNotSupportedException("supportsConvert is not supported");
    }

    @Override
    public boolean supportsCoreSQLGrammar() throws SQLException {
        // None of the ODBC grammar levels (minimum, core, extended) is reported.
        throw new SQLFeatureNotSupportedException("supportsCoreSQLGrammar is not supported");
    }

    @Override
    public boolean supportsCorrelatedSubqueries() throws SQLException {
        throw new SQLFeatureNotSupportedException("supportsCorrelatedSubqueries is not supported");
    }

    @Override
    public boolean supportsDataDefinitionAndDataManipulationTransactions() throws SQLException {
        // Both transaction-mix questions throw, though the connection never runs a transaction.
        throw new SQLFeatureNotSupportedException("supportsDataDefinitionAndDataManipulationTransactions is not supported");
    }

    @Override
    public boolean supportsDataManipulationTransactionsOnly() throws SQLException {
        throw new SQLFeatureNotSupportedException("supportsDataManipulationTransactionsOnly is not supported");
    }

    @Override
    public boolean supportsDifferentTableCorrelationNames() throws SQLException {
        // Correlation name and ORDER BY expression support are not reported.
        throw new SQLFeatureNotSupportedException("supportsDifferentTableCorrelationNames is not supported");
    }

    @Override
    public boolean supportsExpressionsInOrderBy() throws SQLException {
        throw new SQLFeatureNotSupportedException("supportsExpressionsInOrderBy is not supported");
    }

    @Override
    public boolean supportsExtendedSQLGrammar() throws SQLException {
        throw new SQLFeatureNotSupportedException("supportsExtendedSQLGrammar is not supported");
    }

    @Override
    public boolean supportsFullOuterJoins() throws SQLException {
        // Neither full, limited nor general outer join support is reported.
        throw new SQLFeatureNotSupportedException("supportsFullOuterJoins is not supported");
    }

    @Override
    public boolean supportsGetGeneratedKeys() throws SQLException {
        // Agrees with the connection, where the prepareStatement variants for generated keys
        // throw.
        throw new SQLFeatureNotSupportedException("supportsGetGeneratedKeys is not supported");
    }

    @Override
    public boolean supportsGroupBy() throws SQLException {
        // None of the three GROUP BY questions gets an answer.
        throw new SQLFeatureNotSupportedException("supportsGroupBy is not supported");
    }

    @Override
    public boolean supportsGroupByBeyondSelect() throws SQLException {
        throw new SQLFeatureNotSupportedException("supportsGroupByBeyondSelect is not supported");
    }

    @Override
    public boolean supportsGroupByUnrelated() throws SQLException {
        throw new SQLFeatureNotSupportedException("supportsGroupByUnrelated is not supported");
    }

    @Override
    public boolean supportsIntegrityEnhancementFacility() throws SQLException {
        throw new SQLFeatureNotSupportedException("supportsIntegrityEnhancementFacility is not supported");
    }

    @Override
    public boolean supportsLikeEscapeClause() throws SQLException {
        // Throws even though getSearchStringEscape gives a backslash for metadata patterns.
        throw new SQLFeatureNotSupportedException("supportsLikeEscapeClause is not supported");
    }

    @Override
    public boolean supportsLimitedOuterJoins() throws SQLException {
        throw new SQLFeatureNotSupportedException("supportsLimitedOuterJoins is not supported");
    }

    @Override
    public boolean supportsMinimumSQLGrammar() throws SQLException {
        throw new SQLFeatureNotSupportedException("supportsMinimumSQLGrammar is not supported");
    }

    @Override
    public boolean supportsMixedCaseIdentifiers() throws SQLException {
        throw new SQLFeatureNotSupportedException("supportsMixedCaseIdentifiers is not supported");
    }

    @Override
    public boolean supportsMixedCaseQuotedIdentifiers() throws SQLException {
        throw new SQLFeatureNotSupportedException("supportsMixedCaseQuotedIdentifiers is not supported");
    }

    @Override
    public boolean supportsMultipleOpenResults() throws SQLException {
        // Neither the multiple-result question nor the open-results question gets an answer.
        throw new SQLFeatureNotSupportedException("supportsMultipleOpenResults is not supported");
    }

    @Override
    public boolean supportsMultipleResultSets() throws SQLException {
        throw new SQLFeatureNotSupportedException("supportsMultipleResultSets is not supported");
    }

    @Override
    public boolean supportsMultipleTransactions() throws SQLException {
        throw new SQLFeatureNotSupportedException("supportsMultipleTransactions is not supported");
    }

    @Override
    public boolean supportsNamedParameters() throws SQLException {
        // Named parameter support is not reported; the connection refuses every prepareCall form.
        throw new SQLFeatureNotSupportedException("supportsNamedParameters is not supported");
    }

    @Override
    public boolean supportsNonNullableColumns() throws SQLException {
        throw new SQLFeatureNotSupportedException("supportsNonNullableColumns is not supported");
    }

    @Override
    public boolean supportsOpenCursorsAcrossCommit() throws SQLException {
        // None of the four questions about cursors and statements across commit or rollback gets
        // an answer; the connection's commit and rollback always throw.
        throw new SQLFeatureNotSupportedException("supportsOpenCursorsAcrossCommit is not supported");
    }

    @Override
    public boolean supportsOpenCursorsAcrossRollback() throws SQLException {
        throw new SQLFeatureNotSupportedException("supportsOpenCursorsAcrossRollback is not supported");
    }

    @Override
    public boolean supportsOpenStatementsAcrossCommit() throws SQLException {
        throw new SQLFeatureNotSupportedException("supportsOpenStatementsAcrossCommit is not supported");
    }

    @Override
    public boolean supportsOpenStatementsAcrossRollback() throws SQLException {
        throw new SQLFeatureNotSupportedException("supportsOpenStatementsAcrossRollback is not supported");
    }

    @Override
    public boolean supportsOrderByUnrelated() throws SQLException {
        throw new SQLFeatureNotSupportedException("supportsOrderByUnrelated is not supported");
    }

    @Override
    public boolean supportsOuterJoins() throws SQLException {
        throw new SQLFeatureNotSupportedException("supportsOuterJoins is not supported");
    }

    @Override
    public boolean supportsPositionedDelete() throws SQLException {
        // Positioned delete and update are not reported.
        throw new SQLFeatureNotSupportedException("supportsPositionedDelete is not supported");
    }

    @Override
    public boolean supportsPositionedUpdate() throws SQLException {
        throw new SQLFeatureNotSupportedException("supportsPositionedUpdate is not supported");
    }

    @Override
    public boolean supportsResultSetConcurrency(int arg0, int arg1) throws SQLException {
        // Concurrency throws while supportsResultSetType answers, so a caller checking both gets a
        // boolean and then an exception.
        throw new SQLFeatureNotSupportedException("supportsResultSetConcurrency is not supported");
    }

    @Override
    public boolean supportsResultSetHoldability(int arg0) throws SQLException {
        // Holdability support is not reported for any holdability value.
        throw new SQLFeatureNotSupportedException("supportsResultSetHoldability is not supported");
    }

    @Override
    public boolean supportsSavepoints() throws SQLException {
        // Agrees with the connection, where setSavepoint and releaseSavepoint throw.
        throw new SQLFeatureNotSupportedException("supportsSavepoints is not supported");
    }

    @Override
    public boolean supportsSchemasInIndexDefinitions() throws SQLException {
        // Databases in data manipulation are reported as supported above; these four other schema
        // uses throw instead.
        throw new SQLFeatureNotSupportedException("supportsSchemasInIndexDefinitions is not supported");
    }

    @Override
    public boolean supportsSchemasInPrivilegeDefinitions() throws SQLException {
        throw new SQLFeatureNotSupportedException("supportsSchemasInPrivilegeDefinitions is not supported");
    }

    @Override
    public boolean supportsSchemasInProcedureCalls() throws SQLException {
        throw new SQLFeatureNotSupportedException("supportsSchemasInProcedureCalls is not supported");
    }

    @Override
    public boolean supportsSchemasInTableDefinitions() throws SQLException {
        throw new SQLFeatureNotSupportedException("supportsSchemasInTableDefinitions is not supported");
    }

    @Override
    public boolean supportsSelectForUpdate() throws SQLException {
        // SELECT FOR UPDATE support is not reported.
        throw new SQLFeatureNotSupportedException("supportsSelectForUpdate is not supported");
    }

    @Override
    public boolean supportsStatementPooling() throws SQLException {
        // Statement pooling support is not reported.
        throw new SQLFeatureNotSupportedException("supportsStatementPooling is not supported");
    }

    @Override
    public boolean supportsStoredFunctionsUsingCallSyntax() throws SQLException {
        // Neither stored-function call syntax nor stored procedures are reported, in line with
        // prepareCall always throwing.
        throw new SQLFeatureNotSupportedException("supportsStoredFunctionsUsingCallSyntax is not supported");
    }

    @Override
    public boolean supportsStoredProcedures() throws SQLException {
        throw new SQLFeatureNotSupportedException("supportsStoredProcedures is not supported");
    }

    @Override
    public boolean supportsSubqueriesInComparisons() throws SQLException {
        // None of the four subquery questions gets an answer.
        throw new SQLFeatureNotSupportedException("supportsSubqueriesInComparisons is not supported");
    }

    @Override
    public boolean supportsSubqueriesInExists() throws SQLException {
        throw new SQLFeatureNotSupportedException("supportsSubqueriesInExists is not supported");
    }

    @Override
    public boolean supportsSubqueriesInIns() throws SQLException {
        throw new SQLFeatureNotSupportedException("supportsSubqueriesInIns is not supported");
    }

    @Override
    public boolean supportsSubqueriesInQuantifieds() throws SQLException {
        throw new SQLFeatureNotSupportedException("supportsSubqueriesInQuantifieds is not supported");
    }

    @Override
    public boolean supportsTableCorrelationNames() throws SQLException {
        // Table correlation name support is not reported.
        throw new SQLFeatureNotSupportedException("supportsTableCorrelationNames is not supported");
    }

    @Override
    public boolean supportsTransactionIsolationLevel(int arg0) throws SQLException {
        // Throws for every level, TRANSACTION_NONE included, while the connection's
        // setTransactionIsolation accepts TRANSACTION_NONE.
        throw new SQLFeatureNotSupportedException("supportsTransactionIsolationLevel is not supported");
    }

    @Override
    public boolean supportsUnion() throws SQLException {
        // Neither UNION nor UNION ALL support is reported.
        throw new SQLFeatureNotSupportedException("supportsUnion is not supported");
    }

    @Override
    public boolean supportsUnionAll() throws SQLException {
        throw new SQLFeatureNotSupportedException("supportsUnionAll is not supported");
    }

    @Override
    public boolean updatesAreDetected(int arg0) throws SQLException {
        // Update detection is not reported for any result set type.
        throw new SQLFeatureNotSupportedException("updatesAreDetected is not supported");
    }

    @Override
    public boolean usesLocalFilePerTable() throws SQLException {
        // Whether the database stores tables in local files is not reported, either per table or
        // in general.
        throw new SQLFeatureNotSupportedException("usesLocalFilePerTable is not supported");
    }

    @Override
    public boolean usesLocalFiles() throws SQLException {
        throw new SQLFeatureNotSupportedException("usesLocalFiles is not supported");
    }}
