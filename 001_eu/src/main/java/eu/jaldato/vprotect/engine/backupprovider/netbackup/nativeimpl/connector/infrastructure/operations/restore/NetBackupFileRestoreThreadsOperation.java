/*
 * Restores one file from an XBSA object path. One session and transaction wrap the whole restore.
 * The query lists every version first. Each version is then opened in turn through a streaming
 * InputStream over BSAGetData, and its stream header is compared with the requested backup id and
 * backup file id. The first matching version is written record by record into a temporary file
 * beside the destination. The transaction is committed and the temporary file is moved into place.
 * On any failure the finally block aborts the transaction, terminates the handle and deletes the
 * temporary file.
 */
package eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure.operations.restore;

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
import eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure.model.ReturnCode;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure.model.Vote;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.lang.ref.Reference;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Restores a file written as a framed block stream (see NetBackupFileTransfer): among the versions
 * of the object path, takes the one whose stream header names the requested backup and backup
 * file, and writes each data record at its offset.
 */
public class NetBackupFileRestoreThreadsOperation {
    /**
     * Stream header length in bytes. Its first bytes hold the stream magic. It also holds a
     * little-endian total size at byte 16, the backup id at bytes 48 to 63 and the backup file id
     * at bytes 64 to 79.
     */
    private static final int HEADER_LENGTH = 80;
    /**
     * Each record header holds a type int at byte 0, a target offset long at byte 8 and a data
     * length long at byte 16, all little-endian.
     */
    private static final int RECORD_HEADER_LENGTH = 24;

    private final NetBackupXbsaApi api;
    private final NetBackupApiCallChecker callChecker;

    private NetBackupFileRestoreThreadsOperation(NetBackupXbsaApi api) {
        this.api = api;
        this.callChecker = NetBackupApiCallChecker.of(api);
    }

    public static NetBackupFileRestoreThreadsOperation of(NetBackupXbsaApi api) {
        return new NetBackupFileRestoreThreadsOperation(api);
    }

    public NetBackupFileRestoreResult restore(NetBackupFileRestoreRequest request) {
        Path destination = request.getDestinationFile().toAbsolutePath().normalize();
        // Checked before any native session is opened, so a refused restore costs no XBSA calls.
        if (Files.exists(destination) && !request.isOverwriteExisting()) {
            throw new NetBackupApiException("Restore destination already exists: " + destination);
        }
        NativeEnvironment environment = NativeEnvironment.of();
        NetBackupXbsaApi.NativeObjectOwner owner = new NetBackupXbsaApi.NativeObjectOwner();
        NetBackupMapping.writeCString(owner.bsaObjectOwner, request.getBsaObjectOwner(), "bsaObjectOwner");
        NetBackupMapping.writeCString(owner.appObjectOwner, request.getAppObjectOwner(), "appObjectOwner");
        NativeLongByReference handleReference = new NativeLongByReference();
        // These three stay null or false until each resource exists, so the finally block releases
        // only what was acquired.
        NativeLong handle = null;
        boolean transactionOpen = false;
        Path temporaryFile = null;
        try {
            callChecker.checkCall("BSAInit", api.BSAInit(handleReference, Pointer.NULL, owner, environment.pointer()));
            handle = handleReference.getValue();
            callChecker.checkCall("BSABeginTxn", api.BSABeginTxn(handle));
            transactionOpen = true;
            Files.createDirectories(destination.getParent());
            // Created in the destination's own folder, so the final move stays within one
            // directory. Nothing partial is ever visible at the destination path.
            temporaryFile = Files.createTempFile(destination.getParent(), ".xbsa-restore-", ".tmp");
            // Versions come back newest first, so the newest matching version wins. A version that
            // does not match returns -1 without touching the temporary file.
            for (NetBackupXbsaApi.NativeObjectDescriptor version : versions(handle, request)) {
                long bytes = restoreIfRequested(handle, version, request, temporaryFile);
                if (bytes >= 0) {
                    int commit = api.BSAEndTxn(handle, Vote.COMMIT);
                    // Cleared before the commit result is checked, so a failing commit is not
                    // followed by an abort in the finally block.
                    transactionOpen = false;
                    callChecker.checkCall("BSAEndTxn(COMMIT)", commit);
                    // REPLACE_EXISTING is needed because an existing destination was already
                    // allowed through when overwriting is requested.
                    Files.move(temporaryFile, destination, StandardCopyOption.REPLACE_EXISTING);
                    // Nulled so the finally block does not delete the file that now is the
                    // destination.
                    temporaryFile = null;
                    return NetBackupFileRestoreResult.of(destination, request.getObjectPath(), bytes,
                            Integer.toUnsignedLong(version.copyId.left), Integer.toUnsignedLong(version.copyId.right));
                }
            }
            // Reached when the query found no version, or none whose header names this backup and
            // file.
            throw new NetBackupApiException("No version of " + request.getObjectPath() + " belongs to backup "
                    + request.getBackupId() + " file " + request.getBackupFileId());
        } catch (IOException e) {
            throw new NetBackupApiException("Unable to restore file to " + destination, e);
        } finally {
            if (transactionOpen) {
                // An exception thrown here or by BSATerminate would replace the exception already
                // in flight.
                api.BSAEndTxn(handle, Vote.ABORT);
            }
            if (handle != null) {
                api.BSATerminate(handle);
            }
            if (temporaryFile != null) {
                temporaryFile.toFile().delete();
            }
            Reference.reachabilityFence(environment);
        }
    }

