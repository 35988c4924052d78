/*
 * Probes a table's auto-enter behaviour by inserting throwaway records and seeing which columns
 * the database fills in. insertRow inserts an empty record and marks each non-empty returned value
 * as UUID or Other. It then inserts a second record, marks numeric columns that rose by exactly
 * one as Sequential, and deletes that second record. updateAndDeleteRow must follow insertRow: it
 * waits until a second has passed since the insert, writes a random value into one column not yet
 * filled, and classifies timestamp columns as modification or creation stamps before deleting the
 * first record. The two calls share insertResult, recIdValue, recIdName and timeAfterInsert, and
 * the findings go into the ColumnInfo objects of the shared TableInfo.
 */
package com.nortetix.mirror.config.server;

import com.nortetix.core.FeedbackException;
import com.nortetix.database.JDBCHelper;
import com.nortetix.database.JDBCUtils;
import com.nortetix.fmpjdbc.FmConnection;
import com.nortetix.fmpjdbc.FmResultSet;
import com.nortetix.mirror.model.AutoEnter;
import com.nortetix.mirror.model.ColumnInfo;
import com.nortetix.mirror.model.TableInfo;
import com.nortetix.shared.DebugTimer;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jetbrains.annotations.NotNull;

@Deprecated
public class DummyRecordCreator {
  private static final Logger log = Logger.getLogger(DummyRecordCreator.class.getName());
  private final TableInfo tableInfo;
  private final Connection connection;
  private final String tableNameForJdbc;
  /**
   * True for an FmConnection. It selects the table name over the table occurrence name, and
   * reading the id from a "recid" column over the first generated key.
   */
  private final boolean isXmlConnection;
  /**
   * Maps column names to the values the first insert produced, holding only non-null, non-empty
   * values of columns outside requiredNonAutoEntryFields.
   */
  private Map<String, Object> insertResult = new HashMap<String, Object>();
  private Object recIdValue;
  private String recIdName;
  /**
   * Wall-clock milliseconds taken right after the first insert; updateAndDeleteRow measures its
   * wait from this.
   */
  private long timeAfterInsert;
  private DatabaseMetaData meta;
  private String idQuote;

  public DummyRecordCreator(TableInfo tableInfo, Connection connection) throws SQLException {
    this.tableInfo = tableInfo;
    this.isXmlConnection = connection instanceof FmConnection;
    this.tableNameForJdbc = isXmlConnection ? tableInfo.getTableName() : tableInfo.getTableOccurrenceName();
    this.connection = connection;

    this.meta = connection.getMetaData();
    this.idQuote = meta.getIdentifierQuoteString();
  }

