/*
 * Turns one per-record reply from a remote node into the sync layer's insert, update or delete
 * result. fromJson parses a JSON array of replies, and each reply is then mapped with
 * asWriteResult or asDeleteResult against the operation that produced it. Both mapping methods
 * call checkErrors first. checkErrors returns an exception only for a row-level error. For
 * field-level errors it returns null and instead fills fieldExceptions and may set retry, which
 * the write result then carries. Because checkErrors writes those fields, calling a mapping method
 * twice on one instance rebuilds fieldExceptions and can overwrite retry.
 */
package com.nortetix.mirror.config.server.http;

import com.fasterxml.jackson.core.type.TypeReference;
import com.nortetix.fm.FMDateUtils;
import com.nortetix.fmpjdbc.ErrorCodes;
import com.nortetix.fmpjdbc.util.StringUtils;
import com.nortetix.mirror.config.server.JsonRecords;
import com.nortetix.mirror.config.server.MirrorNode;
import com.nortetix.mirror.model.ColumnInfo;
import com.nortetix.sync.DeleteOperation;
import com.nortetix.sync.DeleteResult;
import com.nortetix.sync.DidNotWriteFieldsException;
import com.nortetix.sync.DidNotWriteRecordException;
import com.nortetix.sync.InsertResult;
import com.nortetix.sync.Node;
import com.nortetix.sync.NodeReference;
import com.nortetix.sync.Operation;
import com.nortetix.sync.OperationType;
import com.nortetix.sync.SyncChangeEvent;
import com.nortetix.sync.UpdateResult;
import com.nortetix.sync.WriteOperation;
import com.nortetix.sync.WriteResult;

import java.io.IOException;
import java.io.Reader;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jetbrains.annotations.Nullable;

/**
 * Result of a single sync operation, as returned by the remote node.
 */
public final class OperationResponse {
  private static final Logger log = Logger.getLogger(OperationResponse.class.getName());
  /**
   * Key of an existing record
   */
  public String oldKey;
  /**
   * Key of a newly created record
   */
  public String newKey;
  /**
   * Modification count of the record
   */
  public String etag;
  /**
   * Row-level error code; null or 0 means no error
   */
  public Integer recordError;
  /**
   * Comma-separated list of field errors, each in the form fieldNumber~errorCode[~diagnostic info...]
   */
  public String fieldErrors;
  /**
   * @see #asWriteResult(WriteOperation, HttpSyncHelperV6)
   */
  public String recid;
  /**
   * @see #asWriteResult(WriteOperation, HttpSyncHelperV6)
   */
  public Object writeback;
  /**
   * True if the error we received was probably temporary, and we should re-try
   */
  public boolean retry = false;

  /**
   * @see #asWriteResult(WriteOperation, HttpSyncHelperV6)
   */
  public Long syncId;

  /**
   * FileMaker timestamp number of the record's creation
   * @see #asWriteResult(WriteOperation, HttpSyncHelperV6)
   */
  public String creationStamp;
  /**
   * Stays null unless checkErrors takes the field-error path, where it is replaced by a fresh list
   * on every call. It is handed to InsertResult or UpdateResult as is, and it takes part in equals
   * and hashCode.
   */
  private List<DidNotWriteFieldsException> fieldExceptions = null;

  /**
   * The anonymous TypeReference subclass keeps the generic List<OperationResponse> type at
   * runtime, so the JSON array is bound to OperationResponse elements rather than maps.
   */
  public static List<OperationResponse> fromJson(Reader json) throws IOException {
    return MirrorNode.parseJson(json, new TypeReference<List<OperationResponse>>(){});
  }

