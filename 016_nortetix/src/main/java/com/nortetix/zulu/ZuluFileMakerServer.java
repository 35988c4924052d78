/*
 * Describes this server type to the database-type layer: a display name, a classification, a
 * description and capability flags. It also gives the class names used to create its database and
 * server-info objects. Both creation and modification timestamps are reported as detectable, and
 * multi-spoke setups are supported.
 */
package com.nortetix.zulu;

import com.nortetix.mirror.model.DatabaseClassification;
import com.nortetix.mirror.model.DatabaseProperties;
import com.nortetix.mirror.model.DatabaseType2;

import java.util.UUID;

public class ZuluFileMakerServer extends DatabaseType2 
{

    public ZuluFileMakerServer()
    {
        super("FileMaker Server", DatabaseClassification.fmServer, false, false, "This communicates with the FileMaker Web Publishing using XML. It is layout-based, which means that you must create layouts with all of the fields that you wish to sync.", true, false, true, true, true, true, false);
    }

    @Override
    public boolean canDetectCreationTimestamp()
    {
        return true;
    }

    @Override
    public boolean canDetectModificationTimestamp()
    {
        return true;
    }

    @Override
    public DatabaseProperties createDatabaseProperties()
    {
        // A new random UUID on every call, so each properties object created gets its own
        // identity.
        return new ZuluServerProperties(this, UUID.randomUUID());
    }

    @Override
    public boolean supportsMultiSpoke() 
    {
    	return true;
    }

    @Override
    public String getDatabaseClassName() 
    {
    	// Gives the class as a name string, pointing this type at ZuluDatabase.
    	return ZuluDatabase.class.getName();
    }

    @Override
    public String getDatabaseConfigPanelClassName() 
    {
    	throw new AbstractMethodError("This feature has not been implemented yet.");
    }

    @Override
    public DatabaseClassification getDatabaseClassification() 
    {
    	// Matches the classification passed to the superclass constructor.
    	return DatabaseClassification.fmServer;
    }

    @Override
    public String getServerInfoClassName() 
    {
    	// Gives ZuluFileMakerServerInfo as a name string, the same server-info class ZuluDatabase
    	// builds for itself.
    	return ZuluFileMakerServerInfo.class.getName();
    }

}
