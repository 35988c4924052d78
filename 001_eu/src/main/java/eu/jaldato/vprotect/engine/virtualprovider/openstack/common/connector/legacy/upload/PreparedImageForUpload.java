package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.legacy.upload;

import java.io.IOException;
import java.io.InputStream;

import org.openstack4j.model.common.Payload;
import org.openstack4j.model.image.v2.Image;

/** A Glance image record made for a restored file and the open payload of its data; closing closes the payload. */
public record PreparedImageForUpload(Image image, Payload<InputStream> payload) implements AutoCloseable {

    @Override
    public void close() throws IOException {
        payload.close();
    }
}
