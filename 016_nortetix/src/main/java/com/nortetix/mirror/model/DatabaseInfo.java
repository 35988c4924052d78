package com.nortetix.mirror.model;

import java.io.Serializable;

/**
 * A database a server offers (by name), for choosing one in a configuration.
 */
public class DatabaseInfo implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String dbName;

    public DatabaseInfo()
    {
    }

    public DatabaseInfo(String dbName)
    {
        this.dbName = dbName;
    }

    public String getDbName() { return dbName; }
    public void setDbName(String dbName) { this.dbName = dbName; }

    @Override
    public String toString()
    {
        return dbName;
    }
}
