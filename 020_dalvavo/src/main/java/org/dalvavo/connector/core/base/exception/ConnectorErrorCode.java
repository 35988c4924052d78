/*
 * Each code carries a fixed message, and ConnectorException starts its own message with that text.
 * CommandListener's JSON reports the code by its constant name, such as UNABLE_TO_CONNECT.
 */
package org.dalvavo.connector.core.base.exception;

public enum ConnectorErrorCode {
    ERROR_ON_SELECT_USER("Error on select user"),
    CRUD_OPERATION_ERROR("CRUD operation failed"),
    INVALID_CONFIGURATION("Invalid connector configuration"),
    UNABLE_TO_CONNECT("Unable to connect"),
    ERROR_ON_DELETE_USER("Error on delete user"),
    ERROR_ON_RESET_PASSWORD("Error on reset password"),
    OTHER_ERROR("Error"),
    SEARCH_GROUP_FAILED("Search group failed"),
    INVALID_SEARCH_QUERY("Invalid search query");

    private final String message;

    ConnectorErrorCode(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
