/*
 * Read or write direction of a dataset, printed in lower case.
 */
package almero.connector.aws.glue.etl.model;

import java.util.Locale;

public enum DatasetType {
    IN,
    OUT;

    @Override
    public String toString() {
        return name().toLowerCase(Locale.US);
    }
}
