// Stand-in for the commercial history-table settings (the private package can't be had): only the
// history table name, read from the system property liquibase.databaseChangelogHistoryTableName.
package com.dradedex.liquibase.ext.config;

import liquibase.database.Database;

public final class DatabaseChangelogHistoryConfiguration {

    private DatabaseChangelogHistoryConfiguration() {
    }

    public static String getTableName(Database database) {
        return database.correctObjectName(
                System.getProperty("liquibase.databaseChangelogHistoryTableName", "DATABASECHANGELOGHISTORY"),
                liquibase.structure.core.Table.class);
    }
}