  public void insertRow(@NotNull DebugTimer dt) throws  SQLException {
    Statement statement = connection.createStatement();
    try {
      // Passed to insertEmptyRecord; columns named in it are left out of insertResult, so their
      // values are not counted as auto-entered.
      HashSet<String> requiredNonAutoEntryFields = new HashSet<String>();

      dt.markTime("Insert empty record");
      JDBCUtils.insertEmptyRecord(statement, connection.getCatalog(), tableNameForJdbc, requiredNonAutoEntryFields);
      dt.markTime("Retrieve record IDs");
      timeAfterInsert = System.currentTimeMillis();
      ResultSet rs = statement.getGeneratedKeys();
      // At least one generated-keys row is required, otherwise the probe aborts with SQLException
      // and the statement is still closed by the outer finally.
      if (!rs.next()) {
        throw new SQLException("No generatedKeys rows returned for " + tableInfo);
      }
      if (isXmlConnection) {
        recIdValue = rs.getString("recid");
        recIdName = "recid";
      } else {
        recIdValue = rs.getObject(1);
        recIdName = rs.getMetaData().getColumnName(1);
        // For non-XML connections the scan below reads the result set returned by
        // fetchFullRowAfterUpdate instead of the generated-keys set.
        rs = JDBCUtils.fetchFullRowAfterUpdate(rs, tableNameForJdbc, idQuote);
      }

      dt.markTime("Analyze auto-entered values");
      ResultSetMetaData metaData = rs.getMetaData();
      for (int i = 0; i < metaData.getColumnCount(); i++) {
        Object v = rs.getObject(i+1);
        // Normalises driver values reported as SQL NULL to null.
        if (rs.wasNull()) v = null;
        String k = metaData.getColumnName(i + 1);
        ColumnInfo columnWithName = tableInfo.getColumnWithName(k, true).orElse(null);
        // Empty strings count as not filled. A value whose text parses as a UUID marks the column
        // UUID, and any other value marks it Other.
        if (v != null && !"".equals(v) && !requiredNonAutoEntryFields.contains(k)) {
          insertResult.put(k, v);
          if (columnWithName != null) {
            columnWithName.setAutoEnter(isValidUUID(v) ? AutoEnter.UUID : AutoEnter.Other);
          }
        }
      }
      // Only the result set is closed; the first record stays in the table until
      // updateAndDeleteRow deletes it.
      JDBCUtils.closeQuietly(rs);

      dt.markTime("Insert second empty record");
      JDBCUtils.insertEmptyRecord(statement, connection.getCatalog(), tableNameForJdbc);
      dt.markTime("Analyzing second record to detect serial numbers");
      ResultSet secondInsertResultSet = statement.getGeneratedKeys();
      if (!secondInsertResultSet.next()) {
        throw new SQLException("No generatedKeys rows returned for " + tableInfo);
      }
      Object secondRecId;
      if (isXmlConnection) {
        secondRecId = secondInsertResultSet.getString("recid");
      } else {
        secondRecId = secondInsertResultSet.getObject(1);
        secondInsertResultSet = JDBCUtils.fetchFullRowAfterUpdate(secondInsertResultSet, tableNameForJdbc, idQuote);
      }
      try {
        for (Map.Entry<String, Object> eachEntry : insertResult.entrySet()) {
          if (eachEntry.getValue() instanceof Date) continue;
          // Date values, and so also Timestamps, are skipped. Example: 41 on the first record and
          // 42 on the second gives 41 == 42 - 1, so the column becomes Sequential and replaces the
          // earlier UUID or Other mark.
          if (intFor(eachEntry.getValue()) == (intFor(secondInsertResultSet.getObject(eachEntry.getKey())) - 1)) {
            tableInfo.getColumnWithName(eachEntry.getKey(), true).ifPresent(columnWithName -> columnWithName.setAutoEnter(AutoEnter.Sequential));
          }
        }
      } finally {
        // Runs in a finally block, so the second record is deleted even if the comparison throws.
        dt.markTime("Delete second record");
        deleteRecId(secondRecId);
        JDBCUtils.closeQuietly(secondInsertResultSet);
      }
    } finally {
      statement.close();
    }
  }

  /**
   * Goes through the value's string form, so 42, "42" and "42.0" all give 42, and "7.9" is
   * truncated to 7. Null or non-numeric text gives 0.
   */
  private long intFor(Object value) {
    try {
      return new BigDecimal(String.valueOf(value)).longValue();
    } catch (NumberFormatException e) {
      return 0;
    }
  }

  /**
   * Any exception, including a non-UUID string such as "abc", yields false.
   */
  private boolean isValidUUID(Object v) {
    try {
      UUID.fromString(String.valueOf(v));
      return true;
    } catch(Exception e) {
      return false;
    }
  }

