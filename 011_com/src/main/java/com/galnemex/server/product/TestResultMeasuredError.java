package com.galnemex.server.product;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import libs.com.eclipsesource.json.JsonObject;

import org.apache.commons.io.IOUtils;

/**
 * Test-Result: Holds a single measured detailed error.             <br>
 * This is part of a list of detailed errors.                      <br>
 */

public class TestResultMeasuredError implements Comparable<TestResultMeasuredError> {

    /**
     * ERROR_SEVERITY_WARNING.                          <br>
     */
    public static final  String ERROR_SEVERITY_WARNING = "warning";

    /**
     * ERROR_SEVERITY_ERROR.                          <br>
     */
    public static final  String ERROR_SEVERITY_ERROR =   "error";

    /**
     * ERROR_SEVERITY_FATAL.                          <br>
     */
    public static final  String ERROR_SEVERITY_FATAL =   "fatal";

    /**
     * Only these three lowercase literals pass severity validation in the constructors; the match
     * is exact and case-sensitive, so "Warning" or "ERROR" is rejected.
     */
    private static final HashSet<String> validErrorSeveritySet = new HashSet<String>(Arrays.asList(new String[]{ERROR_SEVERITY_WARNING, ERROR_SEVERITY_ERROR, ERROR_SEVERITY_FATAL}));

    /**
     * The -1 defaults stay visible only for fields the constructors do not check; uniqueErrorId,
     * statisticId and the loop number may keep -1 after JSON parsing.
     */
    private              long            uniqueErrorId = -1;        // the unique Error Identifier within one Test-Result of an executed Test-Run
    private              long            statisticId = -1;          // the statisticID within one Test-Result of an executed Test-Run.
    private              int             simulatedUserNo = -1;      // the number of the simulated user who met this error
    private              long            occurredOnUserLoopNo = -1; // the number of the User-Loop the simulated-user executed when this error met.
    private              String          errorSubject = "";         // the subject (description) of this detailed error
    private              String          errorSeverity = "";        // the severity of this detailed error ERROR_SEVERITY_WARNING, ERROR_SEVERITY_ERROR, ERROR_SEVERITY_FATAL
    private              String          errorType = "";            // the type of this detailed error
    /**
     * Stays null until setErrorLog is called; null is the only "no log" marker, so an empty string
     * still yields a non-null GZIP array.
     */
    private              byte[]          errorLogGZIP = null;       // the detailed error Log text when something went wrong. The optional main part of the error description, as GZIP.
    private              String          errorContext = "";         // the detailed error Context to identify the error.
    private              long            timestamp = -1;            // the timestamp when the error occurred.
    private              long            clusterMemberId = -1;      // the unique cluster-member identifier of this error. -1 = Default: Not set.
    /**
     * Written only by setUniqueErrorId, which copies the previous id here before overwriting it.
     */
    private              long            originalUniqueErrorId = -1; // the uniqueErrorId this error had before it was remapped. -1 = Default: Not set.

    /**
     * TestResultMeasuredError1.                                                                <br>
     * @param uniqueErrorId    the unique Error Identifier within one Test-Result of an executed Test-Run. <br>
     * @param statisticId      the statisticID within one Test-Result of an executed Test-Run.            <br>
     * @param simulatedUserNo  the number of the simulated user who met this error.                       <br>
     * @param occurredOnUserLoopNo the number of the User-Loop the simulated-user executed when this error met. <br>
     * @param errorSubject     the subject (description) of this detailed error.                        <br>
     * @param errorSeverity    the severity of this detailed error.                                     <br>
     * @param timestamp        the timestamp when the error occurred.                                   <br>
     * @throws TestResultInvalidDataException when invalid values were found.                           <br>
     */
    public TestResultMeasuredError(long uniqueErrorId,
                                   long statisticId,
                                   int  simulatedUserNo,
                                   long occurredOnUserLoopNo,
                                   String errorSubject,
                                   String errorSeverity,
                                   long timestamp) throws TestResultInvalidDataException {

        // User numbers are 1-based; 0 and negative values are rejected before any field is
        // assigned, so a failed construction leaves no half-built object.
        if(simulatedUserNo<1) {
            throw new TestResultInvalidDataException("Invalid simulated user number (1..n)");
        }

        if(errorSubject == null) {
            throw new TestResultInvalidDataException("Error Subject is null");
        }

        // A null severity is also rejected here, because the set does not contain null.
        if(!validErrorSeveritySet.contains(errorSeverity)) {
            throw new TestResultInvalidDataException("Invalid value for Error Severity");
        }

        // Only the exact value -1 is refused; other negative timestamps are accepted.
        if(timestamp == -1) {
            throw new TestResultInvalidDataException("Invalid Time Stamp of Error");
        }

        this.uniqueErrorId = uniqueErrorId;
        this.statisticId = statisticId;
        this.simulatedUserNo = simulatedUserNo;
        this.occurredOnUserLoopNo = occurredOnUserLoopNo;
        this.errorSubject = errorSubject;
        this.errorSeverity = errorSeverity;
        this.timestamp = timestamp;
    }


