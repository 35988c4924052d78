/*
 * Turns a table definition into one DynamoDB CreateTable call and then blocks until the table
 * exists. The constructor fixes the required parts, the key schema and the attribute definitions.
 * The Lombok setters fill the optional settings and must be called before execute runs. execute
 * gets its request from makeCreateTableRequest, which sets the plain fields and then passes the
 * builder to one helper per optional block; each helper adds nothing when its config is null.
 * After a 200 response, a shared utility waits for the create to finish.
 */
package com.ralvizo.ext.dynamodb.statement.sdk;

import com.ralvizo.ext.dynamodb.change.config.AttributeDefinitionConfig;
import com.ralvizo.ext.dynamodb.change.config.AttributeDefinitionsConfig;
import com.ralvizo.ext.dynamodb.change.config.GlobalSecondaryIndexConfig;
import com.ralvizo.ext.dynamodb.change.config.GlobalSecondaryIndexesConfig;
import com.ralvizo.ext.dynamodb.change.config.KeySchemaConfig;
import com.ralvizo.ext.dynamodb.change.config.LocalSecondaryIndexConfig;
import com.ralvizo.ext.dynamodb.change.config.LocalSecondaryIndexesConfig;
import com.ralvizo.ext.dynamodb.change.config.ProvisionedThroughputConfig;
import com.ralvizo.ext.dynamodb.change.config.SSESpecificationConfig;
import com.ralvizo.ext.dynamodb.change.config.StreamSpecificationConfig;
import com.ralvizo.ext.dynamodb.change.config.TagConfig;
import com.ralvizo.ext.dynamodb.change.config.TagsConfig;
import com.ralvizo.ext.dynamodb.database.DynamoConnection;
import com.ralvizo.ext.dynamodb.database.DynamoDatabase;
import com.ralvizo.ext.dynamodb.statement.DynamoExecuteStatement;
import com.ralvizo.ext.dynamodb.statement.util.DynamoTableStatementsUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import liquibase.exception.DatabaseException;
import liquibase.exception.UnexpectedLiquibaseException;

import lombok.Setter;

import org.apache.commons.lang3.StringUtils;

import software.amazon.awssdk.services.dynamodb.DynamoDbClient;
import software.amazon.awssdk.services.dynamodb.model.AttributeDefinition;
import software.amazon.awssdk.services.dynamodb.model.BillingMode;
import software.amazon.awssdk.services.dynamodb.model.CreateTableRequest;
import software.amazon.awssdk.services.dynamodb.model.CreateTableResponse;
import software.amazon.awssdk.services.dynamodb.model.GlobalSecondaryIndex;
import software.amazon.awssdk.services.dynamodb.model.KeySchemaElement;
import software.amazon.awssdk.services.dynamodb.model.KeyType;
import software.amazon.awssdk.services.dynamodb.model.LocalSecondaryIndex;
import software.amazon.awssdk.services.dynamodb.model.ScalarAttributeType;
import software.amazon.awssdk.services.dynamodb.model.TableClass;
import software.amazon.awssdk.services.dynamodb.model.Tag;

public class DynamoCreateTableStatement extends AbstractDynamoSDKStatement implements DynamoExecuteStatement {
    /**
     * Attribute definitions for the attributes named in the key schemas. As a HashSet, two configs
     * with the same name and type end up as a single entry.
     */
    private final Set<AttributeDefinition> attributedDefinitions = new HashSet<>();
    /**
     * Holds the hash key and the optional range key. The comparator puts the hash element first,
     * whatever the order in which they are added.
     */
    private final Set<KeySchemaElement> keySchemaElements = new TreeSet<>(DynamoCreateTableStatement::compare);
    @Setter
    private BillingMode billingMode;
    @Setter
    private ProvisionedThroughputConfig provisionedThroughput;
    @Setter
    private TableClass tableClass;
    @Setter
    private Boolean deletionProtectionEnabled;
    @Setter
    private LocalSecondaryIndexesConfig localSecondaryIndexes;
    @Setter
    private GlobalSecondaryIndexesConfig globalSecondaryIndexes;
    @Setter
    private StreamSpecificationConfig streamSpecification;
    @Setter
    private SSESpecificationConfig sseSpecification;
    @Setter
    private TagsConfig tags;