  /**
   * Writes a random value to a column of the inserted record to detect creation and modification timestamps,
   * then deletes the record.
   */
  public void updateAndDeleteRow(@NotNull DebugTimer dt) throws FeedbackException {
    if (insertResult == null) {
      throw new IllegalStateException("You must call insertRow() first.");
    }
    try {
      List<String> timestampCandidates = getTimestampCandidates();
      // With no timestamp values from the insert there is nothing to classify. The return still
      // passes through the finally block, so the first record is deleted.
      if (timestampCandidates.isEmpty()) return;

      // Makes the update happen at least one second plus 20 ms after the insert. Example: 300 ms
      // after the insert, delay is 700 and the sleep lasts 720 ms.
      long delay = (timeAfterInsert + 1000) - System.currentTimeMillis();
      if (delay > 0) {
        try {
          String msg = "Sleeping for " + (delay + 20) + "ms before updating record";
          dt.markTime(msg);
          log.log(Level.INFO, msg);
          Thread.sleep(delay + 20);
        } catch (InterruptedException e) {
          // An interruption cancels the probe as a FeedbackException; the finally block still
          // deletes the record.
          throw new FeedbackException("Sync field check was interrupted; canceling");
        }
      }
      dt.markTime("Update each column to determine modification timestamps");
      for (ColumnInfo field : tableInfo.getColumns(false)) {
        // Columns that are not writeable, are global, were already filled on insert, or have no
        // random value for their type are not tried.
        if (!field.isWriteable() || field.isGlobal()) continue;
        if (insertResult.containsKey(field.getName())) continue;

        Object valueToSet = JDBCUtils.randomValueForType(field.getDataType());
        if (valueToSet == null) continue;
        try {
          // Table and column names are wrapped in idQuote, while recIdName is placed into the SQL
          // as it stands.
          String sql = String.format("update %s set %s=? where " + recIdName + "=?", idQuote(tableNameForJdbc), idQuote(field.getName()));
          new JDBCHelper(connection).executeUpdateWithGeneratedKeys(new JDBCHelper.RowHandler<Object>() {
            @Override
            public Object handle(ResultSet currentRow) throws SQLException {
              if (!(currentRow instanceof FmResultSet)) {
                currentRow = JDBCUtils.fetchFullRowAfterUpdate(currentRow, tableNameForJdbc, idQuote);
              }
              long timeAfterUpdate = System.currentTimeMillis();
              for (String eachTimestamp : timestampCandidates) {
                // The cast holds because getTimestampCandidates only returns keys whose stored
                // value is a Timestamp.
                Timestamp insertedValue = (Timestamp) insertResult.get(eachTimestamp);
                Timestamp updatedValue = currentRow.getTimestamp(eachTimestamp);
                ColumnInfo columnWithName = tableInfo.getColumnWithName(eachTimestamp, true).orElse(null);
                if (columnWithName == null) continue;

                // A later value after the update marks a modification stamp and an equal value
                // marks a creation stamp. An earlier value leaves the column unchanged.
                if (updatedValue.after(insertedValue)) {
                  columnWithName.setAutoEnter(AutoEnter.ModificationTimestamp);
                  tableInfo.getModStampColumn().ifPresent(tableInfo::setModStampColumn);
                } else if (insertedValue.equals(updatedValue)) {
                  columnWithName.setAutoEnter(AutoEnter.CreationTimestamp);
                  tableInfo.getCreationStampColumn().ifPresent(tableInfo::setCreationStampColumn);
                }
              }
              return null;
            }
          }, sql, valueToSet, recIdValue);
          // Returning here still runs the finally block, which deletes the first record.
          return; // One successful update is enough, we're done
        } catch (SQLException e) {
          log.info("Error while trying to write random value to field " + field + "; continue looping to try other fields (" + e + ")");
        }
      }
    } finally {
      if (recIdValue != null) {
        deleteRecId(recIdValue);
      }
    }
  }

  /**
   * Failures are logged, not thrown, so cleanup never replaces the probe's own result or
   * exception. The table name is wrapped in literal double quotes here rather than idQuote, and
   * the log hint depends on the driver's error code.
   */
  private void deleteRecId(Object recIdToDelete) {
    try {
      String sql = String.format("delete from \"%s\" where " + recIdName + "=?", tableNameForJdbc);
      new JDBCHelper(connection).executeUpdate(sql, recIdToDelete);
    } catch (SQLException e) {
      int errorCode = e.getErrorCode();
      String message = "Couldn't delete recid " + recIdToDelete + " from table " + tableInfo;
      if (errorCode == 110) {
        message += ", this is usually because it has a cascading delete rule to a table in another file without the FMXML extended privilege enabled (error code " + errorCode + ")";
      } else {
        message += ", this is usually because a cascading deletion in another table already removed it (error code " + errorCode + ")";
      }
      log.log(Level.WARNING, message);
    }
  }

  private String idQuote(String s) {
    return idQuote + s + idQuote;
  }

  public long getTimestampOffset() {
    // Always throws AbstractMethodError.
    throw new AbstractMethodError("Not Implemented");
  }

  @Override
  public String toString() {
    return "DummyRecordCreator{" +
      "tableInfo=" + tableInfo +
      '}';
  }

  /**
   * Names of columns whose first-insert value is a Timestamp, in the HashMap's iteration order.
   */
  private List<String> getTimestampCandidates() {
    LinkedList<String> result = new LinkedList<String>();
    for(Map.Entry<String,Object> eachEntry : insertResult.entrySet()) {
      if (eachEntry.getValue() instanceof Timestamp) {
        result.add(eachEntry.getKey());
      }
    }
    return result;
  }
}
