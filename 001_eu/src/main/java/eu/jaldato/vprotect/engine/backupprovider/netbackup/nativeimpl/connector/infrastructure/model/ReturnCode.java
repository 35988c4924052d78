/*
 * Maps the XBSA return codes this connector tests for to their numeric values. describe turns any
 * code into readable text for error messages.
 */
package eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure.model;

/** XBSA return codes. */
public enum ReturnCode {
    BSA_RC_SUCCESS(0x00),
    BSA_RC_ABORT_SYSTEM_ERROR(0x03),
    BSA_RC_INVALID_CALL_SEQUENCE(0x06),
    BSA_RC_INVALID_HANDLE(0x0A),
    BSA_RC_NO_MATCH(0x11),
    BSA_RC_NO_MORE_DATA(0x12),
    BSA_RC_NULL_ARGUMENT(0x13),
    BSA_RC_OBJECT_NOT_FOUND(0x15);

    private final int code;

    ReturnCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Scans the constants linearly. A code not listed here, such as 7, still yields text: "return
     * code 7".
     */
    public static String describe(int code) {
        for (ReturnCode value : values()) {
            if (value.code == code) {
                return value.name();
            }
        }
        return "return code " + code;
    }
}
