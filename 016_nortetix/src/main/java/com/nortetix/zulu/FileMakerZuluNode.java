/*
 * Connects one calendar's FileMaker table to the sync engine through a customised SqlSyncHelper
 * and converts its separate date and time columns to and from UTC timestamps. The constructor only
 * stores configuration, so connect() must run before any read, write, hash or close call, because
 * it builds sqlHelper and hashGenerator. connect() loads the calendar's field map, finds where the
 * start/end date, start/end time and summary columns sit in the sync-order data arrays, and uses
 * those indexes for every conversion. Reads, inserts and updates are serialised on a lock shared
 * by all instances, while deletes are soft deletes that mark a column and run per record.
 */
package com.nortetix.zulu;

import com.nortetix.core.AppSettings;
import com.nortetix.database.DatabaseWriter;
import com.nortetix.database.JDBCUtils;
import com.nortetix.fmpjdbc.ErrorCodes;
import com.nortetix.fmpjdbc.FileMakerException;
import com.nortetix.mirror.config.server.AbstractMirrorNode;
import com.nortetix.mirror.config.server.HashGenerator;
import com.nortetix.mirror.config.server.MirrorSyncSqlDatabase;
import com.nortetix.mirror.config.server.SqlSyncHelper;
import com.nortetix.mirror.config.server.http.FileMakerDatabaseV6;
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
import com.nortetix.sync.DeleteResult;
import com.nortetix.sync.DeleteScanningNode;
import com.nortetix.sync.DidNotWriteRecordException;
import com.nortetix.sync.HsqlSyncJoin;
import com.nortetix.sync.MissingFieldException;
import com.nortetix.sync.Node;
import com.nortetix.sync.NodeGroup;
import com.nortetix.sync.NodeIdIterator;
import com.nortetix.sync.OperationCallback;
import com.nortetix.sync.SyncChangeEvent;
import com.nortetix.sync.SyncObject;
import com.nortetix.sync.SyncObjectStream;
import com.nortetix.sync.SyncObjectStreamNodeIterator;
import com.nortetix.sync.WriteOperation;
import com.nortetix.sync.WritebackMode;
import com.nortetix.zulu.shared.EventHashGenerator;
import com.nortetix.zulu.shared.EventProperty;
import com.nortetix.zulu.shared.FieldMap;
import com.nortetix.zulu.shared.ZuluTableConfig;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jetbrains.annotations.NotNull;

/**
 * This node represents a FileMaker node on Zulu.
 */
public class FileMakerZuluNode extends AbstractMirrorNode implements DeleteScanningNode {
	private static final Logger log = Logger.getLogger(FileMakerZuluNode.class.getName());
	/**
	 * Column order that every Object[] data array follows; the five index fields below are
	 * positions in this list.
	 */
	private final ArrayList<ColumnInfo> dataColumnsInSyncOrder;
	/**
	 * Day window used by appendCustomFilter; a value of zero or less adds no lower bound on the
	 * start date.
	 */
	private final int daysInPast;
	/**
	 * Counterpart of daysInPast; zero or less adds no upper bound on the start date.
	 */
	private final int daysInFuture;
	private SqlSyncHelper sqlHelper;
    private final TableConfig tableConfig;
	private final MirrorConfig mainConfig;
	private final ZuluDatabase db;
	/**
	 * Write connection from the database, used by sqlHelper for both reads and writes and by
	 * delete() directly.
	 */
	private Connection xmlConnection;
	private PreparedStatement callServer;
	/**
	 * When both filter fields are set, reads match only this column value, and every write sets it
	 * so new records fall inside that filter.
	 */
	private final String filterKey;
	private final String filterValue;

	/**
	 * Each index stays -1 until connect() finds a column mapped to its property; the conversion
	 * code indexes data arrays with them directly.
	 */
	private int startTimeIndex = -1;
	private int endTimeIndex = -1;
	private int startDateIndex = -1;
	private int endDateIndex = -1;
	private int summaryIndex = -1;
	private HashGenerator hashGenerator;
	/**
	 * Static, so every FileMakerZuluNode in the JVM shares one lock, not just one per table.
	 */
	private static final Object WPE_LOCK = new Object();

