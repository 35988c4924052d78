/*
 * Backs up one regular file to NetBackup as a single XBSA object, driving the native API through
 * JNA. start() opens a session and transaction, creates the object and sends an 80-byte stream
 * header. Each sendBlock() call wraps a chunk in a 24-byte record header. stop() sends an
 * end-of-stream record, ends the data, commits and terminates. The public methods are
 * synchronized, share the handle, data block and cleanup flags, and must run in the order start,
 * sendBlock any number of times, then stop; any failure goes through fail(), which aborts,
 * terminates and leaves the instance in STOPPED for good.
 */
package eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure.operations.backup;

import com.sun.jna.Memory;
import com.sun.jna.NativeLong;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.NativeLongByReference;

import eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure.NetBackupXbsaApi;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure.common.NativeEnvironment;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure.common.NetBackupConstants;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure.common.NetBackupMapping;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure.error.NetBackupApiCallChecker;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure.error.NetBackupApiException;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure.model.CopyType;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure.model.ObjectStatus;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure.model.ObjectType;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure.model.Vote;

import java.io.IOException;
import java.lang.ref.Reference;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

public class NetBackupFileTransfer {
    /**
     * Size of every record header: type int (4) plus reserved int (4) plus offset long (8) plus
     * length long (8) is 24 bytes, matching createDataRecord and createRecordHeader; the value is
     * also announced in the stream header.
     */
    private static final long FRAME_HEADER_LEN = 24L;
    /**
     * 8 MiB (8388608 bytes) is only written into the stream header; validateBlock does not compare
     * block sizes against it.
     */
    private static final long STREAM_DATA_SIZE = 8L * 1024 * 1024;

    private final NetBackupXbsaApi api;
    private final NetBackupApiCallChecker callChecker;
    private final Path sourceFile;
    private final String clientName;
    private final String policy;
    private final String schedule;
    private final String backupId;
    private final String backupFileId;

    /**
     * Moves IDLE, STARTING, STARTED, STOPING, STOPPED; STOPPED is reached on success or failure
     * and nothing returns to IDLE, so an instance runs a single transfer.
     */
    private State state = State.IDLE;
    private NativeEnvironment environment;
    /**
     * Stays 0 until BSAInit fills handleRef.
     */
    private NativeLong handle = new NativeLong(0L);
    private NetBackupXbsaApi.NativeDataBlock dataBlock;
    /**
     * These three flags tell fail() which native steps succeeded and therefore which cleanup calls
     * are still due.
     */
    private boolean initialized;
    private boolean transactionOpen;
    private boolean terminationAttempted;
    /**
     * Read once in start(); it bounds every block in validateBlock and becomes the estimated size
     * in the descriptor and stream header.
     */
    private long logicalSize;

    public synchronized void start() {
        requireState(State.IDLE, "A NetBackup transfer is already active");

        // Built before the state changes, so if building the environment or owner throws, the
        // transfer stays IDLE and start() can be called again.
        NativeEnvironment transferEnvironment = NativeEnvironment.of(policy, schedule);
        NetBackupXbsaApi.NativeObjectOwner owner = createOwner();
        state = State.STARTING;
        environment = transferEnvironment;

        NativeLongByReference handleRef = new NativeLongByReference();
        try {
            // Read inside the try so a vanished or unreadable file becomes a NetBackupApiException
            // and still goes through fail().
            logicalSize = Files.size(sourceFile);
            callChecker.checkCall("BSAInit", api.BSAInit(handleRef, Pointer.NULL, owner, transferEnvironment.pointer()));
            handle = handleRef.getValue();
            // Set only after checkCall passes; if BSAInit fails, fail() skips logging and
            // BSATerminate because there is no usable handle.
            initialized = true;

            callChecker.checkCall("BSABeginTxn", api.BSABeginTxn(handle));
            transactionOpen = true;

            NetBackupXbsaApi.NativeObjectDescriptor descriptor = createDescriptor();
            dataBlock = new NetBackupXbsaApi.NativeDataBlock();
            // write() copies the Java fields into native memory before the call, and the read()
            // calls after it pull back whatever the native side filled in.
            dataBlock.write();
            callChecker.checkCall("BSACreateObject", api.BSACreateObject(handle, descriptor, dataBlock));
            descriptor.read();
            dataBlock.read();

            // The stream header must precede every data record; STARTED is set only after it was
            // sent, so sendBlock is refused until then.
            sendData(createStreamHeader());
            state = State.STARTED;
        } catch (NetBackupApiException e) {
            fail(e.getMessage());
            throw e;
        } catch (IOException e) {
            NetBackupApiException exception = new NetBackupApiException("Unable to start backup transfer for " + sourceFile, e);
            fail(exception.getMessage());
            throw exception;
        } catch (RuntimeException | LinkageError e) {
            NetBackupApiException exception = new NetBackupApiException("Unexpected failure while starting backup transfer for " + sourceFile, e);
            fail(exception.getMessage());
            throw exception;
        }
    }

