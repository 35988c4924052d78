package com.nortetix.google;

import java.io.Serializable;
import java.util.UUID;

/**
 * An account a calendar sync signs in with: a user name (for Google, the account's nickname), a
 * password or the OAuth tokens, and whether calendars and contacts are synced. Two accounts are
 * equal when user name and both flags match, so a nickname can be added only once.
 */
public class Account implements Serializable {
    private static final long serialVersionUID = 1L;

    private final UUID uuid = UUID.randomUUID();
    private String username;
    private String password;
    private GoogleTokenStore accessTokens;
    private boolean calendar = true;
    private boolean contact = false;

    public Account(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public Account(String username, GoogleTokenStore accessTokens) {
        this.username = username;
        this.accessTokens = accessTokens;
    }

    public UUID getUuid() {
        return uuid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public GoogleTokenStore getAccessTokens() {
        return accessTokens;
    }

    public Boolean getCalendar() {
        return calendar;
    }

    public void setCalendar(boolean calendar) {
        this.calendar = calendar;
    }

    public Boolean getContact() {
        return contact;
    }

    public void setContact(boolean contact) {
        this.contact = contact;
    }

    /** Disabled when neither calendars nor contacts are synced. */
    public boolean isDisabled() {
        return !calendar && !contact;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Account other = (Account) o;
        return java.util.Objects.equals(username, other.username) && calendar == other.calendar && contact == other.contact;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(username, calendar, contact);
    }
}