    public DynamoCreateTableStatement(String tableName, KeySchemaConfig keySchemaConfig, AttributeDefinitionsConfig attributeDefinitionsConfig) {
        super();
        this.tableName = tableName;
        // The hash key is always added. A null or empty range name further down leaves a hash-only
        // key schema.
        keySchemaElements.add(KeySchemaElement.builder().attributeName(keySchemaConfig.getHashAttributeName())
                .keyType(KeyType.HASH)
                .build());

        // Check for empty range.  If present, add it to the schema.
        if (StringUtils.isNotEmpty(keySchemaConfig.getRangeAttributeName())) {
            keySchemaElements.add(KeySchemaElement.builder().attributeName(keySchemaConfig.getRangeAttributeName())
                    .keyType(KeyType.RANGE)
                    .build());
        }

        // Set up the table attributes.
        for (AttributeDefinitionConfig tableKey : attributeDefinitionsConfig.getAttributeDefinitions()) {
            // Each type string, such as "S", "N" or "B", is mapped to the SDK enum by its wire
            // value.
            attributedDefinitions.add(AttributeDefinition.builder().attributeName(tableKey.getAttributeName())
                    .attributeType(ScalarAttributeType.fromValue(tableKey.getAttributeType()))
                    .build());
        }
    }

    @Override
    public void execute(DynamoDatabase database) throws DatabaseException {
        // The cast requires that the database was opened through this extension's
        // DynamoConnection; any other connection type fails here with a ClassCastException.
        DynamoDbClient dynamoDbClient = ((DynamoConnection) database.getConnection()).getDynamoDbClient();

        // Make the request and call the builders as necessary.
        CreateTableResponse response = dynamoDbClient.createTable(makeCreateTableRequest());

        // Check the response's HTTP status code.  If it's an error, throw an exception.
        if (response.sdkHttpResponse().statusCode() != 200) {
            throw new UnexpectedLiquibaseException("Error creating table " + tableName + ". HTTP status code was " + response.sdkHttpResponse().statusCode());
        }

        // createTable returns while the table is still being created. This call blocks until the
        // shared helper sees the create action finish, so the statements that run next can use the
        // table.
        DynamoTableStatementsUtils.waitUntilCreateActionIsDone(database, tableName, DynamoTableStatementsUtils.ActionVerb.CREATE, this.getClass());

    }

    /**
     * Orders the key elements so that whichever one is HASH sorts first. It returns 0 for no pair,
     * so the set never treats two elements as equal. With one hash and at most one range element,
     * the result is hash, then range.
     */
    private static int compare(KeySchemaElement o1, KeySchemaElement o2) {
        return (o1.keyType().equals(KeyType.HASH)) ? -1 : 1;
    }

    private CreateTableRequest makeCreateTableRequest() {
        // A null billing mode, table class or deletion flag leaves that field unset, so DynamoDB
        // applies its own default.
        CreateTableRequest.Builder createTableBuilder = CreateTableRequest.builder()
                .tableName(tableName)
                .attributeDefinitions(attributedDefinitions)
                .keySchema(keySchemaElements)
                .billingMode(billingMode)
                .tableClass(tableClass)
                .deletionProtectionEnabled(deletionProtectionEnabled);

        // Each helper reads one optional config field and changes the builder only when that field
        // is set. Each writes a different part of the request, so their order does not change the
        // result.
        buildProvisionedThroughput(createTableBuilder);
        buildLocalSecondaryIndex(createTableBuilder);
        buildGlobalSecondaryIndex(createTableBuilder);
        buildSseSpecification(createTableBuilder);
        buildStreamSpecification(createTableBuilder);
        buildTagsSpecification(createTableBuilder);

        return createTableBuilder.build();
    }

    private void buildProvisionedThroughput(CreateTableRequest.Builder createTableBuilder) {
        // Both units must be present. For example, read 5 with write null adds no throughput at
        // all rather than a half-filled one.
        if (provisionedThroughput != null && provisionedThroughput.getReadCapacityUnits() != null && provisionedThroughput.getWriteCapacityUnits() != null) {
            createTableBuilder
                    .provisionedThroughput(p ->
                            p.readCapacityUnits(provisionedThroughput.getReadCapacityUnits())
                                    .writeCapacityUnits(provisionedThroughput.getWriteCapacityUnits())
                    );
        }
    }