    public synchronized void sendBlock(long offset, byte[] data) {
        requireState(State.STARTED, "No NetBackup transfer has been started");
        Objects.requireNonNull(data, "data must not be null");
        // Checked outside the try, so an IllegalArgumentException leaves the transfer STARTED and
        // the caller may retry with a corrected block.
        validateBlock(offset, data.length);

        try {
            byte[] frame = createDataRecord(offset, data);
            sendData(frame);
        } catch (NetBackupApiException e) {
            fail(e.getMessage());
            throw e;
        } catch (RuntimeException | LinkageError e) {
            NetBackupApiException exception = new NetBackupApiException("Unexpected failure while sending a backup block for " + sourceFile, e);
            fail(exception.getMessage());
            throw exception;
        }
    }

    public synchronized void stop() {
        requireState(State.STARTED, "No NetBackup transfer has been started");
        // Leaving STARTED at once makes a second stop() or a later sendBlock() fail requireState,
        // even if finalizing throws midway.
        state = State.STOPING;
        // Held locally and fenced in finally so the environment's native memory stays reachable
        // until the last native call of this method returns.
        NativeEnvironment activeEnvironment = environment;

        try {
            // end-of-stream record
            sendData(createRecordHeader(2, 0L, 0L));
            // The end-of-stream record is type 2 with zero offset and length and has no payload.
            callChecker.checkCall("BSAEndData", api.BSAEndData(handle));

            int result = api.BSAEndTxn(handle, Vote.COMMIT);
            callChecker.checkCall("BSAEndTxn(COMMIT)", result);
            // Cleared only after the commit succeeds; if BSAEndTxn(COMMIT) fails, fail() still
            // sends an ABORT vote.
            transactionOpen = false;

            // Set before the call so a failing BSATerminate is not attempted a second time by
            // fail().
            terminationAttempted = true;
            callChecker.checkCall("BSATerminate", api.BSATerminate(handle));
            initialized = false;
            state = State.STOPPED;
        } catch (NetBackupApiException e) {
            fail(e.getMessage());
            throw e;
        } catch (RuntimeException | LinkageError e) {
            NetBackupApiException exception = new NetBackupApiException("Unexpected failure while finalizing backup transfer for " + sourceFile, e);
            fail(exception.getMessage());
            throw exception;
        } finally {
            Reference.reachabilityFence(activeEnvironment);
        }
    }

    private byte[] createStreamHeader() {
        // The buffer starts zeroed, so reserved bytes and unused parts of the two 16-byte id
        // fields stay 0.
        ByteBuffer header = littleEndianBuffer(80);
        header.put(NetBackupConstants.STREAM_MAGIC);
        header.putInt(1); // streamVersion
        header.putInt(80); // headerLength
        header.putLong(logicalSize); // totalEstimatedSize
        header.putLong(STREAM_DATA_SIZE);
        header.putLong(FRAME_HEADER_LEN);
        header.putLong(0); // reserved

        // putFixedString positions absolutely, so the ids land at bytes 48 and 64 of the 80-byte
        // header regardless of where the sequential puts stopped.
        putFixedString(header, 48, 16, backupId);
        putFixedString(header, 64, 16, backupFileId);
        return header.array();
    }

