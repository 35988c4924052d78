package com.nortetix.mirror.model;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

/**
 * A kind of database (plug-in): its name, licence classification and capabilities, and the names of
 * the classes that connect to it, describe its server and configure it. Subclasses have a public
 * no-argument constructor, so that configurations can name them (type2ClassName) in JSON.
 */
public abstract class DatabaseType2<P extends DatabaseProperties> implements IDatabaseType, Serializable
{
    private static final long serialVersionUID = 1L;

    private final String name;
    private final DatabaseClassification databaseClassification;
    private final boolean dynamicTables;
    private final boolean dynamicFields;
    private final String description;
    private final boolean hubCapable;
    private final boolean fileMakerJdbc;
    private final boolean creationTimestampDetectable;
    private final boolean modificationTimestampDetectable;
    private final boolean spokeCapable;
    private final boolean multiSpoke;
    private final boolean relatedFields;

    protected DatabaseType2(String name, DatabaseClassification databaseClassification, boolean dynamicTables, boolean dynamicFields,
                            @Nullable String description, boolean hubCapable, boolean fileMakerJdbc, boolean creationTimestampDetectable,
                            boolean modificationTimestampDetectable, boolean spokeCapable, boolean multiSpoke, boolean relatedFields)
    {
        this.name = name;
        this.databaseClassification = databaseClassification;
        this.dynamicTables = dynamicTables;
        this.dynamicFields = dynamicFields;
        this.description = description;
        this.hubCapable = hubCapable;
        this.fileMakerJdbc = fileMakerJdbc;
        this.creationTimestampDetectable = creationTimestampDetectable;
        this.modificationTimestampDetectable = modificationTimestampDetectable;
        this.spokeCapable = spokeCapable;
        this.multiSpoke = multiSpoke;
        this.relatedFields = relatedFields;
    }

    /** Name of the class (a MirrorSyncDatabase) that connects to this kind of database. */
    public abstract String getDatabaseClassName();

    /** Name of the class that describes the server (lists databases and tables). */
    public abstract String getServerInfoClassName();

    /** Name of the panel class that edits the settings of this kind of database. */
    public abstract String getDatabaseConfigPanelClassName();

    /** New, empty settings for this kind of database. */
    public abstract P createDatabaseProperties();

    /** Name of the panel class shown after the settings, or null. */
    public String getDatabasePostConfigPanelClassName()
    {
        return null;
    }

    @Override
    public String getName()
    {
        return name;
    }

    public String getDescription()
    {
        return description;
    }

    @Override
    public DatabaseClassification getDatabaseClassification()
    {
        return databaseClassification;
    }

    /** Whether tables can be added to the database by a sync (the user need not create them). */
    public boolean isDynamicTables()
    {
        return dynamicTables;
    }

    /** Whether fields can be added to the database's tables by a sync. */
    public boolean isDynamicFields()
    {
        return dynamicFields;
    }

    public boolean isHubCapable()
    {
        return hubCapable;
    }

    public boolean isSpokeCapable()
    {
        return spokeCapable;
    }

    @Override
    public boolean isFileMakerJdbc()
    {
        return fileMakerJdbc;
    }

    public boolean canDetectCreationTimestamp()
    {
        return creationTimestampDetectable;
    }

    public boolean canDetectModificationTimestamp()
    {
        return modificationTimestampDetectable;
    }

    /** Whether one hub can sync with several databases of this kind at once. */
    public boolean supportsMultiSpoke()
    {
        return multiSpoke;
    }

    public boolean supportsRelatedFields()
    {
        return relatedFields;
    }

    @Override
    public boolean equals(Object o)
    {
        return o != null && o.getClass() == getClass();
    }

    @Override
    public int hashCode()
    {
        return getClass().hashCode();
    }

    @Override
    public String toString()
    {
        return name;
    }
}
