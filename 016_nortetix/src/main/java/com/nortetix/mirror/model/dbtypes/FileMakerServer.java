/*
 * Describes a FileMaker server database type to DatabaseType2, with the fmServer classification
 * and fixed flags. It names its database class as a string and uses the same server info class as
 * FileMakerGo. It has no configuration panel and creates a new FMServerProperties on each call.
 */
package com.nortetix.mirror.model.dbtypes;

import com.nortetix.mirror.model.DatabaseClassification;
import com.nortetix.mirror.model.DatabaseType2;
import com.nortetix.mirror.model.FMServerProperties;

/**
 * FileMaker Server (XML) as a database type.
 */
public class FileMakerServer extends DatabaseType2<FMServerProperties>
{
    private static final long serialVersionUID = 1L;

    public FileMakerServer()
    {
        // The booleans and the null go to DatabaseType2's constructor by position, the same as for
        // the FileMaker client types.
        super("FileMaker Server (XML)", DatabaseClassification.fmServer, false, false, null, true, false, true, true, true, true, true);
    }

    @Override
    public String getDatabaseClassName()
    {
        // Only a string, so renaming that class is not caught at compile time.
        return "com.nortetix.mirror.config.server.http.FileMakerServerDatabase";
    }

    @Override
    public String getServerInfoClassName()
    {
        return "com.nortetix.mirror.config.server.FileMakerServerInfo";
    }

    /** Configured through the admin API, without a panel of its own. */
    @Override
    public String getDatabaseConfigPanelClassName()
    {
        return null;
    }

    @Override
    public FMServerProperties createDatabaseProperties()
    {
        return new FMServerProperties();
    }
}
