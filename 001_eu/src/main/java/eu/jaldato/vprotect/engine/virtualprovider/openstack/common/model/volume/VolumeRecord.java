/*
 * Holds an immutable snapshot of an OpenStack block-storage volume, built from an openstack4j
 * Volume, with a Lombok builder for copies that change single fields. The of factory copies the
 * library's fields and converts status and attachments into local types. Two matching helpers
 * compare the tenant and host with a given reference: two nulls count as a match, one null as a
 * mismatch, and two strings are compared ignoring case.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.volume;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.type.VolumeStatusType;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.Builder;
import org.openstack4j.model.storage.block.Volume;

@Builder(toBuilder = true)
public record VolumeRecord(
        String externalId,
        String name,
        String description,
        VolumeStatusType status,
        Integer size,
        String zone,
        Date created,
        String volumeType,
        String snapshotExternalId,
        String imageRef,
        Boolean multiattach,
        String sourceVolid,
        Map<String, String> metadata,
        List<VolumeAttachmentRecord> attachments,
        String migrateStatus,
        String tenantExternalId,
        Boolean bootable,
        Boolean encrypted,
        String host,
        String groupExternalId
) {

    /**
     * A missing status becomes UNRECOGNIZED, a missing migrate status becomes the text "None", and
     * groupExternalId is left null. The attachment list is streamed without a null check, so a
     * null list throws NullPointerException.
     */
    public static VolumeRecord of(Volume volume) {
        return volume == null ? null :
        new VolumeRecord(
                volume.getId(),
                volume.getName(),
                volume.getDescription(),
                volume.getStatus() != null ? VolumeStatusType.fromString(volume.getStatus().name()) : VolumeStatusType.UNRECOGNIZED,
                volume.getSize(),
                volume.getZone(),
                volume.getCreated(),
                volume.getVolumeType(),
                volume.getSnapshotId(),
                volume.getImageRef(),
                volume.multiattach(),
                volume.getSourceVolid(),
                volume.getMetaData(),
                volume.getAttachments().stream()
                        .map(VolumeAttachmentRecord::of)
                        .collect(Collectors.toList()),
                volume.getMigrateStatus() != null ? volume.getMigrateStatus().name() : "None",
                volume.getTenantId(),
                volume.bootable(),
                volume.encrypted(),
                volume.host(),
                null
        );
    }

    /**
     * Example: tenant "ABC" matches "abc", tenant null matches null, and tenant null against "abc"
     * is false.
     */
    public boolean belongsToTenant(String projectExternalId) {
        if (tenantExternalId == null && projectExternalId != null)
            return false;
        if (tenantExternalId != null && projectExternalId == null)
            return false;
        if (tenantExternalId == null)
            return true;
        else
            return tenantExternalId.equalsIgnoreCase(projectExternalId);
    }

    /**
     * Follows the same null and case rules as belongsToTenant, applied to the host name.
     */
    public boolean belongsToHost(String hostReference) {
        if (host == null && hostReference != null)
            return false;
        if (host != null && hostReference == null)
            return false;
        if (host == null)
            return true;
        else
            return host.equalsIgnoreCase(hostReference);
    }

}
