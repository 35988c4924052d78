package com.nortetix.data;

/**
 * A user name and password. Read either as record components or through bean getters.
 */
public record Credentials(String username, String password) {
    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
