package org.dalvavo.api.connector.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * One object handed to a command: its identity, the request metadata (connection and options)
 * and its attributes.
 */
@Data
public class ConnectorObject {
    private ConnectorObjectMetaData metaData;
    private String identityName;
    private String identityValue;
    private String originalIdentityValue;
    private List<StringConnectorAttribute> attributes = new ArrayList<>();
}
