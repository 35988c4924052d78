/*
 * Describes a FileMaker server database type to DatabaseType2, with the fmServer classification
 * and fixed flags. It names its V6 database class and the server info class in the http package as
 * strings, the same server info class FileMakerGoV6 names. It has no configuration panel and
 * creates FMServerPropertiesV6 settings.
 */
package com.nortetix.mirror.model.dbtypes;

import com.nortetix.mirror.model.DatabaseClassification;
import com.nortetix.mirror.model.DatabaseType2;
import com.nortetix.mirror.model.FMServerPropertiesV6;

/**
 * FileMaker Server as a database type.
 */
public class FileMakerServerV6 extends DatabaseType2<FMServerPropertiesV6>
{
    private static final long serialVersionUID = 1L;

    public FileMakerServerV6()
    {
        // The arguments after the name and classification match those of FileMakerServer; only the
        // display name differs.
        super("FileMaker Server", DatabaseClassification.fmServer, false, false, null, true, false, true, true, true, true, true);
    }

    @Override
    public String getDatabaseClassName()
    {
        // Only a string, so renaming that class is not caught at compile time.
        return "com.nortetix.mirror.config.server.http.FileMakerServerDatabaseV6";
    }

    @Override
    public String getServerInfoClassName()
    {
        return "com.nortetix.mirror.config.server.http.FileMakerServerInfoV6";
    }

    /** Configured through the admin API, without a panel of its own. */
    @Override
    public String getDatabaseConfigPanelClassName()
    {
        return null;
    }

    @Override
    public FMServerPropertiesV6 createDatabaseProperties()
    {
        return new FMServerPropertiesV6();
    }
}