	@Override
	public int getFetchOverlapTime() {
		return super.getFetchOverlapTime();
	}

	/**
	 * Performs no database work, so sqlHelper and hashGenerator stay null until connect() is
	 * called.
	 */
	public FileMakerZuluNode(ZuluDatabase db, MirrorConfig mirrorConfig, @NotNull ZuluTableConfig tableConfig,
							 int daysInPast, int daysInFuture) {
		// The hub flag passed up is derived from the mirror configuration for this table.
		super(mirrorConfig, tableConfig, db, mirrorConfig.isHub(tableConfig));
		this.tableConfig = tableConfig;
		this.mainConfig = mirrorConfig;
		this.db = db;
		this.daysInPast = daysInPast;
		this.daysInFuture = daysInFuture;
		dataColumnsInSyncOrder = mirrorConfig.getDataColumnsInSyncOrder(tableConfig);
		this.filterKey = tableConfig.getFilterKey();
		this.filterValue = tableConfig.getFilterValue();
	}

	public void connect() throws SQLException {
		// The same connection is later given to SqlSyncHelper as both its read and its write
		// connection.
		xmlConnection = ((MirrorSyncSqlDatabase) getDatabase()).getWriteConnection();
	
		// Kept open until close() closes it.
		this.callServer = xmlConnection.prepareStatement("SELECT zulu_uuid FROM ZuluCalendarList");


		// Safe to cast because the constructor only accepts a ZuluTableConfig.
		String calendarName = ((ZuluTableConfig)tableConfig).getCalendarName();
		//Get the zulu_properties field for the calendar with this display name
		String fieldMapSql = "SELECT \"zulu_properties\" FROM ZuluCalendarList WHERE zulu_displayName=?";
		FieldMap map;
		// A missing calendar row throws a RuntimeException inside the try; the catch below covers
		// only the three checked types, so that exception leaves connect() with its own message.
		try (PreparedStatement ps = xmlConnection.prepareStatement(fieldMapSql)){
			ps.setString(1, calendarName);
			try (ResultSet rs = ps.executeQuery()) {
				if (rs.next()) {
					String propertiesString = rs.getString("zulu_properties");
					map = FieldMap.fromSerialized(propertiesString);
				} else {
					throw new RuntimeException("No calendar found with display name: " + calendarName);
				}
			}
		}catch (SQLException | IOException | ClassNotFoundException e) {
			// Checked failures from the query or from deserialising the field map are logged and
			// rethrown unchecked, so callers see a RuntimeException, not an SQLException.
			String msg = "Couldn't fetch zulu_properties field from ZuluCalendarList for calendar: " + calendarName
					+ ".  Error message: " + e.getMessage();
			log.log(Level.SEVERE, msg, e);
			throw new RuntimeException(msg);
		}

		// Compares every column name with the field-map name of each property; if two columns
		// match one property the later one wins. Example: columns [Summary, StartDate, StartTime]
		// give summaryIndex 0, startDateIndex 1, startTimeIndex 2, with both end indexes left at
		// -1.
		for(int i = 0; i<dataColumnsInSyncOrder.size(); i++){
			if(dataColumnsInSyncOrder.get(i).getName().equals(map.columnNameNotQuotedForProperty(EventProperty.START_TIME))){
				this.startTimeIndex = i;
			}
			if(dataColumnsInSyncOrder.get(i).getName().equals(map.columnNameNotQuotedForProperty(EventProperty.END_TIME))){
				this.endTimeIndex = i;
			}
			if(dataColumnsInSyncOrder.get(i).getName().equals(map.columnNameNotQuotedForProperty(EventProperty.START_DATE))){
				this.startDateIndex = i;
			}
			if(dataColumnsInSyncOrder.get(i).getName().equals(map.columnNameNotQuotedForProperty(EventProperty.END_DATE))){
				this.endDateIndex = i;
			}
			if(dataColumnsInSyncOrder.get(i).getName().equals(map.columnNameNotQuotedForProperty(EventProperty.SUMMARY))){
				this.summaryIndex = i;
			}

		}
		SqlSyncHelper newSqlHelper;
		try {
			// The ForeignKeyInfo array is sized to the column count but holds only nulls. Several
			// overrides below just delegate to the superclass.
			newSqlHelper = new SqlSyncHelper(xmlConnection, xmlConnection, tableConfig, dataColumnsInSyncOrder, mainConfig, db, new ForeignKeyInfo[dataColumnsInSyncOrder.size()],
					this, db.getReadExecutor(), db.getWriteExecutor()) {
				@Override
				public SyncObjectStream getModificationsSince(long timeInMilliseconds, boolean includeEtag, boolean includeData, boolean applyFilter) throws DatabaseException, AbortException {
					return super.getModificationsSince(timeInMilliseconds, includeEtag, includeData, applyFilter);
				}

				@Override
				protected boolean batchUpdatesSupported() {
					return super.batchUpdatesSupported();
				}

				@Override
				public void appendCustomFilter(StringBuilder sql, TableConfig tableConfig, String filterUsername, String filterUserToken) {
					super.appendCustomFilter(sql, tableConfig, filterUsername, filterUserToken);

					if(filterKey != null && filterValue != null) {
						sql.append(" AND " + JDBCUtils.quoteIdentifier("\"", null, null, filterKey) + " = " +
								JDBCUtils.quoteIdentifier("'", null, null, filterValue));
					}

					log.log(Level.INFO, "StartDateIndex for showDays is " + startDateIndex);

					// The Zulu zone is resolved on every call, so a changed zulu.timezone setting
					// affects the next query.
					String tzid = getZuluZoneId().getId();
					TimeZone timeZone = TimeZone.getTimeZone(tzid);
					Calendar cal = Calendar.getInstance();
					cal.setTimeZone(timeZone);
					// Example: with daysInPast 30 this appends a condition that the start date is
					// after the MM/dd/yyyy date 30 days before now in the Zulu zone; nothing is
					// added when no start date column was mapped.
					if(daysInPast > 0 && startDateIndex != -1) {
						cal.add(Calendar.DAY_OF_YEAR, daysInPast * -1);
						DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
						Date theDate = cal.getTime();
						sql.append(" AND \"" + dataColumnsInSyncOrder.get(startDateIndex).getName() + "\"" + " > " + dateFormat.format(theDate));
					}

					// A fresh Calendar is needed so the future offset counts from now and not from
					// the date already moved into the past.
					cal = Calendar.getInstance();
					cal.setTimeZone(timeZone);
					if(daysInFuture > 0 && startDateIndex != -1) {
						cal.add(Calendar.DAY_OF_YEAR, daysInFuture);
						DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
						Date theDate = cal.getTime();
						sql.append(" AND \"" + dataColumnsInSyncOrder.get(startDateIndex).getName() + "\"" + " < " + dateFormat.format(theDate));
					}

				}

				@Override
				protected void addWriteObject(DatabaseWriter dbWriter, WriteOperation write, int row, WritebackMode writebackMode) throws DatabaseException {

					Object[] writeData = ((Object[]) write.getData());
					// Works on a copy so that replacing date and time values does not change the
					// data held by the write operation.
					Object[] dataArray =  Arrays.copyOf(writeData, writeData.length);

					//Add the filter column
					if(filterKey != null) {
						dbWriter.setObject(filterKey, filterValue, false, Types.VARCHAR);
					}

					// Sets the -script value to Zulu_PostEdit on every insert or update written
					// through this method.
					dbWriter.setString("-script", "Zulu_PostEdit");

					// A record without a start date gets the current time; the end date is
					// overwritten with it too whenever an end date column exists, even if it held
					// a value.
					if(dataArray[startDateIndex] == null) {
						log.log(Level.WARNING, "event with summary " + dataArray[summaryIndex] + " has a null start date. The start date will be set to today's date." );
						//If there is no start date, set the start (and end) date to today
						dataArray[startDateIndex] = new Timestamp(System.currentTimeMillis());
						if(endDateIndex != -1) {
							dataArray[endDateIndex] = new Timestamp(System.currentTimeMillis());
						}
					}

					// Only when both times are null is the event treated as all-day.
					boolean isAllDayEvent = dataArray[startTimeIndex] == null && dataArray[endTimeIndex] == null;

					// For all-day events the calendar day is taken in UTC, so a timestamp at 00:00
					// UTC keeps its own day instead of moving back a day in a zone west of UTC.
					if (isAllDayEvent) {
						//The start date is stored in UTC, so zone offset is zero
						Timestamp dateValue = ((Timestamp) dataArray[startDateIndex]);

						//The dates should be stored in UTC time
						ZonedDateTime zonedDateTime = Instant.ofEpochMilli(dateValue.getTime()).atZone(ZoneId.of("UTC"));
						dataArray[startDateIndex] = java.sql.Date.valueOf(zonedDateTime.toLocalDate());
						dataArray[startTimeIndex] = null;

						Timestamp endDateValue = ((Timestamp) dataArray[endDateIndex]);

						//The dates should be stored in UTC time
						ZonedDateTime endZonedDateTime = Instant.ofEpochMilli(endDateValue.getTime()).atZone(ZoneId.of("UTC"));
						dataArray[endDateIndex] = java.sql.Date.valueOf(endZonedDateTime.toLocalDate());
						dataArray[endTimeIndex] = null;
					} else {

						// For timed events the UTC instant is moved into the Zulu zone and split
						// into date and time. Example: 15:00 UTC with zulu.timezone at UTC-5 is
						// written as 10:00 on that local day.
						Timestamp dateValue = ((Timestamp) dataArray[startDateIndex]);
						ZonedDateTime zonedDateTime = Instant.ofEpochMilli(dateValue.getTime()).atZone(ZoneId.of("UTC"))
								.withZoneSameInstant(getZuluZoneId());
						dataArray[startDateIndex] = java.sql.Date.valueOf(zonedDateTime.toLocalDate());
						dataArray[startTimeIndex] = java.sql.Time.valueOf(zonedDateTime.toLocalTime());

						Timestamp endDateValue = ((Timestamp) dataArray[endDateIndex]);

						//The dates should be stored in Zulu time
						ZonedDateTime endZonedDateTime = Instant.ofEpochMilli(endDateValue.getTime()).atZone(ZoneId.of("UTC"))
								.withZoneSameInstant(getZuluZoneId());
						dataArray[endDateIndex] = java.sql.Date.valueOf(endZonedDateTime.toLocalDate());
						dataArray[endTimeIndex] = java.sql.Time.valueOf(endZonedDateTime.toLocalTime());
					}

					// Walks dataArray in step with dataColumnsInSyncOrder.
					int index = 0;

					//---------------------------------------------------
					// modstamp
					//---------------------------------------------------
					boolean writeModstamp = (FileMakerZuluNode.this.tableConfig.getModTimeColumn() != null && FileMakerZuluNode.this.tableConfig.getModTimeColumn().isWriteable() &&
								StringUtils.isEmpty(FileMakerZuluNode.this.tableConfig.getModTimeColumn().getDefaultValue()) &&
								FileMakerZuluNode.this.tableConfig.getModTimeColumn().getAutoEnter() != AutoEnter.ModificationTimestamp);

					if (writeModstamp) {
						long modificationTimestamp = write.getRecord().getModificationTimestamp();
						if (modificationTimestamp < 0) {
							dbWriter.setObject(FileMakerZuluNode.this.tableConfig.getModTimeColumn().getName(), null, false, Types.TIMESTAMP);
						} else {
							dbWriter.setObject(FileMakerZuluNode.this.tableConfig.getModTimeColumn().getName(), new Timestamp(modificationTimestamp),
									false, Types.TIMESTAMP);
						}
					}
					// Checked before the loop because values are matched to columns by position
					// only.
					if (dataColumnsInSyncOrder.size() != dataArray.length) {
						throw new IllegalStateException("While trying to write object with source nodeId " + write.getSourceNodeId() +
								" to '" + FileMakerZuluNode.this.getName() + "', the data columns size is " + dataColumnsInSyncOrder.size() +
								", but the actual number of columns is " + dataArray.length +
								". These should match.\nData columns: " +
								dataColumnsInSyncOrder + "\nValues to write: " + Arrays.asList(dataArray));
					}
					for (ColumnInfo columnInfo : dataColumnsInSyncOrder) {
						// The index moves forward before any continue, so skipping a column does
						// not shift later values onto the wrong columns.
						Object value = dataArray[index++];
						if (!columnInfo.isWriteable()) {
							continue;
						}
						// In ignoreWriteback mode the writeback column is left out; in
						// setWritebackOnly mode its value comes from the operation instead of the
						// data array.
						if (writebackMode == WritebackMode.ignoreWriteback && FileMakerZuluNode.this.tableConfig.getWriteback() == columnInfo) {
							continue;
						}
						if (writebackMode == WritebackMode.setWritebackOnly && FileMakerZuluNode.this.tableConfig.getWriteback() == columnInfo) {
							value = write.getWritebackValue();
						}
						// foreign keys need to be translated differently depending
						// on which node they're going into.
						if (value instanceof ForeignKeyValue) {
							ForeignKeyValue fk = (ForeignKeyValue) value;
							// Each foreign key is replaced by its lookup value as translated for
							// this write.
							value = fk.translateTo(mainConfig, write).lookupValue;
						}
						try {
							value = convertValueToNode(write.getSourceNodeId(), columnInfo, value);
							int writeAsDataType = columnInfo.getDataType();

							dbWriter.setObject(columnInfo.getName(), value, false, writeAsDataType);
						}catch (IllegalArgumentException e){
							throw new DatabaseException("There was a problem writing from record " + write.getSourceNodeId() + " to record " + write.getTargetNode().getNode() + " in node " + FileMakerZuluNode.this.getName() + ": " + e.getMessage(), e);
						}

					}
				}

				@Override
				protected String getETagColumn() {
					// No ETag column is used for this table.
					return null;
				}

				@Override
				public @NotNull Object[] dataValuesFromResultSet(ResultSet rs, Long insertOrder, Calendar calendar) throws DatabaseException {
					Object[] defaultData = super.dataValuesFromResultSet(rs, insertOrder, calendar);
					// A null row from the superclass is passed through unchanged.
					if(defaultData == null) {
						return defaultData;
					}

					//Events with a missing start or end date, or with only one of start/end time, are invalid
					if(defaultData[startDateIndex] == null || defaultData[endDateIndex] == null || (defaultData[startTimeIndex] == null && defaultData[endTimeIndex] != null)
							|| (defaultData[endTimeIndex] == null && defaultData[startTimeIndex] != null)){
						log.log(Level.INFO, "Found an invalid event.  This should be rejected on insert/update");
						return defaultData;
					}



						LocalTime midnight = LocalTime.of(0, 0, 0, 0);

						// All-day when a time is null (after the check above that means both) or
						// when both times are compared against the midnight constant.
						boolean isAllDay = defaultData[startTimeIndex] == null || defaultData[endTimeIndex] == null ||
								(midnight == ((Time) defaultData[startTimeIndex]).toLocalTime() && midnight == ((Time) defaultData[endTimeIndex]).toLocalTime());

						if (isAllDay) {
							//Convert FM java.sql.Date into a timestamp of midnight UTC
							java.sql.Date startDate = ((java.sql.Date) defaultData[startDateIndex]);
							defaultData[startDateIndex] = new Timestamp(startDate.getTime());
							defaultData[startTimeIndex] = null;

							//Convert FM java.sql.Date into a timestamp of midnight UTC
							java.sql.Date dateValue = ((java.sql.Date) defaultData[endDateIndex]);
							defaultData[endDateIndex] = new Timestamp(dateValue.getTime());
							defaultData[endTimeIndex] = null;
						} else {
							//Convert FM java.sql.Date and java.sql.Time into a dateTime zone, then to a timestamp of UTC
							java.sql.Date dateValue = ((java.sql.Date) defaultData[startDateIndex]);
							java.sql.Time timeValue = ((java.sql.Time) defaultData[startTimeIndex]);
							long time = Instant.ofEpochMilli(dateValue.getTime()).atZone(ZoneId.of("UTC")).toLocalDate().atTime(timeValue.toLocalTime()).atZone(getZuluZoneId()).toInstant().toEpochMilli();

							defaultData[startDateIndex] = new Timestamp(time);
							defaultData[startTimeIndex] = new java.sql.Time(time);

							// if there is no end date, set it to the start date
							if(endDateIndex != -1 && defaultData[endDateIndex] == null) {
								defaultData[endDateIndex] = defaultData[startDateIndex];
							} else {
								//Convert FM java.sql.Date and java.sql.Time into a dateTime zone, then to a timestamp of UTC
								java.sql.Date dateValue2 = ((java.sql.Date) defaultData[endDateIndex]);
								java.sql.Time timeValue2 = ((java.sql.Time) defaultData[endTimeIndex]);
								long time2 = Instant.ofEpochMilli(dateValue2.getTime()).atZone(ZoneId.of("UTC")).toLocalDate().atTime(timeValue2.toLocalTime()).atZone(getZuluZoneId()).toInstant().toEpochMilli();

								defaultData[endDateIndex] = new Timestamp(time2);
								defaultData[endTimeIndex] = new java.sql.Time(time2);
							}
						}

						return defaultData;


				}

				@Override
				protected String getInsertOrderColumn() {
					// RECID is used as the column that orders inserts.
					return "RECID";
				}

				@Override
				protected boolean isValidationError(SQLException e) {
					return FileMakerDatabaseV6.isValidationError(e.getErrorCode());
				}


				@Override
				protected String getFilterUserToken() {return "";
				}

				@Override
				protected String getFilterUsername() {
					return "";
				}

				@Override
				protected boolean isOnlyLocalTimeSupported(ResultSet rs) {
					return false;
				}

				@Override
				public Object convertValueToNode(String sourceNodeId, ColumnInfo columnInfo, Object value) throws DatabaseException {
					return super.convertValueToNode(sourceNodeId, columnInfo, value);
				}
			};
		} catch (SQLException e) {
			// When building the helper fails, connect() logs a warning and carries on, leaving
			// sqlHelper null.
			newSqlHelper = null;
			log.log(Level.WARNING, "Direct JDBC will not be used because of an error trying to create SqlSyncHelper", e);
		}
		// Maps each FileMaker column name back to its property, so the hash uses property names
		// for mapped columns; properties without a mapped column are skipped.
		Map<String, EventProperty> nameToStandardName = new HashMap<>(EventProperty.values().length);
		for(EventProperty eventProperty : EventProperty.values()) {
			String fmNameForProperty = map.columnNameNotQuotedForProperty(eventProperty);
			if(fmNameForProperty != null) {
				nameToStandardName.put(fmNameForProperty, eventProperty);
			}
		}
		this.hashGenerator = new EventHashGenerator(-1, -1, dataColumnsInSyncOrder, tableConfig.getTableName()) {
			@Override
			protected String getStandardizedColumnName(ColumnInfo column) {
				EventProperty eventProperty = nameToStandardName.get(column.getName());
				// Columns with no mapped property are hashed under their own name.
				return eventProperty == null ? column.getName() : eventProperty.name();
			}
		};
		this.sqlHelper = newSqlHelper;
	}
	

	
	@Override
	public NodeIdIterator getNodeIds() throws DatabaseException, AbortException {
		log.log(Level.INFO, "===Starting getNodeIds for FileMakerZuluNode===");
		SyncObjectStream allRecords = getModificationsSince(-1, null, false, false, true);
		return new SyncObjectStreamNodeIterator(allRecords);
	}
	