    /** All versions of the object path, newest first as the query returns them. */
    private List<NetBackupXbsaApi.NativeObjectDescriptor> versions(NativeLong handle, NetBackupFileRestoreRequest request) {
        NetBackupXbsaApi.NativeQueryDescriptor query = new NetBackupXbsaApi.NativeQueryDescriptor();
        query.copyType = CopyType.BACKUP;
        // Unlike the listing query, this one restricts results to file objects.
        query.objectType = ObjectType.FILE;
        query.objectStatus = ObjectStatus.ANY;
        NetBackupMapping.writeCString(query.objectOwner.bsaObjectOwner, request.getBsaObjectOwner(), "bsaObjectOwner");
        NetBackupMapping.writeCString(query.objectOwner.appObjectOwner, request.getAppObjectOwner(), "appObjectOwner");
        NetBackupMapping.writeCString(query.objectName.objectSpaceName, "", "objectSpaceName");
        NetBackupMapping.writeCString(query.objectName.pathName, request.getObjectPath(), "objectPath");
        query.write();
        List<NetBackupXbsaApi.NativeObjectDescriptor> versions = new ArrayList<>();
        NetBackupXbsaApi.NativeObjectDescriptor descriptor = new NetBackupXbsaApi.NativeObjectDescriptor();
        int status = api.BSAQueryObject(handle, query, descriptor);
        while (status == ReturnCode.BSA_RC_SUCCESS.getCode()) {
            descriptor.read();
            versions.add(descriptor);
            // Each listed descriptor is kept in the list, so every result needs a fresh native
            // struct. Reusing one would leave all entries showing the last result.
            descriptor = new NetBackupXbsaApi.NativeObjectDescriptor();
            status = api.BSAGetNextQueryObject(handle, descriptor);
        }
        // NO_MATCH or NO_MORE_DATA simply ends the list, so an unknown path gives an empty list
        // rather than an error.
        if (status != ReturnCode.BSA_RC_NO_MORE_DATA.getCode() && status != ReturnCode.BSA_RC_NO_MATCH.getCode()) {
            callChecker.checkCall("BSAQueryObject", status);
        }
        return versions;
    }

    /** Bytes written, or -1 when the version's stream header names another backup or file. */
    private long restoreIfRequested(NativeLong handle, NetBackupXbsaApi.NativeObjectDescriptor version,
                                    NetBackupFileRestoreRequest request, Path temporaryFile) throws IOException {
        NetBackupXbsaApi.NativeDataBlock dataBlock = new NetBackupXbsaApi.NativeDataBlock();
        // Pushes the empty block into native memory before BSAGetObject fills it with whatever it
        // sets up for the data transfer.
        dataBlock.write();
        callChecker.checkCall("BSAGetObject", api.BSAGetObject(handle, version, dataBlock));
        // Closing the stream calls BSAEndData, including when the header does not match and the
        // method returns early.
        try (InputStream input = new ObjectDataStream(handle, dataBlock, request.getBufferSize())) {
            // readNBytes returns fewer bytes if the data ends early. The wrapped buffer's capacity
            // then falls below 80, which the next check catches.
            ByteBuffer header = ByteBuffer.wrap(input.readNBytes(HEADER_LENGTH)).order(ByteOrder.LITTLE_ENDIAN);
            if (header.capacity() < HEADER_LENGTH
                    || !Arrays.equals(Arrays.copyOf(header.array(), NetBackupConstants.STREAM_MAGIC.length), NetBackupConstants.STREAM_MAGIC)
                    || !matches(header.array(), 48, request.getBackupId())
                    || !matches(header.array(), 64, request.getBackupFileId())) {
                return -1;
            }
            // The total file size from the header. Setting the temporary file to this length
            // leaves any range no record covers as zeros, and also truncates content left by an
            // earlier attempt.
            long size = header.getLong(16);
            long written = 0;
            try (RandomAccessFile output = new RandomAccessFile(temporaryFile.toFile(), "rw")) {
                output.setLength(size);
                while (true) {
                    // A short read here means the data ended before a type-2 end record, which is
                    // reported as a broken stream.
                    ByteBuffer record = ByteBuffer.wrap(input.readNBytes(RECORD_HEADER_LENGTH)).order(ByteOrder.LITTLE_ENDIAN);
                    if (record.capacity() < RECORD_HEADER_LENGTH) {
                        throw new NetBackupApiException("Stream of " + request.getObjectPath() + " ends without its end record");
                    }
                    int type = record.getInt(0);
                    // Type 2 ends the stream. The result counts only record bytes written, not the
                    // header size.
                    if (type == 2) {
                        return written;
                    }
                    long offset = record.getLong(8);
                    int length = (int) record.getLong(16);
                    byte[] data = input.readNBytes(length);
                    // Any type other than 1 or 2, or data shorter than the length claimed, is
                    // rejected. For example, type 1 with offset 1048576 and length 524288 must be
                    // followed by 524288 bytes, which are written at offset 1048576.
                    if (type != 1 || data.length < length) {
                        throw new NetBackupApiException("Broken record in stream of " + request.getObjectPath());
                    }
                    output.seek(offset);
                    output.write(data);
                    written += length;
                }
            }
        }
    }

