/*
 * Declares the technical metadata fields recorded for each Glue table. Each field pairs a fixed
 * UUID with a display label, and the connector factory registers every one of them. The fields
 * come in three kinds: text for region, account, location, owner and table type, tags for the
 * database name, and instants for the four timestamps.
 */
package almero.connector.aws.glue.datacatalog;

import java.util.UUID;

import almero.connector.jdk.ConnectorBuilders;
import almero.connector.source.InstantSourceTechnicalMetadata;
import almero.connector.source.StringSourceTechnicalMetadata;
import almero.connector.source.TagsSourceTechnicalMetadata;

public class GlueDataCatalogMetadata {
    /**
     * The UUID identifies the field, and the string is its display label.
     */
    public static final StringSourceTechnicalMetadata AWS_REGION = ConnectorBuilders.requiredStringData(
            UUID.fromString("ab392cfb-4c27-4f8a-9a3b-d5d2e5c461ae"),
            "AWS Region"
    );
    public static final StringSourceTechnicalMetadata AWS_ACCOUNT_ID = ConnectorBuilders.requiredStringData(
            UUID.fromString("6ac777d3-1fb2-49e9-9900-5ff105892f9d"),
            "AWS Account Id"
    );
    /**
     * Unlike the other fields, the database name is stored as tags rather than plain text.
     */
    public static final TagsSourceTechnicalMetadata DATABASE_NAME = ConnectorBuilders.requiredTagsData(
            UUID.fromString("66b1c4a5-aa18-4719-aa28-a854e8ba0cfc"),
            "Database Name"
    );
    public static final StringSourceTechnicalMetadata  LOCATION_URI = ConnectorBuilders.requiredStringData(
            UUID.fromString("2b2c1cac-01d9-4c20-a2e8-5801f5dc880e"),
            "Location"
    );
    public static final StringSourceTechnicalMetadata  OWNER = ConnectorBuilders.requiredStringData(
            UUID.fromString("c38d36df-c209-46ff-9828-b20bb08e80de"),
            "Owner"
    );
    /**
     * The four timestamp fields use the instant kind, unlike the text fields above.
     */
    public static final InstantSourceTechnicalMetadata CREATE_TIME = ConnectorBuilders.requiredInstantData(
            UUID.fromString("7865544d-bd5b-41fd-ba93-eca94778f86e"),
            "Create Time"
    );
    public static final InstantSourceTechnicalMetadata UPDATE_TIME = ConnectorBuilders.requiredInstantData(
            UUID.fromString("f70260b3-7f2d-4695-96c9-8db6029f6e65"),
            "Update Time"
    );
    public static final InstantSourceTechnicalMetadata LAST_ACCESS_TIME = ConnectorBuilders.requiredInstantData(
            UUID.fromString("1f09333c-be4d-401f-a44c-63f3bf5c825f"),
            "Last Access Time"
    );
    public static final InstantSourceTechnicalMetadata LAST_ANALYZED_TIME = ConnectorBuilders.requiredInstantData(
            UUID.fromString("f74dba0e-643d-4780-b6a4-3010054aadb8"),
            "Last Analyze Time"
    );

    public static final StringSourceTechnicalMetadata TABLE_TYPE = ConnectorBuilders.requiredStringData(
            UUID.fromString("3e0e38c2-ac56-4618-a443-4fe958f95a00"),
            "Table Type"
    );

}