    private void putFixedString(ByteBuffer header, int offset, int length, String value) {
        // A null or empty id writes nothing and leaves the field all zeros.
        if (StringUtils.isEmpty(value)) {
            return;
        }
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        header.position(offset);
        // UTF-8 bytes longer than the field are cut to 16 bytes; for example a 20-byte id keeps
        // its first 16 bytes.
        header.put(bytes, 0, Math.min(bytes.length, length));
    }

    private byte[] createDataRecord(long offset, byte[] data) {
        // The int cast cannot overflow because validateBlock caps length at Integer.MAX_VALUE -
        // 24; a 1 MiB block gives a 1048600-byte record.
        ByteBuffer record = littleEndianBuffer((int) (FRAME_HEADER_LEN + data.length));
        // Type 1 marks a data record; stop() uses type 2 for end-of-stream.
        record.putInt(1); // data record type
        record.putInt(0);
        record.putLong(offset);
        record.putLong(data.length);
        record.put(data);
        return record.array();
    }

    private byte[] createRecordHeader(int type, long offset, long length) {
        ByteBuffer record = littleEndianBuffer((int) FRAME_HEADER_LEN);
        record.putInt(type);
        record.putInt(0);
        record.putLong(offset);
        record.putLong(length);
        return record.array();
    }

    private ByteBuffer littleEndianBuffer(int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    }

    private void sendData(byte[] bytes) {
        // Each call copies the bytes into a fresh native Memory; bufferLen and numBytes are both
        // the full length because the whole buffer is sent.
        Memory buffer = new Memory(bytes.length);
        buffer.write(0, bytes, 0, bytes.length);
        dataBlock.bufferPtr = buffer;
        dataBlock.bufferLen = bytes.length;
        dataBlock.numBytes = bytes.length;
        dataBlock.write();
        callChecker.checkCall("BSASendData", api.BSASendData(handle, dataBlock));
        dataBlock.read();
        // Keeps the Memory from being collected and freed while BSASendData may still be reading
        // it.
        Reference.reachabilityFence(buffer);
    }

    private NetBackupXbsaApi.NativeObjectOwner createOwner() {
        NetBackupXbsaApi.NativeObjectOwner owner = new NetBackupXbsaApi.NativeObjectOwner();
        NetBackupMapping.writeCString(owner.bsaObjectOwner, clientName, "bsaObjectOwner");
        NetBackupMapping.writeCString(owner.appObjectOwner, "SBR Application", "appObjectOwner");
        owner.write();
        return owner;
    }

    private NetBackupXbsaApi.NativeObjectDescriptor createDescriptor() {
        NetBackupXbsaApi.NativeObjectDescriptor descriptor = new NetBackupXbsaApi.NativeObjectDescriptor();
        NetBackupMapping.writeCString(descriptor.objectOwner.bsaObjectOwner, clientName, "bsaObjectOwner");
        NetBackupMapping.writeCString(descriptor.objectOwner.appObjectOwner, "SBR Application", "appObjectOwner");
        NetBackupMapping.writeCString(descriptor.objectName.objectSpaceName, "", "objectSpaceName");
        NetBackupMapping.writeCString(descriptor.objectName.pathName, sourceFile.toString(), "objectPath");
        NetBackupMapping.writeCString(descriptor.resourceType, "File", "resourceType");
        NetBackupMapping.writeCString(descriptor.objectDescription, "File backup", "description");
        NetBackupMapping.writeCString(descriptor.objectInfo, "File", "objectInfo");
        descriptor.copyType = CopyType.BACKUP;
        // Splits the 64-bit size into two 32-bit halves; for 5 GiB (5368709120) left is 1 and
        // right is 1073741824.
        descriptor.estimatedSize.left = (int) (logicalSize >>> 32);
        descriptor.estimatedSize.right = (int) logicalSize;
        descriptor.objectType = ObjectType.FILE;
        descriptor.objectStatus = ObjectStatus.ANY;
        descriptor.write();
        return descriptor;
    }

