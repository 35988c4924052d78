/*
 * Wraps a DynamoDB SDK client to list the tables of one region as item references, and to describe
 * a single table as a Dataset with fields and primary keys. Listing pages through ListTables,
 * feeding each response's last evaluated table name back as the exclusive start of the next
 * request. Fields come from the key schemas of the table and of its global secondary indexes,
 * matched against the attribute definitions. When data analysis is on, fields inferred from a
 * sample of items read with a PartiQL SELECT are added. Public lookups log failures and return an
 * empty list or null instead of throwing, and close closes the wrapped SDK client.
 */
package almero.connector.aws.dynamodb.client;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.amazon.awssdk.services.dynamodb.DynamoDbClient;
import software.amazon.awssdk.services.dynamodb.model.AttributeDefinition;
import software.amazon.awssdk.services.dynamodb.model.AttributeValue;
import software.amazon.awssdk.services.dynamodb.model.DescribeTableRequest;
import software.amazon.awssdk.services.dynamodb.model.DescribeTableResponse;
import software.amazon.awssdk.services.dynamodb.model.ExecuteStatementRequest;
import software.amazon.awssdk.services.dynamodb.model.ExecuteStatementResponse;
import software.amazon.awssdk.services.dynamodb.model.KeySchemaElement;
import software.amazon.awssdk.services.dynamodb.model.KeyType;
import software.amazon.awssdk.services.dynamodb.model.ListTablesRequest;
import software.amazon.awssdk.services.dynamodb.model.ListTablesResponse;
import software.amazon.awssdk.services.dynamodb.model.TableDescription;

import almero.connector.aws.common.ExtractKey;
import almero.connector.commons.collection.Page;
import almero.connector.commons.collection.PaginatedIterable;
import almero.connector.commons.collection.Token;
import almero.connector.commons.http.client.RestClientException;
import almero.connector.commons.http.client.RestException;
import almero.connector.commons.log.SimpleLogger;
import almero.connector.commons.log.TracingContext;

public class AwsDynamoDbClient implements Closeable {

    private static final SimpleLogger log = SimpleLogger.of(AwsDynamoDbClient.class);

    /**
     * Row limit for the analysis sample when no sample size was given.
     */
    private static final Integer DEFAULT_SAMPLE_SIZE = 1000;

    @NotNull
    private final DynamoDbClient dynamoDbClient;

    @NotNull
    private final String regionId;

    /**
     * When null, ListTables requests carry no limit, so the service decides the page size.
     */
    @Nullable
    private final Integer fetchPageSize;

    /**
     * Turns on the sampling step in getFields, which adds attributes seen in real items beyond the
     * key attributes.
     */
    private final boolean withDataAnalysis;

    @Nullable
    private final Integer sampleSize;

    public AwsDynamoDbClient(
        @NotNull DynamoDbClient dynamoDbClient,
        @Nullable Integer fetchPageSize,
        boolean withDataAnalysis,
        @Nullable Integer sampleSize
    ) {
        this.dynamoDbClient = dynamoDbClient;
        this.fetchPageSize = fetchPageSize;
        // The region is read once from the SDK client's configuration, and every ItemRef built
        // here carries it.
        this.regionId = dynamoDbClient.serviceClientConfiguration().region().id();
        this.withDataAnalysis = withDataAnalysis;
        this.sampleSize = sampleSize;
    }

    @NotNull
    public Integer getSampleSize() {
        // Example: a null sample size gives 1000, and 50 gives 50.
        return (sampleSize != null) ? sampleSize : DEFAULT_SAMPLE_SIZE;
    }

    // == Tables

    @NotNull
    public List<ItemRef> getDatasetRefs(TracingContext ctx) {
        log.entry("dynamodb_client_datasetsrefs").context(ctx).info();

        try {
            // Pages are streamed, turned into refs, and refs that failed to build are dropped;
            // distinct relies on ItemRef equality over region and name.
            return getTables(ctx)
                .map(table -> toItemRef(ctx, regionId, table))
                .filter(Objects::nonNull)
                .distinct()
                .collect(Collectors.toList());
        } catch (Exception e) {
            // Any failure, including an AwsDynamoDbClientException from a page fetch, ends in an
            // empty list, the same result as a region with no tables.
            log.entry("dynamodb_client_datasetsrefs_failed").context(ctx).error(e);
            return Collections.emptyList();
        }
    }

