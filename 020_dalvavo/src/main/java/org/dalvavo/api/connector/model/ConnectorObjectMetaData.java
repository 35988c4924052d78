package org.dalvavo.api.connector.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * Connection and options of one request: the login and password are the AWS access key pair.
 */
@Data
public class ConnectorObjectMetaData {
    private String requestID;
    private String url;
    private String login;
    private String password;
    private List<StringConnectorAttribute> attributes = new ArrayList<>();
}
