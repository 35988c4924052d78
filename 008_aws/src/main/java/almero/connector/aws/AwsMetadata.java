/*
 * Defines two string technical-metadata descriptors shared by AWS connectors, each built from a
 * fixed UUID and a display label; the Athena connector fills CREATED_AT with a formatted table
 * creation time.
 */
package almero.connector.aws;

import java.util.UUID;

import almero.connector.jdk.ConnectorBuilders;
import almero.connector.source.StringSourceTechnicalMetadata;

/**
 * AWS common technical metadata.
 */
public class AwsMetadata {
  public static final StringSourceTechnicalMetadata AWS_REGION =
    ConnectorBuilders.stringData(
      UUID.fromString("8b6c92b8-04ea-4205-8add-a180fe8f712c"),
      "AWS Region"
    );

  public static final StringSourceTechnicalMetadata CREATED_AT =
    ConnectorBuilders.stringData(
      UUID.fromString("e2a6f409-23cc-4306-9aa7-e53833bba11b"),
      "Creation Date");
}
