package com.nortetix.sforce;

import com.nortetix.core.AppSettings;
import com.nortetix.data.BasicTypeConverter;
import com.nortetix.database.BlobAndMetaData2;
import com.nortetix.database.FileBlob;
import com.nortetix.database.InconvertibleValueException;
import com.nortetix.database.JDBCUtils;
import com.nortetix.format.UTCTimestampFormat;
import com.nortetix.io.IOUtils;
import com.nortetix.mirror.config.server.MirrorSyncDatabase;
import com.nortetix.mirror.config.server.SqlSyncHelper;
import com.nortetix.mirror.model.AutoEnter;
import com.nortetix.mirror.model.ColumnInfo;
import com.nortetix.mirror.model.ForeignKeyInfo;
import com.nortetix.mirror.model.ForeignKeyValue;
import com.nortetix.mirror.model.MirrorConfig;
import com.nortetix.mirror.model.TableConfig;
import com.nortetix.shared.StringUtils;
import com.nortetix.sync.AbortException;
import com.nortetix.sync.DatabaseException;
import com.nortetix.sync.DeleteOperation;
import com.nortetix.sync.DeleteScanningNode;
import com.nortetix.sync.DeleteTrackingNode;
import com.nortetix.sync.DidNotWriteFieldsException;
import com.nortetix.sync.DidNotWriteRecordException;
import com.nortetix.sync.Engine;
import com.nortetix.sync.InsertResult;
import com.nortetix.sync.NodeAdaptor;
import com.nortetix.sync.NodeIdIterator;
import com.nortetix.sync.Operation;
import com.nortetix.sync.OperationCallback;
import com.nortetix.sync.SyncObject;
import com.nortetix.sync.SyncObjectStream;
import com.nortetix.sync.UpdateResult;
import com.nortetix.sync.WriteOperation;
import com.nortetix.sync.WritebackMode;
import com.sforce.soap.partner.DeleteResult;
import com.sforce.soap.partner.DeletedRecord;
import com.sforce.soap.partner.GetDeletedResult;
import com.sforce.soap.partner.GetUpdatedResult;
import com.sforce.soap.partner.InvalidFieldFault;
import com.sforce.soap.partner.InvalidIdFault;
import com.sforce.soap.partner.InvalidQueryLocatorFault;
import com.sforce.soap.partner.InvalidSObjectFault;
import com.sforce.soap.partner.MalformedQueryFault;
import com.sforce.soap.partner.QueryResult;
import com.sforce.soap.partner.SaveResult;
import com.sforce.soap.partner.Soap;
import com.sforce.soap.partner.StatusCode;
import com.sforce.soap.partner.UnexpectedErrorFault;
import com.sforce.soap.partner.sobject.SObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.sql.Blob;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import javax.sql.rowset.serial.SerialBlob;
import javax.xml.bind.DatatypeConverter;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SalesforceNode extends NodeAdaptor implements DeleteTrackingNode, DeleteScanningNode
{
	private static final Logger log = Logger.getLogger(SalesforceNode.class.getName());

	@NotNull final private TableConfig tableConfig;
	private final Soap sforce;
	private final DatatypeFactory datatypeFactory;
	private final String fullFieldList;
	private final String entityName;
	private final ArrayList<ColumnInfo> dataColumnsInSyncOrder;
	private final boolean treatCreatedDateAsData;
	private final ForeignKeyInfo[] foreignKeys;
	private final int pkColumn;
	private final MirrorConfig mainConfig;
	private final int modstampColumnInData;

	SalesforceNode(MirrorConfig mainConfig,
				   @NotNull TableConfig tableConfig,
				   SalesforceDatabase database)
	{
		super(database, mainConfig.isHub(tableConfig));

		this.tableConfig = tableConfig;
		entityName = tableConfig.getTableOccurrenceName();

        this.sforce = database.getSforce();
		try {
			datatypeFactory = DatatypeFactory.newInstance();
		} catch (DatatypeConfigurationException e) {
			throw new IllegalStateException("Could not create DatatypeFactory", e);
		}

		this.mainConfig = mainConfig;
		dataColumnsInSyncOrder = mainConfig.getDataColumnsInSyncOrder(tableConfig);
		// This is -1 when the modification column is not a data column; hashing then leaves out no
		// column.
		modstampColumnInData = dataColumnsInSyncOrder.indexOf(tableConfig.getModTimeColumn());
		pkColumn = dataColumnsInSyncOrder.indexOf(tableConfig.getPrimaryKey1());
		foreignKeys = tableConfig.getOrderedForeignKeyArray(dataColumnsInSyncOrder);

		// LinkedHashSet keeps sync order and drops duplicates, so SystemModstamp and CreatedDate
		// are added only when they are not already data columns. Example: data columns Id, Name
		// give the field list "Id, Name, SystemModstamp, CreatedDate".
		LinkedHashSet<String> columnNames = new LinkedHashSet<>(dataColumnsInSyncOrder.size() + 4);
		for (ColumnInfo columnInfo : dataColumnsInSyncOrder) {
			columnNames.add(columnInfo.getName());
		}
		columnNames.add("SystemModstamp"); // should always be one of the columns included
		// Set.add returns false only when CreatedDate is already a data column, and only then is
		// its value also copied into data. Either way it stays in the field list so the creation
		// timestamp can be read.
		treatCreatedDateAsData = !columnNames.add("CreatedDate"); // unlikely; Salesforce does not allow explicitly writing to this field, so we treat as metadata

		StringBuilder sb = new StringBuilder();
		String delimiter = ""; //first time, do not add delimiter, otherwise it'll start with ", "
		for (String columnName : columnNames) {
			sb.append(delimiter).append(columnName);
			delimiter = ", ";
		}
		fullFieldList = sb.toString();
	}

	private String getFilterUserToken()
	{
		// The database is cast to MirrorSyncDatabase; any other database type fails here with a
		// ClassCastException.
		return (((MirrorSyncDatabase) getDatabase()).getUserInfo()).usertoken;
	}

	private String getFilterUsername()
	{
		return (((MirrorSyncDatabase) getDatabase()).getUserInfo()).username;
	}

	/**
	 * Should get the IDs of all records that have been modified in this node since
	 * timeInMilliseconds (with the number of milliseconds calculated since Jan 1, 1970).
	 * This time is generally a buffer before the last sync, to make sure that a cycle of
	 * updates from one node to another and back again will not miss data.
	 *
	 * @param timeInMilliseconds       the timestamp used to search for records.
	 * @param lastSyncToken	           an arbitrary string from the last successful sync with this node. The token is sometimes necessary
	 *                                 for stateful sync operations, such as with XDBCDatabase nodes. In some cases, this token is able
	 *                                 to be interpreted as a time in milliseconds, and the timeInMilliseconds value will not be passed in, and
	 *                                 instead the computation fo the timestamp will derive from this token.
	 * @param includeEtag              if true, the eTag field of the returned objects should be filled in (may involve more work for
	 *                                 the node).
	 * @param includeData              if true, the data field of the returned objects should be filled in (may involve more work for
	 *                                 the node).
	 * @param applyFilter              whether a configured filter for this node should be applied to filter out records from the results.
	 */
	@Override
	public SyncObjectStream getModificationsSince(long timeInMilliseconds, String lastSyncToken, boolean includeEtag, boolean includeData, boolean applyFilter) throws DatabaseException
	{
		GregorianCalendar earliestAllowed = new GregorianCalendar();
		earliestAllowed.add(Calendar.DAY_OF_MONTH, -30);

		List<String> updatedIds = null;
		String queryLocator = null;

		try {
			// A "get updated" query that is finished at the bottom is limits each query to 30 days worth of records
			// but within that period I believe it has no limit
			// As such, if the getLastSync timestamp is less than 30 days ago, that is fine
			// Otherwise we go with query method. It means this will only perform a full query scan if the period is 31 days or longer since the
			// the last sync, in which case the number of records shouldn't be huge anyway
			// A potential way to improve this would be to split the period into units of 30 days and run queries in parallel.
			// TODO refactor getUpdated query into a static method
			// TODO could the getUpdated call of entityName be messed up by external packages with the same object?

			boolean hasCustomWhereClause = !StringUtils.isEmpty(tableConfig.getCustomWhereClause()) && applyFilter;
			// Incremental fetching is only allowed for checkpoints within the last 30 days. Older
			// checkpoints run the query below without a time condition, which is a full scan.
			boolean fetchIncremental = timeInMilliseconds >= earliestAllowed.getTimeInMillis();

			Long allObjectCount = null;
			StringBuilder queryString = new StringBuilder("SELECT COUNT(Id) FROM " + entityName);
			try {
				if (applyFilter) {
					SqlSyncHelper.appendCustomFilter_default(queryString, tableConfig, getFilterUsername(), getFilterUserToken());
				}
				List<SObject> records = sforce.query(queryString.toString()).getRecords();
				// A COUNT query returns one aggregate record whose first element holds the number.
				// Any failure here only leaves allObjectCount null.
				Element foundCount = (Element) records.get(0).getAny().get(0);
				allObjectCount = Long.valueOf(foundCount.getFirstChild().getTextContent());
			} catch (Exception e) {
				log.log(Level.WARNING, "Could not get all object count for query: " + queryString, e);
			}

			int resultSize = 0;
			try {
				// getUpdated takes no where clause, so filtered tables always use the query path,
				// even within 30 days.
				if (fetchIncremental && !hasCustomWhereClause) {
					GregorianCalendar startDate = new GregorianCalendar();
					startDate.setTimeInMillis(timeInMilliseconds); // move up timestamp
					GregorianCalendar endDate = new GregorianCalendar();
					// The end is one minute in the future so changes made right now still fall
					// inside the window.
					endDate.add(Calendar.MINUTE, 1); // add a minute
					GetUpdatedResult resultItems = sforce.getUpdated(entityName,
							datatypeFactory.newXMLGregorianCalendar(startDate),
							datatypeFactory.newXMLGregorianCalendar(endDate)
					);
					updatedIds = resultItems.getIds();
					resultSize = updatedIds.size();
				}
			} catch (InvalidSObjectFault invalidSObjectFault) {
				// Only "is not replicable" faults fall back to querying. Any other fault is
				// rethrown and becomes a RuntimeException in the outer handler.
				if (!invalidSObjectFault.getMessage().toLowerCase().contains("is not replicable")) {
					throw invalidSObjectFault; // defer to bottom catch block handler
				} else {
					log.info(tableConfig.getTableName() + " is not replicable; will try querying instead");
				}
			}

			// This runs when getUpdated was skipped or the object is not replicable.
			if (updatedIds == null) {
				QueryResult allIds;
				try {
					queryString = new StringBuilder("SELECT Id FROM " + entityName);
					// TODO offer an option to ADD to the filter instead, if the custom where clause is listed

					if (applyFilter) {
						SqlSyncHelper.appendCustomFilter_default(queryString, tableConfig, getFilterUsername(), getFilterUserToken());
					}
					if (fetchIncremental) {
						String formattedTimestamp = new UTCTimestampFormat().format(new Date(timeInMilliseconds));
						// Incremental queries filter on the mod time column, so a table without
						// one cannot sync incrementally.
						if (tableConfig.getModTimeColumn() == null) {
							throw new RuntimeException(
									"There is no modification timestamp column configured for Salesforce table '" + tableConfig.getTableName() +
											"'; cannot do incremental syncs until this is finished.");
						}
						queryString
								.append(' ')
								.append(SqlSyncHelper.commentDelimiter(queryString))
								.append(SqlSyncHelper.getSearchQualifierKeyword(tableConfig)).append(' ')
								.append(tableConfig.getModTimeColumn().getName()).append(">=")
								.append(formattedTimestamp);
					}
					allIds = sforce.query(queryString.toString());
					resultSize = allIds.getSize();
				} catch (InvalidFieldFault | InvalidIdFault | MalformedQueryFault | InvalidQueryLocatorFault invalidFieldFault) {
					throw new RuntimeException(invalidFieldFault);
				}
				// A non-null locator means more Ids remain on the server; the stream pages through
				// them with queryMore.
				queryLocator = allIds.getQueryLocator();
				updatedIds = new ArrayList<>(allIds.getSize());
				for (SObject sObject : allIds.getRecords()) {
					updatedIds.add(sObject.getId());
				}
			}
			return getSyncObjectStream(updatedIds, queryLocator, fullFieldList, allObjectCount, resultSize);
		} catch (InvalidSObjectFault invalidSObjectFault) {
			throw new RuntimeException(invalidSObjectFault);
		} catch (UnexpectedErrorFault unexpectedErrorFault) {
			throw new DatabaseException("Failed to retrieve modified records from SalesForce: " +
					unexpectedErrorFault.getMessage(), unexpectedErrorFault);
		}
	}

	/**
	 * Should get SyncObjects for the passed-in nodeIds. If a given nodeId does not exist in this node database,
	 * no corresponding SyncObject entry will be added to the map.
	 * @param nodeIds   a map to be filled in with requested SyncObjects; nodeId -> SyncObject
	 * @param includeData whether sync object data needs to be included
	 * @param applyFilter whether a configured filter for this node should be applied to filter out records from the results.
	 */
	@Override
	public void getSyncObjects(@NotNull LinkedHashMap<String, SyncObject> nodeIds, boolean includeData, boolean applyFilter) throws DatabaseException, AbortException
	{
		// Requested Ids that Salesforce does not return keep their existing map values.
		ArrayList<String> requestedIds = new ArrayList<>(nodeIds.keySet());
		SyncObjectStream stream = getSyncObjectStream(requestedIds, null, fullFieldList, null, requestedIds.size());
		SyncObject syncObject;

		while (stream.hasNext()) {
			syncObject = stream.next();
			if (nodeIds.containsKey(syncObject.getNodeID())) {
				nodeIds.put(syncObject.getNodeID(), syncObject);
			} else {
				log.warning("syncObject nodeId " + syncObject.getNodeID() + " was returned by Salesforce, even though it was not in the list of requested IDs: " + requestedIds);
			}
		}
	}

	/**
	 * What is the maximum record count (and thus size) that this node can handle when inserting records?
	 */
	@Override
	public int getMaxBatchInsertSize()
	{
		// Salesforce create, update and delete calls accept at most 200 records each.
		return 200;
	}

	/**
	 * What is the maximum record count (and thus size) that this node can handle when updating records?
	 */
	@Override
	public int getMaxBatchUpdateSize()
	{
		return 200;
	}

	/**
	 * What is the maximum record count (and thus size) that this node can handle when performing deletions?
	 */
	@Override
	public int getMaxBatchDeleteSize()
	{
		return 200;
	}

	/**
	 * What is the maximum record count (and thus size) that this node can handle when retrieving data?
	 */
	@Override
	public int getMaxGetSyncObjectsSize()
	{
		// There is no limit here because getSyncObjectStream splits the Ids into retrieve calls of
		// 1000.
		return Integer.MAX_VALUE;
	}

	/**
	 * Performs a bulk insert into Salesforce, then re-reads the inserted records to obtain their new node IDs,
	 * etags and writeback values.
	 * <p>
	 * callback.operationDidExecute() is called with an InsertResult for each operation, whether it succeeded or failed.
	 *
	 * @param callback          passes in a callback to record each record inserted. All records in array must be resolved w callback
	 */
	@Override
	public void insert(@NotNull List<WriteOperation> inserts, @NotNull OperationCallback callback, boolean skipWritebackValue) throws AbortException
	{
		log.info("Inserting " + inserts.size() + " objects into " + this);
		List<SObject> objects = new ArrayList<>(inserts.size());
		List<List<DidNotWriteFieldsException>> fieldExceptionsList = new ArrayList<>(inserts.size());

		for (WriteOperation insert : inserts) {
			try {
				SObjectConversionResult conversion = sForceObjectForWriteOperation(insert, new HashSet<>(), skipWritebackValue, WritebackMode.setAllButWriteback);
				objects.add(conversion.sObject);
				fieldExceptionsList.add(conversion.fieldsExceptions);
			} catch (DidNotWriteRecordException e) {
				callback.operationDidExecute(new InsertResult(insert, e));
			}
		}

		List<SaveResult> saveResults;
		try {
			saveResults = sforce.create(objects);
		} catch (Exception insertException) { // unlikely
			log.log(Level.SEVERE, "Insert operation failed into Salesforce", insertException);
			for (WriteOperation insert : inserts) {
				callback.operationDidExecute(new InsertResult(insert, new DidNotWriteRecordException(true, null, insertException)));
			}
			return;
		}

		List<String> newIds = new ArrayList<>(inserts.size());
		List<WriteOperation> successfulWrites = new ArrayList<>(inserts.size());
		Iterator<WriteOperation> writeIterator = inserts.iterator();
		Iterator<List<DidNotWriteFieldsException>> fieldsExceptionIterator = fieldExceptionsList.iterator();
		Map<String, List<DidNotWriteFieldsException>> fieldExceptionsByNodeId = new LinkedHashMap<>();

		// Each save result is paired by position with the next operation and its field exceptions.
		for (SaveResult saveResult : saveResults) {
			List<DidNotWriteFieldsException> fieldsException = fieldsExceptionIterator.next();
			WriteOperation op = writeIterator.next();
			if (saveResult.isSuccess()) {
				newIds.add(saveResult.getId());
				successfulWrites.add(op);
				if (fieldsException != null) {
					fieldExceptionsByNodeId.put(saveResult.getId(), fieldsException);
				}
			} else {
				com.sforce.soap.partner.Error firstError = saveResult.getErrors().get(0);
				String overallMessage = "Error " + firstError.getStatusCode() + ": " + firstError.getMessage() + " (fields: " + firstError.getFields() + ")";
				DidNotWriteRecordException didNotWrite = new DidNotWriteRecordException(overallMessage, true, 1);
				callback.operationDidExecute(new InsertResult(op, didNotWrite));
			}
		}

		int writebackColumn = getWritebackColumnIndex();
		SyncObjectStream syncObjectStream = getSyncObjectStream(newIds, null, fullFieldList, null, newIds.size());
		Iterator<WriteOperation> successfulWriteIterator = successfulWrites.iterator();

		try {
			while (syncObjectStream.hasNext()) {
				SyncObject next = syncObjectStream.next();
				// The writeback value is taken from the re-read record, so values assigned by the
				// server are picked up.
				Object writebackValue = writebackColumn == -1 ? null : ((Object[])next.getData())[writebackColumn];
				String nodeId = next.getNodeID();

				List<DidNotWriteFieldsException> fieldExceptions = null;
				if (!fieldExceptionsByNodeId.isEmpty()) {
					fieldExceptions = fieldExceptionsByNodeId.get(nodeId);
				}

				// Re-read records are paired in order with the successful writes. This relies on
				// retrieve returning records in the order of newIds.
				callback.operationDidExecute(new InsertResult(successfulWriteIterator.next(), nodeId, next.getEtag(), -1, writebackValue, -1,
						next.getCreationTimestamp(), true, fieldExceptions));
			}
		} catch (Exception e) {
			log.log(Level.SEVERE, "Retrieving results of insert operations failed into Salesforce", e);
			// Operations not yet reported still get a failure callback. An AbortException is
			// rethrown only after they are all reported.
			while (successfulWriteIterator.hasNext()) {
				callback.operationDidExecute(new InsertResult(successfulWriteIterator.next(), new DidNotWriteRecordException(true, null, e)));
			}
			if (e instanceof AbortException) {
				throw (AbortException)e;
			}
		}
	}

	/**
	 * Performs a bulk update into Salesforce, then re-reads the updated records to obtain their new etags and
	 * writeback values. Records rejected because of non-updateable fields are retried without those fields.
	 * <p>
	 * callback.operationDidExecute() is called for each operation, whether it succeeded or failed.
	 *
	 * @param callback          passes in a callback to record each record updated. All records in array must be resolved w callback
	 */
	@Override
	public void update(@NotNull List<WriteOperation> updates, WritebackMode writebackMode, @NotNull OperationCallback callback) throws AbortException
	{
		update(updates, new HashSet(), writebackMode, callback);
	}

	public void update(@NotNull List<WriteOperation> updates, Set<String> columnsToSkip, WritebackMode writebackMode, @NotNull OperationCallback callback) throws AbortException
	{
		log.info("Updating " + updates.size() + " objects in " + this);

		List<String> nodeIds = new ArrayList<>();
		List<SObject> updateObjects = new ArrayList<>(updates.size());
		Map<String, List<DidNotWriteFieldsException>> fieldExceptionsByNodeId = new LinkedHashMap<>();

		for (WriteOperation update : updates) {
			try {
				SObjectConversionResult conversion = sForceObjectForWriteOperation(update, columnsToSkip, false, writebackMode);
				updateObjects.add(conversion.sObject);
				if (conversion.fieldsExceptions != null) {
					fieldExceptionsByNodeId.put(update.getTargetNodeId(), conversion.fieldsExceptions);
				}
				nodeIds.add(update.getTargetNodeId());
			} catch (DidNotWriteRecordException e) {
				callback.operationDidExecute(new UpdateResult(update, e));
			}
		}

		List<SaveResult> saveResults;
		try {
			saveResults = sforce.update(updateObjects);
		} catch (Exception e) {
			log.log(Level.SEVERE, "Update failed for nodeIds: " + nodeIds, e);
			for (WriteOperation update : updates) {
				callback.operationDidExecute(new UpdateResult(update, new DidNotWriteRecordException(true, null, e)));
			}
			return;
		}

		List<String> newIds = new ArrayList<>(updates.size());
		List<WriteOperation> successfulWrites = new ArrayList<>(updates.size());
		Iterator<WriteOperation> iterator = updates.iterator();
		List<WriteOperation> retryOps = new ArrayList<>();

		for (SaveResult result : saveResults) {
			WriteOperation op = iterator.next();
			if (result.isSuccess()) {
				newIds.add(result.getId());
				successfulWrites.add(op);
			} else {
				com.sforce.soap.partner.Error firstError = result.getErrors().get(0);

				// Fields that Salesforce refuses to write are dropped and the record is retried,
				// instead of failing the whole record.
				if (StatusCode.INVALID_FIELD_FOR_INSERT_UPDATE.equals(firstError.getStatusCode())) {
					List<String> nonUpdatableFields = firstError.getFields();
					log.warning("Some fields were not updateable for record " + op +
						"; will retry without these fields: " + nonUpdatableFields);
                    // This set belongs to the caller. The skipped field names stay in it after the
                    // call returns and apply to every record in the retry.
                    columnsToSkip.addAll(nonUpdatableFields);
					retryOps.add(op);

				} else {
					String overallMessage = "Error " + firstError.getStatusCode() + ": " + firstError.getMessage() + " (fields: " + firstError.getFields() + ')';
					DidNotWriteRecordException didNotWrite = new DidNotWriteRecordException(overallMessage, true, 1);
					callback.operationDidExecute(new UpdateResult(op, new DidNotWriteRecordException(true, null, didNotWrite)));
				}
			}
		}

		if (!retryOps.isEmpty()) {
			// Retried records go through the whole update again with the enlarged skip set.
			update(retryOps, columnsToSkip, writebackMode, callback);
			return;
		}

		int writebackColumn = getWritebackColumnIndex();
		SyncObjectStream syncObjectStream = getSyncObjectStream(newIds, null, fullFieldList, null, newIds.size());
		Iterator<WriteOperation> successfulWriteIterator = successfulWrites.iterator();
		Iterator<String> newIdIterator = newIds.iterator();
		Exception retrieveResultsException = null;

		try {
			while (syncObjectStream.hasNext()) {
				SyncObject next = syncObjectStream.next();
				Object writebackValue = writebackColumn == -1 ? null : ((Object[]) next.getData())[writebackColumn];
				WriteOperation op = successfulWriteIterator.next();
				String nodeId = next.getNodeID();

				List<DidNotWriteFieldsException> fieldExceptions = null;
				if (!fieldExceptionsByNodeId.isEmpty()) {
					fieldExceptions = fieldExceptionsByNodeId.get(nodeId);
				}

				callback.operationDidExecute(new UpdateResult(op, next.getEtag(), -1, writebackValue, true,
						op.getTargetNodeId(), newIdIterator.next(), -1, fieldExceptions));
			}
		} catch (DatabaseException e) {
			retrieveResultsException = e;
			log.log(Level.SEVERE, "Retrieving results of insert operations failed into Salesforce", e);
		} catch (AbortException e) {
			retrieveResultsException = e;
			log.log(Level.SEVERE, "Retrieving results of insert operations failed into Salesforce", e);
			throw e;
		} finally {
			while (successfulWriteIterator.hasNext()) {
				callback.operationDidExecute(new InsertResult(successfulWriteIterator.next(), new DidNotWriteRecordException(true, null, retrieveResultsException)));
			}
		}
	}

	private int getWritebackColumnIndex()
	{
		// The result is -1 when no writeback column is configured or it is not among the data
		// columns. The match is by column name.
		return tableConfig.getWriteback() == null ? -1 : dataColumnsInSyncOrder.stream().map(ColumnInfo::getName).collect(Collectors.toList()).indexOf(tableConfig.getWriteback().getName());
	}

	/**
	 * Deletes multiple records from the database. callback.operationDidExecute() is called with a DeleteResult for
	 * each DeleteOperation, whether it succeeded or failed.
	 *
	 * @param callback          to record each record that is deleted. All records in array must be resolved w callback.
	 */
	@Override
	public void delete(@NotNull List<DeleteOperation> deletions, @NotNull OperationCallback callback)
	{
		log.info("Deleting " + deletions.size() + " objects in " + this);
		List<String> nodeIds = deletions.stream().map(Operation::getTargetNodeId).collect(Collectors.toList());

		List<DeleteResult> deleteResults;
		try {
			deleteResults = sforce.delete(nodeIds);
		} catch (Exception e) {
			log.log(Level.SEVERE, "Deletion failed for nodeIds: " + nodeIds, e);
			for (DeleteOperation deletion : deletions) {
				callback.operationDidExecute(new com.nortetix.sync.DeleteResult(deletion, new DidNotWriteRecordException(true, null, e)));
			}
			return;
		}

		Iterator<DeleteOperation> iterator = deletions.iterator();
		// Delete results are matched to operations by position.
		for (DeleteResult deleteResult : deleteResults) {
			DeleteOperation op = iterator.next();
			if (deleteResult.isSuccess()) {
				callback.operationDidExecute(new com.nortetix.sync.DeleteResult(op));
			} else {
				com.sforce.soap.partner.Error firstError = deleteResult.getErrors().get(0);
				String overallMessage = "Error " + firstError.getStatusCode() + ": " + firstError.getMessage() + " (fields: " + firstError.getFields() + ")";
				DidNotWriteRecordException didNotWrite = new DidNotWriteRecordException(overallMessage, true, 1);
				callback.operationDidExecute(new com.nortetix.sync.DeleteResult(op, new DidNotWriteRecordException(true, null, didNotWrite)));
			}
		}
	}

	/**
	 * @return the user-friendly name for this location. Should provide enough information to identify the
	 * in a user interface (e.g. tables,folders), for storage in the sync logs table, and for use in error messages.
	 */
	@Override
	@NotNull
	public String getName()
	{
		return tableConfig.getTableName();
	}

	/**
	 * Should attempt to delete all data in this node. If this requires iterating through each data object and attempting
	 * to delete them, the delete callbacks should be ignored and deleteAll() should throw an
	 * Abortexception if the operation failed.
	 */
	@Override
	public void deleteAll() throws AbortException
	{
		// isEmpty() reports true when its query fails, which ends this loop without an error.
		while (!isEmpty()) {
			NodeIdIterator idStream = getNodeIds();
			int maxDeletions = 200;
			// getNodeIds() always reports a null count, so the list starts with capacity 200.
			List<String> ids = new ArrayList<>(Math.min(idStream.getCount() == null ? maxDeletions : idStream.getCount().intValue(), maxDeletions));
			try {
				while (idStream.hasNext()) {
					ids.add(idStream.next().nodeId);
					// A delete is sent for each full batch of 200 and once more for the final
					// partial batch.
					if (ids.size() == maxDeletions || !idStream.hasNext()) {
						List<DeleteResult> deleteResult = sforce.delete(ids);
						boolean allFailed = true;
						com.sforce.soap.partner.Error firstError = null;
						for (DeleteResult result : deleteResult) {
							if (result.isSuccess()) {
								allFailed = false;
								break;
							} else if (firstError == null && !result.getErrors().isEmpty()) {
								firstError = result.getErrors().get(0);
							}
						}
						ids.clear();
						// The whole operation aborts only when every record in a batch failed.
						// Partial failures leave records behind, and the outer loop queries again.
						if (allFailed) { // give up
							String abortMessage = "Unable to delete all records in " + entityName +
									" because an error occurred while deleting one or more objects. You will need to manually delete the " +
									"objects remaining in this table before syncing.";
							if (firstError != null) {
								abortMessage += " The first error message was this: " + firstError.getMessage();
							}
							throw new AbortException(abortMessage, false);
						}
					}
				}
			} catch (AbortException e) {
				throw e;
			} catch (Exception e) {
				throw new AbortException("Table " + getName() + " could not be cleared out; this will need to be done " +
						"manually. Error message: " + e.getLocalizedMessage(), false, e);
			}
		}
	}

	/**
	 * @return if true, the node is populated with UUID strings, rather than client-supplied IDs.
	 */
	@Override
	public boolean isUUID()
	{
		return tableConfig.isUUID();
	}

	/**
	 * Determine if the server table contains data or not (if it is empty or not). If the check query fails,
	 * the table is assumed to be empty.
	 */
	@Override
	public boolean isEmpty()
	{
		String queryString = "SELECT Id FROM " + entityName + " LIMIT 1";
		try {
			QueryResult query = sforce.query(queryString);
			return query.getSize() == 0;
		} catch (Exception e) {
			log.log(Level.WARNING, "Could not run query string to determine if table " + entityName +
					" contains records, will assume true. Query: " + queryString, e);
			// Assuming empty on failure makes deleteAll() stop instead of retrying.
			return true;
		}
	}

	/**
	 * Should do any necessary cleanup and release database resources.
	 */
	@Override
	public void close()
	{
		// not needed
	}

	/**
	 * Hashes the given data object by summing the hash codes of all non-null values, except for the modstamp column.
	 *
	 * @param fromThisNode  if true, the data is from this node, so the column count is the same
	 * @param logStringValues not used by this node
	 */
	@Override
	public String hashForDataObject(@NotNull Object data, boolean fromThisNode, String sourceNodeId, boolean logStringValues)
	{
		int result = 0;
		int n = -1;
		for (Object eachValue : (Object[])data) {
			n++;
			// The modstamp column is left out so records that differ only by modstamp hash the
			// same. The sum ignores column order and wraps on int overflow. Example: "a" (97) and
			// Integer 5 give "102".
			if (n != modstampColumnInData && eachValue != null) {
				// don't use modstamp column, since that is allowed to be different
				result += eachValue.hashCode();
			}
		}
		return String.valueOf(result);
	}

	/**
	 * Should get the IDs of all records that have been deleted in this node after timeInMilliseconds (with the
	 * number of milliseconds calculated since Jan 1, 1970). This time is generally a buffer before the last sync
	 * to make sure that a cycle of updates from one node to another and back again will not miss data.
	 * <p>
	 * Salesforce only keeps deletions for 15 days, so older timestamps are moved up to that limit.
	 */
	@Override
	public List<String> getDeletionsSince(long timeInMilliseconds)
	{
		GregorianCalendar earliestAllowed = new GregorianCalendar();
		earliestAllowed.add(Calendar.DAY_OF_MONTH, -15);
		if (timeInMilliseconds < earliestAllowed.getTimeInMillis()) {
			Date requestedDate = new Date(timeInMilliseconds);
			timeInMilliseconds = earliestAllowed.getTimeInMillis();
			log.warning("Requested date " + requestedDate + " is too far in the past; Salesforce only stores deletions " +
				"for 15 days. Changing deletion threshhold date to " + new Date(timeInMilliseconds) +
				"; this could potentially mean that some older deletions will be missed.");
		}

		GregorianCalendar startDate = new GregorianCalendar();
		startDate.setTimeInMillis(timeInMilliseconds); // move up timestamp
		GregorianCalendar endDate = new GregorianCalendar();
		endDate.add(Calendar.MINUTE, 1); // add a minute
		try {
			GetDeletedResult deleted = sforce.getDeleted(entityName,
					datatypeFactory.newXMLGregorianCalendar(startDate),
					datatypeFactory.newXMLGregorianCalendar(endDate)
			);
			List<String> result = new ArrayList<>(deleted.getDeletedRecords().size());
			for (DeletedRecord deletedRecord : deleted.getDeletedRecords()) {
				result.add(deletedRecord.getId());
			}
			return result;
		} catch (InvalidSObjectFault invalidSObjectFault) {
			// An empty list is returned instead of failing; the log notes that deletion scanning
			// is used instead.
			if (invalidSObjectFault.getMessage().toLowerCase().contains("not replicable")) {
				log.info(tableConfig.getTableName() + " is not replicable; deletion tracking will not work. Will fall back to deletion scanning.");
				return Collections.emptyList();
			} else {
				throw new RuntimeException(invalidSObjectFault);
			}
		} catch (UnexpectedErrorFault unexpectedErrorFault) {
			// Unexpected faults are only logged, so this call reports no deletions.
			log.log(Level.WARNING, "Could not retrieve deleted records", unexpectedErrorFault);
			return Collections.emptyList();
		}
	}

	/**
	 * @return an iterator that iterates through all records in this node and returns a NodeIdIterator.object for each iteration.
	 * This is used for syncs/joins that require a comparison of all records in the two different nodes.
	 */
	@Override
	public NodeIdIterator getNodeIds()
	{
		return new NodeIdIterator()
		{
			SObject nextObject = null;
			String queryLocator = null;
			Iterator<SObject> iterator = null;

			{
				// The first query runs when the iterator is created, so hasNext() is accurate at
				// once and query errors surface from getNodeIds().
				loadNext();
			}

			private void loadNext()
			{
				try {
					if (iterator == null) {
						StringBuilder queryString = new StringBuilder("SELECT Id FROM " + entityName);
						// The custom filter is always applied here, whatever the caller's filter
						// setting elsewhere.
						SqlSyncHelper.appendCustomFilter_default(queryString, tableConfig, getFilterUsername(), getFilterUserToken());
						QueryResult allIds = sforce.query(queryString.toString());
						iterator = allIds.getRecords().iterator();
						queryLocator = allIds.getQueryLocator();
					}
					if (iterator.hasNext()) {
						nextObject = iterator.next();
					} else if (queryLocator == null) {
						nextObject = null;
					} else {
						QueryResult allIds = sforce.queryMore(queryLocator);
						iterator = allIds.getRecords().iterator();
						queryLocator = allIds.getQueryLocator();
						// A page may come back empty, so this recurses until it finds a record or
						// the locator chain ends.
						loadNext();
					}
				} catch (Exception e) {
					throw new RuntimeException("Failed to retrieve modified records from SalesForce: " + e.getMessage(), e);
				}
			}

			@Override
			public boolean isReverseCreationOrder()
			{
				return false;
			}

			@Override
			public boolean isNextItemBuffered()
			{
				return true;
			}

			@Override
			public boolean hasNext()
			{
				return nextObject != null;
			}

			@Override
			public RecordInfo next()
			{
				// nextObject is null at the end, so callers must check hasNext() first.
				RecordInfo result = new RecordInfo(nextObject.getId(), null);
				loadNext();
				return result;
			}

			@Override
			public Long getCount()
			{
				return null;
			}

			@Override
			public void close()
			{
				// nothing to do
			}
		};
	}

	private SyncObjectStream getSyncObjectStream(List<String> resultIds, String finalQueryLocator, String fieldList,
	                                             Long allObjectCount, int foundCount)
	{
		Iterator<String> finalResultIterator = resultIds.iterator();
		return new SyncObjectStream()
		{
			Iterator<SObject> innerIterator = Collections.<SObject>emptyIterator();
			SyncObject nextObject = null;
			String queryLocator = finalQueryLocator;
			Iterator<String> resultIterator = finalResultIterator;

			@Override
			public boolean hasNext() throws DatabaseException, AbortException
			{
				// next() only returns the object found here, so callers must call hasNext() before
				// each next(). A null conversion, which happens when retrieve yields null for an
				// Id, is skipped by recursing.
				if (innerIterator.hasNext()) {
					nextObject = syncObjectForSForceObject(innerIterator.next());

					if (nextObject == null) {
						return hasNext();
					} else {
						return true;
					}
				}

				// The interrupt is checked once per batch. Thread.interrupted() also clears the
				// flag before the abort is thrown.
				if (Thread.interrupted()) {
					throw new AbortException("Thread was interrupted while iterating results from Salesforce", true);
				}

				List<String> idsToFetch = new ArrayList<>(1000);

				// Ids are sent to retrieve in batches of at most 1000.
				for (int n = 0; n < 1000; n++) {
					if (resultIterator.hasNext()) {
						idsToFetch.add(resultIterator.next());
					} else if (queryLocator != null) {
						QueryResult more;
						try {
							more = sforce.queryMore(queryLocator);
						} catch (Exception e) {
							throw new DatabaseException("Failed to retrieve a batch of records from SalesForce due to an error: " +
								e.getMessage() + "\nRequested batch IDs: " + idsToFetch, e);
						}
						queryLocator = more.getQueryLocator();
						List<String> moreIds = new ArrayList<>(more.getSize());
						for (SObject sObject : more.getRecords()) {
							moreIds.add(sObject.getId());
						}
						resultIterator = moreIds.iterator();
						// After the Id iterator is refilled from queryMore, the call starts over
						// so the new Ids are gathered into a batch.
						return hasNext();
					} else {
						break;
					}
				}

				if (!idsToFetch.isEmpty()) {
					try {
						innerIterator = sforce.retrieve(fieldList, entityName, idsToFetch).iterator();
					} catch (Exception e) {
						throw new DatabaseException("Failed to retrieve a batch of records from SalesForce due to an error: " +
							e.getMessage() + "\nRequested batch IDs: " + idsToFetch, e);
					}
				}
				if (innerIterator.hasNext()) {
					nextObject = syncObjectForSForceObject(innerIterator.next());

					if (nextObject == null) {
						return hasNext();
					} else {
						return true;
					}
				}

				return false;
			}

			@Override
			public SyncObject next()
			{
				return nextObject;
			}

			@Override
			public int getObjectCountEstimate()
			{
				return foundCount;
			}

			@Override
			public void close()
			{
				// nothing to close
			}

			@Override
			public Long getAllObjectCount()
			{
				return allObjectCount;
			}

			@Override
			public boolean isCached()
			{
				return false; // no caching done, since we really can't cache all data on Salesforce
			}

			/**
			 * Will only be non-null if the table does not have a filter
			 */
			@Override
			public Long getAllObjectUnfilteredCount()
			{
				return isFiltered() ? null : getAllObjectCount();
			}

			/**
			 * @return if true, then the list returned from this stream is only a subset of all records for this table
			 * (perhaps because a filter was applied instead of the query resulting in records based on a checkpoint
			 * timestamp).
			 */
			@Override
			public boolean isFiltered()
			{
				// The stream reports itself as filtered whenever a custom where clause is
				// configured, even when it was built with applyFilter false.
				return !StringUtils.isEmpty(tableConfig.getCustomWhereClause());
			}
		};
	}

	private static class SObjectConversionResult
	{
		SObject sObject;
		List<DidNotWriteFieldsException> fieldsExceptions;
	}

	private SObjectConversionResult sForceObjectForWriteOperation(WriteOperation op, Set<String> columnsToSkip, boolean skipWritebacks, WritebackMode writebackMode) throws DidNotWriteRecordException
	{
		SObjectConversionResult result = new SObjectConversionResult();
		Object[] data = (Object[]) op.getData();
		result.sObject = new SObject();
		result.sObject.setType(tableConfig.getTableOccurrenceName());
		List<Object> any = result.sObject.getAny();
		int n = -1;

		Document doc;
		try {
			doc = DocumentBuilderFactory.newDefaultInstance().newDocumentBuilder().newDocument();
		} catch (ParserConfigurationException e) {
			throw new RuntimeException(e);
		}

		// Dates and timestamps are printed from the GMT calendar and times from the local one.
		// Both calendars are reused across the columns of this record.
		GregorianCalendar calUTC = new GregorianCalendar(TimeZone.getTimeZone("GMT")); // makes the XMLCalendar output with a 'Z' offset
		GregorianCalendar calLocal = new GregorianCalendar();

		// Only an operation with a target node id sends an Id. Without one, Salesforce assigns the
		// Id on create.
		if (op.getTargetNodeId() != null) {
			try {
				addXmlValue(tableConfig.getPrimaryKey1(), op.getTargetNodeId(), any, op, calUTC, calLocal, doc);
			} catch (InconvertibleValueException e) {
				throw new DidNotWriteRecordException("Did not write to record '" + op.getTargetNodeId() + "' in " + this +
					 " because the primary key could not be converted to the destination column type.", true, null, e);
			}
		}

		// Find null and empty fields and schedule them to be set to empty values.
		for (ColumnInfo columnInfo : dataColumnsInSyncOrder) {
			n++;
			// The primary key goes out as the target Id above, so its column is not written a
			// second time.
			if (n == pkColumn || !columnInfo.isWriteable() || columnsToSkip.contains(columnInfo.getName())) {
				continue;
			} else if (data[n] == Engine.SKIP_FIELD_WRITE) {
				log.finest("Skipping column " + columnInfo.getName() + " because the cell is SKIP_FIELD_WRITE");
				continue;
			}

			// An empty string is treated like null. The field is cleared through fieldsToNull, or
			// the whole record is rejected if the column is required and has no auto-enter.
			if (data[n] != null && !String.valueOf(data[n]).isEmpty()) {
				try {
					addXmlValue(columnInfo, data[n], any, op, calUTC, calLocal, doc);
				} catch (InconvertibleValueException e) {
					// A field that cannot be converted is left out and reported, but the rest of
					// the record is still written.
					if (result.fieldsExceptions == null) {
						result.fieldsExceptions = new ArrayList<>();
					}
					result.fieldsExceptions.add(new DidNotWriteFieldsException(e.getMessage(), getName(), op.getTargetNodeId(),
							columnInfo.getName(), data[n], null, true));
				}
			} else if (!columnInfo.isNullable() && columnInfo.getAutoEnter() == AutoEnter.None) {
				// If we keep the null value, an exception will be thrown later on stating that the transaction will be rolled back.
				// Forcing an exception here fails fast, so we don't have to wait a bunch of records for the batch insert.
				String groupingMessage = "Column '" + columnInfo.getName() + "' in table '" + tableConfig.getTableName() +
					 "' contains an empty value, but that field is not allowed to be null in Salesforce";
				DidNotWriteRecordException didNotWriteRecordException = new DidNotWriteRecordException(groupingMessage +
					 ". Source nodeId: " + op.getSourceNodeId(), false, null);
				didNotWriteRecordException.setGroupingMessage(groupingMessage);
				throw didNotWriteRecordException;
			} else {
				result.sObject.getFieldsToNull().add(columnInfo.getName());
			}
		}

		return result;
	}

	private void addXmlValue(ColumnInfo columnInfo, Object dataValue,
							 List<Object> any,
							 WriteOperation op,
							 GregorianCalendar calUTC,
							 GregorianCalendar calLocal,
							 Document doc)
			throws InconvertibleValueException
	{
		String xmlValue;
		if (dataValue instanceof ForeignKeyValue) {
			xmlValue = ((ForeignKeyValue) dataValue).translateTo(mainConfig, op).lookupValue;
		} else {
			// The generic conversion runs first; the date, time and timestamp branches then narrow
			// the converted value further.
			Object convertedData = JDBCUtils.convertObjectToDataType(dataValue, columnInfo.getDataType(), columnInfo.isNullable());
			if (columnInfo.isDate()) {
				java.sql.Date date = BasicTypeConverter.convertObjectToSqlDate(convertedData, columnInfo.isNullable());
				if (date == null) {
					xmlValue = null;
				} else {
					calUTC.setTimeInMillis(date.getTime());
					xmlValue = DatatypeConverter.printDate(calUTC);
				}
			} else if (columnInfo.isTime()) {
				Time time = BasicTypeConverter.convertObjectToTime(convertedData, columnInfo.isNullable());
				if (time == null) {
					xmlValue = null;
				} else {
					calLocal.setTimeInMillis(time.getTime());
					xmlValue = DatatypeConverter.printTime(calLocal);
					// strip the timezone offset
					int mark1 = xmlValue.indexOf('+');
					if (mark1 > 0) {
						xmlValue = xmlValue.substring(0, mark1);
					}
					mark1 = xmlValue.indexOf('-');
					if (mark1 > 0) {
						xmlValue = xmlValue.substring(0, mark1);
					}
				}
			} else if (columnInfo.isTimestamp()) {
				Timestamp timestamp = BasicTypeConverter.convertObjectToTimestamp(convertedData, columnInfo.isNullable());
				if (timestamp == null) {
					xmlValue = null;
				} else {
					calUTC.setTimeInMillis(timestamp.getTime());
					xmlValue = DatatypeConverter.printDateTime(calUTC);
				}
			} else if (columnInfo.isNumber() && convertedData != null) {
				// These casts assume convertObjectToDataType returned the boxed type matching the
				// JDBC type.
				switch (columnInfo.getDataType()) {
					case Types.DECIMAL:
						xmlValue = DatatypeConverter.printDecimal((BigDecimal) convertedData);
						break;
					case Types.BIGINT:
						xmlValue = DatatypeConverter.printLong((Long) convertedData);
						break;
					case Types.INTEGER:
						xmlValue = DatatypeConverter.printInt((Integer) convertedData);
						break;
					case Types.SMALLINT:
						xmlValue = DatatypeConverter.printShort((Short) convertedData);
						break;
					case Types.FLOAT:
						xmlValue = DatatypeConverter.printFloat((Float) convertedData);
						break;
					case Types.DOUBLE:
						xmlValue = DatatypeConverter.printDouble((Double) convertedData);
						break;
					case Types.BIT:
					case Types.BOOLEAN:
						xmlValue = DatatypeConverter.printBoolean((Boolean) convertedData);
						break;
					default:
						xmlValue = DatatypeConverter.printString(String.valueOf(convertedData));
				}
			} else if (columnInfo.isBinary() && convertedData != null) {
				try {
					byte[] bytes = IOUtils.inputStreamAsBytes((InputStream) convertedData);
					xmlValue = DatatypeConverter.printBase64Binary(bytes);
				} catch (IOException e) {
					log.log(Level.WARNING, "Could not convert binary data " + dataValue + " to byte[] array for upload to column "
							+ columnInfo + " in " + this, e);
					// An unreadable stream uploads an empty value instead of failing the record.
					xmlValue = "";
				}
			} else {
				if (convertedData == null) {
					xmlValue = null;
				} else {
					// Carriage returns become line feeds. Example: "a\r\nb" is sent as "a\n\nb".
					xmlValue = String.valueOf(convertedData).replace('\r', '\n');
				}
			}
		}
		// A null value adds no element, so the field is left unchanged rather than cleared;
		// clearing goes through fieldsToNull.
		if (xmlValue != null) {
			Element e = doc.createElement(columnInfo.getName());
			e.setTextContent(xmlValue);
			any.add(e);
		}
	}

	@Nullable
	private SyncObject syncObjectForSForceObject(@Nullable SObject object)
	{
		if (object == null) {
			return null;
		}
		boolean didWarn = false;
		try {
			// The date format is created only when a date column has a value.
			SimpleDateFormat dateFormat = null; // lazy load
			List<Object> anyObject = object.getAny();
			Object[] data = new Object[dataColumnsInSyncOrder.size()];
			int n = -1;
			long creationstamp = -1;
			long modstamp = -1;
			for (Object o : anyObject) {
				n++;
				// Retrieve does not return the Id as an element. When the walk reaches the primary
				// key slot, that slot is filled from object.getId() and the current element moves
				// one slot along. This keeps the rest aligned with dataColumnsInSyncOrder, which
				// relies on retrieve returning fields in fullFieldList order.
				if (n == pkColumn) {
					data[n++] = object.getId(); // get from ID object, since node does not fetch primary key by default
				}
				Element anyElement = (Element) o;
				String fieldName = anyElement.getLocalName();
				Node firstChild = anyElement.getFirstChild();
				String fieldValue = firstChild == null ? null : firstChild.getTextContent();

				if ("CreatedDate".equals(fieldName)) {
					creationstamp = DatatypeConverter.parseDateTime(fieldValue).getTimeInMillis();
					if (treatCreatedDateAsData) {
						data[n] = Long.valueOf(creationstamp);
					}
				} else if ("SystemModstamp".equals(fieldName)) {
					modstamp = DatatypeConverter.parseDateTime(fieldValue).getTimeInMillis();
				} else {
					ColumnInfo columnInfo = dataColumnsInSyncOrder.get(n);
					if (columnInfo.isDate() && fieldValue != null) {
						if (dateFormat == null) {
							// Parsing in GMT maps a yyyy-MM-dd value to midnight UTC, which
							// matches how addXmlValue prints dates from the GMT calendar.
							dateFormat = new SimpleDateFormat("yyyy-MM-dd");
							dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
						}
						try {
							data[n] = dateFormat.parse(fieldValue);
						} catch (ParseException e) {
							log.log(Level.WARNING, "Unparsable date value: " + fieldValue, e);
							data[n] = null;
							didWarn = true;
						}
					} else if (columnInfo.isTimestamp() && fieldValue != null) {
						data[n] = DatatypeConverter.parseDateTime(fieldValue).getTime();
					} else if (columnInfo.isBinary() && fieldValue != null) {
						byte[] bytes = DatatypeConverter.parseBase64Binary(fieldValue);
						try {
							File tempFile = File.createTempFile("Salesforce", ".dat", AppSettings.getSharedInstance().getTempDir());
							// The temp file is removed at JVM exit at the latest.
							tempFile.deleteOnExit();
							FileOutputStream out = new FileOutputStream(tempFile);
							try {
								out.write(bytes);
							} finally {
								out.close();
							}
							data[n] = new BlobAndMetaData2(new FileBlob(tempFile, true), "Untitled.dat", null);
						} catch (IOException e) {
							log.log(Level.WARNING, "Could not write binary data to temp file; will store raw bytes instead");
							didWarn = true;
							try {
								// free() is a no-op so the bytes stay readable after a consumer
								// frees the blob.
								Blob serialBlob = new SerialBlob(bytes) {
									@Override
									public void free() // don't wipe out bytes!
									{
									}
								};
								data[n] = new BlobAndMetaData2(serialBlob, "Untitled.dat", null);
							} catch (SQLException e1) {
								log.log(Level.SEVERE, "Could not save blob data at all; will just store null");
								data[n] = null;
							}
						}
					} else if (columnInfo.isTime() && fieldValue != null) {
						data[n] = new Time(DatatypeConverter.parseTime(fieldValue).getTimeInMillis());
					} else {
						data[n] = fieldValue;
					}
				}
			}

			// The etag is computed from the raw values before foreign key columns are wrapped
			// below. Moving this after the loop would change every etag.
			String etag = SqlSyncHelper.etagForDataObject(data, -1);

			// create foreign key values
			for (int i = 0; i < dataColumnsInSyncOrder.size(); i++) {
				// Foreign key columns are wrapped in ForeignKeyValue so they can be translated for
				// other nodes; a null value stays null inside the wrapper.
				if (foreignKeys[i] != null) {
					String value = data[i] == null ? null : StringUtils.emptyStringForNull(data[i]);
					ForeignKeyValue foreignKeyValue = new ForeignKeyValue(value, foreignKeys[i], this);
					data[i] = foreignKeyValue;
				}
			}

			return new SyncObject(data, modstamp, creationstamp, object.getId(), etag, -1L, -1L);
		} catch (RuntimeException e) {
			// This marks the record so the finally block logs its raw contents before the
			// exception propagates.
			didWarn = true;
			throw e;
		} finally {
			if (didWarn) {
				log.log(Level.WARNING, "At least one warning occurred while reading object from Salesforce. ID: " + object.getId() +
					" / type: " + object.getType() + " / data: " + object.getAny());
			}
		}
	}

	@Override
	public String toString()
	{
		return "Salesforce/" + tableConfig.getTableName();
	}
}