    /** A field as the header holds it: the first 16 UTF-8 bytes, zero-padded. */
    private static boolean matches(byte[] header, int offset, String value) {
        // The value is cut or zero-padded to exactly 16 bytes. "abc" becomes its 3 bytes followed
        // by 13 zeros, and null becomes 16 zeros.
        byte[] expected = Arrays.copyOf(value == null ? new byte[0] : value.getBytes(StandardCharsets.UTF_8), 16);
        return Arrays.equals(Arrays.copyOfRange(header, offset, offset + 16), expected);
    }

    /** The object's data as BSAGetData hands it out; closing ends the data (BSAEndData). */
    private class ObjectDataStream extends InputStream {
        private final NativeLong handle;
        private final NetBackupXbsaApi.NativeDataBlock dataBlock;
        /**
         * Native memory of the request's buffer size, reused by every BSAGetData call.
         */
        private final Memory buffer;
        /**
         * Bytes copied out of the last fill and not yet fully handed out. position marks how many
         * have been read.
         */
        private byte[] chunk = new byte[0];
        private int position;
        /**
         * Set once BSAGetData reports NO_MORE_DATA. The chunk from that call is still served
         * before -1 is returned.
         */
        private boolean finished;

        ObjectDataStream(NativeLong handle, NetBackupXbsaApi.NativeDataBlock dataBlock, int bufferSize) {
            this.handle = handle;
            this.dataBlock = dataBlock;
            this.buffer = new Memory(bufferSize);
        }

        @Override
        public int read() {
            byte[] one = new byte[1];
            // Masks the signed byte so a stored -1 is returned as 255, keeping -1 free to signal
            // end of data.
            return read(one, 0, 1) < 0 ? -1 : one[0] & 0xff;
        }

        @Override
        public int read(byte[] target, int offset, int length) {
            // Loops because a fill can bring back zero bytes without ending the data.
            while (position == chunk.length) {
                if (finished) {
                    return -1;
                }
                fill();
            }
            // Never copies more than the caller asked for. The rest of the chunk waits for the
            // next read.
            int count = Math.min(length, chunk.length - position);
            System.arraycopy(chunk, position, target, offset, count);
            position += count;
            return count;
        }

        private void fill() {
            dataBlock.bufferLen = (int) buffer.size();
            dataBlock.bufferPtr = buffer;
            dataBlock.numBytes = 0;
            // The block's Java fields are written to native memory before the call, and read back
            // after it to learn numBytes.
            dataBlock.write();
            int status = api.BSAGetData(handle, dataBlock);
            dataBlock.read();
            if (status != ReturnCode.BSA_RC_SUCCESS.getCode() && status != ReturnCode.BSA_RC_NO_MORE_DATA.getCode()) {
                callChecker.checkCall("BSAGetData", status);
            }
            // Decided only after the status check, so every status that reaches this line is
            // success or NO_MORE_DATA.
            finished = status == ReturnCode.BSA_RC_NO_MORE_DATA.getCode();
            chunk = buffer.getByteArray(0, dataBlock.numBytes);
            position = 0;
        }

        @Override
        public void close() {
            // A failing BSAEndData throws from close, which in try-with-resources is added as
            // suppressed if another exception is already in flight.
            callChecker.checkCall("BSAEndData", api.BSAEndData(handle));
        }
    }
}
