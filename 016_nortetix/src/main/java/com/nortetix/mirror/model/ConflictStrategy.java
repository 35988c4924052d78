package com.nortetix.mirror.model;

/**
 * How conflicts of a table are resolved.
 */
public enum ConflictStrategy
{
    MostRecentWins, HubWins, UserPicks, EmailAdministrator;

    /** Whether a person has to pick the winner. */
    public boolean requiresManualResolution()
    {
        return this == UserPicks || this == EmailAdministrator;
    }
}
