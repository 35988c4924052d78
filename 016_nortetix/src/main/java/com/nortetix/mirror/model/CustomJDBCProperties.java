package com.nortetix.mirror.model;

import java.util.UUID;

/**
 * The settings of a database reached through a JDBC driver named by class.
 */
public class CustomJDBCProperties extends SqlProperties
{
    private static final long serialVersionUID = 1L;

    private String driverClassName;

    public CustomJDBCProperties()
    {
        super(UUID.randomUUID());
    }

    public String getDriverClassName() { return driverClassName; }
    public void setDriverClassName(String driverClassName) { this.driverClassName = driverClassName; }
}
