/*
 * Properties for the Zulu FileMaker connection. The constructor passes its parent an anonymous
 * SqlProperties that has a freshly generated UUID and whose getType returns the type passed in.
 * This class's own getType returns a new ZuluFileMakerServer on every call.
 */
package com.nortetix.zulu;

import com.nortetix.mirror.model.IDatabaseType;
import com.nortetix.mirror.model.SqlProperties;

import java.util.UUID;

import org.jetbrains.annotations.Nullable;

public class ZuluServerProperties extends SqlProperties
{

    public ZuluServerProperties(IDatabaseType type, @Nullable UUID uniqueId)
    {
        super(new SqlProperties(UUID.randomUUID())
        {
            @Override
            public IDatabaseType getType()
            {
                return type;
            }
        });
    }

    @Override
    public IDatabaseType getType()
    {
        return new ZuluFileMakerServer();
    }

    @Override
    public String getSyncStoreIdentifier()
    {
        return super.getSyncStoreIdentifier();
    }

}
