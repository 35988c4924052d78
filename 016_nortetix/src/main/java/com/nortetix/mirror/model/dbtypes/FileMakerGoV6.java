/*
 * Describes a FileMaker client database type to DatabaseType2, with the fmClient classification
 * and fixed flags. It names its V6 database class and the server info class in the http package as
 * strings, and has no configuration panel. It creates FileMakerGoPropertiesV6 settings, the same
 * settings type FileMakerGo uses.
 */
package com.nortetix.mirror.model.dbtypes;

import com.nortetix.mirror.model.DatabaseClassification;
import com.nortetix.mirror.model.DatabaseType2;
import com.nortetix.mirror.model.FileMakerGoPropertiesV6;

/**
 * FileMaker Pro/Go as a database type.
 */
public class FileMakerGoV6 extends DatabaseType2<FileMakerGoPropertiesV6>
{
    private static final long serialVersionUID = 1L;

    public FileMakerGoV6()
    {
        // The arguments after the name and classification match those of FileMakerGo; only the
        // display name differs.
        super("FileMaker Pro/Go", DatabaseClassification.fmClient, false, false, null, true, false, true, true, true, true, true);
    }

    @Override
    public String getDatabaseClassName()
    {
        // Only a string, so renaming that class is not caught at compile time.
        return "com.nortetix.mirror.config.server.http.FileMakerGoDatabaseV6";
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
    public FileMakerGoPropertiesV6 createDatabaseProperties()
    {
        return new FileMakerGoPropertiesV6();
    }
}
