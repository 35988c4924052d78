/*
 * Backs up one local file through the native XBSA API in a single session. The source path is
 * validated and made absolute, a session is opened with BSAInit using an environment built from
 * the request's policy and schedule, and a transaction is begun. An object is then created from a
 * descriptor carrying owners, path and size, the file is streamed in buffer-sized chunks, and the
 * code ends data, commits and terminates. The flags initialized, transactionOpen and
 * terminationAttempted record how far the session got, so the finally block aborts an open
 * transaction and terminates the session at most once after a failure, which is first logged
 * through NBBSALogMsg.
 */
package eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure.operations.backup;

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
import eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure.model.Vote;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.Reference;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Objects;

/**
 * Backs up a single file through the native NetBackup XBSA API.
 */
public class NetBackupFileBackupOperation {
    private final NetBackupXbsaApi api;
    private final NetBackupApiCallChecker callChecker;

    /**
     * Backs up the request source file to NetBackup.
     *
     * @param request Backup parameters.
     * @return Native object addressing data and transfer counters.
     */
    public NetBackupFileBackupResult backup(NetBackupFileBackupRequest request) {
        // Runs before the try block, so a null, missing or unreadable source fails before any
        // native call and needs no logging or cleanup.
        Path normalizedSource = normalizeSource(request.getSourceFile());
        NativeEnvironment environment = NativeEnvironment.of(request);
        NativeLongByReference handleReference = new NativeLongByReference();
        NetBackupXbsaApi.NativeObjectOwner owner = createOwner(request);
        // Starts at zero so the catch and finally blocks always have a value; the flags ensure a
        // zero handle is never passed to a native call.
        NativeLong handle = new NativeLong(0);
        boolean initialized = false;
        boolean transactionOpen = false;
        boolean terminationAttempted = false;
        try {
            callChecker.checkCall(
                    "BSAInit",
                    api.BSAInit(
                            handleReference,
                            Pointer.NULL,
                            owner,
                            environment.pointer()
                    )
            );
            handle = handleReference.getValue();
            initialized = true;
            callChecker.checkCall("BSABeginTxn", api.BSABeginTxn(handle));
            transactionOpen = true;

            // An IOException from here or from sendFile is wrapped below, and the finally block
            // aborts the already-open transaction.
            long sourceSize = Files.size(normalizedSource);
            NetBackupXbsaApi.NativeObjectDescriptor descriptor = createDescriptor(request, normalizedSource, sourceSize);
            NetBackupXbsaApi.NativeDataBlock dataBlock = new NetBackupXbsaApi.NativeDataBlock();
            // Flushes the Java fields into native memory before the call; the read calls after
            // BSACreateObject copy back what the native side filled in, such as the copyId used in
            // the result.
            dataBlock.write();
            callChecker.checkCall("BSACreateObject", api.BSACreateObject(handle, descriptor, dataBlock));
            descriptor.read();
            dataBlock.read();

            long bytesBackedUp = sendFile(handle, normalizedSource, dataBlock, request.getBufferSize());
            callChecker.checkCall("BSAEndData", api.BSAEndData(handle));

            // transactionOpen is cleared before the status is checked, so a failed commit is not
            // followed by an ABORT on the same transaction; the session is still terminated in
            // finally.
            int commitStatus = api.BSAEndTxn(handle, Vote.COMMIT);
            transactionOpen = false;
            callChecker.checkCall("BSAEndTxn(COMMIT)", commitStatus);
            // Set before the call, so a failing BSATerminate is neither retried in finally nor
            // followed by a log call on the terminated handle.
            terminationAttempted = true;
            callChecker.checkCall("BSATerminate", api.BSATerminate(handle));

            // Each copyId half is a signed int holding an unsigned 32-bit value; toUnsignedLong
            // turns -1 into 4294967295 instead of a negative id.
            return NetBackupFileBackupResult.of(
                    normalizedSource,
                    normalizedSource.toString(),
                    bytesBackedUp,
                    Integer.toUnsignedLong(descriptor.copyId.left),
                    Integer.toUnsignedLong(descriptor.copyId.right)
            );
        } catch (NetBackupApiException exception) {
            // Logging needs a live session, so it happens only between a successful BSAInit and
            // the start of termination.
            logFailureQuietly(handle, initialized && !terminationAttempted, exception.getMessage());
            throw exception;
        } catch (IOException exception) {
            NetBackupApiException wrapped =
                    new NetBackupApiException("Unable to back up file " + normalizedSource, exception);
            logFailureQuietly(handle, initialized && !terminationAttempted, wrapped.getMessage());
            throw wrapped;
        } catch (RuntimeException | LinkageError exception) {
            // Unchecked failures, including linkage errors from binding the native library, are
            // wrapped so callers see a single exception type.
            NetBackupApiException wrapped = new NetBackupApiException(
                    "Unexpected failure while backing up file " + normalizedSource,
                    exception
            );
            logFailureQuietly(handle, initialized && !terminationAttempted, wrapped.getMessage());
            throw wrapped;
        } finally {
            // The abort must come before termination, because BSAEndTxn needs the session that
            // BSATerminate closes.
            if (transactionOpen) {
                abortQuietly(handle);
            }
            if (initialized && !terminationAttempted) {
                terminateQuietly(handle);
            }
            // Keeps the environment, and with it its native string memory, reachable until every
            // native call that used its pointer has returned.
            Reference.reachabilityFence(environment);
        }
    }

