// Stand-in for the Confluence host API (not on Central): only the members that part 003_org calls.
package com.atlassian.sal.api.user;

import java.util.Objects;

/** A user's lasting key, which stays when the user name changes. */
public final class UserKey {

    private final String userKey;

    public UserKey(String userKey) {
        this.userKey = Objects.requireNonNull(userKey);
    }

    public String getStringValue() {
        return userKey;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof UserKey && userKey.equals(((UserKey) o).userKey);
    }

    @Override
    public int hashCode() {
        return userKey.hashCode();
    }

    @Override
    public String toString() {
        return userKey;
    }
}
