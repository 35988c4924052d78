package com.nortetix.fmcaldav;

import com.nortetix.data.Credentials;
import com.nortetix.google.Account;

import java.util.ArrayList;
import java.util.List;

/**
 * The accounts a calendar sync runs with: the FileMaker account of the events table and the Google accounts.
 */
public class SyncAccount {
    public Credentials fmAccount;
    public List<Account> googleAccounts = new ArrayList<>();
}
