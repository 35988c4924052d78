/*
 * Unchecked failure of an XBSA connector call that carries its error code; the code's description
 * becomes the exception message.
 */
package eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.core.exception;

import lombok.Getter;

/** An XBSA connector call cannot go on. */
@Getter
public class NetBackupV3Exception extends RuntimeException {
    private final NetBackupV3ErrorCode errorCode;

    public NetBackupV3Exception(NetBackupV3ErrorCode errorCode) {
        super(errorCode.getDescription());
        this.errorCode = errorCode;
    }
}
