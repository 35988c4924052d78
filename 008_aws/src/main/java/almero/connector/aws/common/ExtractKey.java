package almero.connector.aws.common;

import java.util.List;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;

import almero.connector.commons.log.SimpleLogger;
import almero.connector.commons.log.TracingContext;

/** Util class to compute the source keys of the fields of an item  */
public class ExtractKey {

    private static final SimpleLogger log = SimpleLogger.of(ExtractKey.class);

    /**
     * Compute the source key of a field (table or dataset)
     * as its columns can have duplicate names,
     * in that case the key will be the column name followed by a unique number
     * @param ctx TracingContext
     * @param allFields the list of all fields that may contain duplicates
     * @param currentField the field to extract the key from
     * @param getFieldName a function to extract the field name
     * @param <T> the type of the field (table or dataset)
     * @return the generated source key
     */
    @NotNull
    public static <T> String from(TracingContext ctx, List<T> allFields, T currentField, Function<T, String> getFieldName) {
        String currentColumnName = getFieldName.apply(currentField);

        // the column is unique, we don't have to do any changes to its name.
        if (allFields.stream().filter(f -> getFieldName.apply(f).equals(currentColumnName)).count() == 1) {
            return currentColumnName;
        }

        // takeWhile stops at the current field itself, so the count is the number of same-named
        // fields before it; if the field is not in the list, all duplicates are counted.
        long currentIndex = allFields.stream()
                .filter(f -> getFieldName.apply(f).equals(currentColumnName))
                .takeWhile(f -> f != currentField).count() + 1;

        log.entry("dynamodb_client_column_key_duplicate")
                .context(ctx)
                .with("column_name", currentColumnName)
                .with("appending_index", currentIndex)
                .warn();

        return currentColumnName + "_" + currentIndex;
    }
}
