// Stand-in for the Confluence host API (not on Central): only the members that part 003_org calls.
package com.atlassian.user;

public class EntityException extends Exception {

    public EntityException(String message) {
        super(message);
    }
}
