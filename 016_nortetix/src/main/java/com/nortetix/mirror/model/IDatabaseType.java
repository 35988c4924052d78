package com.nortetix.mirror.model;

import java.util.Optional;

import org.jetbrains.annotations.Nullable;

/**
 * A kind of database that can take part in a sync.
 */
public interface IDatabaseType
{
    String getName();

    DatabaseClassification getDatabaseClassification();

    /** Whether the database is reached through a FileMaker JDBC driver. */
    default boolean isFileMakerJdbc()
    {
        return false;
    }

    /** A column of another database as this kind of database would define it, or empty where it has no equivalent. */
    default Optional<ColumnInfo> convertToDatabaseColumn(ColumnInfo column, @Nullable String tableName)
    {
        return Optional.of(column);
    }

    /** A column name of another database as this kind of database would spell it. */
    default String convertToDatabaseColumnName(String columnName)
    {
        return columnName;
    }
}