    @NotNull
    private Stream<String> getTables(TracingContext ctx) {
        // Each page fetch receives the token of the previous page; its value becomes the exclusive
        // start table name, and a null value starts from the first table.
        PaginatedIterable<String, String> pages = PaginatedIterable.of(token -> {
            ListTablesResponse request = getTables(ctx, token.getValue());

            // A response without table names gives an empty page rather than a null list.
            List<String> tables = request.hasTableNames() ? request.tableNames() : Collections.emptyList();
            // A non-null last evaluated name means more tables remain, so it becomes the next
            // token; otherwise the page is marked as the last one.
            return (request.lastEvaluatedTableName() != null)
                ? Page.of(tables, Token.next(request.lastEvaluatedTableName()))
                : Page.last(tables);
        });

        return pages.stream();
    }

    @NotNull
    private ListTablesResponse getTables(TracingContext ctx, @Nullable String nextToken) {
        log.entry("dynamodb_client_tables").context(ctx)
            .with("nextToken", nextToken)
            .debug();

        try {
            var request = ListTablesRequest.builder();
            if (nextToken != null)
                request.exclusiveStartTableName(nextToken);

            if (fetchPageSize != null)
                request.limit(fetchPageSize);

            ListTablesResponse response = dynamoDbClient.listTables(request.build());
            // A null response is turned into a RestClientException, so it is wrapped by the catch
            // below like other REST failures.
            if (response == null) {
                throw new RestClientException("dynamodb_client_tables_response_invalid");
            }

            return response;
        } catch (RestException e) {
            throw log.entry("dynamodb_client_tables_failed").context(ctx)
                .with("nextToken", nextToken)
                .exception(e, AwsDynamoDbClientException::new);
        }
    }

    /**
     * Returns null instead of throwing when the builder rejects its input, for example a null
     * name, so the caller's nonNull filter drops just that table.
     */
    @Nullable
    private ItemRef toItemRef(TracingContext ctx, String region, String tableName) {
        try {
            ItemRef reference = ImmutableItemRef.builder()
                .region(region)
                .name(tableName)
                .build();

            log.entry("dynamodb_client_datasetref").context(ctx)
                .with("itemref", reference)
                .debug();

            return reference;
        } catch (Exception e) {
            log.entry("dynamodb_client_datasetref_failed").context(ctx)
                .with("region", region)
                .with("table_name", tableName)
                .error(e);
            return null;
        }
    }

    // == Table

    @Nullable
    public Dataset getDataset(TracingContext ctx, ItemRef itemRef) {
        log.entry("dynamodb_client_dataset").context(ctx)
            .with("itemRef", itemRef)
            .info();

        try {
            TableDescription table = getTable(ctx, itemRef);
            // A missing description yields null without any attempt to build a Dataset.
            return table != null ? toDataset(ctx, itemRef, table) : null;
        } catch (Exception e) {
            log.entry("dynamodb_client_dataset_failed").context(ctx)
                .with("itemRef", itemRef)
                .error(e);
            return null;
        }
    }

    @Nullable
    private TableDescription getTable(TracingContext ctx, ItemRef itemRef) {
        log.entry("dynamodb_client_table").context(ctx)
            .with("itemRef", itemRef)
            .debug();

        // Only the table name is sent, so the lookup runs in the wrapped client's region whatever
        // region the itemRef holds.
        DescribeTableRequest request = DescribeTableRequest.builder()
            .tableName(itemRef.getName())
            .build();

        DescribeTableResponse response = dynamoDbClient.describeTable(request);
        return (response != null) ? response.table() : null;
    }

