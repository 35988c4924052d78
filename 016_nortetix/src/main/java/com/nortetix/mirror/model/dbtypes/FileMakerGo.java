/*
 * Describes a FileMaker client database type to DatabaseType2, with the fmClient classification
 * and fixed flags. It names its database and server info classes as strings and has no
 * configuration panel. It creates FileMakerGoPropertiesV6 settings, the same settings type
 * FileMakerGoV6 uses, and uses the same server info class as FileMakerServer.
 */
package com.nortetix.mirror.model.dbtypes;

import com.nortetix.mirror.model.DatabaseClassification;
import com.nortetix.mirror.model.DatabaseType2;
import com.nortetix.mirror.model.FileMakerGoPropertiesV6;

/**
 * FileMaker Pro/Go (XML) as a database type.
 */
public class FileMakerGo extends DatabaseType2<FileMakerGoPropertiesV6>
{
    private static final long serialVersionUID = 1L;

    public FileMakerGo()
    {
        // The booleans and the null go to DatabaseType2's constructor by position; this list
        // matches the other three FileMaker types.
        super("FileMaker Pro/Go (XML)", DatabaseClassification.fmClient, false, false, null, true, false, true, true, true, true, true);
    }

    @Override
    public String getDatabaseClassName()
    {
        // Only a string, so renaming that class is not caught at compile time.
        return "com.nortetix.mirror.config.server.http.FileMakerGoDatabase";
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
    public FileMakerGoPropertiesV6 createDatabaseProperties()
    {
        return new FileMakerGoPropertiesV6();
    }
}
