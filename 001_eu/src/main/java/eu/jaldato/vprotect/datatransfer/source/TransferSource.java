package eu.jaldato.vprotect.datatransfer.source;

import eu.jaldato.vprotect.datatransfer.payload.TransferPayloadAllocation;
import eu.jaldato.vprotect.datatransfer.payload.TransferPayloadFormat;

import java.nio.file.Path;

/**
 * Source location, declared logical format and block access metadata for one transfer upload.
 */
public interface TransferSource {

    /**
     * Returns the local source path that may back this transfer.
     *
     * @return source path
     */
    Path sourcePath();

    /**
     * Returns reader used to access source content.
     *
     * @return block access reader
     */
    BlockAccessReader blockAccessReader();

    /**
     * Indicates whether this source can be handled by a native command.
     *
     * @return true when native command handling is supported
     */
    boolean nativeCommandSupported();

    /**
     * Returns the measurement kind for this source.
     *
     * @return source measurement kind
     */
    SourceMeasurementKind measurementKind();

    /**
     * Returns the source size declared before data transfer starts.
     *
     * @return declared source size, undefined by default
     */
    default SourceSize declaredSize() {
        // Sources that know their size before the transfer starts override this. Otherwise the
        // size is undefined.
        return SourceSize.undefined();
    }

    /**
     * Returns logical transfer source format.
     *
     * @return transfer source format
     */
    TransferSourceFormat format();

    /**
     * Returns the payload format of this source.
     *
     * @return transfer payload format
     */
    TransferPayloadFormat payloadFormat();

    /**
     * Returns artifact allocation hint for this source.
     *
     * @return transfer payload allocation, regular by default
     */
    default TransferPayloadAllocation allocation() {
        // Sources that need a different artifact allocation override this. Otherwise allocation is
        // regular.
        return TransferPayloadAllocation.REGULAR;
    }

    /**
     * Returns artifact preparation requirement for this source format.
     *
     * <p>Defaults to the requirement of the source format.</p>
     *
     * @return artifact preparation requirement
     */
    default ArtifactPreparationRequirement preparationRequirement() {
        // Relies on format(), so this default only works when format() returns a non-null value.
        // Sources whose preparation differs from their format's requirement override this.
        return format().preparationRequirement();
    }

    /**
     * External identifier of the VM disk represented by this source.
     *
     * @return VM disk external identifier
     */
    String vmDiskExternalId();

    /**
     * Filename that should be used for the artifact.
     *
     * @return artifact filename
     */
    String artifactFilename();
}
