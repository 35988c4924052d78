/*
 * Glance image access: lookups give ImageRecord values, and create takes an openstack4j image
 * definition whose data uploadPayload sends afterwards.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.operations;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.image.ImageRecord;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.openstack4j.model.common.Payload;
import org.openstack4j.model.image.v2.Image;

public interface ImageOperations {

    ImageRecord get(String externalId);

    List<ImageRecord> list(Map<String, String> filteringParams);

    List<ImageRecord> listAll();

    ImageRecord create(Image image);

    /**
     * ImageDeployStep treats a null result as success and a failed one as fatal.
     */
    eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.action.ActionResponse uploadPayload(String imageExternalId, Payload<File> payload);
}
