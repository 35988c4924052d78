/*
 * Holds the Athena-specific string technical metadata descriptors, each a fixed UUID with a
 * display label, which AthenaConnector fills from table metadata.
 */
package almero.connector.aws.athena;

import java.util.UUID;

import almero.connector.jdk.ConnectorBuilders;
import almero.connector.source.StringSourceTechnicalMetadata;

public class AthenaMetadata {
  public static final StringSourceTechnicalMetadata LOCATION =
      ConnectorBuilders.stringData(UUID.fromString("41808d93-5f7d-4c50-a76b-4c86cc0b4379"), "Location");
  public static final StringSourceTechnicalMetadata TABLE_TYPE =
      ConnectorBuilders.stringData(UUID.fromString("a835ea0f-4a1a-4bd0-b280-07a15e913266"), "Table Type");
  public static final StringSourceTechnicalMetadata FORMAT =
      ConnectorBuilders.stringData(UUID.fromString("168ccb11-cb7b-4ede-9656-26c69f9aa29c"), "Format");
  /**
   * Receives the value returned by AthenaTable.getPartitions for each extracted table.
   */
  public static final StringSourceTechnicalMetadata PARTITIONED_BY =
      ConnectorBuilders.stringData(UUID.fromString("bb5399f4-086a-4fc0-9401-df7735b3d9a4"), "Partitioned By");
}
