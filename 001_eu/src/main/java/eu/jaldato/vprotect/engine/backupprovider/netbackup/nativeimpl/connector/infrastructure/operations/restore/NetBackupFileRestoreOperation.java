/*
 * Restores one file from a NetBackup backup over a native session and writes it to a local
 * destination. restore validates the destination, then opens a session and a transaction, queries
 * the most recent backup copy of the requested object and streams its data through a reusable
 * native buffer into a temporary file in the destination directory. It commits, terminates and
 * only then moves the temporary file onto the destination. Flags track how far the session got so
 * that failure paths abort, terminate, log and delete only what actually exists, while the
 * original exception reaches the caller.
 */
package eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure.operations.restore;

import com.sun.jna.Memory;
import com.sun.jna.NativeLong;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.NativeLongByReference;

import eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure.NetBackupXbsaApi;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure.common.NativeEnvironment;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure.common.NetBackupMapping;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure.error.NetBackupApiCallChecker;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure.error.NetBackupApiException;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure.model.CopyType;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure.model.ObjectStatus;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure.model.ObjectType;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure.model.ReturnCode;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure.model.Vote;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.Reference;
import java.nio.file.AtomicMoveNotSupportedException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.util.Objects;

public class NetBackupFileRestoreOperation {

    private final NetBackupXbsaApi api;
    private final NetBackupApiCallChecker callChecker;

    /**
     * The call checker is built from the same api and turns non-success native return codes into
     * NetBackupApiException.
     */
    public static NetBackupFileRestoreOperation of(NetBackupXbsaApi api) {
        NetBackupApiCallChecker callChecker = NetBackupApiCallChecker.of(api);
        return new NetBackupFileRestoreOperation(Objects.requireNonNull(api, "api must not be null"),
                Objects.requireNonNull(callChecker, "callChecker must not be null"));
    }

    private NetBackupFileRestoreOperation(NetBackupXbsaApi api, NetBackupApiCallChecker callChecker) {
        this.api = api;
        this.callChecker = callChecker;
    }

    /**
     * Destination checks run before any native call, so a bad path fails without opening a
     * session.
     */
    public NetBackupFileRestoreResult restore(NetBackupFileRestoreRequest request) {
        NetBackupFileRestoreRequest validatedRequest = Objects.requireNonNull(request, "request must not be null");
        Path normalizedDestination = normalizeDestination(validatedRequest.getDestinationFile());
        validateDestination(normalizedDestination, validatedRequest.isOverwriteExisting());

        NativeEnvironment environment = NativeEnvironment.of();
        NativeLongByReference handleReference = new NativeLongByReference();
        NetBackupXbsaApi.NativeObjectOwner owner = createOwner(validatedRequest);
        // Starts as zero so the catch blocks have a value before BSAInit fills handleReference.
        NativeLong handle = new NativeLong(0L);
        boolean initialized = false;
        boolean transactionOpen = false;
        boolean terminationAttempted = false;
        // Stays null until a temporary file exists, and is reset to null once published, so the
        // finally block deletes only an unpublished file.
        Path temporaryFile = null;
        try {
            callChecker.checkCall("BSAInit", api.BSAInit(handleReference, Pointer.NULL, owner, environment.pointer()));
            handle = handleReference.getValue();
            initialized = true;

            callChecker.checkCall("BSABeginTxn", api.BSABeginTxn(handle));
            transactionOpen = true;

            NetBackupXbsaApi.NativeQueryDescriptor queryDescriptor = createQueryDescriptor(validatedRequest);
            NetBackupXbsaApi.NativeObjectDescriptor objectDescriptor = new NetBackupXbsaApi.NativeObjectDescriptor();
            // write() pushes the Java-side struct into native memory before the call fills it, and
            // read() copies the native result back into the fields used later.
            objectDescriptor.write();
            callChecker.checkCall("BSAQueryObject", api.BSAQueryObject(handle, queryDescriptor, objectDescriptor));
            objectDescriptor.read();

            NetBackupXbsaApi.NativeDataBlock dataBlock = new NetBackupXbsaApi.NativeDataBlock();
            dataBlock.write();
            callChecker.checkCall("BSAGetObject", api.BSAGetObject(handle, objectDescriptor, dataBlock));
            dataBlock.read();

            temporaryFile = createTemporaryFile(normalizedDestination);
            long bytesRestored = receiveFile(handle, temporaryFile, dataBlock, validatedRequest.getBufferSize());
            callChecker.checkCall("BSAEndData", api.BSAEndData(handle));

            // The status is captured and transactionOpen cleared before checking it, so a failed
            // commit is reported as is and never followed by an abort on the same transaction.
            int commitStatus = api.BSAEndTxn(handle, Vote.COMMIT);
            transactionOpen = false;
            callChecker.checkCall("BSAEndTxn(COMMIT)", commitStatus);
            // Marked before the call so a failing BSATerminate is neither retried in finally nor
            // followed by logging on a handle that may already be gone.
            terminationAttempted = true;
            callChecker.checkCall("BSATerminate", api.BSATerminate(handle));

            // Publishing happens after the session is closed, so the destination only changes once
            // the native side has confirmed the commit.
            publishRestoredFile(temporaryFile, normalizedDestination, validatedRequest.isOverwriteExisting());
            temporaryFile = null;

            return NetBackupFileRestoreResult.of(
                    normalizedDestination,
                    validatedRequest.getObjectPath(),
                    bytesRestored,
                    Integer.toUnsignedLong(objectDescriptor.copyId.left),
                    Integer.toUnsignedLong(objectDescriptor.copyId.right));
        } catch (NetBackupApiException exception) {
            // A message is logged to NetBackup only while a session exists that has not been
            // terminated.
            logFailureQuietly(handle, initialized && !terminationAttempted, exception.getMessage());
            throw exception;
        } catch (IOException exception) {
            NetBackupApiException wrapped = new NetBackupApiException(
                    "Unable to restore file to " + normalizedDestination,
                    exception);
            logFailureQuietly(handle, initialized && !terminationAttempted, wrapped.getMessage());
            throw wrapped;
        } catch (RuntimeException | LinkageError exception) {
            NetBackupApiException wrapped = new NetBackupApiException(
                    "Unexpected failure while restoring file to " + normalizedDestination,
                    exception);
            logFailureQuietly(handle, initialized && !terminationAttempted, wrapped.getMessage());
            throw wrapped;
        } finally {
            // Cleanup runs in order: abort any open transaction, terminate an initialized session,
            // then remove the temporary file.
            if (transactionOpen) {
                abortQuietly(handle);
            }
            if (initialized && !terminationAttempted) {
                terminateQuietly(handle);
            }
            deleteQuietly(temporaryFile);
            // Keeps the native environment object reachable until every native call that received
            // its pointer has returned.
            Reference.reachabilityFence(environment);
        }
    }