	@Override
	public SyncObjectStream getModificationsSince(long timeInMilliseconds, String lastSyncToken, boolean includeEtag,
			boolean includeData, boolean applyFilter) throws DatabaseException, AbortException {
		log.log(Level.INFO, "===Starting getModificationsSince for FileMakerZuluNode===");
		try {
			SyncObjectStream result;
			synchronized (WPE_LOCK) {
				result = this.sqlHelper.getModificationsSince(timeInMilliseconds, includeEtag, includeData, true);
			}

			return result;
		} catch (MissingFieldException e) {
			// The message appends the cause, cast to the FileMaker driver's MissingFieldException.
			log.log(Level.WARNING, "Missing a required field from event layout." + (com.nortetix.fmpjdbc.MissingFieldException)e.getCause() , e);
			throw new DatabaseException("Missing a required field from event layout." + (com.nortetix.fmpjdbc.MissingFieldException)e.getCause(), e);
		}
	}
	
	@Override
	public void getSyncObjects(@NotNull LinkedHashMap<String, SyncObject> nodeIds, boolean includeData, boolean applyFilter)
			throws DatabaseException, AbortException, UnsupportedOperationException {
		log.log(Level.INFO, "===Starting getSyncObjects for FileMakerZuluNode===");
		synchronized (WPE_LOCK) {
			// The helper fills the caller's map in place, with false as its second argument.
			this.sqlHelper.getSyncObjects(nodeIds, false);
		}
	}
	