    /**
     * Reads up to bufferSize bytes at a time, copies them into native memory and sends them.
     * Zero-byte reads are skipped, and the loop stops at end of stream. An empty file sends
     * nothing and returns 0. For example, a 20 MiB file with the default 8 MiB buffer needs at
     * least three sends and returns 20971520.
     */
    private long sendFile(NativeLong handle, Path sourceFile, NetBackupXbsaApi.NativeDataBlock dataBlock, int bufferSize) throws IOException {
        byte[] javaBuffer = new byte[bufferSize];
        Memory nativeBuffer = new Memory(bufferSize);
        long bytesBackedUp = 0;
        try (InputStream input = Files.newInputStream(sourceFile)) {
            for (int bytesRead = input.read(javaBuffer); bytesRead >= 0; bytesRead = input.read(javaBuffer)) {
                if (bytesRead > 0) {
                    nativeBuffer.write(0, javaBuffer, 0, bytesRead);
                    // bufferLen reports the buffer's capacity, while numBytes reports how many
                    // bytes of it are valid in this chunk.
                    dataBlock.bufferLen = bufferSize;
                    dataBlock.bufferPtr = nativeBuffer;
                    dataBlock.numBytes = bytesRead;
                    dataBlock.write();
                    callChecker.checkCall("BSASendData", api.BSASendData(handle, dataBlock));
                    dataBlock.read();
                    bytesBackedUp += bytesRead;
                }
            }
        }
        // Prevents the native buffer from being freed while dataBlock still points to it during
        // the last send.
        Reference.reachabilityFence(nativeBuffer);
        return bytesBackedUp;
    }

    /**
     * Copies both owner strings into the structure's fixed fields and then flushes the structure
     * to native memory for BSAInit.
     */
    private NetBackupXbsaApi.NativeObjectOwner createOwner(NetBackupFileBackupRequest request) {
        NetBackupXbsaApi.NativeObjectOwner owner = new NetBackupXbsaApi.NativeObjectOwner();
        NetBackupMapping.writeCString(owner.bsaObjectOwner, request.getBsaObjectOwner(), "bsaObjectOwner");
        NetBackupMapping.writeCString(owner.appObjectOwner, request.getAppObjectOwner(), "appObjectOwner");
        owner.write();
        return owner;
    }