  /**
   * Returns {@link InsertResult} if a new key was returned, otherwise {@link UpdateResult}. On errors, the result type
   * is based on the value of operation.{@link WriteOperation#getOperationType()}
   * @param operation the operation that resulted in the response
   * @param httpSyncHelper field mappings, for tracking problem fields. may be null
   * @return the write result
   */
  public WriteResult asWriteResult(WriteOperation operation, HttpSyncHelperV6 httpSyncHelper) {

    // Must run before the key checks: it also sets retry and fieldExceptions. A reply with only
    // field errors yields null here, so the record still counts as written and carries its field
    // exceptions.
    DidNotWriteRecordException writeRecordException = this.checkErrors(operation, httpSyncHelper);
    boolean hasOldKey = !StringUtils.isEmpty(this.oldKey);
    boolean hasNewKey = !StringUtils.isEmpty(this.newKey);

    boolean sentAsInsert = operation.getOperationType() == OperationType.insert;
    // A reply with no error but neither key cannot be matched to a record, so a non-retryable
    // exception with no error code is built instead.
    if (writeRecordException == null && !hasNewKey && !hasOldKey) {
      writeRecordException = new DidNotWriteRecordException("While "+
      (sentAsInsert ? "inserting a new record" : "updating an existing record")+
      ", received a blank primary key. This can be caused by missing auto-entry options, or also from " +
      "record level access privileges that do not allow you to view the record. Operation: " + operation, false, null);
    }
    if (writeRecordException == null) {
      boolean isFromThisNode = false;
      // The hash is computed from the data that was sent in the operation, not from anything the
      // node returned.
      String contentsHash = operation.getTargetNode().getNode().hashForDataObject(operation.getRecord()
              .getData(), false, operation.getSourceNodeId(), false);
      // On the success path etag must be a decimal long. A null or non-numeric etag throws
      // NumberFormatException out of this method.
      long modcount = Long.parseLong(etag);


      // The presence of newKey, not the operation type, decides between an insert and an update
      // result. An operation sent as an update that comes back with a new key is therefore
      // reported as an insert.
      if (hasNewKey) {
        long creationStampLong = 0;
        if (!StringUtils.isEmpty(this.creationStamp)) {
          // may be scientific notation
          try {
            // Plain integers take this path. Anything else falls through to DecimalFormat, whose
            // result is truncated by longValue, so "123.7" becomes 123.
            creationStampLong = Long.parseLong(this.creationStamp);
          } catch (NumberFormatException ex) {
            try {
              creationStampLong = new DecimalFormat("#").parse(this.creationStamp).longValue();
            } catch (ParseException e) {
              // On an unparseable stamp creationStampLong stays 0, which selects the fallback
              // below.
              log.log(Level.WARNING, "Could not parse creation timetamp from '"+this.creationStamp+"'; " +
                      "will use value from what we sent to the database", e);
            }
          }
        }
        long creationStampBestGuess;
        // Zero covers three cases: an absent stamp, an unparseable one, and a stamp that really is
        // 0. In all of them the creation time stored in the outgoing record is used, so the result
        // always has a usable creation time.
        if (creationStampLong == 0) {
          // use the value we sent
          creationStampBestGuess = operation.getRecord().getCreationTimestamp();
        } else {
          // FM timestamp -> system time
          creationStampBestGuess = FMDateUtils.fmTimestampNumberToMilliseconds(creationStampLong);
        }
        return new InsertResult(operation, newKey, contentsHash, modcount,
                          this.writeback, convertRecidToInsertOrder(operation.getTargetNode().getNode()),
                          creationStampBestGuess,  true, fieldExceptions);
      } else {
        // -1 marks a recid that is absent or not a plain long, for example "12.0". Parse failures
        // are logged and not rethrown.
        long recidLong = -1;
        if (recid != null) {
          try {
            recidLong = Long.parseLong(recid);
          } catch (NumberFormatException ex) {
            log.log(Level.WARNING, "Could not format recid '"+recid+"' as a long", ex);
          }
        }
        // oldKey is passed in both key positions because an update keeps the record's existing
        // key.
        return new UpdateResult(operation, contentsHash, modcount, this.writeback, true,
         oldKey, oldKey, recidLong, fieldExceptions);
      }
    } else {
      // On failure no keys are trusted, so the result type follows what was sent rather than what
      // came back.
      if (sentAsInsert) {
        return new InsertResult(operation, writeRecordException);
      } else {
        return new UpdateResult(operation, writeRecordException);
      }
    }
  }

  /**
   * Kept only as an alias: the result may be an UpdateResult if the node returned no new key.
   */
  @Deprecated
  WriteResult asInsertResult(WriteOperation operation, @Nullable HttpSyncHelperV6 httpSyncHelper) {
    return asWriteResult(operation, httpSyncHelper);
  }
  /**
   * Alias as well; it returns an InsertResult whenever the reply carries a new key.
   */
  @Deprecated
  WriteResult asUpdateResult(WriteOperation operation, HttpSyncHelperV6 httpSyncHelper) {
    return asWriteResult(operation, httpSyncHelper);
  }