	@Override
	public int getMaxBatchInsertSize() {
		// Each batch operation, and each getSyncObjects request, is capped at 250 records.
		return 250;
	}
	
	@Override
	public int getMaxBatchUpdateSize() {
		return 250;
	}
	
	@Override
	public int getMaxBatchDeleteSize() {
		return 250;
	}
	
	@Override
	public int getMaxGetSyncObjectsSize() {
		return 250;
	}
	
	// ---------------------------------------------------------------------------------------------------------------------
	// Write methods insert/update/delete
	// ---------------------------------------------------------------------------------------------------------------------
	@Override
	public void insert(@NotNull List<WriteOperation> inserts, @NotNull OperationCallback callback,
			boolean skipWritebackValue) throws AbortException, UnsupportedOperationException {
		// Writes are serialised on the shared lock, together with reads and getSyncObjects.
		synchronized (WPE_LOCK) {
			this.sqlHelper.insert(inserts, callback, skipWritebackValue);
		}
	}

	@Override
	public void update(@NotNull List<WriteOperation> updates, WritebackMode writebackMode,
			@NotNull OperationCallback callback) throws AbortException, UnsupportedOperationException {
		synchronized (WPE_LOCK) {
			this.sqlHelper.update(updates, writebackMode, callback);
		}
	}

