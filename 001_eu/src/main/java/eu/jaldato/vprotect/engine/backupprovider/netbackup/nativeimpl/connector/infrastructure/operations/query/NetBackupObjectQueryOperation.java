/*
 * Lists the stored backup copies under one object path for a client, inside a single XBSA session.
 * The session is BSAInit, then a transaction, then a query whose results are pulled one at a time,
 * then a commit. BSATerminate always runs at the end. Each result is copied at once into a Java
 * NetBackupObjectInfo, so one native descriptor is reused for the whole scan.
 */
package eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure.operations.query;

import com.sun.jna.NativeLong;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.NativeLongByReference;

import eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure.NetBackupXbsaApi;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure.common.NativeEnvironment;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure.common.NetBackupMapping;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure.error.NetBackupApiCallChecker;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure.model.CopyType;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure.model.ObjectStatus;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure.model.ObjectType;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure.model.ReturnCode;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure.model.Vote;

import java.lang.ref.Reference;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;

/** Lists every stored version of an object path (or of the objects under a folder); none is an empty list. */
public class NetBackupObjectQueryOperation {
    private final NetBackupXbsaApi api;
    /**
     * Turns non-success return codes into exceptions for every checked call in the session.
     */
    private final NetBackupApiCallChecker callChecker;

    private NetBackupObjectQueryOperation(NetBackupXbsaApi api) {
        this.api = api;
        this.callChecker = NetBackupApiCallChecker.of(api);
    }

    public static NetBackupObjectQueryOperation of(NetBackupXbsaApi api) {
        return new NetBackupObjectQueryOperation(api);
    }

    public List<NetBackupObjectInfo> list(NetBackupObjectQueryRequest request) {
        NativeEnvironment environment = NativeEnvironment.of();
        NetBackupXbsaApi.NativeObjectOwner owner = new NetBackupXbsaApi.NativeObjectOwner();
        // The owner is written into the native struct once. The same struct later serves as the
        // query's owner filter.
        NetBackupMapping.writeCString(owner.bsaObjectOwner, request.getClientName(), "bsaObjectOwner");
        NetBackupMapping.writeCString(owner.appObjectOwner, "SBR Application", "appObjectOwner");
        NativeLongByReference handleReference = new NativeLongByReference();
        // The handle from BSAInit must be passed to every later call and released by BSATerminate
        // in the finally block.
        callChecker.checkCall("BSAInit", api.BSAInit(handleReference, Pointer.NULL, owner, environment.pointer()));
        NativeLong handle = handleReference.getValue();
        try {
            callChecker.checkCall("BSABeginTxn", api.BSABeginTxn(handle));
            NetBackupXbsaApi.NativeQueryDescriptor query = new NetBackupXbsaApi.NativeQueryDescriptor();
            query.copyType = CopyType.BACKUP;
            // Matches backup copies of any object type and any version status, not only the most
            // recent.
            query.objectType = ObjectType.ANY;
            query.objectStatus = ObjectStatus.ANY;
            query.objectOwner = owner;
            NetBackupMapping.writeCString(query.objectName.objectSpaceName, "", "objectSpaceName");
            NetBackupMapping.writeCString(query.objectName.pathName, request.getObjectPath(), "objectPath");
            // Copies the Java fields into native memory, since the query is read by native code.
            query.write();
            List<NetBackupObjectInfo> objects = new ArrayList<>();
            NetBackupXbsaApi.NativeObjectDescriptor descriptor = new NetBackupXbsaApi.NativeObjectDescriptor();
            // The first result comes from BSAQueryObject and the rest from BSAGetNextQueryObject,
            // each landing in the same descriptor.
            int status = api.BSAQueryObject(handle, query, descriptor);
            while (status == ReturnCode.BSA_RC_SUCCESS.getCode()) {
                // Pulls the fields native code filled in back into the Java object before they are
                // read.
                descriptor.read();
                objects.add(NetBackupObjectInfo.of(NetBackupMapping.fromCString(descriptor.objectName.pathName),
                        createTime(descriptor.createTime),
                        Integer.toUnsignedLong(descriptor.copyId.left), Integer.toUnsignedLong(descriptor.copyId.right)));
                status = api.BSAGetNextQueryObject(handle, descriptor);
            }
            // NO_MORE_DATA ends a scan normally, and NO_MATCH means nothing was found, giving an
            // empty list. Any other code throws.
            if (status != ReturnCode.BSA_RC_NO_MORE_DATA.getCode() && status != ReturnCode.BSA_RC_NO_MATCH.getCode()) {
                callChecker.checkCall("BSAQueryObject", status);
            }
            callChecker.checkCall("BSAEndTxn(COMMIT)", api.BSAEndTxn(handle, Vote.COMMIT));
            return objects;
        } finally {
            api.BSATerminate(handle);
            // Keeps environment reachable until after BSATerminate, so what backs its native
            // pointer is not reclaimed while the session may still use it.
            Reference.reachabilityFence(environment);
        }
    }

    /** struct tm in UTC. */
    private static OffsetDateTime createTime(NetBackupXbsaApi.NativeTime time) {
        // struct tm counts years from 1900 and months from 0, so both are shifted: tmMon 11
        // becomes month 12. Seconds are whole, so the nanoseconds are 0.
        return OffsetDateTime.of(time.tmYear + 1900, time.tmMon + 1, time.tmMday, time.tmHour, time.tmMin, time.tmSec, 0, ZoneOffset.UTC);
    }
}
