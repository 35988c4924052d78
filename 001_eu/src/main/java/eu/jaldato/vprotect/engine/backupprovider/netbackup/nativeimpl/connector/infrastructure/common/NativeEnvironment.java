package eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure.common;

import com.sun.jna.Memory;
import com.sun.jna.Native;
import com.sun.jna.Pointer;

import eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure.operations.backup.NetBackupFileBackupRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Builds a NULL-terminated native environment array.
 */
public final class NativeEnvironment {
    private final Memory pointers;

    private NativeEnvironment(List<String> entries) {
        // One pointer slot per entry plus one for the trailing NULL; e.g. 3 entries with 8-byte
        // pointers take 4 * 8 = 32 bytes. The cast to long makes the multiplication run in long
        // arithmetic, not int.
        this.pointers = new Memory((long) (entries.size() + 1) * Native.POINTER_SIZE);
        for (int index = 0; index < entries.size(); index++) {
            // Each entry gets its own native block sized exactly to the encoded bytes.
            byte[] encoded = NetBackupMapping.toCStringBytes(entries.get(index), "environment entry");
            Memory value = new Memory(encoded.length);
            value.write(0, encoded, 0, encoded.length);
            pointers.setPointer((long) index * Native.POINTER_SIZE, value);
        }
        // The NULL in the last slot is what tells the native side where the array ends.
        pointers.setPointer((long) entries.size() * Native.POINTER_SIZE, Pointer.NULL);
    }

    /**
     * @return NULL-terminated native array of C strings.
     */
    public Pointer pointer() {
        // The array lives in JNA Memory. Callers must keep this object reachable until the native
        // call that reads it returns; the backup operation does this with a reachability fence.
        return pointers;
    }

    /**
     * Creates an environment array from exact native environment entries.
     *
     * @param entries Native environment entries.
     * @return Environment container.
     */
    public static NativeEnvironment of(List<String> entries) {
        return new NativeEnvironment(entries);
    }

    /**
     * Creates the NetBackup environment from backup request values.
     *
     * @param request Backup request.
     * @return Environment container.
     */
    public static NativeEnvironment of(NetBackupFileBackupRequest request) {
        return of(request.getPolicy(), request.getSchedule());
    }

    /**
     * Creates the NetBackup environment from policy and schedule values.
     *
     * @param policy Policy name.
     * @param schedule Schedule name.
     * @return Environment container.
     */
    public static NativeEnvironment of(String policy, String schedule) {
        List<String> envs = new ArrayList<>();
        // The API version entry is always present and always first; policy and schedule follow
        // only when given.
        envs.add("BSA_API_VERSION=1.1.0");
        // Blank values are omitted entirely rather than sent as an empty assignment.
        if (StringUtils.isNotBlank(policy)) {
            envs.add("NBBSA_POLICY=" + policy);
        }
        if (StringUtils.isNotBlank(schedule)) {
            envs.add("NBBSA_SCHEDULE=" + schedule);
        }

        return of(envs);
    }

    /**
     * Creates the NetBackup environment containing only the BSA API version.
     *
     * @return Environment container.
     */
    public static NativeEnvironment of() {
        // Used where neither policy nor schedule apply, so the array holds a single entry.
        List<String> envs = new ArrayList<>();
        envs.add("BSA_API_VERSION=1.1.0");
        return of(envs);
    }
}