    /**
     * TestResultMeasuredError2.                                                       <br>
     * Creates this object as a clone of an existing object.                           <br>
     *                                                                                 <br>
     * @param instanceToClone the instance to clone from.                              <br>
     */
    public TestResultMeasuredError(TestResultMeasuredError instanceToClone) {

        this.uniqueErrorId = instanceToClone.uniqueErrorId;
        this.statisticId = instanceToClone.statisticId;
        this.simulatedUserNo = instanceToClone.simulatedUserNo;
        this.occurredOnUserLoopNo = instanceToClone.occurredOnUserLoopNo;
        // errorSubject, errorSeverity, errorType and errorContext must be non-null in the source,
        // otherwise this copy throws NullPointerException.
        this.errorSubject = new String(instanceToClone.errorSubject);
        this.errorSeverity = new String(instanceToClone.errorSeverity);
        this.errorType = new String(instanceToClone.errorType);
        // The compressed log is copied element by element so the clone never shares the byte array
        // with the original.
        if(instanceToClone.errorLogGZIP != null) {
            this.errorLogGZIP = new byte[instanceToClone.errorLogGZIP.length];
            System.arraycopy(instanceToClone.errorLogGZIP, 0, this.errorLogGZIP, 0, instanceToClone.errorLogGZIP.length);
        }
        this.errorContext = new String(instanceToClone.errorContext);
        this.timestamp = instanceToClone.timestamp;
        this.clusterMemberId = instanceToClone.clusterMemberId;
        this.originalUniqueErrorId = instanceToClone.originalUniqueErrorId;
    }


    /**
     * TestResultMeasuredError3.                                            <br>
     * @param statisticObject the JSON object to read parameters from.      <br>
     * @param useShortNames   true = use short names (Default: false).      <br>
     * @throws TestResultInvalidDataException when parsing failed.          <br>
     * @throws  IOException when parsing failed.                            <br>
     */
    public TestResultMeasuredError(JsonObject statisticObject, boolean useShortNames) throws TestResultInvalidDataException, java.io.IOException {

        // The two branches read the same fields under long or short keys; each key must match
        // toJsonObject and toFullJsonObject with the same useShortNames value, or the value
        // silently falls back to its default.
        if(!useShortNames) {
            this.uniqueErrorId = statisticObject.getLong("uniqueErrorId", -1);
            this.statisticId = statisticObject.getLong("statisticId", -1);
            this.simulatedUserNo = statisticObject.getInt("simulatedUserNo", -1);
            this.occurredOnUserLoopNo = statisticObject.getLong("occurredOnUserLoopNo", -1);
            this.errorSubject = statisticObject.getString("errorSubject", "");
            this.errorSeverity = statisticObject.getString("errorSeverity", "");
            this.errorType = statisticObject.getString("errorType", "");
            // The log text is read only when the flag is true; a log present without its flag is
            // ignored and the log stays null.
            boolean hasErrorLog = statisticObject.getBoolean("hasErrorLog", false);
            if(hasErrorLog) {
                String errorLog = statisticObject.getString("errorLog", "");
                // Re-compresses the plain-text log, so the stored GZIP bytes need not equal the
                // bytes of the serializing instance.
                setErrorLog(errorLog);
            }
            // Without the flag errorContext keeps its "" default, which matches toJsonObject
            // writing the flag only for a non-empty context.
            boolean hasErrorContext = statisticObject.getBoolean("hasErrorContext", false);
            if(hasErrorContext) {
                this.errorContext = statisticObject.getString("errorContext", "");
            }
            this.timestamp = statisticObject.getLong("timestamp", -1);
            this.clusterMemberId = statisticObject.getLong("clusterMemberId", -1);
            this.originalUniqueErrorId = statisticObject.getLong("originalUniqueErrorId", -1);
        }
        else {
            this.uniqueErrorId = statisticObject.getLong("eID", -1);
            this.statisticId = statisticObject.getLong("sID", -1);
            this.simulatedUserNo = statisticObject.getInt("usN", -1);
            this.occurredOnUserLoopNo = statisticObject.getLong("loN", -1);
            this.errorSubject = statisticObject.getString("eSU", "");
            this.errorSeverity = statisticObject.getString("eSE", "");
            this.errorType = statisticObject.getString("eTY", "");
            boolean hasErrorLog = statisticObject.getBoolean("hEL", false);
            if(hasErrorLog) {
                String errorLog = statisticObject.getString("EL", "");
                setErrorLog(errorLog);
            }
            boolean hasErrorContext = statisticObject.getBoolean("hEC", false);
            if(hasErrorContext) {
                this.errorContext = statisticObject.getString("EC", "");
            }
            this.timestamp = statisticObject.getLong("tim", -1);
            this.clusterMemberId = statisticObject.getLong("cmId", -1);
            this.originalUniqueErrorId = statisticObject.getLong("oeID", -1);
        }

        // Validation runs after all fields are read, so a missing "simulatedUserNo"/"usN" (default
        // -1) or a missing timestamp fails here rather than as a missing key.
        if(this.simulatedUserNo < 1) {
            throw new TestResultInvalidDataException("Invalid simulated user number (1..n)");
        }

        // getString with a "" default returns "" for an absent key, so this check cannot fire for
        // a missing subject.
        if(this.errorSubject == null) {
            throw new TestResultInvalidDataException("Error Subject is null");
        }

        // A missing severity key gives "", which is not in the set and is therefore rejected.
        if(!validErrorSeveritySet.contains(errorSeverity)) {
            throw new TestResultInvalidDataException("Invalid value for Error Severity");
        }

        if(this.timestamp == -1) {
            throw new TestResultInvalidDataException("Invalid Time Stamp of Error");
        }
    }


