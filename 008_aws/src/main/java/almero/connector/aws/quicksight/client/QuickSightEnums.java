/*
 * Asset kinds, each pairing a human-readable label with a lowercase type key.
 */
package almero.connector.aws.quicksight.client;

public class QuickSightEnums {
    public enum AssetType {
        DATASOURCE("Data source"),
        PHYSICAL("Dataset physical table"),
        PROCESSING("Dataset processing"),
        OUTPUT("Dataset output columns"),
        ANALYSIS("Analysis"),
        DASHBOARD("Dashboard");

        private final String label;

        AssetType(String label ) {
            this.label = label;
        }

        public String type() {
            // Lowercases the constant name; for example, DATASOURCE gives "datasource" and
            // PHYSICAL gives "physical".
            return name().toLowerCase();
        }

        public String label() {
            return label;
        }
    }

}
