/*
 * Immutable catalog and database pair naming an Athena database whose tables are to be listed.
 */
package almero.connector.aws.athena.client;

import org.jetbrains.annotations.NotNull;

import almero.connector.commons.immutables.ImmutablePojo;

@ImmutablePojo
public interface AthenaDatabase {
    @NotNull
    String getCatalog();

    @NotNull
    String getDatabase();
}