    /**
     * setErrorType.                                               <br>
     * @param errorType the type of this detailed error.           <br>
     * @throws TestResultInvalidDataException when invalid values were found. <br>
     */
    public void setErrorType(String errorType) throws TestResultInvalidDataException {

        // A null type is refused, so errorType stays non-null for the copy constructor and for
        // serialization.
        if(errorType == null) {
            throw new TestResultInvalidDataException("Error Type is null");
        }

        this.errorType = errorType;
    }

    /**
     * setErrorLog.                                                           <br>
     * Sets the Log for this error from a String.                             <br>
     * The string is stored GZIP compressed.                                  <br>
     *                                                                        <br>
     * @param errorLog the detailed error Log text when something went wrong. <br>
     * @throws java.io.IOException when compression went wrong.                               <br>
     */
    public void setErrorLog(String errorLog) throws java.io.IOException {

        ByteArrayOutputStream bout = null;
        GZIPOutputStream gzipOutputStream = null;
        OutputStreamWriter osOut = null;
        try {
            bout = new ByteArrayOutputStream(4096);
            gzipOutputStream = new GZIPOutputStream(bout);
            // Encodes as UTF-8; getErrorLog decodes with the same charset, and changing only one
            // side would corrupt non-ASCII text.
            IOUtils.write(errorLog, gzipOutputStream, StandardCharsets.UTF_8);
            // The GZIP stream must be closed before toByteArray so the trailer is flushed; without
            // it the stored bytes are truncated and cannot be decompressed.
            gzipOutputStream.close();
            // Set to null so the finally block does not close the stream a second time.
            gzipOutputStream = null;
            this.errorLogGZIP = bout.toByteArray();
        }
        finally {
            if(gzipOutputStream != null) {
                gzipOutputStream.close();
            }
            if(bout != null) {
                bout.close();
            }
        }
    }


    /**
     * setErrorContext.                          <br>
     * @param errorContext the detailed error Context to identify the error.
     */
    public void setErrorContext(String errorContext) {
        // No null check here, unlike setErrorType; a null context makes toJsonObject,
        // toFullJsonObject and the copy constructor throw NullPointerException.
        this.errorContext = errorContext;
    }


    /**
     * getUniqueErrorId.                                <br>
     * @return the unique Error Identifier within one Test-Result of an executed Test-Run. <br>
     */
    public long getUniqueErrorId() {
        return this.uniqueErrorId;
    }


    /**
     * setUniqueErrorId.                                   <br>
     * The previous uniqueErrorId is kept as the           <br>
     * original uniqueErrorId.                             <br>
     *                                                     <br>
     * @param uniqueErrorId the unique Error Identifier within one Test-Result of an executed Test-Run.
     */
    public void setUniqueErrorId(long uniqueErrorId) {
        // Only the id just before the latest call is kept; two remaps in a row lose the first
        // original id.
        this.originalUniqueErrorId = this.uniqueErrorId;
        this.uniqueErrorId = uniqueErrorId;
    }