    private void validateBlock(long offset, int length) {
        if (offset < 0) {
            throw new IllegalArgumentException("offset must not be negative");
        }
        if (length == 0) {
            throw new IllegalArgumentException("data must not be empty");
        }
        // Ensures 24 + length still fits in an int for createDataRecord.
        if (length > Integer.MAX_VALUE - FRAME_HEADER_LEN) {
            throw new IllegalArgumentException("data is too large for a framed data record");
        }
        // Written as length > logicalSize - offset so offset + length cannot overflow; with
        // logicalSize 100 and offset 90, a 20-byte block fails because 20 > 10; a zero-length file
        // rejects every block.
        if (offset > logicalSize || length > logicalSize - offset) {
            throw new IllegalArgumentException("Backup block exceeds the logical file size: offset="
                    + offset + ", length=" + length);
        }
    }

    /**
     * Order matters: the message is logged while the session is still live, then the transaction
     * is aborted, then the session is terminated; the state ends as STOPPED so this instance
     * cannot be reused.
     */
    private void fail(String message) {
        NativeEnvironment activeEnvironment = environment;
        logFailureQuietly(message);
        if (transactionOpen) {
            abortQuietly();
        }
        if (initialized && !terminationAttempted) {
            terminateQuietly();
        }
        state = State.STOPPED;
        Reference.reachabilityFence(activeEnvironment);
    }

    private void logFailureQuietly(String message) {
        // Logging needs a live handle, so it is skipped before a successful BSAInit or once
        // termination was attempted.
        if (!initialized || terminationAttempted) {
            return;
        }
        try {
            api.NBBSALogMsg(handle, 16, NetBackupMapping.toCString(message), NetBackupMapping.toCString("Backup"));
        } catch (RuntimeException | LinkageError ignored) {
            // cleanup must not replace the original error
        }
    }

    private void abortQuietly() {
        try {
            api.BSAEndTxn(handle, Vote.ABORT);
        } catch (RuntimeException | LinkageError ignored) {
            // cleanup must not replace the original error
        }
    }

    private void terminateQuietly() {
        try {
            api.BSATerminate(handle);
        } catch (RuntimeException | LinkageError ignored) {
            // cleanup must not replace the original error
        }
    }

    /**
     * Callers depend on this exact-match check instead of ordering, since STOPING and STOPPED must
     * reject both sendBlock and stop.
     */
    private void requireState(State expected, String message) {
        if (state != expected) {
            throw new IllegalStateException(message);
        }
    }

    public static NetBackupFileTransfer of(
            NetBackupXbsaApi api,
            Path sourceFile,
            String clientName,
            String policy,
            String schedule,
            String backupId,
            String backupFileId) {
        // The checker wraps the same api instance, so checked calls and cleanup calls reach one
        // native library.
        NetBackupApiCallChecker callChecker = NetBackupApiCallChecker.of(api);
        Path normalizedSource = normalizeSource(sourceFile);
        return new NetBackupFileTransfer(api, callChecker, normalizedSource, clientName, policy, schedule, backupId, backupFileId);
    }

    private static Path normalizeSource(Path requestedSource) {
        // Made absolute and normalized so the descriptor's pathName does not depend on the working
        // directory.
        Path normalizedSource = Objects.requireNonNull(requestedSource, "sourceFile must not be null")
                .toAbsolutePath()
                .normalize();
        // Checked only when the transfer is created; the size is read later in start(), so a file
        // changed in between is measured at start time.
        if (!Files.isRegularFile(normalizedSource)) {
            throw new NetBackupApiException("Source is not a regular file: " + normalizedSource);
        }
        if (!Files.isReadable(normalizedSource)) {
            throw new NetBackupApiException("Source file is not readable: " + normalizedSource);
        }
        return normalizedSource;
    }

    private NetBackupFileTransfer(
            NetBackupXbsaApi api,
            NetBackupApiCallChecker callChecker,
            Path sourceFile,
            String clientName,
            String policy,
            String schedule,
            String backupId,
            String backupFileId) {
        this.api = api;
        this.callChecker = callChecker;
        this.sourceFile = sourceFile;
        this.clientName = clientName;
        this.policy = policy;
        this.schedule = schedule;
        this.backupId = backupId;
        this.backupFileId = backupFileId;
    }

    private enum State {IDLE, STARTING, STARTED, STOPING, STOPPED}
}
