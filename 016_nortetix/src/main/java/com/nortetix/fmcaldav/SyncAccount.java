package com.nortetix.fmcaldav;

import com.nortetix.data.Credentials;

/**
 * The accounts a calendar sync runs with: the FileMaker account of the events table.
 */
public class SyncAccount {
    public Credentials fmAccount;
}
