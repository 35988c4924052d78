/*
 * Answers JDBC metadata calls for an FmConnection by sending XML web publishing requests with the
 * connection's base URL, user name and password and turning the replies into result sets.
 * Databases serve as catalogs, layouts as tables and the fields of a layout as columns, typed from
 * their result type through sqlType. Every list answer goes through result, which hands column
 * names, result types and string rows to FmXmlRequest.table and wraps the table in an FmResultSet.
 * Calls that take a catalog fall back to the connection's own database when it is null, and the
 * remaining interface methods throw SQLFeatureNotSupportedException.
 */
package com.nortetix.fmpjdbc;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.JDBCType;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * What the driver and the server tell about themselves; layouts are the tables.
 */
public class FmMetaData implements java.sql.DatabaseMetaData {
    /**
     * The connection this object describes; its baseUrl, username, password and database fields
     * feed every request below, and getConnection, getURL and getUserName hand it or its fields
     * back unchanged.
     */
    private final FmConnection connection;

    /**
     * Package-private, so only classes in this package can create the metadata object for a
     * connection.
     */
    FmMetaData(FmConnection connection) {
        this.connection = connection;
    }

    /** The table occurrence that a layout of the database shows. */
    public String getTableOccurrenceForLayout(String databaseName, String layoutName) throws SQLException {
        // Each call sends a fresh request with -db, -lay and an empty -view parameter and returns
        // the table field of the parsed reply; nothing is cached, so repeated calls cost repeated
        // round trips.
        FmXmlRequest request = new FmXmlRequest(connection.baseUrl, connection.username, connection.password)
                .add("-db", databaseName).add("-lay", layoutName).add("-view", "").execute();
        return request.table;
    }

    /** Databases as catalogs. */
    @Override
    public ResultSet getCatalogs() throws SQLException {
        // One row per database name, in the order the connection returns them; an empty list gives
        // a result set with only the TABLE_CAT header and no rows.
        List<String[]> rows = new ArrayList<>();
        for (String name : connection.getDatabaseNames()) rows.add(new String[]{name});
        return result(new String[]{"TABLE_CAT"}, new String[]{"text"}, rows);
    }

    /** FileMaker has no schemas. */
    @Override
    public ResultSet getSchemas() throws SQLException {
        // Keeps the two standard column names so callers that read them by name still work, but
        // never returns a row.
        return result(new String[]{"TABLE_SCHEM", "TABLE_CATALOG"}, new String[]{"text", "text"}, List.of());
    }

    /** Layouts as tables. */
    @Override
    public ResultSet getTables(String catalog, String schemaPattern, String tableNamePattern, String[] types) throws SQLException {
        // A null catalog means the connection's own database. schemaPattern and types are never
        // read, so a request for views only still gets every matching layout reported as TABLE.
        String database = catalog == null ? connection.database : catalog;
        List<String[]> rows = new ArrayList<>();
        // One -layoutnames request lists the layouts; the name pattern is applied here on the
        // client, case-insensitively, because the request carries no pattern of its own.
        for (String layout : layoutNames(database)) {
            // Values follow the header below by position: catalog, no schema, layout name, the
            // fixed type TABLE and no remarks.
            if (matches(tableNamePattern, layout)) rows.add(new String[]{database, null, layout, "TABLE", null});
        }
        return result(new String[]{"TABLE_CAT", "TABLE_SCHEM", "TABLE_NAME", "TABLE_TYPE", "REMARKS"}, new String[]{"text", "text", "text", "text", "text"}, rows);
    }

