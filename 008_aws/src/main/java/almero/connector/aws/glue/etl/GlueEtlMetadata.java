/*
 * Declares the five string technical metadata entries a Glue ETL process carries, each with a
 * fixed UUID and a display label. GlueEtlConnectorFactory registers them and GlueEtlConnector
 * fills them for each job.
 */
package almero.connector.aws.glue.etl;

import java.util.UUID;

import almero.connector.jdk.ConnectorBuilders;
import almero.connector.source.StringSourceTechnicalMetadata;

public class GlueEtlMetadata {
  /**
   * Dates are stored as strings, filled with DateUtil display text, or null when the job has no
   * date.
   */
  public static final StringSourceTechnicalMetadata CREATION_DATE =
      ConnectorBuilders.stringData(UUID.fromString("8b5d6f7a-4b8d-4fb5-99aa-73988069406a"),
          "Creation Date");

  public static final StringSourceTechnicalMetadata MODIFICATION_DATE =
      ConnectorBuilders.stringData(UUID.fromString("4983a252-18c4-4d2f-97d4-4900c4ca05f1"),
          "Modification Date");

  /**
   * Holds the job's raw script URI, which is null for a job without a command.
   */
  public static final StringSourceTechnicalMetadata SCRIPT_LOCATION =
      ConnectorBuilders.stringData(UUID.fromString("409cbf5a-c11b-4f47-bf01-08efc4d66348"),
          "Script Location");

  public static final StringSourceTechnicalMetadata WORKER_TYPE =
      ConnectorBuilders.stringData(UUID.fromString("316f6c8b-27d9-43ab-9377-e27891649085"),
          "Worker Type");

  public static final StringSourceTechnicalMetadata GLUE_VERSION =
      ConnectorBuilders.stringData(UUID.fromString("d90e1551-5545-457c-b1b1-c7eb36bb16cd"),
          "Glue Version");
}
