/*
 * Holds one foreign key as a column name and a target table. Equality and hash use both values,
 * with nulls allowed, so equal keys collapse in sets and maps.
 */
package com.nortetix.mirror.model;

import java.io.Serializable;
import java.util.Objects;

/**
 * A foreign key: the column of a table that holds the primary key of a record of another table.
 */
public class ForeignKeyInfo implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String fromColumn;
    private String toTable;

    /** For JSON. */
    public ForeignKeyInfo()
    {
    }

    public ForeignKeyInfo(String fromColumn, String toTable)
    {
        this.fromColumn = fromColumn;
        this.toTable = toTable;
    }

    public String getFromColumn() { return fromColumn; }
    public void setFromColumn(String fromColumn) { this.fromColumn = fromColumn; }
    public String getToTable() { return toTable; }
    public void setToTable(String toTable) { this.toTable = toTable; }

    @Override
    public boolean equals(Object o)
    {
        return o instanceof ForeignKeyInfo other && Objects.equals(fromColumn, other.fromColumn) && Objects.equals(toTable, other.toTable);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(fromColumn, toTable);
    }

    @Override
    public String toString()
    {
        // Prints the key as an arrow, e.g. "customer_id -> Customers".
        return fromColumn + " -> " + toTable;
    }
}