    /**
     * getStatisticId.                                  <br>
     * @return the statisticID within one Test-Result of an executed Test-Run.
     */
    public long getStatisticId() {
        return this.statisticId;
    }


    /**
     * getSimulatedUserNo.                                  <br>
     * @return the number of the simulated user who met this error
     */
    public int getSimulatedUserNo() {
        return this.simulatedUserNo;
    }


    /**
     * getOccurredOnUserLoopNo.                                  <br>
     * @return the number of the User-Loop the simulated-user executed when this error met.
     */
    public long getOccurredOnUserLoopNo() {
        return this.occurredOnUserLoopNo;
    }


    /**
     * getErrorSubject.                                  <br>
     * @return the subject (description) of this detailed error
     */
    public String getErrorSubject() {
        return this.errorSubject;
    }


    /**
     * getErrorSeverity.                                  <br>
     * @return the severity of this detailed error (ERROR_SEVERITY_WARNING, ERROR_SEVERITY_ERROR, ERROR_SEVERITY_FATAL)
     */
    public String getErrorSeverity() {
        return this.errorSeverity;
    }


    /**
     * getErrorType.                                  <br>
     * @return the type of this detailed error.
     */
    public String getErrorType() {
        return this.errorType;
    }


    /**
     * hasErrorLog.                            <br>
     * @return true when an errorLog exists.   <br>
     */
    public boolean hasErrorLog() {
        return (this.errorLogGZIP != null);
    }


    /**
     * getErrorLog.                           <br>
     * @return the detailed error log text    <br>
     * @throws IOException when unzipping the stored GZIP-String failed. <br>
     */
    public String getErrorLog() throws java.io.IOException {

        // Returns null, not "", when no log was set; callers must test for null or call
        // hasErrorLog first.
        if(this.errorLogGZIP == null) {
            return null;
        }

        ByteArrayInputStream bin = null;
        GZIPInputStream gzipInputStream = null;
        try {
            bin = new ByteArrayInputStream(this.errorLogGZIP);
            gzipInputStream = new GZIPInputStream(bin);
            return IOUtils.toString(gzipInputStream, StandardCharsets.UTF_8);
        }
        finally {
            if(gzipInputStream != null) {
                gzipInputStream.close();
            }
            if(bin != null) {
                bin.close();
            }
        }
    }


    /**
     * getErrorLogGZIP.                                  <br>
     * @return the detailed error Log text when something went wrong. The optional main part of the error description, as GZIP.
     */
    public byte[] getErrorLogGZIP() {
        // The internal array is returned without a copy, so changes by the caller alter this
        // error's log.
        return this.errorLogGZIP;
    }


    /**
     * getErrorContext.                                  <br>
     * @return the detailed error context.               <br>
     */
    public String getErrorContext() {
        return this.errorContext;
    }


    /**
     * getTimestamp.                                  <br>
     * @return the timestamp when the error occurred.
     */
    public long getTimestamp() {
        return this.timestamp;
    }


    /**
     * setClusterMemberId.                                          <br>
     * @param clusterMemberId the unique cluster-member identifier. <br>
     */
    public void setClusterMemberId(long clusterMemberId) {
        this.clusterMemberId = clusterMemberId;
    }


    /**
     * getClusterMemberId.                                     <br>
     * @return the unique cluster-member identifier. -1 = Not set.
     */
    public long getClusterMemberId() {
        return this.clusterMemberId;
    }


    /**
     * getOriginalUniqueErrorId.                                  <br>
     * Gets the uniqueErrorId this error had before it was        <br>
     * remapped by setUniqueErrorId.                              <br>
     * @return the original uniqueErrorId of this error.          <br>
     * -1 = Default: Not set.
     */
    public long getOriginalUniqueErrorId() {
        return originalUniqueErrorId;
    }


