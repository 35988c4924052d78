package com.nortetix.mirror.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ServiceLoader;

import com.nortetix.mirror.model.dbtypes.FileMakerGoV6;
import com.nortetix.mirror.model.dbtypes.FileMakerServerV6;

/**
 * Finds the database types available on this server: the built-in FileMaker types and those that
 * extension jars on the class path register (java.util.ServiceLoader, IDatabaseType).
 */
public class ClientExtensionLoader
{
    public static Collection<IDatabaseType> readDatabaseTypesFromLocalClassPath()
    {
        List<IDatabaseType> result = new ArrayList<>();
        result.add(new FileMakerServerV6());
        result.add(new FileMakerGoV6());
        for (IDatabaseType each : ServiceLoader.load(IDatabaseType.class))
        {
            result.add(each);
        }
        return result;
    }
}
