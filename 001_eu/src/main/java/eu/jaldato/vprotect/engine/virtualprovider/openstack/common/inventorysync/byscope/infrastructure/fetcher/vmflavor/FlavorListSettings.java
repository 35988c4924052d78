package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.infrastructure.fetcher.vmflavor;

import lombok.Builder;

/** Which flavors to list: private ones, public ones or both. */
@Builder
public record FlavorListSettings(boolean listPrivate, boolean listPublic) {
}
