/*
 * Builds DynamoDB v2 SDK request builders and converts between DynamoDB attribute maps and Java
 * objects, records and plain values. The query, get and update builders only assemble expressions
 * and placeholder maps; the caller builds and sends the requests. indexToItems turns query results
 * into key lists and fetches the full items through batch gets. deleteAllRows and deleteItems turn
 * scanned or supplied items into delete requests, which writeAsBatches sends in groups of 25 on a
 * caller-supplied executor while requeueing unprocessed writes. batchGetItems and batchWriteItems
 * resend unprocessed keys or items after a backoff delay until none remain, and ddbMapToObject and
 * recordToDdbMap convert items to and from Java types.
 */
package com.nortetix.awssdk;

import com.nortetix.data.BasicTypeConverter;
import com.nortetix.shared.CollectionUtils;
import com.nortetix.shared.StringUtils;
import com.nortetix.thread.ThreadUtil;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.amazon.awssdk.core.BytesWrapper;
import software.amazon.awssdk.services.dynamodb.DynamoDbClient;
import software.amazon.awssdk.services.dynamodb.model.AttributeValue;
import software.amazon.awssdk.services.dynamodb.model.BatchGetItemRequest;
import software.amazon.awssdk.services.dynamodb.model.BatchGetItemResponse;
import software.amazon.awssdk.services.dynamodb.model.BatchWriteItemRequest;
import software.amazon.awssdk.services.dynamodb.model.BatchWriteItemResponse;
import software.amazon.awssdk.services.dynamodb.model.GetItemRequest;
import software.amazon.awssdk.services.dynamodb.model.KeySchemaElement;
import software.amazon.awssdk.services.dynamodb.model.KeysAndAttributes;
import software.amazon.awssdk.services.dynamodb.model.QueryRequest;
import software.amazon.awssdk.services.dynamodb.model.TableDescription;
import software.amazon.awssdk.services.dynamodb.model.UpdateItemRequest;
import software.amazon.awssdk.services.dynamodb.model.WriteRequest;