    @Nullable
    private Dataset toDataset(TracingContext ctx, ItemRef itemRef, TableDescription table) {
        try {
            ItemRef reference = toItemRef(ctx, regionId, table.tableName());
            // A ref whose region or name differs from the described table fails here, and the
            // catch returns null.
            if (!itemRef.equals(reference)) {
                throw new IllegalArgumentException("Table and Item references must be identical");
            }

            // Fields are built first because getPrimaryKeys looks each key up in this list.
            List<Field> fields = getFields(ctx, itemRef, table);
            Dataset item = ImmutableDataset.builder()
                .reference(reference)
                .fields(fields)
                .primaryKeys(getPrimaryKeys(table.keySchema(), fields))
                .createdAt(table.creationDateTime())
                .arn(table.tableArn())
                .itemsCount(table.itemCount())
                .size(table.tableSizeBytes())
                .build();

            log.entry("dynamodb_client_dataset").context(ctx)
                .with("dataset", item)
                .debug();

            return item;
        } catch (Exception e) {
            log.entry("dynamodb_client_dataset_failed").context(ctx)
                .with("item_ref", itemRef)
                .with("table", table)
                .error(e);
            return null;
        }
    }

    /**
     * Maps each key schema element, in schema order, to the key of a field with the same name.
     * alreadyDone compares by identity, so a name repeated in the schema must match a different
     * field each time. A key with no matching field throws IllegalStateException, which toDataset
     * turns into a null Dataset. Example: schema [id HASH, ts RANGE] with fields id and ts gives
     * [key of id, key of ts].
     */
    @NotNull
    private List<String> getPrimaryKeys(List<KeySchemaElement> elements, List<Field> fields) {
        if (elements == null)
            return List.of();

        List<Field> alreadyDone = new ArrayList<>();
        return elements.stream()
            .map(e -> {
                Field field = fields.stream()
                    .filter(f -> f.getName().equals(e.attributeName()) && alreadyDone.stream().noneMatch(a -> a == f))
                    .findFirst()
                    .orElseThrow(() -> new IllegalStateException("key schema not found in fields"));
                alreadyDone.add(field);
                return field;
            })
            .map(Field::getKey)
            .collect(Collectors.toList());
    }

    @NotNull
    private List<Field> getFields(TracingContext ctx, ItemRef itemRef, TableDescription table) {
        List<AttributeDefinition> attributes = (table.attributeDefinitions() != null) ? table.attributeDefinitions() : Collections.emptyList();
        // Table keys come before index keys, so when both use the same attribute, the table's
        // entry is the one that claims its definition.
        Stream<KeySchemaElement> primaryKeys = (table.keySchema() != null) ? table.keySchema().stream() : Stream.empty();
        Stream<KeySchemaElement> secondaryIndexes = (table.globalSecondaryIndexes() != null) ?
            table.globalSecondaryIndexes().stream()
                .flatMap(index -> (index.keySchema() != null ? index.keySchema().stream() : Stream.empty()))
            : Stream.empty();

        // Shared by every key element so each attribute definition is used once, by identity.
        // Example: table key id and GSI keys id and status give fields id and status; the second
        // lookup of id throws inside toField, which returns null, and the filter drops it.
        List<AttributeDefinition> alreadyDone = new ArrayList<>();
        List<Field> fields = Stream.concat(primaryKeys, secondaryIndexes)
            .map(key -> toField(ctx, key, attributes, alreadyDone))
            .filter(Objects::nonNull)
            .collect(Collectors.toList());

        if (withDataAnalysis) {
            List<Field> extraFields = extractFieldsFromDataAnalysis(ctx, itemRef);
            extraFields.forEach(field -> {
                // A sampled attribute whose name equals an existing field ignoring case is
                // skipped, so key fields keep their kind and declared type.
                boolean missing = fields.stream().noneMatch(f -> field.getName().equalsIgnoreCase(f.getName()));
                if (missing) {
                    fields.add(field);
                }
            });
        }

        return fields;
    }

