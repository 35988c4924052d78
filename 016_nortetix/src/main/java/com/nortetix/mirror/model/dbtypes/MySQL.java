package com.nortetix.mirror.model.dbtypes;

import java.util.UUID;

import com.nortetix.mirror.model.DatabaseClassification;
import com.nortetix.mirror.model.DatabaseType2;
import com.nortetix.mirror.model.IDatabaseType;
import com.nortetix.mirror.model.SqlProperties;

/**
 * MySQL (and MariaDB) as a database type, connected by MySQLDatabase and described by MySQLServerInfo.
 */
public class MySQL extends DatabaseType2<MySQL.Properties>
{
    private static final long serialVersionUID = 1L;

    public MySQL()
    {
        super("MySQL", DatabaseClassification.jdbc, false, false, null, true, false, false, true, true, true, false);
    }

    @Override
    public String getDatabaseClassName()
    {
        return "com.nortetix.mirror.config.server.MySQLDatabase";
    }

    @Override
    public String getServerInfoClassName()
    {
        return "com.nortetix.mirror.config.server.MySQLServerInfo";
    }

    /** Configured through the admin API, without a panel of its own. */
    @Override
    public String getDatabaseConfigPanelClassName()
    {
        return null;
    }

    @Override
    public Properties createDatabaseProperties()
    {
        return new Properties();
    }

    /** The settings of a MySQL database. */
    public static class Properties extends SqlProperties
    {
        private static final long serialVersionUID = 1L;

        public Properties()
        {
            super(UUID.randomUUID());
        }

        @Override
        public IDatabaseType getType()
        {
            return new MySQL();
        }
    }
}