    /**
     * The object is named by the absolute, normalized source path with an empty object space name,
     * so that path is the name a later query or restore must use.
     */
    private NetBackupXbsaApi.NativeObjectDescriptor createDescriptor(NetBackupFileBackupRequest request, Path sourceFile, long sourceSize) {
        NetBackupXbsaApi.NativeObjectDescriptor descriptor = new NetBackupXbsaApi.NativeObjectDescriptor();
        NetBackupMapping.writeCString(descriptor.objectOwner.bsaObjectOwner, request.getBsaObjectOwner(), "bsaObjectOwner");
        NetBackupMapping.writeCString(descriptor.objectOwner.appObjectOwner, request.getAppObjectOwner(), "appObjectOwner");
        NetBackupMapping.writeCString(descriptor.objectName.objectSpaceName, "", "objectSpaceName");
        NetBackupMapping.writeCString(descriptor.objectName.pathName, sourceFile.toString(), "objectPath");
        NetBackupMapping.writeCString(descriptor.resourceType, request.getResourceType(), "resourceType");
        NetBackupMapping.writeCString(descriptor.objectDescription, request.getDescription(), "description");
        NetBackupMapping.writeCString(descriptor.objectInfo, request.getObjectInfo(), "objectInfo");
        descriptor.copyType = CopyType.BACKUP;
        // Splits the 64-bit size into high and low 32-bit words. For example, 5000000000 bytes
        // gives left = 1 and right = 705032704, because 5000000000 − 4294967296 = 705032704.
        descriptor.estimatedSize.left = (int) (sourceSize >>> 32);
        descriptor.estimatedSize.right = (int) sourceSize;
        descriptor.objectType = ObjectType.FILE;
        descriptor.objectStatus = ObjectStatus.ANY;
        descriptor.write();
        return descriptor;
    }

    private void logFailureQuietly(NativeLong handle, boolean sessionAvailable, String message) {
        if (!sessionAvailable) {
            return;
        }
        // Any exception from the diagnostic call is swallowed so that the original failure is what
        // reaches the caller.
        try {
            api.NBBSALogMsg(handle, 16, NetBackupMapping.toCString(message), NetBackupMapping.toCString("Backup"));
        } catch (RuntimeException | LinkageError ignored) {
            // Best-effort diagnostic logging only.
        }
    }

    private void abortQuietly(NativeLong handle) {
        try {
            // The returned status is ignored; only thrown exceptions are caught here.
            api.BSAEndTxn(handle, Vote.ABORT);
        } catch (RuntimeException | LinkageError ignored) {
            // Termination is still attempted by the caller.
        }
    }

    private void terminateQuietly(NativeLong handle) {
        try {
            api.BSATerminate(handle);
        } catch (RuntimeException | LinkageError ignored) {
            // Cleanup failures must not mask the original backup failure.
        }
    }

    private Path normalizeSource(Path sourceFile) {
        // A null path raises NullPointerException rather than NetBackupApiException. A relative
        // path is resolved against the process working directory.
        Path normalizedSource = Objects.requireNonNull(sourceFile, "sourceFile must not be null").toAbsolutePath().normalize();
        if (!Files.isRegularFile(normalizedSource)) {
            throw new NetBackupApiException("Source is not a regular file: " + normalizedSource);
        }
        if (!Files.isReadable(normalizedSource)) {
            throw new NetBackupApiException("Source file is not readable: " + normalizedSource);
        }
        return normalizedSource;
    }

    /**
     * Creates the backup operation.
     *
     * @param api Native API dependency.
     * @return Backup operation.
     */
    public static NetBackupFileBackupOperation of(NetBackupXbsaApi api) {
        NetBackupApiCallChecker callChecker = NetBackupApiCallChecker.of(api);
        return new NetBackupFileBackupOperation(
                Objects.requireNonNull(api, "api must not be null"),
                Objects.requireNonNull(callChecker, "callChecker must not be null")
        );
    }

    private NetBackupFileBackupOperation(NetBackupXbsaApi api, NetBackupApiCallChecker callChecker) {
        this.api = api;
        this.callChecker = callChecker;
    }
}
