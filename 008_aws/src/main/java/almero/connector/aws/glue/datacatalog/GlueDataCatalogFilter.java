/*
 * Turns the user's filter text into a Filter over two keys, database and table. It also builds the
 * matching item for a given table, so the two must use the same keys. An absent or blank filter
 * means everything passes, and a parse failure becomes a configuration error tied to the filter
 * property.
 */
package almero.connector.aws.glue.datacatalog;

import almero.connector.ConnectorConfigurationException;
import almero.connector.commons.log.SimpleLogger;
import almero.connector.commons.log.TracingContext;
import almero.connector.filter.Filter;
import almero.connector.filter.FilterConfiguration;
import almero.connector.filter.FilterItem;
import almero.connector.filter.FilterKey;
import almero.connector.filter.FilterKeyValue;
import almero.connector.filter.FilterParser;
import almero.connector.filter.FilterValue;
import almero.connector.jdk.PropertyValueMap;

public class GlueDataCatalogFilter {

    private static final SimpleLogger log = SimpleLogger.of(GlueDataCatalogFilter.class);

    /**
     * These keys are the only names the parser accepts, and tableFilterItem fills the same keys.
     */
    public static final FilterKey databaseKey = FilterKey.of("database");
    public static final FilterKey tableKey = FilterKey.of("table");

    public static Filter compile(
            TracingContext ctx,
            PropertyValueMap configuration) {

        var filterString = configuration.get(FilterConfiguration.filterConf());
        // An absent value and an empty string are both treated as "no filter".
        if (filterString.isEmpty() || filterString.get().isEmpty()) {
            return Filter.always();
        }
        try {
            return FilterParser.of(databaseKey, tableKey).compile(filterString.get());
        } catch (IllegalArgumentException e) {
            // Rewraps the parser's IllegalArgumentException as a configuration error on the filter
            // property, keeping the cause.
            throw log.entry("glue_filter_parse_failed").context(ctx).with("filter", filterString).exception(e, (msg, cause) -> new ConnectorConfigurationException(FilterConfiguration.filterConf(), msg, cause));
        }

    }

    /**
     * Builds the item that a compiled filter is tested against, with the table's database and name
     * as text values.
     */
    public static FilterItem tableFilterItem(String database, String table) {
        return FilterItem.of(
                FilterKeyValue.of( databaseKey, FilterValue.text(database)),
                FilterKeyValue.of( tableKey, FilterValue.text(table)));
    }

}