    /**
     * Returns the total byte count written, summed from numBytes of each block.
     */
    private long receiveFile(
            NativeLong handle,
            Path temporaryFile,
            NetBackupXbsaApi.NativeDataBlock dataBlock,
            int bufferSize) throws IOException {
        Memory nativeBuffer = new Memory(bufferSize);
        long bytesRestored = 0L;
        try (OutputStream output = openOutput(temporaryFile)) {
            boolean finished = false;
            while (!finished) {
                // Every iteration resets the buffer and the length fields, because the native call
                // overwrites numBytes and may change the others.
                nativeBuffer.clear();
                dataBlock.bufferLen = bufferSize;
                dataBlock.bufferPtr = nativeBuffer;
                dataBlock.numBytes = 0;
                dataBlock.write();

                int status = api.BSAGetData(handle, dataBlock);
                dataBlock.read();

                // SUCCESS means more data follows and NO_MORE_DATA marks the last call; both may
                // carry bytes, so the block is written in either case.
                if (status == ReturnCode.BSA_RC_SUCCESS.getCode()
                        || status == ReturnCode.BSA_RC_NO_MORE_DATA.getCode()) {
                    writeDataBlock(output, dataBlock, bufferSize);
                    bytesRestored += Integer.toUnsignedLong(dataBlock.numBytes);
                    finished = status == ReturnCode.BSA_RC_NO_MORE_DATA.getCode();
                } else {
                    // Any other status goes to the call checker, which reports it with the
                    // BSAGetData name.
                    callChecker.checkCall("BSAGetData", status);
                }
            }
        }
        // The native buffer is referenced only through dataBlock.bufferPtr during the calls, so
        // this keeps the Memory from being freed before the loop ends.
        Reference.reachabilityFence(nativeBuffer);
        return bytesRestored;
    }

    private void writeDataBlock(OutputStream output, NetBackupXbsaApi.NativeDataBlock dataBlock, int bufferSize)
            throws IOException {
        // numBytes is read as unsigned, so a value the native side reports above the buffer size,
        // including a negative int, is rejected here instead of overreading the buffer.
        long numberOfBytes = Integer.toUnsignedLong(dataBlock.numBytes);
        if (numberOfBytes > bufferSize) {
            throw new NetBackupApiException(
                    "BSAGetData returned " + numberOfBytes + " bytes for a " + bufferSize + "-byte buffer");
        }
        if (numberOfBytes == 0L) {
            return;
        }
        if (dataBlock.bufferPtr == null) {
            throw new NetBackupApiException("BSAGetData returned data without a buffer pointer");
        }
        // The cast to int cannot truncate because numberOfBytes was just bounded by the int
        // bufferSize.
        byte[] bytes = dataBlock.bufferPtr.getByteArray(0L, (int) numberOfBytes);
        output.write(bytes);
    }