    /** The fields of layouts as columns, typed by their result type; auto-entered fields count as auto-increment. */
    @Override
    public ResultSet getColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern) throws SQLException {
        // Same fallback as getTables: a null catalog means the connection's own database, and
        // schemaPattern is never read.
        String database = catalog == null ? connection.database : catalog;
        List<String[]> rows = new ArrayList<>();
        // The layout list is fetched once, then each layout that passes tableNamePattern costs one
        // more -view request, so a null pattern on a database with 20 layouts sends 21 requests.
        for (String layout : layoutNames(database)) {
            if (!matches(tableNamePattern, layout)) continue;
            FmXmlRequest view = new FmXmlRequest(connection.baseUrl, connection.username, connection.password)
                    .add("-db", database).add("-lay", layout).add("-view", "").execute();
            // position counts every field of the layout, including those the column pattern drops,
            // so ORDINAL_POSITION stays the field's place on the layout: fields Start, End, Title
            // with the pattern Title give one row with position 3.
            int position = 0;
            for (FmXmlRequest.FieldDefinition field : view.fields) {
                position++;
                if (!matches(columnNamePattern, field.name)) continue;
                // The FileMaker result type picks the JDBC code, and TYPE_NAME is the JDBCType
                // name of that same code, for example number gives DECIMAL (3) and an unmapped
                // result gives VARCHAR (12).
                int type = sqlType(field.result);
                // Every field is reported nullable, with size Integer.MAX_VALUE and never as
                // generated; IS_AUTOINCREMENT is YES only for auto-enter fields. All values are
                // strings, and the header's result types mark which columns hold numbers.
                rows.add(new String[]{database, null, layout, field.name, String.valueOf(type), JDBCType.valueOf(type).getName(),
                        String.valueOf(Integer.MAX_VALUE), String.valueOf(DatabaseMetaData.columnNullable), null, null,
                        String.valueOf(position), "YES", field.autoEnter ? "YES" : "NO", "NO"});
            }
        }
        // The 14 column names, the 14 result types and the 14 values of each row built above are
        // matched by position, so adding or moving a column means changing all three together.
        return result(new String[]{"TABLE_CAT", "TABLE_SCHEM", "TABLE_NAME", "COLUMN_NAME", "DATA_TYPE", "TYPE_NAME", "COLUMN_SIZE",
                        "NULLABLE", "REMARKS", "COLUMN_DEF", "ORDINAL_POSITION", "IS_NULLABLE", "IS_AUTOINCREMENT", "IS_GENERATEDCOLUMN"},
                new String[]{"text", "text", "text", "text", "number", "text", "number", "number", "text", "text", "number", "text", "text", "text"}, rows);
    }

    /** Layouts have no primary keys. */
    @Override
    public ResultSet getPrimaryKeys(String catalog, String schema, String table) throws SQLException {
        // The arguments are never read: every table gets the standard header and no rows.
        return result(new String[]{"TABLE_CAT", "TABLE_SCHEM", "TABLE_NAME", "COLUMN_NAME", "KEY_SEQ", "PK_NAME"},
                new String[]{"text", "text", "text", "text", "number", "text"}, List.of());
    }

    /**
     * Maps the result attribute of a -view field to a java.sql.Types code. The match is exact and
     * case-sensitive, so an unknown value, or Number with a capital letter, falls to VARCHAR; a
     * null result throws NullPointerException, as any switch on a null String does.
     */
    static int sqlType(String result) {
        switch (result) {
            case "number": return Types.DECIMAL;
            case "date": return Types.DATE;
            case "time": return Types.TIME;
            case "timestamp": return Types.TIMESTAMP;
            case "container": return Types.BLOB;
            default: return Types.VARCHAR;
        }
    }

    /**
     * Returns the LAYOUT_NAME values of a -layoutnames reply for the given database; getTables and
     * getColumns both call it, each making the request anew.
     */
    private List<String> layoutNames(String database) throws SQLException {
        FmXmlRequest request = new FmXmlRequest(connection.baseUrl, connection.username, connection.password)
                .add("-db", database).add("-layoutnames", "").execute();
        return request.values("LAYOUT_NAME");
    }

    /** A JDBC name pattern: % any characters, _ one; null matches everything. */
    private static boolean matches(String pattern, String name) {
        // A null pattern accepts every name; an empty pattern builds an empty regex and so matches
        // only an empty name.
        if (pattern == null) return true;
        StringBuilder regex = new StringBuilder();
        // Each pattern character becomes its own regex piece, and every character other than % and
        // _ is quoted, so dots, brackets or backslashes are taken literally. There is no escape
        // character: an underscore always means any one character. Example: Ev_nt% becomes quoted
        // E, quoted v, a dot, quoted n, quoted t and .*, which matches Events and event list.
        for (char c : pattern.toCharArray()) {
            if (c == '%') regex.append(".*");
            else if (c == '_') regex.append('.');
            else regex.append(Pattern.quote(String.valueOf(c)));
        }
        // matches() requires the whole name to fit, not just a part; CASE_INSENSITIVE lets events
        // match Events, and DOTALL lets % and _ cover line breaks too. The regex is compiled again
        // on every call, once per layout or field tested.
        return Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(name).matches();
    }

    /**
     * The one path by which every list answer above becomes a result set; an empty rows list gives
     * a result set with the header only.
     */
    private static ResultSet result(String[] names, String[] results, List<String[]> rows) throws SQLException {
        return new FmResultSet(null, FmXmlRequest.table(names, results, rows), null, "metadata");
    }

    @Override
    public Connection getConnection() {
        // The very connection passed to the constructor, so closing it through this reference
        // closes the caller's connection.
        return connection;
    }

    @Override
    public String getURL() {
        // The connection's url field; Driver.connect passes the full jdbc:fmp360 URL as the first
        // constructor argument.
        return connection.url;
    }

    @Override
    public String getUserName() {
        return connection.username;
    }

    @Override
    public String getIdentifierQuoteString() {
        // A double quote is the character callers should put around layout and field names, for
        // example ones that contain spaces.
        return "\"";
    }

    @Override
    public String getDriverName() {
        return "FileMaker XML JDBC driver";
    }

    @Override
    public String getDriverVersion() {
        // Built from the driver's constants, so it reads 1.0 while they are 1 and 0; the version
        // is changed in Driver, and the two methods below follow.
        return Driver.MAJOR_VERSION + "." + Driver.MINOR_VERSION;
    }

    @Override
    public int getDriverMajorVersion() {
        return Driver.MAJOR_VERSION;
    }

    @Override
    public int getDriverMinorVersion() {
        return Driver.MINOR_VERSION;
    }

    @Override
    public String getDatabaseProductName() {
        return "FileMaker";
    }

    @Override
    public String getDatabaseProductVersion() throws SQLException {
        // The server's version comes from the connection and is turned into text with
        // String.valueOf; this is the only database version this class reports, because
        // getDatabaseMajorVersion and getDatabaseMinorVersion throw.
        return String.valueOf(connection.getFmVersion());
    }

    // ---- the rest of the interface: not supported over XML web publishing

    private static java.sql.SQLFeatureNotSupportedException unsupported(String method) {
        // Builds the exception without throwing it; each method below throws the result, so the
        // message names the method that was called.
        return new java.sql.SQLFeatureNotSupportedException(method + " is not supported by the FileMaker XML driver");
    }

    /**
     * Even plain yes-or-no questions throw instead of answering false, so a caller that probes
     * capabilities has to catch SQLException around each call.
     */
    @Override public boolean allProceduresAreCallable() throws java.sql.SQLException { throw unsupported("allProceduresAreCallable"); }
    @Override public boolean allTablesAreSelectable() throws java.sql.SQLException { throw unsupported("allTablesAreSelectable"); }
    @Override public boolean autoCommitFailureClosesAllResultSets() throws java.sql.SQLException { throw unsupported("autoCommitFailureClosesAllResultSets"); }
    @Override public boolean dataDefinitionCausesTransactionCommit() throws java.sql.SQLException { throw unsupported("dataDefinitionCausesTransactionCommit"); }
    @Override public boolean dataDefinitionIgnoredInTransactions() throws java.sql.SQLException { throw unsupported("dataDefinitionIgnoredInTransactions"); }
    @Override public boolean deletesAreDetected(int a0) throws java.sql.SQLException { throw unsupported("deletesAreDetected"); }
    @Override public boolean doesMaxRowSizeIncludeBlobs() throws java.sql.SQLException { throw unsupported("doesMaxRowSizeIncludeBlobs"); }
    @Override public boolean generatedKeyAlwaysReturned() throws java.sql.SQLException { throw unsupported("generatedKeyAlwaysReturned"); }
    /**
     * These list methods throw rather than return an empty result set, unlike getSchemas and
     * getPrimaryKeys above, which answer with a header and no rows.
     */
    @Override public java.sql.ResultSet getAttributes(String a0, String a1, String a2, String a3) throws java.sql.SQLException { throw unsupported("getAttributes"); }
    @Override public java.sql.ResultSet getBestRowIdentifier(String a0, String a1, String a2, int a3, boolean a4) throws java.sql.SQLException { throw unsupported("getBestRowIdentifier"); }
    @Override public String getCatalogSeparator() throws java.sql.SQLException { throw unsupported("getCatalogSeparator"); }
    @Override public String getCatalogTerm() throws java.sql.SQLException { throw unsupported("getCatalogTerm"); }
    @Override public java.sql.ResultSet getClientInfoProperties() throws java.sql.SQLException { throw unsupported("getClientInfoProperties"); }
    @Override public java.sql.ResultSet getColumnPrivileges(String a0, String a1, String a2, String a3) throws java.sql.SQLException { throw unsupported("getColumnPrivileges"); }
    @Override public java.sql.ResultSet getCrossReference(String a0, String a1, String a2, String a3, String a4, String a5) throws java.sql.SQLException { throw unsupported("getCrossReference"); }
    /**
     * Only the textual product version is available; both numeric database versions throw.
     */
    @Override public int getDatabaseMajorVersion() throws java.sql.SQLException { throw unsupported("getDatabaseMajorVersion"); }
    @Override public int getDatabaseMinorVersion() throws java.sql.SQLException { throw unsupported("getDatabaseMinorVersion"); }
    @Override public int getDefaultTransactionIsolation() throws java.sql.SQLException { throw unsupported("getDefaultTransactionIsolation"); }
    @Override public java.sql.ResultSet getExportedKeys(String a0, String a1, String a2) throws java.sql.SQLException { throw unsupported("getExportedKeys"); }
    @Override public String getExtraNameCharacters() throws java.sql.SQLException { throw unsupported("getExtraNameCharacters"); }
    @Override public java.sql.ResultSet getFunctionColumns(String a0, String a1, String a2, String a3) throws java.sql.SQLException { throw unsupported("getFunctionColumns"); }
    @Override public java.sql.ResultSet getFunctions(String a0, String a1, String a2) throws java.sql.SQLException { throw unsupported("getFunctions"); }
    @Override public java.sql.ResultSet getImportedKeys(String a0, String a1, String a2) throws java.sql.SQLException { throw unsupported("getImportedKeys"); }
    @Override public java.sql.ResultSet getIndexInfo(String a0, String a1, String a2, boolean a3, boolean a4) throws java.sql.SQLException { throw unsupported("getIndexInfo"); }
    /**
     * The JDBC version questions throw as well, and jdbcCompliant on the driver answers false.
     */
    @Override public int getJDBCMajorVersion() throws java.sql.SQLException { throw unsupported("getJDBCMajorVersion"); }
    @Override public int getJDBCMinorVersion() throws java.sql.SQLException { throw unsupported("getJDBCMinorVersion"); }
    /**
     * None of the size limits is known; each throws rather than returning 0, so a caller cannot
     * read the answer as no limit.
     */
    @Override public int getMaxBinaryLiteralLength() throws java.sql.SQLException { throw unsupported("getMaxBinaryLiteralLength"); }
    @Override public int getMaxCatalogNameLength() throws java.sql.SQLException { throw unsupported("getMaxCatalogNameLength"); }
    @Override public int getMaxCharLiteralLength() throws java.sql.SQLException { throw unsupported("getMaxCharLiteralLength"); }
    @Override public int getMaxColumnNameLength() throws java.sql.SQLException { throw unsupported("getMaxColumnNameLength"); }
    @Override public int getMaxColumnsInGroupBy() throws java.sql.SQLException { throw unsupported("getMaxColumnsInGroupBy"); }
    @Override public int getMaxColumnsInIndex() throws java.sql.SQLException { throw unsupported("getMaxColumnsInIndex"); }
    @Override public int getMaxColumnsInOrderBy() throws java.sql.SQLException { throw unsupported("getMaxColumnsInOrderBy"); }
    @Override public int getMaxColumnsInSelect() throws java.sql.SQLException { throw unsupported("getMaxColumnsInSelect"); }
    @Override public int getMaxColumnsInTable() throws java.sql.SQLException { throw unsupported("getMaxColumnsInTable"); }
    @Override public int getMaxConnections() throws java.sql.SQLException { throw unsupported("getMaxConnections"); }
    @Override public int getMaxCursorNameLength() throws java.sql.SQLException { throw unsupported("getMaxCursorNameLength"); }
    @Override public int getMaxIndexLength() throws java.sql.SQLException { throw unsupported("getMaxIndexLength"); }
    @Override public int getMaxProcedureNameLength() throws java.sql.SQLException { throw unsupported("getMaxProcedureNameLength"); }
    @Override public int getMaxRowSize() throws java.sql.SQLException { throw unsupported("getMaxRowSize"); }
    @Override public int getMaxSchemaNameLength() throws java.sql.SQLException { throw unsupported("getMaxSchemaNameLength"); }
    @Override public int getMaxStatementLength() throws java.sql.SQLException { throw unsupported("getMaxStatementLength"); }
    @Override public int getMaxStatements() throws java.sql.SQLException { throw unsupported("getMaxStatements"); }
    @Override public int getMaxTableNameLength() throws java.sql.SQLException { throw unsupported("getMaxTableNameLength"); }
    @Override public int getMaxTablesInSelect() throws java.sql.SQLException { throw unsupported("getMaxTablesInSelect"); }
    @Override public int getMaxUserNameLength() throws java.sql.SQLException { throw unsupported("getMaxUserNameLength"); }
    @Override public String getNumericFunctions() throws java.sql.SQLException { throw unsupported("getNumericFunctions"); }
    @Override public java.sql.ResultSet getProcedureColumns(String a0, String a1, String a2, String a3) throws java.sql.SQLException { throw unsupported("getProcedureColumns"); }
    @Override public String getProcedureTerm() throws java.sql.SQLException { throw unsupported("getProcedureTerm"); }
    @Override public java.sql.ResultSet getProcedures(String a0, String a1, String a2) throws java.sql.SQLException { throw unsupported("getProcedures"); }
    @Override public java.sql.ResultSet getPseudoColumns(String a0, String a1, String a2, String a3) throws java.sql.SQLException { throw unsupported("getPseudoColumns"); }
    @Override public int getResultSetHoldability() throws java.sql.SQLException { throw unsupported("getResultSetHoldability"); }
    @Override public java.sql.RowIdLifetime getRowIdLifetime() throws java.sql.SQLException { throw unsupported("getRowIdLifetime"); }
    @Override public String getSQLKeywords() throws java.sql.SQLException { throw unsupported("getSQLKeywords"); }
    @Override public int getSQLStateType() throws java.sql.SQLException { throw unsupported("getSQLStateType"); }
    @Override public String getSchemaTerm() throws java.sql.SQLException { throw unsupported("getSchemaTerm"); }
    /**
     * This two-argument getSchemas throws, while the no-argument form above returns an empty
     * result set.
     */
    @Override public java.sql.ResultSet getSchemas(String a0, String a1) throws java.sql.SQLException { throw unsupported("getSchemas"); }
    /**
     * No escape string is offered, matching matches, where _ and % in a pattern are always
     * wildcards.
     */
    @Override public String getSearchStringEscape() throws java.sql.SQLException { throw unsupported("getSearchStringEscape"); }
    @Override public String getStringFunctions() throws java.sql.SQLException { throw unsupported("getStringFunctions"); }
    @Override public java.sql.ResultSet getSuperTables(String a0, String a1, String a2) throws java.sql.SQLException { throw unsupported("getSuperTables"); }
    @Override public java.sql.ResultSet getSuperTypes(String a0, String a1, String a2) throws java.sql.SQLException { throw unsupported("getSuperTypes"); }
    @Override public String getSystemFunctions() throws java.sql.SQLException { throw unsupported("getSystemFunctions"); }
    @Override public java.sql.ResultSet getTablePrivileges(String a0, String a1, String a2) throws java.sql.SQLException { throw unsupported("getTablePrivileges"); }
    /**
     * getTableTypes throws although getTables reports every layout with the type TABLE.
     */
    @Override public java.sql.ResultSet getTableTypes() throws java.sql.SQLException { throw unsupported("getTableTypes"); }
    @Override public String getTimeDateFunctions() throws java.sql.SQLException { throw unsupported("getTimeDateFunctions"); }
    /**
     * No type catalog is offered; the only type information is what getColumns derives per field
     * through sqlType.
     */
    @Override public java.sql.ResultSet getTypeInfo() throws java.sql.SQLException { throw unsupported("getTypeInfo"); }
    @Override public java.sql.ResultSet getUDTs(String a0, String a1, String a2, int[] a3) throws java.sql.SQLException { throw unsupported("getUDTs"); }
    @Override public java.sql.ResultSet getVersionColumns(String a0, String a1, String a2) throws java.sql.SQLException { throw unsupported("getVersionColumns"); }
    @Override public boolean insertsAreDetected(int a0) throws java.sql.SQLException { throw unsupported("insertsAreDetected"); }
    @Override public boolean isCatalogAtStart() throws java.sql.SQLException { throw unsupported("isCatalogAtStart"); }
    /**
     * isReadOnly throws, so a caller cannot learn from here whether the connection accepts writes.
     */
    @Override public boolean isReadOnly() throws java.sql.SQLException { throw unsupported("isReadOnly"); }
    /**
     * isWrapperFor and unwrap both throw, so this object cannot be unwrapped through the JDBC
     * interface; reaching getTableOccurrenceForLayout needs a cast to FmMetaData.
     */
    @Override public boolean isWrapperFor(Class<?> a0) throws java.sql.SQLException { throw unsupported("isWrapperFor"); }
    @Override public boolean locatorsUpdateCopy() throws java.sql.SQLException { throw unsupported("locatorsUpdateCopy"); }
    @Override public boolean nullPlusNonNullIsNull() throws java.sql.SQLException { throw unsupported("nullPlusNonNullIsNull"); }
    @Override public boolean nullsAreSortedAtEnd() throws java.sql.SQLException { throw unsupported("nullsAreSortedAtEnd"); }
    @Override public boolean nullsAreSortedAtStart() throws java.sql.SQLException { throw unsupported("nullsAreSortedAtStart"); }
    @Override public boolean nullsAreSortedHigh() throws java.sql.SQLException { throw unsupported("nullsAreSortedHigh"); }
    @Override public boolean nullsAreSortedLow() throws java.sql.SQLException { throw unsupported("nullsAreSortedLow"); }
    @Override public boolean othersDeletesAreVisible(int a0) throws java.sql.SQLException { throw unsupported("othersDeletesAreVisible"); }
    @Override public boolean othersInsertsAreVisible(int a0) throws java.sql.SQLException { throw unsupported("othersInsertsAreVisible"); }
    @Override public boolean othersUpdatesAreVisible(int a0) throws java.sql.SQLException { throw unsupported("othersUpdatesAreVisible"); }
    @Override public boolean ownDeletesAreVisible(int a0) throws java.sql.SQLException { throw unsupported("ownDeletesAreVisible"); }
    @Override public boolean ownInsertsAreVisible(int a0) throws java.sql.SQLException { throw unsupported("ownInsertsAreVisible"); }
    @Override public boolean ownUpdatesAreVisible(int a0) throws java.sql.SQLException { throw unsupported("ownUpdatesAreVisible"); }
    @Override public boolean storesLowerCaseIdentifiers() throws java.sql.SQLException { throw unsupported("storesLowerCaseIdentifiers"); }
    @Override public boolean storesLowerCaseQuotedIdentifiers() throws java.sql.SQLException { throw unsupported("storesLowerCaseQuotedIdentifiers"); }
    @Override public boolean storesMixedCaseIdentifiers() throws java.sql.SQLException { throw unsupported("storesMixedCaseIdentifiers"); }
    @Override public boolean storesMixedCaseQuotedIdentifiers() throws java.sql.SQLException { throw unsupported("storesMixedCaseQuotedIdentifiers"); }
    @Override public boolean storesUpperCaseIdentifiers() throws java.sql.SQLException { throw unsupported("storesUpperCaseIdentifiers"); }
    @Override public boolean storesUpperCaseQuotedIdentifiers() throws java.sql.SQLException { throw unsupported("storesUpperCaseQuotedIdentifiers"); }
    /**
     * No SQL grammar level is claimed; each of these questions throws rather than answering false.
     */
    @Override public boolean supportsANSI92EntryLevelSQL() throws java.sql.SQLException { throw unsupported("supportsANSI92EntryLevelSQL"); }
    @Override public boolean supportsANSI92FullSQL() throws java.sql.SQLException { throw unsupported("supportsANSI92FullSQL"); }
    @Override public boolean supportsANSI92IntermediateSQL() throws java.sql.SQLException { throw unsupported("supportsANSI92IntermediateSQL"); }
    @Override public boolean supportsAlterTableWithAddColumn() throws java.sql.SQLException { throw unsupported("supportsAlterTableWithAddColumn"); }
    @Override public boolean supportsAlterTableWithDropColumn() throws java.sql.SQLException { throw unsupported("supportsAlterTableWithDropColumn"); }
    @Override public boolean supportsBatchUpdates() throws java.sql.SQLException { throw unsupported("supportsBatchUpdates"); }
    @Override public boolean supportsCatalogsInDataManipulation() throws java.sql.SQLException { throw unsupported("supportsCatalogsInDataManipulation"); }
    @Override public boolean supportsCatalogsInIndexDefinitions() throws java.sql.SQLException { throw unsupported("supportsCatalogsInIndexDefinitions"); }
    @Override public boolean supportsCatalogsInPrivilegeDefinitions() throws java.sql.SQLException { throw unsupported("supportsCatalogsInPrivilegeDefinitions"); }
    @Override public boolean supportsCatalogsInProcedureCalls() throws java.sql.SQLException { throw unsupported("supportsCatalogsInProcedureCalls"); }
    @Override public boolean supportsCatalogsInTableDefinitions() throws java.sql.SQLException { throw unsupported("supportsCatalogsInTableDefinitions"); }
    @Override public boolean supportsColumnAliasing() throws java.sql.SQLException { throw unsupported("supportsColumnAliasing"); }
    @Override public boolean supportsConvert() throws java.sql.SQLException { throw unsupported("supportsConvert"); }
    /**
     * Both supportsConvert overloads put the same name in their message, so the text does not tell
     * which one was called.
     */
    @Override public boolean supportsConvert(int a0, int a1) throws java.sql.SQLException { throw unsupported("supportsConvert"); }
    @Override public boolean supportsCoreSQLGrammar() throws java.sql.SQLException { throw unsupported("supportsCoreSQLGrammar"); }
    @Override public boolean supportsCorrelatedSubqueries() throws java.sql.SQLException { throw unsupported("supportsCorrelatedSubqueries"); }
    @Override public boolean supportsDataDefinitionAndDataManipulationTransactions() throws java.sql.SQLException { throw unsupported("supportsDataDefinitionAndDataManipulationTransactions"); }
    @Override public boolean supportsDataManipulationTransactionsOnly() throws java.sql.SQLException { throw unsupported("supportsDataManipulationTransactionsOnly"); }
    @Override public boolean supportsDifferentTableCorrelationNames() throws java.sql.SQLException { throw unsupported("supportsDifferentTableCorrelationNames"); }
    @Override public boolean supportsExpressionsInOrderBy() throws java.sql.SQLException { throw unsupported("supportsExpressionsInOrderBy"); }
    @Override public boolean supportsExtendedSQLGrammar() throws java.sql.SQLException { throw unsupported("supportsExtendedSQLGrammar"); }
    @Override public boolean supportsFullOuterJoins() throws java.sql.SQLException { throw unsupported("supportsFullOuterJoins"); }
    @Override public boolean supportsGetGeneratedKeys() throws java.sql.SQLException { throw unsupported("supportsGetGeneratedKeys"); }
    @Override public boolean supportsGroupByBeyondSelect() throws java.sql.SQLException { throw unsupported("supportsGroupByBeyondSelect"); }
    @Override public boolean supportsGroupByUnrelated() throws java.sql.SQLException { throw unsupported("supportsGroupByUnrelated"); }
    @Override public boolean supportsGroupBy() throws java.sql.SQLException { throw unsupported("supportsGroupBy"); }
    @Override public boolean supportsIntegrityEnhancementFacility() throws java.sql.SQLException { throw unsupported("supportsIntegrityEnhancementFacility"); }
    @Override public boolean supportsLikeEscapeClause() throws java.sql.SQLException { throw unsupported("supportsLikeEscapeClause"); }
    @Override public boolean supportsLimitedOuterJoins() throws java.sql.SQLException { throw unsupported("supportsLimitedOuterJoins"); }
    @Override public boolean supportsMinimumSQLGrammar() throws java.sql.SQLException { throw unsupported("supportsMinimumSQLGrammar"); }
    @Override public boolean supportsMixedCaseIdentifiers() throws java.sql.SQLException { throw unsupported("supportsMixedCaseIdentifiers"); }
    @Override public boolean supportsMixedCaseQuotedIdentifiers() throws java.sql.SQLException { throw unsupported("supportsMixedCaseQuotedIdentifiers"); }
    /**
     * Questions about multiple or open result sets throw too; nothing in this class tells how many
     * result sets may be open at once.
     */
    @Override public boolean supportsMultipleOpenResults() throws java.sql.SQLException { throw unsupported("supportsMultipleOpenResults"); }
    @Override public boolean supportsMultipleResultSets() throws java.sql.SQLException { throw unsupported("supportsMultipleResultSets"); }
    @Override public boolean supportsMultipleTransactions() throws java.sql.SQLException { throw unsupported("supportsMultipleTransactions"); }
    @Override public boolean supportsNamedParameters() throws java.sql.SQLException { throw unsupported("supportsNamedParameters"); }
    @Override public boolean supportsNonNullableColumns() throws java.sql.SQLException { throw unsupported("supportsNonNullableColumns"); }
    @Override public boolean supportsOpenCursorsAcrossCommit() throws java.sql.SQLException { throw unsupported("supportsOpenCursorsAcrossCommit"); }
    @Override public boolean supportsOpenCursorsAcrossRollback() throws java.sql.SQLException { throw unsupported("supportsOpenCursorsAcrossRollback"); }
    @Override public boolean supportsOpenStatementsAcrossCommit() throws java.sql.SQLException { throw unsupported("supportsOpenStatementsAcrossCommit"); }
    @Override public boolean supportsOpenStatementsAcrossRollback() throws java.sql.SQLException { throw unsupported("supportsOpenStatementsAcrossRollback"); }
    @Override public boolean supportsOrderByUnrelated() throws java.sql.SQLException { throw unsupported("supportsOrderByUnrelated"); }
    @Override public boolean supportsOuterJoins() throws java.sql.SQLException { throw unsupported("supportsOuterJoins"); }
    @Override public boolean supportsPositionedDelete() throws java.sql.SQLException { throw unsupported("supportsPositionedDelete"); }
    @Override public boolean supportsPositionedUpdate() throws java.sql.SQLException { throw unsupported("supportsPositionedUpdate"); }
    @Override public boolean supportsResultSetConcurrency(int a0, int a1) throws java.sql.SQLException { throw unsupported("supportsResultSetConcurrency"); }
    @Override public boolean supportsResultSetHoldability(int a0) throws java.sql.SQLException { throw unsupported("supportsResultSetHoldability"); }
    @Override public boolean supportsResultSetType(int a0) throws java.sql.SQLException { throw unsupported("supportsResultSetType"); }
    @Override public boolean supportsSavepoints() throws java.sql.SQLException { throw unsupported("supportsSavepoints"); }
    @Override public boolean supportsSchemasInDataManipulation() throws java.sql.SQLException { throw unsupported("supportsSchemasInDataManipulation"); }
    @Override public boolean supportsSchemasInIndexDefinitions() throws java.sql.SQLException { throw unsupported("supportsSchemasInIndexDefinitions"); }
    @Override public boolean supportsSchemasInPrivilegeDefinitions() throws java.sql.SQLException { throw unsupported("supportsSchemasInPrivilegeDefinitions"); }
    @Override public boolean supportsSchemasInProcedureCalls() throws java.sql.SQLException { throw unsupported("supportsSchemasInProcedureCalls"); }
    @Override public boolean supportsSchemasInTableDefinitions() throws java.sql.SQLException { throw unsupported("supportsSchemasInTableDefinitions"); }
    @Override public boolean supportsSelectForUpdate() throws java.sql.SQLException { throw unsupported("supportsSelectForUpdate"); }
    @Override public boolean supportsStatementPooling() throws java.sql.SQLException { throw unsupported("supportsStatementPooling"); }
    @Override public boolean supportsStoredFunctionsUsingCallSyntax() throws java.sql.SQLException { throw unsupported("supportsStoredFunctionsUsingCallSyntax"); }
    @Override public boolean supportsStoredProcedures() throws java.sql.SQLException { throw unsupported("supportsStoredProcedures"); }
    @Override public boolean supportsSubqueriesInComparisons() throws java.sql.SQLException { throw unsupported("supportsSubqueriesInComparisons"); }
    @Override public boolean supportsSubqueriesInExists() throws java.sql.SQLException { throw unsupported("supportsSubqueriesInExists"); }
    @Override public boolean supportsSubqueriesInIns() throws java.sql.SQLException { throw unsupported("supportsSubqueriesInIns"); }
    @Override public boolean supportsSubqueriesInQuantifieds() throws java.sql.SQLException { throw unsupported("supportsSubqueriesInQuantifieds"); }
    @Override public boolean supportsTableCorrelationNames() throws java.sql.SQLException { throw unsupported("supportsTableCorrelationNames"); }
    @Override public boolean supportsTransactionIsolationLevel(int a0) throws java.sql.SQLException { throw unsupported("supportsTransactionIsolationLevel"); }
    /**
     * supportsTransactions throws like the other transaction questions; this class states nothing
     * about transactions.
     */
    @Override public boolean supportsTransactions() throws java.sql.SQLException { throw unsupported("supportsTransactions"); }
    @Override public boolean supportsUnionAll() throws java.sql.SQLException { throw unsupported("supportsUnionAll"); }
    @Override public boolean supportsUnion() throws java.sql.SQLException { throw unsupported("supportsUnion"); }
    /**
     * unwrap throws even when asked for FmMetaData itself.
     */
    @Override public <T> T unwrap(Class<T> a0) throws java.sql.SQLException { throw unsupported("unwrap"); }
    @Override public boolean updatesAreDetected(int a0) throws java.sql.SQLException { throw unsupported("updatesAreDetected"); }
    @Override public boolean usesLocalFilePerTable() throws java.sql.SQLException { throw unsupported("usesLocalFilePerTable"); }
    @Override public boolean usesLocalFiles() throws java.sql.SQLException { throw unsupported("usesLocalFiles"); }
}