	@Override
	public void delete(List<DeleteOperation> deletions, @NotNull OperationCallback callback)
			throws UnsupportedOperationException {
		for(DeleteOperation delete : deletions) {
			try(DatabaseWriter writer = sqlHelper.createWriter(DatabaseWriter.OperationType.Update, tableConfig.isUUID())) {

				//------------------------------------------------------
				//Soft delete: set the deleted column to 1
				//------------------------------------------------------
				if(tableConfig.getDeletedColumn() != null) {
					// The deleted column is set to "1" only when the table has one; the update
					// still runs and triggers its script without it.
					writer.setObject(tableConfig.getDeletedColumn().getName(), "1", false, Types.VARCHAR);
				}

				// Sets the -script value to Zulu_PreDelete on the delete update.
				writer.setString("-script", "Zulu_PreDelete");

				// find primary key
				ColumnInfo pkColumn = tableConfig.getPrimaryKeys().iterator().next();


				// set where clause to this pk
				Object value = delete.getTargetNodeId();
				// The target id is converted to the key column's SQL type before it is used in the
				// where clause.
				Object convertedValue = JDBCUtils.convertObjectToDataType(value, pkColumn.getDataType(), false);
				writer.where(pkColumn.getName(), convertedValue, pkColumn.getDataType());

					try {
						writer.execute(xmlConnection);
						int updateCount = writer.getUpdateCount();
						// More than one updated row throws, which the outer catch turns into a
						// retryable failure; zero rows is reported as not found rather than as an
						// error.
						if (updateCount> 1) {
							throw new IllegalStateException("Delete affected " + updateCount +
									" rows instead of 1 for " + this + ", are there duplicate primary keys in this table?");
						} else if (updateCount == 0) {
							log.info("Expected to delete record " + delete.getTargetNodeId() +
									" in " + this + ", but that record was not found.");
							callback.operationDidExecute(new DeleteResult(delete, false));
						} else {
							callback.operationDidExecute(new DeleteResult(delete, true));
						}
					} catch (SQLException e) {
						boolean isFileMakerException = e instanceof FileMakerException;
						// FileMaker errors classed as temporary are reported as retryable, while
						// validation errors are reported as not retryable until the record
						// changes.
						if (isFileMakerException && FileMakerDatabaseV6.isErrorTemporary(e.getErrorCode())) {
							String message = "Could not delete a record in " + this + " because it is in use. This will be retried on the next sync. Record id: " + delete.getTargetNodeId();
							log.log(Level.INFO, message, e);
							callback.operationDidExecute(new DeleteResult(delete,
									new DidNotWriteRecordException(message, true, e.getErrorCode(), e)));
						} else if (isFileMakerException && FileMakerDatabaseV6.isValidationError(e.getErrorCode())) {
							String message = "Could not modify a record in " + this + " because of a validation error " + e.getErrorCode() +
									" (" + ErrorCodes.getMessage(e.getErrorCode()) + "). " +
									"This will NOT be retried until the record is modified. Record id: " + delete.getTargetNodeId();
							log.log(Level.INFO, message, e);
							callback.operationDidExecute(new DeleteResult(delete,
									new DidNotWriteRecordException(message, false, e.getErrorCode(), e)));
						} else {
							// Any other SQL error is logged with the last SQL and rethrown,
							// reaching the outer catch as a retryable failure with a null error
							// code.
							String lastSqlString = writer.getLastSqlString();
							log.warning("Last SQL command failed:\n" + lastSqlString);
							throw e;
						}
					}
				}catch (Exception e){
					callback.operationDidExecute(new DeleteResult(delete,
							new DidNotWriteRecordException(e.getMessage(), true, null, e)));
				}
			}

	}

