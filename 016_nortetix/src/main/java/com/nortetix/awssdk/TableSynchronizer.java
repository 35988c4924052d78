package com.nortetix.awssdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import software.amazon.awssdk.core.waiters.WaiterResponse;
import software.amazon.awssdk.services.dynamodb.DynamoDbClient;
import software.amazon.awssdk.services.dynamodb.model.AttributeDefinition;
import software.amazon.awssdk.services.dynamodb.model.CreateGlobalSecondaryIndexAction;
import software.amazon.awssdk.services.dynamodb.model.CreateTableRequest;
import software.amazon.awssdk.services.dynamodb.model.DescribeTableResponse;
import software.amazon.awssdk.services.dynamodb.model.GlobalSecondaryIndex;
import software.amazon.awssdk.services.dynamodb.model.GlobalSecondaryIndexDescription;
import software.amazon.awssdk.services.dynamodb.model.GlobalSecondaryIndexUpdate;
import software.amazon.awssdk.services.dynamodb.model.KeySchemaElement;
import software.amazon.awssdk.services.dynamodb.model.ProvisionedThroughput;
import software.amazon.awssdk.services.dynamodb.model.ProvisionedThroughputDescription;
import software.amazon.awssdk.services.dynamodb.model.ResourceNotFoundException;
import software.amazon.awssdk.services.dynamodb.model.TableDescription;
import software.amazon.awssdk.services.dynamodb.model.UpdateTableRequest;
import software.amazon.awssdk.services.dynamodb.waiters.DynamoDbWaiter;

/**
 * Utility class for ensuring an Amazon DynamoDB table
 * matches a given CreateTableRequest.
 */
public class TableSynchronizer {

    private final static Logger logger = Logger.getLogger(TableSynchronizer.class.getName());
    private final DynamoDbClient dynamo;
    private final DynamoDbWaiter waiter;

    public TableSynchronizer(DynamoDbClient dynamo){
        this.dynamo = dynamo;
        // One waiter is built from the client and reused for every wait.
        this.waiter = dynamo.waiter();
    }

    /**
     * Creates the table described by the specified CreateTableRequest if it does not exist.
     * If it already exists, the table is updated to accommodate the requested parameters.
     * Updated parameters are ProvisionedThroughput, StreamSpecification and missing
     * global secondary indexes (together with the attribute definitions they need).
     * @param createTableRequest A {@link CreateTableRequest} for configuring the desired table.
     * @return true if the table was created or updated, and false if the table was already up-to-date
     * with the specified CreateTableRequest.
     */
    public boolean ensureTable(CreateTableRequest createTableRequest){
        String tableName = createTableRequest.tableName();
        try {
            // describeTable throws ResourceNotFoundException when the table does not exist, and
            // that is the only path that creates it. Any other failure from describe or update
            // propagates to the caller.
            DescribeTableResponse describeTableResponse = dynamo.describeTable(r->r.tableName(tableName));
            return  updateIfNecessary(createTableRequest, describeTableResponse.table());
        }catch (ResourceNotFoundException rnfe){
            // Creating always counts as a change, so this returns true.
            createNewTable(createTableRequest);
            return true;
        }
    }

    /**
     * Helper method for creating a new table from the specified parameters.
     * Execution blocks until the table reaches the ACTIVE state.
     * @param req Table configuration.
     */
    private void createNewTable(CreateTableRequest req){
        //Create new table, wait for it to be usable
        logger.info("Creating table " + req.tableName() + " …");
        dynamo.createTable(req);
        // createTable returns before the table is usable. This blocks until the waiter matches,
        // and the method returns only after that.
        waitUntilActive(req.tableName());
        logger.info("Table created.");
    }

