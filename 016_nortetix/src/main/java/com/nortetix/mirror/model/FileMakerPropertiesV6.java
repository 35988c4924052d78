package com.nortetix.mirror.model;

import java.util.UUID;

/**
 * The settings of a FileMaker database reached through the Data API: a file on FileMaker Server, or
 * FileMaker client files (Pro/Go) that sync through a server. getServerProperties gives the server
 * database's settings in both cases.
 */
public abstract class FileMakerPropertiesV6 extends SqlProperties
{
    private static final long serialVersionUID = 1L;

    protected FileMakerPropertiesV6()
    {
        super(UUID.randomUUID());
    }

    /** The settings of the FileMaker Server database. */
    public abstract FMServerPropertiesV6 getServerProperties();
}