    /**
     * toJsonObject.                                                <br>
     * Used for serializing this instance to a JSON object.         <br>
     *                                                              <br>
     * @param useShortNames true = use short names (Default: false) <br>
     * @return a JSON object.                                       <br>
     */
    public JsonObject toJsonObject(boolean useShortNames) {

        // return a JSON object

        JsonObject jsonObject = new JsonObject();

        if(!useShortNames) {
            jsonObject.add("uniqueErrorId", this.uniqueErrorId);
            jsonObject.add("statisticId", this.statisticId);
            jsonObject.add("simulatedUserNo", this.simulatedUserNo);
            jsonObject.add("occurredOnUserLoopNo", this.occurredOnUserLoopNo);
            jsonObject.add("errorSubject", this.errorSubject);
            jsonObject.add("errorSeverity", this.errorSeverity);
            jsonObject.add("errorType", this.errorType);
            jsonObject.add("timestamp", this.timestamp);
            // The log itself is left out here; only the flag is written, and toFullJsonObject adds
            // the text.
            jsonObject.add("hasErrorLog", (this.errorLogGZIP != null));
            // Context is treated as present only when non-empty, so an empty context does not
            // survive a JSON round trip and reads back as "" anyway.
            jsonObject.add("hasErrorContext", (this.errorContext.length() > 0));
            jsonObject.add("clusterMemberId", this.clusterMemberId);
            jsonObject.add("originalUniqueErrorId", this.originalUniqueErrorId);
        }
        else {
            jsonObject.add("eID", this.uniqueErrorId);
            jsonObject.add("sID", this.statisticId);
            jsonObject.add("usN", this.simulatedUserNo);
            jsonObject.add("loN", this.occurredOnUserLoopNo);
            jsonObject.add("eSU", this.errorSubject);
            jsonObject.add("eSE", this.errorSeverity);
            jsonObject.add("eTY", this.errorType);
            jsonObject.add("tim", this.timestamp);
            jsonObject.add("hEL", (this.errorLogGZIP != null));
            jsonObject.add("hEC", (this.errorContext.length() > 0));
            jsonObject.add("cmId", this.clusterMemberId);
            jsonObject.add("oeID", this.originalUniqueErrorId);
        }

        return jsonObject;
    }


    /**
     * toFullJsonObject.                                    <br>
     * Used for serializing this instance to a JSON object. <br>
     * This additionally sends the Error Log, so this      <br>
     * results in FULL String-Lengths.                     <br>
     *                                                     <br>
     * @param useShortNames      true = use short names (Default: false)  <br>
     * @return a JSON object.                               <br>
     * @throws java.io.IOException when unzipping the error log failed. <br>
     */
    public JsonObject toFullJsonObject(boolean useShortNames) throws java.io.IOException {

        // return a JSON object including the error LOG

        JsonObject jsonObject = toJsonObject(useShortNames);

        // Field names "errorLog"/"errorContext" and "EL"/"EC" must match those read by the JSON
        // constructor.
        if(!useShortNames) {
            if(this.errorLogGZIP != null) {
                // Decompresses the log, so the JSON holds the full plain text and the call can
                // throw IOException.
                jsonObject.add("errorLog", getErrorLog());
            }
            if(this.errorContext.length() > 0) {
                jsonObject.add("errorContext", this.errorContext);
            }
        }
        else {
            if(this.errorLogGZIP != null) {
                jsonObject.add("EL",  getErrorLog());
            }
            if(this.errorContext.length() > 0) {
                jsonObject.add("EC",  this.errorContext);
            }
        }

        return jsonObject;
    }


    /**
     * dump.               <br>
     * Prints all values of this error to System.out. <br>
     * @throws java.io.IOException when unzipping the error log failed. <br>
     */
    public void dump() throws java.io.IOException {

        System.out.println("uniqueErrorId = " + this.uniqueErrorId);
        System.out.println("statisticId = " + this.statisticId);
        System.out.println("simulatedUserNo = " + this.simulatedUserNo);
        System.out.println("occurredOnUserLoopNo = " + this.occurredOnUserLoopNo);
        System.out.println("errorSubject = " + this.errorSubject);
        System.out.println("errorSeverity = " + this.errorSeverity);
        System.out.println("errorType = " + this.errorType);
        System.out.println("errorContext = " + this.errorContext);
        System.out.println("timestamp = " + this.timestamp);
        System.out.println("clusterMemberId = " + this.clusterMemberId);
        System.out.println("originalUniqueErrorId = " + this.originalUniqueErrorId);
        if(this.errorLogGZIP == null) {
            System.out.println("errorLogGZIP = null");
        }
        else {
            // Prints the decompressed text, not the GZIP bytes, even though the label says
            // errorLogGZIP.
            System.out.println("errorLogGZIP = " + getErrorLog());
        }
    }


    /**
     * compareTo.                                                       <br>
     * Compares this error with another error by their timestamps       <br>
     * for sorting ASC.                                                 <br>
     *                                                                  <br>
     * @param otherInstance the other instance to compare with.         <br>
     * @return a negative integer, zero, or a positive integer as this  <br>
     * object is less than, equal to, or greater than the specified     <br>
     * object.                                                          <br>
     */
    @Override
    public int compareTo(TestResultMeasuredError otherInstance) {
        // Orders by timestamp only, so errors with the same timestamp compare as 0; this ordering
        // is unrelated to the uniqueErrorId sort used by the list.
        return Long.compare(this.timestamp, otherInstance.timestamp);
    }

}