    private NetBackupXbsaApi.NativeObjectOwner createOwner(NetBackupFileRestoreRequest request) {
        NetBackupXbsaApi.NativeObjectOwner owner = new NetBackupXbsaApi.NativeObjectOwner();
        // Owner names are copied into fixed native char fields and the struct is then synced to
        // native memory for BSAInit.
        NetBackupMapping.writeCString(owner.bsaObjectOwner, request.getBsaObjectOwner(), "bsaObjectOwner");
        NetBackupMapping.writeCString(owner.appObjectOwner, request.getAppObjectOwner(), "appObjectOwner");
        owner.write();
        return owner;
    }

    /**
     * Selects the most recent backup copy of a file object, matched by both owner names and the
     * requested object path.
     */
    private NetBackupXbsaApi.NativeQueryDescriptor createQueryDescriptor(NetBackupFileRestoreRequest request) {
        NetBackupXbsaApi.NativeQueryDescriptor descriptor = new NetBackupXbsaApi.NativeQueryDescriptor();
        descriptor.copyType = CopyType.BACKUP;
        descriptor.objectType = ObjectType.FILE;
        descriptor.objectStatus = ObjectStatus.MOST_RECENT;
        NetBackupMapping.writeCString(descriptor.objectOwner.bsaObjectOwner, request.getBsaObjectOwner(), "bsaObjectOwner");
        NetBackupMapping.writeCString(descriptor.objectOwner.appObjectOwner, request.getAppObjectOwner(), "appObjectOwner");
        NetBackupMapping.writeCString(descriptor.objectName.objectSpaceName, "", "objectSpaceName");
        NetBackupMapping.writeCString(descriptor.objectName.pathName, request.getObjectPath(), "objectPath");
        descriptor.write();
        return descriptor;
    }

    private void logFailureQuietly(NativeLong handle, boolean sessionAvailable, String message) {
        if (!sessionAvailable) {
            return;
        }
        try {
            api.NBBSALogMsg(
                    handle,
                    16,
                    NetBackupMapping.toCString(message),
                    NetBackupMapping.toCString("Restore"));
        } catch (RuntimeException | LinkageError ignored) {
            /*
             * Status logging is best-effort. The original failure remains the
             * exception that callers handle.
             */
        }
    }

    private void abortQuietly(NativeLong handle) {
        try {
            api.BSAEndTxn(handle, Vote.ABORT);
        } catch (RuntimeException | LinkageError ignored) {
            /*
             * Cleanup must not hide the original restore failure.
             */
        }
    }

    private void terminateQuietly(NativeLong handle) {
        try {
            api.BSATerminate(handle);
        } catch (RuntimeException | LinkageError ignored) {
            /*
             * Cleanup must not hide the original restore failure.
             */
        }
    }

    /**
     * Null fails fast, and making the path absolute and normalized gives it a parent directory for
     * the temporary file and a stable form for messages and the result.
     */
    private static Path normalizeDestination(Path destinationFile) {
        return Objects.requireNonNull(destinationFile, "destinationFile must not be null")
                .toAbsolutePath()
                .normalize();
    }

    private static void validateDestination(Path destinationFile, boolean overwriteExisting) {
        if (Files.isDirectory(destinationFile)) {
            throw new NetBackupApiException("Restore destination is a directory: " + destinationFile);
        }
        // Without overwrite, a destination that appears after this check still fails later,
        // because the plain move in publishRestoredFile does not replace existing files.
        if (Files.exists(destinationFile) && !overwriteExisting) {
            throw new NetBackupApiException("Restore destination already exists: " + destinationFile);
        }
    }

    /**
     * The temporary file sits in the destination's own directory so the final move can be a rename
     * on the same file store; missing parent directories are created first.
     */
    private static Path createTemporaryFile(Path destinationFile) throws IOException {
        Path parent = destinationFile.getParent();
        if (parent == null) {
            throw new NetBackupApiException("Restore destination has no parent directory: " + destinationFile);
        }
        Files.createDirectories(parent);
        return Files.createTempFile(parent, ".xbsa-restore-", ".tmp");
    }

    private static OutputStream openOutput(Path temporaryFile) throws IOException {
        // CREATE is not requested, so this only works on the file that createTempFile already
        // made.
        return Files.newOutputStream(temporaryFile, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING);
    }

    /**
     * With overwrite an atomic replacing move is tried first, and if the file system cannot move
     * atomically it falls back to a non-atomic replacing move.
     */
    private static void publishRestoredFile(Path temporaryFile, Path destinationFile, boolean overwriteExisting)
            throws IOException {
        if (!overwriteExisting) {
            Files.move(temporaryFile, destinationFile);
            return;
        }
        try {
            Files.move(temporaryFile, destinationFile, StandardCopyOption.ATOMIC_MOVE, StandardCopyOption.REPLACE_EXISTING);
        } catch (AtomicMoveNotSupportedException ignored) {
            Files.move(temporaryFile, destinationFile, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    private static void deleteQuietly(Path path) {
        if (path == null) {
            return;
        }
        try {
            Files.deleteIfExists(path);
        } catch (IOException ignored) {
            /*
             * Temporary file cleanup is best-effort and must not hide primary
             * failures from the restore execution.
             */
        }
    }
}