  /**
   * @param thisNode the node the record was written to
   * @return insert order
   */
  private Long convertRecidToInsertOrder(Node thisNode) {
    return JsonRecords.convertRecidToInsertOrder(recid, newKey,thisNode);
  }

  /**
   *
   * @param operation the operation
   * @param httpSyncHelper contains the field mapping data. may be null
   * @return a delete result
   */
  DeleteResult asDeleteResult(DeleteOperation operation, @Nullable HttpSyncHelperV6 httpSyncHelper) {
    // Only a row-level error produces a failed DeleteResult. Field errors, which checkErrors
    // collects without returning, still lead to a successful result.
    DidNotWriteRecordException writeRecordException = checkErrors(operation, httpSyncHelper);
    if (writeRecordException != null) {
      return new DeleteResult(operation, writeRecordException);
    }
    String operationID = operation.getTargetNodeId();
    String oldKey = this.oldKey;
    // trim
    if (oldKey != null && oldKey.startsWith("~")) {
      oldKey = oldKey.substring(1);
    }
    if (oldKey != null && oldKey.endsWith("~")) {
      oldKey = oldKey.substring(0, oldKey.length()-1);
    }
    // This guard catches a reply that has been paired with the wrong operation. It is skipped when
    // either id is null or the trimmed key is empty.
    if (operationID != null && oldKey != null && oldKey.length() != 0 && !operationID.equals(oldKey)) {
      throw new IllegalArgumentException("asDeleteResult() called with the wrong operation. Operation nodeId is '"+
      operationID+"', but OperationResponse nodeId is '"+oldKey+"'");
    }
    return new DeleteResult(operation, true);
  }