@SuppressWarnings({"ClassCanBeRecord", "unused", "boxing"})
public class DynamoDBUtils
	{
	private static final Logger			log	= Logger.getLogger(DynamoDBUtils.class.getName());

	/**
	 * Single-attribute query builder.
	 * 
	 * @param tableName The DDB table to query
	 * @param indexName The index to query, or null to query the primary key
	 * @param attributeName The name of the attribute that will be queried within the column specified by "indexName"; the index column should be the partition key in a
	 *			GSI, but does not matter in a LSI
	 * @param attributeValue An attribute value that should appear within the column specified by "indexName"
	 */
	@SuppressWarnings("ConfusingArgumentToVarargsMethod")
	public static QueryRequest.Builder queryBuilder(@NotNull String tableName, @Nullable String indexName, @NotNull String attributeName, @NotNull AttributeValue attributeValue)
		{
		// The key condition names the attribute literally, not through a # placeholder, and binds
		// the single value to :keyValue; e.g. attributeName "userId" yields "userId = :keyValue".
		QueryRequest.Builder result = QueryRequest.builder()
				.tableName(tableName)
				.keyConditionExpression(attributeName + " = :keyValue")
				.expressionAttributeValues(Map.of(":keyValue", attributeValue));
		// Without an index name the query runs against the table's own primary key.
		if(indexName != null)
			result.indexName(indexName);
		return result;
		}

	/**
	 * Partition + Range query builder
	 * 
	 * @param tableName The DDB table to query
	 * @param indexName The index to query, or null to query the primary key
	 * @param partitionKeyName The name of the attribute that will be queried within the column specified by "indexName"; the index column should be the partition key in a
	 *			GSI, but does not matter in a LSI
	 * @param partitionValue An attribute value that should appear within the column specified by "indexName"; this will be the partition value to query the results with
	 * @param rangeAttributeName The name of the range key attribute
	 * @param rangeValue A string to query against the range key attribute
	 * @param rangeOperator One of: "begins_with", <, <=, =, >, or >=
	 */
	public static QueryRequest.Builder queryBuilder(@NotNull String tableName, @Nullable String indexName,
			@NotNull String partitionKeyName, @NotNull AttributeValue partitionValue,
			@NotNull String rangeAttributeName, @NotNull AttributeValue rangeValue, @NotNull String rangeOperator)
		{
		String keyConditionExpression;
		// begins_with is a function in key condition syntax, so it needs its own form; every other
		// operator is spliced verbatim between the names. E.g. pk, sk, ">=" gives "pk =
		// :partitionValue AND sk >= :rangeValue", while begins_with gives "pk = :partitionValue
		// AND begins_with ( sk, :rangeValue )".
		if("begins_with".equalsIgnoreCase(rangeOperator))
			keyConditionExpression = "%s = :partitionValue AND begins_with ( %s, :rangeValue )".formatted(partitionKeyName, rangeAttributeName);
		else
			keyConditionExpression = "%s = :partitionValue AND %s %s :rangeValue".formatted(partitionKeyName, rangeAttributeName, rangeOperator);
		// Both values are bound through Map.of, which rejects null values.
		QueryRequest.Builder result = QueryRequest.builder()
				.tableName(tableName)
				.keyConditionExpression(keyConditionExpression)
				.expressionAttributeValues(Map.of(":partitionValue", partitionValue, ":rangeValue", rangeValue));
		if(indexName != null)
			result.indexName(indexName);
		return result;
		}

	public static GetItemRequest.Builder getItem(@NotNull String tableName, @NotNull String partitionKeyName, @NotNull AttributeValue partitionValue)
		{
		// Delegates with no range key and no attribute names, so no projection is set and the
		// whole item is returned.
		return getItem(tableName, partitionKeyName, partitionValue, null, null);
		}

	/**
	 * In DDB, primary keys of tables and indices are limited to a partition key and an optional range key. To call getItem in v2 of the SDK, you must provide: table
	 * name, partition key, partition key value, optional range key, optional range key value
	 */
	public static GetItemRequest.Builder getItem(@NotNull String tableName, @NotNull String partitionKeyName, @NotNull AttributeValue partitionValue,
			@Nullable String rangeAttributeName, @Nullable AttributeValue rangeValue, String... attributeNames)
		{
		GetItemRequest.Builder builder = GetItemRequest.builder();
		builder.tableName(tableName);
		Map<String, AttributeValue> keyMap;
		// Map.of throws on null keys or values and on duplicate keys, so passing the same name for
		// both the partition key and the range key fails here.
		if(rangeAttributeName == null)
			keyMap = Map.of(partitionKeyName, partitionValue);
		else
			keyMap = Map.of(partitionKeyName, partitionValue, rangeAttributeName, Objects.requireNonNull(rangeValue, "If a rangeAttributeName is supplied, a rangeValue must also be supplied"));
		builder.key(keyMap);
		// With no attribute names given, no projection is set and the full item is returned.
		if(attributeNames.length != 0)
			{
			// Each name gets a "#name" placeholder mapped back to itself, and the projection lists
			// the placeholders, e.g. "a","b" gives #a,#b in the hash map's key order. A repeated
			// name makes Collectors.toMap throw IllegalStateException.
			Map<String, String> expressionAttributeNames = Arrays.stream(attributeNames).collect(Collectors.toMap(name -> "#" + name, Function.identity()));
			builder.expressionAttributeNames(expressionAttributeNames);
			builder.projectionExpression(String.join(",", expressionAttributeNames.keySet()));
			}
		return builder;
		}

	// Maps each query result to a key holding only the id and optional range attribute, then
	// fetches the full items with consistent reads in batch gets of up to 100 keys. All results
	// are collected into a list first, so every request has finished before the stream is
	// returned, and their order follows the batch responses rather than the query order. With a
	// null mappingFunction the raw item maps are returned as Stream<T>, so T must then be
	// Map<String, AttributeValue>.
	public static <T> Stream<T> indexToItems(DynamoDbClient ddb, String tableName, Stream<Map<String, AttributeValue>> queryResponse,
			String idAttributeName, @Nullable String rangeAttributeName,
			@Nullable Function<Map<String, AttributeValue>, T> mappingFunction)
		{
		// toList consumes the query stream fully before it is closed below. Map.of throws if an
		// item lacks the id attribute or the range attribute.
		List<Map<String, AttributeValue>> keys = queryResponse.map(item ->
				rangeAttributeName == null
						? Map.of(idAttributeName, item.get(idAttributeName))
						: Map.of(idAttributeName, item.get(idAttributeName), rangeAttributeName, item.get(rangeAttributeName)))
				.toList();
		queryResponse.close();
		// No keys means no batch request is sent at all.
		if(keys.isEmpty())
			return Stream.empty();
		// Chunks of 100 keep each BatchGetItem request within the service's per-request key limit.
		List<Map<String, AttributeValue>> items = CollectionUtils.batchStream(keys.spliterator(), 100)
				.flatMap(keyChunk ->
						{
						// The chunk is materialized to a list because the request builder needs a
						// collection of keys.
						List<Map<String, AttributeValue>> chunkKeys = keyChunk.toList();
						// The paginator may yield several responses per chunk; each response's
						// items for this table are flattened into the result.
						return ddb.batchGetItemPaginator(b -> b.requestItems(Map.of(
								tableName, KeysAndAttributes.builder()
										.keys(chunkKeys)
										.consistentRead(true)
										.build())).build())
								.stream()
								.flatMap(response -> response.responses().get(tableName).stream());
						})
				.toList();
		var stream = items.stream();
		if(mappingFunction == null)
			//noinspection unchecked
			return (Stream<T>)stream;
		return stream.map(mappingFunction);
		}

	// Delegates with no sort key and no removals, and keeps empty values as given.
	public static UpdateItemRequest.Builder updateBuilder(@NotNull String tablename, @NotNull String idName, @NotNull AttributeValue idValue, @NotNull Map<String, AttributeValue> newValues)
		{
		return updateBuilder(tablename, idName, idValue, null, null, newValues, null);
		}

	public static UpdateItemRequest.Builder updateBuilder(@NotNull String tablename, @NotNull String idName, @NotNull AttributeValue idValue, @Nullable String sortKeyName, @Nullable AttributeValue sortKeyValue,
			@NotNull Map<String, AttributeValue> newValues, @Nullable Collection<String> removeAttributes)
		{
		return updateBuilder(tablename, idName, idValue, sortKeyName, sortKeyValue, newValues, removeAttributes, false, null, null);
		}

	public static UpdateItemRequest.Builder updateBuilder(@NotNull String tablename, @NotNull String idName, @NotNull AttributeValue idValue, @Nullable String sortKeyName, @Nullable AttributeValue sortKeyValue,
			@NotNull Map<String, AttributeValue> newValues, @Nullable Collection<String> removeAttributes, boolean removeEmptyValues)
		{
		return updateBuilder(tablename, idName, idValue, sortKeyName, sortKeyValue, newValues, removeAttributes, removeEmptyValues, null, null);
		}

	// Builds one update expression with a SET clause for newValues and a REMOVE clause for
	// removeAttributes, using # name placeholders and matching : value placeholders. The extra
	// names and values only go into the placeholder maps, for expressions such as a condition that
	// the caller adds to the returned builder. The request is left unbuilt so the caller can still
	// add them.
	public static UpdateItemRequest.Builder updateBuilder(@NotNull String tablename, @NotNull String idName, @NotNull AttributeValue idValue, @Nullable String sortKeyName, @Nullable AttributeValue sortKeyValue,
			@NotNull Map<String, AttributeValue> newValues, @Nullable Collection<String> removeAttributes, boolean removeEmptyValues,
			@Nullable Collection<String> extraAttributeNames, @Nullable Map<String, AttributeValue> extraAttributeValues)
		{
		Map<String, AttributeValue> itemKey = new HashMap<>(2);
		itemKey.put(idName, idValue);
		// A sort key name with a null value still puts a null value into the key map.
		if(sortKeyName != null)
			itemKey.put(sortKeyName, sortKeyValue);
		var attributeNames = new HashMap<String, String>(newValues.size());
		var prefixedNewValues = new HashMap<String, AttributeValue>(newValues.size());
		StringBuilder updateExpression = new StringBuilder();
		String delim = "";
		if(!newValues.isEmpty())
			{
			updateExpression.append("SET ");
			for(Map.Entry<String, AttributeValue> entry : newValues.entrySet())
				{
				String fieldName = entry.getKey();
				// With removeEmptyValues, a NUL value with nul() true or an empty string is not
				// written but moved to the REMOVE clause. The caller's removeAttributes collection
				// is added to directly, so it must be modifiable and will hold these names
				// afterwards; a null one is replaced by a new set.
				if(removeEmptyValues && (
						(entry.getValue().type() == AttributeValue.Type.NUL && entry.getValue().nul()) ||
						(entry.getValue().type() == AttributeValue.Type.S && StringUtils.isEmpty(entry.getValue().s()))
				))
					{
					if(removeAttributes == null)
						removeAttributes = new HashSet<>();
					removeAttributes.add(fieldName);
					continue;
					}
				// The value placeholder reuses the name placeholder with ':' in place of '#', so a
				// placeholder "#price" gives "#price = :price" and binds :price to the entry's
				// value.
				String placeholder = columnNameToPlaceholder(fieldName);

				updateExpression.append(delim).append(placeholder).append(" = ").append(":" + placeholder.substring(1));

				attributeNames.put(placeholder, entry.getKey());
				prefixedNewValues.put(":" + placeholder.substring(1), entry.getValue());
				delim = ", ";
				}
			}
		// Extra names get a '#' prefix and extra values a ':' prefix, and they overwrite any
		// generated entry that has the same placeholder.
		if(extraAttributeNames != null)
			extraAttributeNames.forEach(attrName -> attributeNames.put("#" + attrName, attrName));
		if(extraAttributeValues != null)
			extraAttributeValues.forEach((key, value) -> prefixedNewValues.put(":" + key, value));
		// REMOVE follows SET in the same expression, separated by a space; its delimiter restarts
		// so that the first removed name has no leading comma.
		if(removeAttributes != null && !removeAttributes.isEmpty())
			{
			updateExpression.append(" REMOVE ");
			delim = "";
			for(String removeAttribute : removeAttributes)
				{
				String placeholder = columnNameToPlaceholder(removeAttribute);
				attributeNames.put(placeholder, removeAttribute);
				updateExpression.append(delim).append(placeholder);
				delim = ", ";
				}
			}
		UpdateItemRequest.Builder result = UpdateItemRequest
				.builder()
				.tableName(tablename)
				.key(itemKey)
				.updateExpression(updateExpression.toString());
		// Empty placeholder maps are left unset rather than sent as empty maps.
		if(!attributeNames.isEmpty())
			result.expressionAttributeNames(attributeNames);
		if(!prefixedNewValues.isEmpty())
			result.expressionAttributeValues(prefixedNewValues);
		return result;
		}

	// A '#' is added only when absent, and the placeholder is the normalized form of the name,
	// including any existing '#'. updateBuilder uses it for both SET and REMOVE names, so the same
	// column maps to the same placeholder in both clauses.
	public static String columnNameToPlaceholder(String columnName)
		{
		return (columnName.startsWith("#") ? "" : "#")
				+ StringUtils.normalizeString(columnName);
		}

	// Creates recordClass through the declared constructor whose parameter types match its
	// non-static declared fields in declaration order, as a record's canonical constructor does.
	// Item keys and field names both pass through toCamelCase so they can be matched, and each
	// value is converted with attributeValueToObject; absent attributes become null. Two item keys
	// with the same camel-case form make Collectors.toMap throw IllegalStateException.
	public static <T> T ddbMapToObject(Map<String, AttributeValue> ddbItem, Class<T> recordClass)
		{
		Map<String, AttributeValue> ddbItemNormalized = ddbItem.entrySet()
				.stream()
				.collect(Collectors.toMap(entry -> StringUtils.toCamelCase(entry.getKey(), false), Map.Entry::getValue));
		//noinspection ConfusingArgumentToVarargsMethod
		List<Field> fields = Arrays.stream(recordClass.getDeclaredFields()).filter(field -> !Modifier.isStatic(field.getModifiers())).toList();
		Class<?>[] fieldTypes = fields.stream().map(Field::getType).toList().toArray(new Class[0]);
		Object[] fieldValues = fields.stream().map(field ->
		{
		Class<?> elementType;
		// For collection fields the first generic type argument is the expected type, so list
		// elements are converted to it; a raw collection field type makes this cast throw
		// ClassCastException.
		if(Collection.class.isAssignableFrom(field.getType()))
			elementType = (Class<?>)((ParameterizedType)field.getGenericType()).getActualTypeArguments()[0];
		else
			elementType = field.getType();
		return Optional.ofNullable(ddbItemNormalized.get(StringUtils.toCamelCase(field.getName(), false))).map(ddbValue -> attributeValueToObject(ddbValue, elementType)).orElse(null);
		}).toArray();
		try
			{
			// When no constructor matches the field types, the NoSuchMethodException is wrapped in
			// a RuntimeException by the outer catch.
			var constructor = recordClass.getDeclaredConstructor(fieldTypes);
			try
				{
				try
					{
					return constructor.newInstance(fieldValues);
					}
				catch(IllegalAccessException e)
					{
					// An inaccessible constructor, e.g. one of a private nested record, is retried
					// after setAccessible.
					constructor.setAccessible(true);
					return constructor.newInstance(fieldValues);
					}
				}
			catch(IllegalArgumentException e)
				{
				// The first attempt rejected the arguments, so a null for a primitive parameter is
				// replaced by whatever the converter returns for that primitive type, and a string
				// for an enum parameter becomes the constant of that name; other mismatches are
				// left as they are.
				for(int n = 0; n < fieldValues.length; n++)
					{
					if(fieldValues[n] == null && fieldTypes[n].isPrimitive())
						fieldValues[n] = BasicTypeConverter.convertObjectToClass(null, false, fieldTypes[n]);
					else if(fieldTypes[n].isEnum() && fieldValues[n] instanceof CharSequence)
						fieldValues[n] = stringToEnum(fieldTypes[n], fieldValues[n]);
					}
				// If this second attempt also fails, each argument whose runtime class differs
				// from its parameter type is logged before an IllegalArgumentException listing the
				// names and types is thrown.
				try
					{
					return constructor.newInstance(fieldValues);
					}
				catch(IllegalArgumentException ex)
					{
					log.warning("Input map: " + ddbItem + "\nrecordClass: " + recordClass + "\nActual field values: " + Arrays.stream(fieldValues).toList());
					List<String> paramNames = Arrays.stream(constructor.getParameters()).map(java.lang.reflect.Parameter::getName).toList();
					List<? extends Class<?>> actualParamTypes = Arrays.stream(fieldValues).map(value -> value == null ? null : value.getClass()).toList();
					if(constructor.getParameterTypes().length == actualParamTypes.size())
						for(int n = 0; n < constructor.getParameterTypes().length; n++)
							{
							java.lang.reflect.Parameter constructorParam = constructor.getParameters()[n];
							Class<?> actualParamType = actualParamTypes.get(n);
							// Null arguments are skipped here, but boxed values never equal
							// primitive parameter types, so those are logged as well.
							if(actualParamType != null && actualParamType != constructorParam.getType())
								log.severe("For parameter '%s' (0-based index %d), expected constructor type is %s, but actual type stored in DDB is %s. Actual provided value is %s"
										.formatted(constructorParam.getName(), n, constructorParam.getType(),
												actualParamType,
												(fieldValues[n] instanceof String) ? "'" + fieldValues[n] + "'" : fieldValues[n]));
							}
					else
						log.severe("Constructor expected " + constructor.getParameterTypes().length + " params, but there were " + actualParamTypes.size() + " actual params provided");
					throw new IllegalArgumentException("Constructor param names: " + paramNames + "\nConstructor params types: " + Arrays.toString(constructor.getParameterTypes()) + "\nActual field types: " + actualParamTypes);
					}
				}
			}
		catch(InstantiationException | IllegalAccessException | InvocationTargetException | NoSuchMethodException e)
			{
			throw new RuntimeException(e);
			}
		}

	// Resolves the constant by its exact name; an unknown name makes Enum.valueOf throw
	// IllegalArgumentException, which escapes ddbMapToObject from inside its retry.
	@SuppressWarnings("unchecked")
	private static <T extends Enum<T>> Object stringToEnum(Class<?> fieldType, Object fieldValue)
		{
		return Enum.valueOf((Class<T>)fieldType, fieldValue.toString());
		}

	// Converts one attribute value to a plain Java value, using expectedType only for numbers and
	// passing it unchanged into list and map elements. Strings, string sets and booleans are
	// returned as the SDK gives them, binary values come from asByteArrayUnsafe, which may share
	// the SDK's array, and number sets go through convertObjectToNumber regardless of
	// expectedType.
	@Nullable
	public static Object attributeValueToObject(AttributeValue attributeValue, Class<?> expectedType)
		{
		return switch(attributeValue.type())
				{
				case S -> attributeValue.s();
				// A number becomes a Number when the target is Object; when the target is Boolean
				// it is true only for the exact string "1", so "2" or "1.0" give false; otherwise
				// it is converted to the target type.
				case N ->
						expectedType == Object.class ? BasicTypeConverter.convertObjectToClass(attributeValue.n(), false, Number.class) :
								expectedType == Boolean.class ? "1".equals(attributeValue.n()) :
										BasicTypeConverter.convertObjectToClass(attributeValue.n(), false, expectedType);
				case
						B ->
						attributeValue.b().asByteArrayUnsafe(); // Binary data = byte[]
				case
						BS ->
						attributeValue.bs().stream().map(BytesWrapper::asByteArrayUnsafe).toList();
				case
						NS ->
						attributeValue.ns().stream().map(numberString -> BasicTypeConverter.convertObjectToNumber(numberString, false)).toList();
				case
						SS ->
						attributeValue.ss();
				case
						L ->
						attributeValue.l().stream().map(eachObject -> attributeValueToObject(eachObject, expectedType)).toList();
				// A NUL attribute with nul() true gives null, and one with nul() false gives an
				// empty string.
				case
						NUL ->
						attributeValue.nul() ? null : "";
				case
						BOOL ->
						attributeValue.bool();
				// Maps keep the SDK's entry order through LinkedHashMap, and a duplicate key keeps
				// the later value.
				case
						M ->
						attributeValue.m().entrySet().stream().collect(Collectors.toMap(Map.Entry::getKey, entry -> attributeValueToObject(entry.getValue(), expectedType), (x, y) -> y, LinkedHashMap::new));
				// A type the SDK itself cannot identify cannot be converted and is rejected.
				case
						UNKNOWN_TO_SDK_VERSION ->
						throw new IllegalArgumentException("Unknown type: " + attributeValue.type());
				};
		}

	// Handles strings, numbers written with toString, booleans and any Iterable, which becomes a
	// list with each element converted recursively, so sets become lists rather than set types.
	// Maps and other types reach the exception, and a null object or element makes getClass throw
	// NullPointerException.
	public static AttributeValue objectToAttributeValue(Object object)
		{
		if(object instanceof String s)
			return AttributeValue.builder().s(s).build();
		if(object instanceof Number n)
			return AttributeValue.builder().n(n.toString()).build();
		if(object instanceof Boolean b)
			return AttributeValue.builder().bool(b).build();
		if(object instanceof Iterable<?> list)
			return AttributeValue.builder().l(StreamSupport
					.stream(list.spliterator(), false)
					.map(DynamoDBUtils::objectToAttributeValue)
					.toList()).build();
		throw new IllegalArgumentException("Unsupported attribute type: " + object.getClass());
		}

	// Deletes every item, or every item that passes filterFunction, from each named table in turn.
	// Key attributes come from describeTable, and the scan projects only those keys, so the filter
	// sees only key attributes. The counters update as writeAsBatches pulls items from the lazy
	// stream on the calling thread, and they are only logged at the end.
	public static void deleteAllRows(DynamoDbClient ddb, ExecutorService worker, @Nullable Predicate<Map<String, AttributeValue>> filterFunction, String... tables)
		{
		if(tables.length == 0)
			throw new IllegalArgumentException("No tables were specified for deletion");
		AtomicInteger matchingItemsCount = new AtomicInteger();
		AtomicInteger deletionCount = new AtomicInteger();
		Set<String> uniqueIdCount = new HashSet<>();
		for(String eachTable : tables)
			{
			TableDescription tableDescription = ddb.describeTable(b -> b.tableName(eachTable)).table();
			Map<String, String> expressionAttributeNames = new HashMap<>(2);
			StringBuilder projectionExpression = new StringBuilder();
			// The first key schema element is taken as the id attribute, and a second one, if
			// present, as the sort key.
			Iterator<KeySchemaElement> schemaIterator = tableDescription.keySchema().iterator();
			//throws NoSuchElementException if there are no key schema elements
			String idAttributeName = schemaIterator.next().attributeName();
			projectionExpression.append("#" + idAttributeName);
			expressionAttributeNames.put("#" + idAttributeName, idAttributeName);

			@Nullable String sortKeyAttributeName;
			if(schemaIterator.hasNext())
				{
				sortKeyAttributeName = schemaIterator.next().attributeName();
				projectionExpression.append(",#" + sortKeyAttributeName);
				expressionAttributeNames.put("#" + sortKeyAttributeName, sortKeyAttributeName);
				}
			else
				sortKeyAttributeName = null;

			// The scan paginator fetches further pages lazily as writeAsBatches consumes the
			// stream.
			Stream<Map<String, AttributeValue>> stream = ddb.scanPaginator(b -> b.tableName(eachTable)
									.projectionExpression(projectionExpression.toString())
									.expressionAttributeNames(expressionAttributeNames))
							.items().stream()
							.filter(filterFunction == null ? x -> true : filterFunction);

			Stream<WriteRequest> itemsToDelete = stream
					.map(item ->
					{
					matchingItemsCount.incrementAndGet();
					Map<String, AttributeValue> itemKey = new HashMap<>();
					AttributeValue idAttribute = item.get(idAttributeName);
					itemKey.put(idAttributeName, idAttribute);
					// The duplicate check joins the string values of id and sort key with '~',
					// e.g. "a" and "1" give "a~1".
					String fullId = idAttribute.s();
					if(sortKeyAttributeName != null)
						{
						AttributeValue sortAttribute = item.get(sortKeyAttributeName);
						itemKey.put(sortKeyAttributeName, sortAttribute);
						fullId = fullId + "~" + sortAttribute.s();
						}
					// A repeated id is only logged; its delete request is still produced.
					if(!uniqueIdCount.add(fullId))
						log.info("Duplicate fullid: " + fullId);
					return WriteRequest.builder().deleteRequest(b -> b.key(itemKey)).build();
					});
			log.info("Deleting in batches...");
			deletionCount.addAndGet(writeAsBatches(ddb, worker, eachTable, itemsToDelete));
			}
		log.info("Finished deleting in all tables. Matching items count: " + matchingItemsCount.get() + ". Deleted items count: " + deletionCount.get() + ". Unique ID count: " + uniqueIdCount.size());
		}

	// Sends the request and keeps the returned items. While any keys come back unprocessed, the
	// builder's request items are replaced with them and the request is resent after a backoff
	// delay, until none remain. Only the first table of the request is read, so this suits
	// single-table requests. The builder passed in is modified, items are returned only after
	// every retry succeeds, and an interruption during the delay propagates as
	// InterruptedException.
	public static Stream<Map<String, AttributeValue>> batchGetItems(@NotNull DynamoDbClient ddb, @NotNull BatchGetItemRequest.Builder requestBuilder)
			throws InterruptedException
		{
		List<Map<String, AttributeValue>> result = null;
		ExponentialBackoff backoff = new ExponentialBackoff(100, 4000);

		while(true)
			{
			BatchGetItemRequest request = requestBuilder.build();
			String table = request.requestItems().keySet().iterator().next();
			int itemCount = request.requestItems().values().iterator().next().keys().size();
			// The list is sized from the first request's key count and reused across retries, so
			// items from every round accumulate.
			if(result == null) result = new ArrayList<>(itemCount);
			BatchGetItemResponse response = ddb.batchGetItem(request);
			result.addAll(response.responses().get(table));
			if(response.unprocessedKeys().isEmpty())
				return result.stream();
			else
				{
				int unprocessedCount = response.unprocessedKeys().values().iterator().next().keys().size();
				log.info("batchGetItems requested " + itemCount + " items from " + table + ", but " + unprocessedCount + " items could not be processed and will need to be retried. Increase table capacity to prevent this.");
				requestBuilder.requestItems(response.unprocessedKeys());
				backoff.delay();
				}
			}
		}

	// Runs the same retry loop as batchGetItems, for writes across any number of tables. The delay
	// comes before the unprocessed items replace the request items, so after success the builder
	// still holds the last resent items.
	public static void batchWriteItems(@NotNull DynamoDbClient ddb, @NotNull BatchWriteItemRequest.Builder requestBuilder)
			throws InterruptedException
		{
		ExponentialBackoff backoff = new ExponentialBackoff(100, 4000);
		while(true)
			{
			BatchWriteItemRequest request = requestBuilder.build();
			int tableCount = (int)request.requestItems().size();
			int itemCount = request.requestItems().values().stream().mapToInt(List::size).sum();
			BatchWriteItemResponse response = ddb.batchWriteItem(request);
			if(response.unprocessedItems().isEmpty())
				break;
			// The logged unprocessed count is taken from the first table in the response only.
			int unprocessedCount = response.unprocessedItems().values().iterator().next().size();
			log.info("batchWriteItems sent " + itemCount + " items for "
					+ tableCount + " tables, but " + unprocessedCount
					+ " items could not be processed and will need to be retried. Increase table capacity to prevent this.");
			backoff.delay();
			requestBuilder.requestItems(response.unprocessedItems());
			}
		}

	// Sends the stream's writes to one table in BatchWriteItem calls of at most 25 on the worker
	// executor, and returns the number of writes reported as processed. The calling thread drives
	// the loop: it pulls new writes while fewer than 25 failed ones wait and otherwise resends
	// failed ones. After the stream ends it waits on the outstanding futures until no failures
	// remain. Worker tasks queue unprocessed writes back into failedWrites.
	public static int writeAsBatches(DynamoDbClient ddb, ExecutorService worker, String whichTable, Stream<WriteRequest> writes)
		{
		AtomicInteger result = new AtomicInteger(0);
		LinkedList<CompletableFuture<?>> futures = new LinkedList<>();
		// Worker tasks block on put while 10,000 failed writes are waiting, until the loop drains
		// some.
		BlockingQueue<WriteRequest> failedWrites = new ArrayBlockingQueue<>(10_000);
		var spliterator = writes.spliterator();
		List<WriteRequest> nextBatch = new ArrayList<>(25);
		boolean streamFinished = false;
		int streamCount = 0;
		while(true)
			{
			// Once the stream is exhausted and no failures await resending, futures are awaited
			// one at a time. A future not done within 5 seconds goes to the back of the list, so
			// failures it queues meanwhile can still be resent.
			if(streamFinished && failedWrites.isEmpty() && !futures.isEmpty())
				{
				CompletableFuture<?> future = futures.pop();
				try
					{
					future.get(5, TimeUnit.SECONDS);
					}
				catch(InterruptedException e)
					{
					// A failed batch or an interruption aborts the whole call, and futures still
					// outstanding are not awaited.
					throw new RuntimeException("Interrupted while writing batches to DDB", e);
					}
				catch(ExecutionException e)
					{
					throw new RuntimeException("Failed to write a batch to DDB", e);
					}
				catch(TimeoutException e)
					{
					futures.add(future);
					}
				continue;
				}
			// Returning needs a finished stream, no queued failures and no futures left.
			if(streamFinished && failedWrites.isEmpty())
				return result.get();

			// New writes are read only while fewer than 25 failures wait, so retries take priority
			// once a full batch of them has built up.
			if(failedWrites.size() < 25 && !streamFinished)
				{
				for(int n = 0; n < 25; n++)
					{
					// On exhaustion, the partial batch already collected is still sent below.
					if(!spliterator.tryAdvance(nextBatch::add))
						{
						streamFinished = true;
						log.info("Total count of writes in the stream: " + streamCount);
						break;
						}
					streamCount++;
					}
				}
			else
				for(int n = 0; n < Math.min(25, failedWrites.size()); n++)
					nextBatch.add(failedWrites.remove());
			// An empty batch, e.g. when the stream ends exactly on a multiple of 25, sends
			// nothing.
			if(!nextBatch.isEmpty())
				{
				// The batch is copied before nextBatch is cleared, because the task runs later on
				// another thread.
				Map<String, ? extends Collection<WriteRequest>> requestItems = Map.of(whichTable, new ArrayList<>(nextBatch));
				nextBatch.clear();
				futures.add(ThreadUtil.runAsync(() ->
				{
				BatchWriteItemResponse batchWriteItemResponse = ddb.batchWriteItem(b -> b.requestItems(requestItems));
				Level logLevel = Level.INFO;
				int batchSize = requestItems.get(whichTable).size();
				// Only processed writes count toward the result; e.g. a batch of 25 with 3
				// unprocessed adds 22 and queues the 3 for resending.
				if(batchWriteItemResponse.hasUnprocessedItems() && !batchWriteItemResponse.unprocessedItems().isEmpty())
					{
					List<WriteRequest> unprocesssedItems = batchWriteItemResponse.unprocessedItems().get(whichTable);
					int runningTotal = result.addAndGet(batchSize - unprocesssedItems.size());
					unprocesssedItems.forEach(e ->
					{
					try
						{
						failedWrites.put(e);
						}
					catch(InterruptedException ex)
						{
						throw new RuntimeException(ex);
						}
					});
					if(log.isLoggable(logLevel))
						log.log(logLevel, "Wrote batch; {0}/{1} items succeeded ({2} total so far) on thread {3}",
								new Object[] {batchSize - unprocesssedItems.size(), batchSize, runningTotal, Thread.currentThread().getName()});
					}
				else
					{
					int runningTotal = result.addAndGet(batchSize);
					log.log(logLevel, "Wrote batch of {0} items successfully ({1} total so far) on thread {2}", new Object[] {batchSize, runningTotal, Thread.currentThread().getName()});
					}
				}, worker));
				}
			}
		}

	// Deletes the given items from one table, building each key from the table's first key schema
	// element and, if present, its second, so the items only need to carry those attributes.
	// Returns the count that writeAsBatches reports.
	public static int deleteItems(DynamoDbClient ddb, ExecutorService worker, String eachTable, Stream<Map<String, AttributeValue>> itemStream)
		{
		TableDescription tableDescription = ddb.describeTable(b -> b.tableName(eachTable)).table();
		Iterator<KeySchemaElement> schemaIterator = tableDescription.keySchema().iterator();
		//throws NoSuchElementException if there are no key schema elements
		String idAttributeName = schemaIterator.next().attributeName();

		@Nullable String sortKeyAttributeName;
		if(schemaIterator.hasNext())
			sortKeyAttributeName = schemaIterator.next().attributeName();
		else
			sortKeyAttributeName = null;

		Stream<WriteRequest> deleteStream = itemStream.map(item ->
		{
		Map<String, AttributeValue> itemKey = new HashMap<>();
		itemKey.put(idAttributeName, item.get(idAttributeName));
		if(sortKeyAttributeName != null)
			itemKey.put(sortKeyAttributeName, item.get(sortKeyAttributeName));
		return WriteRequest.builder().deleteRequest(b -> b.key(itemKey)).build();
		});
		return writeAsBatches(ddb, worker, eachTable, deleteStream);
		}

	// Converts each non-null record component with objectToAttributeValue, keyed by the component
	// name as written; null components are left out rather than stored as NUL. Non-record objects
	// are rejected, and an accessor that cannot be called has its exception wrapped in a
	// RuntimeException.
	@SuppressWarnings("StatementWithEmptyBody")
	public static Map<String, AttributeValue> recordToDdbMap(Object record)
		{
		if(!record.getClass().isRecord())
			{
			throw new IllegalArgumentException("object to DDB map must be a record");
			}
		Map<String, AttributeValue> map = new HashMap<>();
		for(java.lang.reflect.RecordComponent component : record.getClass().getRecordComponents())
			{
			try
				{
				Method accessor = component.getAccessor();
				Object value = accessor.invoke(record);
				if(value != null)
					{
					AttributeValue attributeValue = objectToAttributeValue(value);
					map.put(component.getName(), attributeValue);
					}
				}
			catch(InvocationTargetException | IllegalAccessException e)
				{
				throw new RuntimeException(e);
				}
			}
		return map;
		}
	}
