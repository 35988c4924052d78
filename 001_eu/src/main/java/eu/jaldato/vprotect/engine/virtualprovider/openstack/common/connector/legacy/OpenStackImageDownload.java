package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.legacy;

import eu.jaldato.vprotect.datatransfer.source.BlockAccessReader;

/** An image's size (from the download's Content-Length) and the reader of its data. */
public record OpenStackImageDownload(long size, BlockAccessReader reader) {
}
