package com.nortetix.db;

/** SQL that creates a Microsoft SQL Server database. */
public class MSSQLSchemaGenerator {
    /** @return CREATE DATABASE for the name, quoted as an identifier */
    public String createDatabaseSql(String databaseName) {
        return "CREATE DATABASE [" + databaseName.replace("]", "]]") + "]";
    }
}