    @Nullable
    private Field toField(
        TracingContext ctx,
        KeySchemaElement key,
        List<AttributeDefinition> attributes,
        List<AttributeDefinition> alreadyDone
    ) {
        try {
            // The noneMatch on identity skips definitions already consumed by earlier key
            // elements.
            AttributeDefinition attribute = attributes.stream()
                .filter(f -> f.attributeName().equals(key.attributeName()) && alreadyDone.stream().noneMatch(a -> a == f))
                .findFirst()
                .orElseThrow(() -> new IllegalStateException("key schema not found in attribute definition"));
            alreadyDone.add(attribute);

            // The kind stays null for any key type other than HASH or RANGE, and Field.isNullable
            // then reports true.
            FieldKind kind = null;
            if (KeyType.HASH.equals(key.keyType())) {
                kind = FieldKind.PARTITION_KEY;
            } else if (KeyType.RANGE.equals(key.keyType())) {
                kind = FieldKind.RANGE_KEY;
            }

            Field item = ImmutableField.builder()
                .name(key.attributeName())
                .key(ExtractKey.from(ctx, attributes, attribute, AttributeDefinition::attributeName))
                .type(attribute.attributeTypeAsString())
                .multivalued(false)
                .kind(kind)
                .build();

            log.entry("dynamodb_client_field").context(ctx)
                .with("field", item)
                .debug();

            return item;
        } catch (Exception e) {
            log.entry("dynamodb_client_field_failed")
                .with("keySchema", key)
                .error(e);
            return null;
        }
    }

    @NotNull
    private List<Field> extractFieldsFromDataAnalysis(TracingContext ctx, ItemRef itemRef) {
        log.entry("dynamodb_client_data_analysis").context(ctx)
            .with("itemRef", itemRef)
            .debug();

        try {
            List<Map<String, AttributeValue>> samples = getDataAnalysisSample(ctx, itemRef);

            // Every attribute of every sampled item becomes a field, and distinct removes repeats
            // across items.
            List<Field> fields = samples.stream()
                .flatMap(map -> map.entrySet().stream())
                .map(elt -> toField(elt.getKey(), elt.getValue()))
                .filter(Objects::nonNull)
                .distinct()
                .collect(Collectors.toList());

            log.entry("dynamodb_client_analysis_extract_fields").context(ctx)
                .with("itemRef", itemRef)
                .with("fields", fields)
                .debug();

            return fields;
        } catch (Exception e) {
            log.entry("dynamodb_client_analysis_extract_fields_failed").context(ctx)
                .with("itemRef", itemRef)
                .error(e);
            return Collections.emptyList();
        }
    }

    @NotNull
    private List<Map<String, AttributeValue>> getDataAnalysisSample(TracingContext ctx, ItemRef itemRef) {
        log.entry("dynamodb_client_analysis_sample").context(ctx)
            .with("itemRef", itemRef)
            .debug();

        try {
            // Table name is quoted so names with special characters stay a single identifier
            String query = "SELECT * FROM \"" + itemRef.getName().replace("\"", "\"\"") + "\"";
            // The limit caps the items read by one statement call; no next token is followed, so
            // at most one response is sampled.
            ExecuteStatementRequest request = ExecuteStatementRequest.builder()
                .statement(query)
                .limit(getSampleSize())
                .build();

            ExecuteStatementResponse response = dynamoDbClient.executeStatement(request);
            // A null response or one without items gives an empty sample.
            return (response != null && response.hasItems()) ? response.items() : Collections.emptyList();
        } catch (Exception e) {
            log.entry("dynamodb_client_analysis_sample_failed").context(ctx)
                .with("itemRef", itemRef)
                .error(e);
            return Collections.emptyList();
        }
    }

    @Nullable
    private Field toField(String key, AttributeValue attribute) {
        try {
            // The SDK type enum name, such as S, N, SS, L, M, BOOL or NUL, is stored as the type,
            // which FieldType.of later maps ignoring case.
            String type = attribute.type().name();
            // Only the three set types count as multivalued; lists and maps do not.
            boolean multivalued = attribute.hasNs() || attribute.hasSs() || attribute.hasBs();

            // No kind is set, so sampled fields report as nullable.
            return ImmutableField.builder()
                .name(key)
                .key(key)
                .type(type)
                .multivalued(multivalued)
                .build();
        } catch (Exception e) {
            log.entry("dynamodb_client_field_analysis_failed")
                .with("key", key)
                .with("attribute", attribute)
                .error(e);
            return null;
        }
    }

    @Override
    public void close() throws IOException {
        dynamoDbClient.close();
    }
}
