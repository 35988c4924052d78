/*
 * Declares the calls and C struct layouts that JNA needs to drive the XBSA library, each call
 * returning an int status code. A session starts with BSAInit, which writes a handle that every
 * later call takes, and BSATerminate closes it. Work runs between BSABeginTxn and BSAEndTxn. A
 * save creates an object and then streams it with BSASendData and BSAEndData. A read queries with
 * BSAQueryObject and BSAGetNextQueryObject, then fetches with BSAGetObject and BSAGetData.
 */
package eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure;

import com.sun.jna.Library;
import com.sun.jna.NativeLong;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;
import com.sun.jna.ptr.NativeLongByReference;

/**
 * JNA binding of the NetBackup XBSA library (the X/Open Backup Services API): sessions,
 * transactions, object creation, data transfer, queries and retrieval. Structures follow the XBSA
 * layouts (64-byte owners, 1024-byte name parts, 32-bit data blocks, struct tm times).
 */
public interface NetBackupXbsaApi extends Library {

    /**
     * bsaHandle is an out parameter: the library stores the new session handle in it, and later
     * calls take that value.
     */
    int BSAInit(NativeLongByReference bsaHandle, Pointer tokenPtr, NativeObjectOwner objectOwner, Pointer environmentPtr);

    int BSABeginTxn(NativeLong bsaHandle);

    /**
     * vote tells the library whether to commit or abort the transaction's work.
     */
    int BSAEndTxn(NativeLong bsaHandle, int vote);

    int BSATerminate(NativeLong bsaHandle);

    /**
     * Creates the object the descriptor names; its data follows through BSASendData and ends with
     * BSAEndData.
     */
    int BSACreateObject(NativeLong bsaHandle, NativeObjectDescriptor objectDescriptor, NativeDataBlock dataBlock);

    int BSASendData(NativeLong bsaHandle, NativeDataBlock dataBlock);

    int BSAEndData(NativeLong bsaHandle);

    /**
     * Writes the first match of the query into objectDescriptor; BSAGetNextQueryObject then fills
     * the same descriptor with each further match.
     */
    int BSAQueryObject(NativeLong bsaHandle, NativeQueryDescriptor queryDescriptor, NativeObjectDescriptor objectDescriptor);

    int BSAGetNextQueryObject(NativeLong bsaHandle, NativeObjectDescriptor objectDescriptor);

    /**
     * Opens the described object for reading; BSAGetData then fills the data block with its
     * contents, one call at a time.
     */
    int BSAGetObject(NativeLong bsaHandle, NativeObjectDescriptor objectDescriptor, NativeDataBlock dataBlock);

    int BSAGetData(NativeLong bsaHandle, NativeDataBlock dataBlock);

    /**
     * message and function are pointers to C strings, such as those NetBackupMapping.toCString
     * makes.
     */
    int NBBSALogMsg(NativeLong bsaHandle, int messageType, Pointer message, Pointer function);

    /**
     * Fixed 64-byte C char fields, so each owner holds at most 63 bytes plus its NUL.
     */
    @Structure.FieldOrder({"bsaObjectOwner", "appObjectOwner"})
    class NativeObjectOwner extends Structure {
        public byte[] bsaObjectOwner = new byte[64];
        public byte[] appObjectOwner = new byte[64];
    }

    @Structure.FieldOrder({"objectSpaceName", "pathName"})
    class NativeObjectName extends Structure {
        public byte[] objectSpaceName = new byte[1024];
        public byte[] pathName = new byte[1024];
    }

    /** A 64-bit value as two 32-bit halves, left the high one. */
    @Structure.FieldOrder({"left", "right"})
    class NativeUInt64 extends Structure {
        // Both halves are read as unsigned, e.g. 5 GiB (0x140000000) is left 1 and right
        // 0x40000000.
        public int left;
        public int right;
    }

    /** C struct tm (glibc layout). */
    @Structure.FieldOrder({"tmSec", "tmMin", "tmHour", "tmMday", "tmMon", "tmYear", "tmWday", "tmYday", "tmIsdst", "tmGmtoff", "tmZone"})
    class NativeTime extends Structure {
        public int tmSec;
        public int tmMin;
        public int tmHour;
        public int tmMday;
        public int tmMon;
        public int tmYear;
        public int tmWday;
        public int tmYday;
        public int tmIsdst;
        // tm_gmtoff is a C long, so NativeLong keeps its platform width; tmZone points to a C
        // string.
        public NativeLong tmGmtoff;
        public Pointer tmZone;
    }

    @Structure.FieldOrder({"version", "objectOwner", "objectName", "createTime", "copyType", "copyId", "restoreOrder",
            "resourceType", "objectType", "objectStatus", "objectDescription", "estimatedSize", "objectInfo"})
    class NativeObjectDescriptor extends Structure {
        // Every new descriptor starts with layout version 1.
        public int version = 1;
        public NativeObjectOwner objectOwner = new NativeObjectOwner();
        public NativeObjectName objectName = new NativeObjectName();
        public NativeTime createTime = new NativeTime();
        public int copyType;
        public NativeUInt64 copyId = new NativeUInt64();
        public NativeUInt64 restoreOrder = new NativeUInt64();
        // 31 bytes, so a resource type fits only if it is at most 30 bytes plus its NUL.
        public byte[] resourceType = new byte[31];
        public int objectType;
        public int objectStatus;
        // A description fits in at most 99 bytes plus its NUL.
        public byte[] objectDescription = new byte[100];
        public NativeUInt64 estimatedSize = new NativeUInt64();
        // The object info fits in at most 255 bytes plus its NUL.
        public byte[] objectInfo = new byte[256];
    }

    @Structure.FieldOrder({"objectOwner", "objectName", "createTimeLowerBound", "createTimeUpperBound",
            "expireTimeLowerBound", "expireTimeUpperBound", "copyType", "objectType", "objectStatus", "description"})
    class NativeQueryDescriptor extends Structure {
        public NativeObjectOwner objectOwner = new NativeObjectOwner();
        public NativeObjectName objectName = new NativeObjectName();
        // Lower and upper create and expire times bound the objects a query matches.
        public NativeTime createTimeLowerBound = new NativeTime();
        public NativeTime createTimeUpperBound = new NativeTime();
        public NativeTime expireTimeLowerBound = new NativeTime();
        public NativeTime expireTimeUpperBound = new NativeTime();
        public int copyType;
        public int objectType;
        public int objectStatus;
        public byte[] description = new byte[100];
    }

    @Structure.FieldOrder({"bufferLen", "numBytes", "headerBytes", "shareId", "shareOffset", "bufferPtr"})
    class NativeDataBlock extends Structure {
        // bufferLen is the size of the buffer at bufferPtr, and numBytes is how many of those
        // bytes a send carries or a get filled.
        public int bufferLen;
        public int numBytes;
        public int headerBytes;
        public int shareId;
        public int shareOffset;
        public Pointer bufferPtr;
    }
}
