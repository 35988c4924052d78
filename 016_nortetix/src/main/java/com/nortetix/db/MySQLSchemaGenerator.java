package com.nortetix.db;

/** SQL that creates a MySQL / MariaDB database. */
public class MySQLSchemaGenerator {
    /** @return CREATE DATABASE for the name, quoted as an identifier, with the utf8mb4 character set */
    public String createDatabaseSql(String databaseName) {
        return "CREATE DATABASE `" + databaseName.replace("`", "``") + "` CHARACTER SET utf8mb4";
    }
}