  /**
   * Check for row-level errors (the value of {@link #recordError} != 0), and field-level ones.
   *
   *
   * @param operation the operation being evaluated
   * @param httpSyncHelper field mappings, used to locate the fields listed in {@link #fieldErrors}. May be null
   * @return the row-level exception, or null if there was none; field-level errors are collected into
   *         {@link #fieldExceptions}
   */
  private DidNotWriteRecordException checkErrors(Operation operation, @Nullable HttpSyncHelperV6 httpSyncHelper) {
    // A null recordError and a recordError of 0 both mean success.
    boolean isRecordError = this.recordError != null && this.recordError != 0;
    boolean isFieldError = fieldErrors != null && fieldErrors.length() > 0;
    if (isRecordError || isFieldError) {
      String verb; // describes step
      if (operation.getOperationType() == OperationType.delete) {
        verb = "deleted";
      } else if (operation.getOperationType() == OperationType.insert) {
        verb = "inserted";
      } else {
        verb = "written";
      }
      Node targetNode = operation.getTargetNode().getNode();
      List<NodeReference> sourceNodes = operation.getSyncEvent().getSourceNodes();
      // A single source is printed as its node. Several sources are printed as the whole list.
      String sourceNodeDescription = sourceNodes.size() == 1 ? sourceNodes.get(0).getNode().toString() :
              sourceNodes.toString();
      if (isRecordError) {

        // This field is set even though the returned exception also carries the same flag, so
        // callers can read it from the reply afterwards.
        this.retry = FileMakerDatabaseV6.isErrorTemporary(this.recordError);
        String message;
        // For an insert, or an update expected to insert, the record has no target id yet, so it
        // is named by its source object's node ID. That cast assumes the event is a
        // SyncChangeEvent.
        if (operation.getOperationType() == OperationType.insert ||
                (operation instanceof WriteOperation && ((WriteOperation)operation).isExpectInsert())) {
          String failedNodeId = ((SyncChangeEvent) operation.getSyncEvent()).getSyncObject().getNodeID();
          message = "Record '" + failedNodeId + "' / syncId " + this.syncId+" from "+sourceNodeDescription
                  + " could not be " + verb + " to " + targetNode;
        } else {
          String failedNodeId = operation.getTargetNodeId();
          message = "Record '" + failedNodeId + "' / syncId " + this.syncId+" in '"+targetNode+"' could not be " + verb ;
        }
        message += " because of an error " + this.recordError + ": " + ErrorCodes.getMessage(this.recordError);
        if (this.retry) {
          message += ". This operation will be re-tried on the next sync.";
        }

        log.log(Level.WARNING, message);
        return new DidNotWriteRecordException(message, this.retry, this.recordError);
      } else {
        // the write failed because one or more fields could not be set
        boolean v6 = false;
        ArrayList<ColumnInfo> dataColumnsInSyncOrder;
        // The column list must line up index for index with the data array read below. Any other
        // node type cannot resolve field numbers and is rejected.
        if (targetNode instanceof SyncServletModel.RemoteNode) {
          dataColumnsInSyncOrder = ((SyncServletModel.RemoteNode) targetNode).getDataColumnsInSyncOrder();
        } else if (targetNode instanceof FileMakerNodeV6) {
          dataColumnsInSyncOrder = ((FileMakerNodeV6) targetNode).getDataColumnsInSyncOrder();
          v6 = true;
        } else if (targetNode instanceof FileMakerServerNode) {
          dataColumnsInSyncOrder = ((FileMakerServerNode) targetNode).getDataColumnsInSyncOrder();
        } else {
          throw new IllegalStateException("TargetNode " + targetNode +
                  " is neither a RemoteNode nor a FileMakerServerNode, it's incompatible with OperationResponse");
        }

        Object[] dataArray;
        try {
          // A field error is only expected for a write. Any cast or access failure here is
          // rethrown unchecked.
          dataArray = (Object[]) ((WriteOperation) operation).getData();
        } catch (Exception e) {
          throw new RuntimeException(e);
        }
        // For example, "3~102,5~201~extra" gives two entries. Each entry needs at least a field
        // reference and an error code, and extra parts are only logged.
        String[] eachError = fieldErrors.split(",");
        fieldExceptions = new ArrayList<>(eachError.length);
        // A freshly created key identifies the record better than the target id, which may still
        // be empty for an insert.
        String failedNodeId = this.newKey == null ? operation.getTargetNodeId()  : this.newKey;
        for (String s : eachError) {
          boolean retryNextSync = false;
          String[] errorData = s.split("~");
          ColumnInfo column;
          Object columnValue;

          if (v6) {
            // translate the field reference in this error to an index into dataColumns and the data array
            int fieldNumber = HttpSyncHelperV6.convertColumnIndex(errorData[0], dataColumnsInSyncOrder, Optional.ofNullable(httpSyncHelper)
                            .map(helper -> helper.fieldStartIndex).orElse(0), 0);
            column = dataColumnsInSyncOrder.get(fieldNumber);
            columnValue = dataArray[fieldNumber];
          } else {
            // Non-v6 nodes report one-based field numbers, so "3" selects column and data index 2.
            int fieldNumber = Integer.parseInt(errorData[0]);
            column = dataColumnsInSyncOrder.get(fieldNumber - 1);
            columnValue = dataArray[fieldNumber - 1];
          }

          int fieldError = Integer.parseInt(errorData[1]);
          DidNotWriteFieldsException exception;

          // container field errors get specific messages, and most are retried
          String customMessage = null;
          // Only binary columns get custom messages or retries. Errors on any other column are
          // always reported with retryNextSync false.
          if (column.isBinary()) {
            if (fieldError == 100) {
              customMessage = "There was a problem writing record '" + failedNodeId + "' to " + targetNode +
                      ". '" + column.getName() + "' could not be set because of an error 100. This indicates that " +
                      "FileMaker Pro or Go could not establish a remote connection to FileMaker Server. " +
                      "The remaining fields were written successfully. The record will be retried on the next sync. ";
              retryNextSync = true;
            } else if (fieldError == 114) {
              customMessage = "There was a problem writing record '" + failedNodeId + "' to " + targetNode +
                      ". '" + column.getName() + "' could not be set because of an error 114. This indicates that " +
                      "the external data source was deleted. Try re-copying the MirrorSync script steps to fix this. " +
                      "The remaining fields were written successfully. The record will be retried on the next sync. ";
              retryNextSync = true;
            } else if (fieldError == 802) {
              customMessage = "There was a problem writing record '" + failedNodeId + "' to " + targetNode +
                      ". '" + column.getName() + "' could not be set because of an error 802. This indicates a " +
                      "problem with the External Data Source; check it to make sure it's correct. " +
                      "The remaining fields were written successfully. The record will be retried on the next sync. ";
              retryNextSync = true;

            } else if (fieldError == 1552) {
              customMessage = "The container data for field " + column.getName() + " in record '" + failedNodeId +
                      "' was corrupted, and will not be written to " + targetNode +". This record will not be retried. ";
            } else if (fieldError >= 1600 && fieldError < 1700) {
              // re-try the other web-based errors
              if (fieldError == 1631) {
                customMessage = "There was a problem writing record '" + failedNodeId + "' to " + targetNode +
                        ". '" + column.getName() + "' could not be set to " + columnValue + " because of an error " +
                        fieldError + ", which means that the connection failed while pulling container data from " + "" +
                        "MirrorSync server to " + targetNode + ". " +
                        "The remaining fields were written successfully. The record will be retried on the next sync. ";
              } else if (fieldError == 1628) {
                customMessage = "There was a problem writing record '" + failedNodeId +
                        "' to " + targetNode + ". '" + column.getName() + "' could not be set to " + columnValue + " " +
                        "because of an error " + fieldError + ", which means that the connection " +
                        "failed due to an SSL problem while pulling container data from MirrorSync server to " +
                        targetNode + ". " +
                        "The remaining fields were written successfully. The record will be retried on the next sync. ";
              } else {
                customMessage = "There was a problem writing record '" + failedNodeId +
                        "' to " + targetNode + ". '" + column.getName() + "' could not be set to " + columnValue + " " +
                        "because of an error " + fieldError + ". " +
                        "The remaining fields were written successfully. The record will be retried on the next sync. ";
              }
              retryNextSync = true;
            } else if (fieldError == 10) {
              retryNextSync = true;
            }
          }
          // The two constructors differ in whether the text comes from ErrorCodes or from the
          // custom message built above.
          if (customMessage == null) {
            exception = new DidNotWriteFieldsException(targetNode.toString(), failedNodeId, column.getName(),
                    columnValue, fieldError, ErrorCodes.getMessage(fieldError), retryNextSync);
          } else {
            exception = new DidNotWriteFieldsException(customMessage, targetNode.toString(), failedNodeId,
                    column.getName(), columnValue, fieldError, retryNextSync);
          }
          log.warning(exception.getLocalizedMessage());
          // Any parts after the error code are diagnostics for the log; they are not stored in the
          // exception.
          if (errorData.length > 2) {
            for (int i = 2; i < errorData.length; i++) {
              log.warning("Additional diagnostic info for field write error on nodeID '" + failedNodeId + "' : "+
                      errorData[i]);
            }
          }
          this.fieldExceptions.add(exception);
        }
      }
    }
    // Reached both when there are no errors and after field errors have been collected. Only a
    // row-level error returns an exception.
    return null;
  }