    private void buildTagsSpecification(CreateTableRequest.Builder createTableBuilder) {
        // Each configured tag becomes one key/value Tag, in config order.
        if (tags != null) {
            List<Tag> tagsList = new ArrayList<>();
            for (TagConfig tag : tags.getTags()) {
                tagsList.add(Tag.builder().key(tag.getKey()).value(tag.getValue()).build());
            }
            createTableBuilder.tags(tagsList);
        }
    }

    private void buildStreamSpecification(CreateTableRequest.Builder createTableBuilder) {
        if (streamSpecification != null) {
            // The enabled flag and the view type are copied as given; neither is checked here.
            createTableBuilder.streamSpecification(s ->
                    s.streamEnabled(streamSpecification.getStreamEnabled())
                            .streamViewType(streamSpecification.getStreamViewType())
            );
        }
    }

    private void buildSseSpecification(CreateTableRequest.Builder createTableBuilder) {
        if (sseSpecification != null) {
            // The key id, the enabled flag and the SSE type are passed through unchanged.
            createTableBuilder.sseSpecification(s ->
                    s.kmsMasterKeyId(sseSpecification.getKmsMasterKeyId())
                            .enabled(sseSpecification.getEnabled())
                            .sseType(sseSpecification.getSseType())
            );
        }
    }

    private void buildLocalSecondaryIndex(CreateTableRequest.Builder createTableBuilder) {
        if (localSecondaryIndexes == null) {
            return;
        }

        List<LocalSecondaryIndex> localSecondaryIndexesDynamo = new ArrayList<>();

        // For each index, the shared helpers convert its key schema and its projection's non-key
        // attributes. The projection type comes straight from the config.
        for(LocalSecondaryIndexConfig secondaryIndex : localSecondaryIndexes.getLocalSecondaryIndex()) {
            List<KeySchemaElement> indexKeySchema = DynamoTableStatementsUtils.populateIndexKeySchema(secondaryIndex.getKeySchema());
            List<String> nonKeyAttributes = DynamoTableStatementsUtils.populateNonKeyAttributes(secondaryIndex.getProjection());

            LocalSecondaryIndex localSecondaryIndexDynamo = LocalSecondaryIndex.builder()
                    .indexName(secondaryIndex.getIndexName())
                    .keySchema(indexKeySchema)
                    .projection(p -> p.projectionType(secondaryIndex.getProjection().getProjectionType())
                            .nonKeyAttributes(nonKeyAttributes))
                    .build();

            localSecondaryIndexesDynamo.add(localSecondaryIndexDynamo);
        }

        createTableBuilder.localSecondaryIndexes(localSecondaryIndexesDynamo);
    }

    private void buildGlobalSecondaryIndex(CreateTableRequest.Builder createTableBuilder) {
        if (globalSecondaryIndexes == null) {
            return;
        }

        List<GlobalSecondaryIndex> globalSecondaryIndexesDynamo = new ArrayList<>();

        // Uses the same conversion as the local indexes, plus optional throughput for each index.
        for(GlobalSecondaryIndexConfig secondaryIndex : globalSecondaryIndexes.getSecondaryIndexesConfig()) {
            List<KeySchemaElement> indexKeySchema = DynamoTableStatementsUtils.populateIndexKeySchema(secondaryIndex.getKeySchema());
            List<String> nonKeyAttributes = DynamoTableStatementsUtils.populateNonKeyAttributes(secondaryIndex.getProjection());

            GlobalSecondaryIndex.Builder globalSecondaryIndexDynamo = GlobalSecondaryIndex.builder()
                    .indexName(secondaryIndex.getIndexName())
                    .keySchema(indexKeySchema)
                    .projection(p -> p.projectionType(secondaryIndex.getProjection().getProjectionType())
                            .nonKeyAttributes(nonKeyAttributes));

            // Only the whole throughput config is checked for null here; its read and write values
            // are copied as they are.
            if(secondaryIndex.getProvisionedThroughput() != null) {
                globalSecondaryIndexDynamo.provisionedThroughput(p -> p.readCapacityUnits(secondaryIndex.getProvisionedThroughput().getReadCapacityUnits())
                        .writeCapacityUnits(secondaryIndex.getProvisionedThroughput().getWriteCapacityUnits()));
            }

            globalSecondaryIndexesDynamo.add(globalSecondaryIndexDynamo.build());

        }

        createTableBuilder.globalSecondaryIndexes(globalSecondaryIndexesDynamo);
    }

}