	@Override
	public @NotNull  String getName() {
		// The node name is the table name, not the calendar name.
		String tableName = tableConfig.getTableName();
		return tableName;
	}
	
	@Override
	public String getNodeIdentifier() {
		// The calendar display name identifies this node, matching the name connect() looks up.
		return ((ZuluTableConfig)tableConfig).getCalendarName();
	}

	@Override
	public void deleteAll() throws UnsupportedOperationException, AbortException {
		throw new AbstractMethodError("This feature has not been implemented yet.");
	}

	@Override
	public boolean isEmpty() {
		// Always reports non-empty, without querying the table.
		return false;
	}

	@Override
	public void close() throws IOException {

		// SQLException from either close is wrapped in an IOException.
		try {
			sqlHelper.close();
			callServer.close();
		}catch (SQLException se){
			throw new IOException(se);
		}

	}


	    // ---------------------------------------------------------------------------------------------------------------------
	    // Hashing / alternate id
	    // ---------------------------------------------------------------------------------------------------------------------

	@Override
	public boolean supportsAlternateId() {
		// Alternate ids are supported and come from the event hash below.
		return true;
	}

	@Override
	public Optional<String> alternateIdForObject(@NotNull Object data, @NotNull Node originNode) {
        // Identity comparison with this node decides fromThisNode, and string values are always
        // logged.
        return Optional.of(hashGenerator.hashForDataObject(data, originNode == this, null, true));
    }

    @Override
    public String hashForDataObject(@NotNull Object data, boolean fromThisNode, String sourceNodeId, boolean logStringValues) {
        return hashGenerator.hashForDataObject(data, fromThisNode, sourceNodeId, logStringValues);
    }

    /**
     * Uses the zulu.timezone setting when present, else the JVM default zone; ZoneId.of throws for
     * an unrecognised id.
     */
    private ZoneId getZuluZoneId() {
		String tzid = AppSettings.getSharedInstance().getProperty("zulu.timezone");
		ZoneId systemZoneId;
		if (tzid != null) {
			systemZoneId = ZoneId.of(tzid);
		} else {
			systemZoneId = ZoneId.systemDefault();
		}

		return systemZoneId;
	}

	@Override
	public void loadEventData(Collection<SyncChangeEvent> changeEvents, NodeGroup nodeGroup,
							  @NotNull HsqlSyncJoin syncJoin, boolean isSkippingFieldsAllowed) throws DatabaseException, AbortException {
		log.log(Level.INFO, "Load event data was called for " + this + ".  Ignoring this.");
	}
	@Override
	public String toString() {
		return tableConfig.getTableName();
	}

}