  @Override
  public String toString() {
    // Leaves out writeback, creationStamp and fieldExceptions, which equals does compare.
    return "OperationResponse{" +
            "oldKey='" + oldKey + '\'' +
            ", newKey='" + newKey + '\'' +
            ", etag='" + etag + '\'' +
            ", recordError='" + recordError + '\'' +
            ", fieldErrors='" + fieldErrors + '\'' +
            ", recid='" + recid + '\'' +
            ", retry=" + retry +
            ", syncId=" + syncId +
            '}';
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    OperationResponse that = (OperationResponse) o;
    // Includes writeback and the derived fieldExceptions. Two replies with identical JSON can
    // therefore differ after only one of them has been passed through checkErrors.
    return retry == that.retry &&
            Objects.equals(oldKey, that.oldKey) &&
            Objects.equals(newKey, that.newKey) &&
            Objects.equals(etag, that.etag) &&
            Objects.equals(recid, that.recid) &&
            Objects.equals(writeback, that.writeback) &&
            Objects.equals(syncId, that.syncId) &&
            Objects.equals(recordError, that.recordError) &&
            Objects.equals(fieldErrors, that.fieldErrors) &&
            Objects.equals(creationStamp, that.creationStamp) &&
            Objects.equals(fieldExceptions, that.fieldExceptions);
  }

  @Override
  public int hashCode() {
    // Hashes the same fields that equals compares, keeping the equals/hashCode contract.
    return Objects.hash(oldKey, newKey, etag, recid, writeback, retry, syncId, recordError, fieldErrors, creationStamp, fieldExceptions);
  }
}