    /**
     * Compares the specified request to the specified existing table description,
     * and requests the necessary updates to transform the existing table into one
     * with the characteristics specified by the CreateTableRequest. Specifically,
     * we compare ProvisionedThroughput and StreamSpecification, then create every global
     * secondary index whose name is missing from the existing table, adding the attribute
     * definitions those indexes need.
     *
     * @param createTableRequest The requested table configuration.
     * @param existing The current table description.
     * @return true if a table update was requested, and false otherwise.
     */
    private boolean updateIfNecessary(CreateTableRequest createTableRequest, TableDescription existing){
        UpdateTableRequest.Builder update = UpdateTableRequest.builder().tableName(createTableRequest.tableName());

        boolean needsUpdate = false;

        ProvisionedThroughputDescription existingTP = existing.provisionedThroughput();
        ProvisionedThroughput desiredTP = createTableRequest.provisionedThroughput();

        // Throughput is compared only when the request sets it, so omitting it leaves the table's
        // capacity unchanged. Read and write units are sent together even if only one differs.
        if(desiredTP != null && (!Objects.equals(existingTP.readCapacityUnits(), desiredTP.readCapacityUnits()) ||
                                !Objects.equals(existingTP.writeCapacityUnits(), desiredTP.writeCapacityUnits()))){
            update.provisionedThroughput(desiredTP);
            needsUpdate = true;
        }

        // A request without a stream specification leaves the table's stream settings untouched.
        if(createTableRequest.streamSpecification() != null &&
                !createTableRequest.streamSpecification().equals(existing.streamSpecification())) {
            update.streamSpecification(createTableRequest.streamSpecification());
            needsUpdate = true;
        }

        // Only indexes whose name is absent from the table are created. An existing index with the
        // same name but a different key schema or projection is left as is, and indexes missing
        // from the request are never deleted.
        if(createTableRequest.globalSecondaryIndexes() != null){
            //Create the indexes that don't exist yet in the table
            List<GlobalSecondaryIndexUpdate> updates = new ArrayList<>();
            // A null index list on the table becomes an empty map, so every requested index is
            // created.
            Map<String,GlobalSecondaryIndexDescription> sis = existing.globalSecondaryIndexes()==null ?
                    Collections.emptyMap() :
                    existing.globalSecondaryIndexes().stream().collect(Collectors.toMap(
                            GlobalSecondaryIndexDescription::indexName, Function.identity()
                    ));
            for(GlobalSecondaryIndex gsi : createTableRequest.globalSecondaryIndexes()){

                if(!sis.containsKey(gsi.indexName())) {
                    GlobalSecondaryIndexUpdate updt = GlobalSecondaryIndexUpdate.builder()
                            .create(CreateGlobalSecondaryIndexAction.builder()
                                    .indexName(gsi.indexName())
                                    .keySchema(gsi.keySchema())
                                    .projection(gsi.projection())
                                    .provisionedThroughput(gsi.provisionedThroughput())
                                    .build())
                            .build();
                    updates.add(updt);
                }
            }

            if(!updates.isEmpty()){
                //Merge existing + new attribute definitions
                Set<String> attributesNeeded = updates.stream()
                        .flatMap((GlobalSecondaryIndexUpdate u) -> u.create().keySchema().stream())
                        .map(KeySchemaElement::attributeName).collect(Collectors.toSet());

                // The merged list starts with every existing definition and adds only request
                // definitions that a new index key uses and the table lacks. Example: existing
                // [pk] with new index keys gsiPk and pk adds just the gsiPk definition.
                List<AttributeDefinition> existingAttributes = Optional.ofNullable(existing.attributeDefinitions()).orElse(Collections.emptyList());
                Set<String> existingAttributeNames = existingAttributes.stream().map(AttributeDefinition::attributeName).collect(Collectors.toSet());

                List<AttributeDefinition> mergedAttr = new ArrayList<>(existingAttributes);

                createTableRequest.attributeDefinitions().stream()
                        .filter(ad -> attributesNeeded.contains(ad.attributeName()) && !existingAttributeNames.contains(ad.attributeName()))
                        .forEach(mergedAttr::add);

                update.attributeDefinitions(mergedAttr);
                // Throughput, stream and index changes all go out in a single UpdateTable call.
                update.globalSecondaryIndexUpdates(updates);
                needsUpdate = true;
            }
        }

        if(needsUpdate){
            logger.info("Updating table " + createTableRequest.tableName() + " …");
            dynamo.updateTable(update.build());
            // Wait again so callers never get back a table that is still updating.
            waitUntilActive(createTableRequest.tableName());
            logger.info("Table updated.");
        }else{
            logger.info("Table " + createTableRequest.tableName() + " already matches desired state.");
        }
        return needsUpdate;
    }


    /**
     * Blocks until the specified table reaches ACTIVE state.
     * @param tableName The table name to wait for
     */
    private void waitUntilActive(String tableName){
        WaiterResponse<DescribeTableResponse> wr = waiter.waitUntilTableExists(r->r.tableName(tableName));
        wr.matched().response().ifPresent(r-> logger.info("Table status is " + r.table().tableStatus()));
    }
}
