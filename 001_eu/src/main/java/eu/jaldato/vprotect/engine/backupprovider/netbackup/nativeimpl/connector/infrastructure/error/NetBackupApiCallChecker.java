/*
 * Checks a raw XBSA return code after a native call and throws a NetBackupApiException for
 * anything other than success. The message combines the call name with the code's readable name.
 */
package eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure.error;

import eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure.NetBackupXbsaApi;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure.model.ReturnCode;

/** Turns an XBSA return code other than success into a {@link NetBackupApiException}. */
public class NetBackupApiCallChecker {

    public static NetBackupApiCallChecker of(NetBackupXbsaApi api) {
        return new NetBackupApiCallChecker();
    }

    /**
     * Zero (BSA_RC_SUCCESS) passes. Any other code throws, so checkCall("BSAInit", 3) fails with
     * "BSAInit failed with BSA_RC_ABORT_SYSTEM_ERROR".
     */
    public void checkCall(String call, int returnCode) {
        if (returnCode != ReturnCode.BSA_RC_SUCCESS.getCode()) {
            throw new NetBackupApiException(call + " failed with " + ReturnCode.describe(returnCode));
        }
    }
}
