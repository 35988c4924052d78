/*
 * Wraps Glance image operations through the shared factory's current client. It lists images page
 * by page, finds an image by its stored hash, downloads to a file or opens a streamed reader, and
 * uploads restored image files. Glance disks attached to a VM come from the local disk repository
 * and are not fetched remotely. Every remote call runs through client(), so the project used is
 * whatever the factory last switched to.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.legacy;

import eu.jaldato.vprotect.datatransfer.source.BlockAccessReader;
import eu.jaldato.vprotect.engine.api.enums.VirtualMachineDiskType;
import eu.jaldato.vprotect.engine.exception.ExternalAPIException;
import eu.jaldato.vprotect.engine.httpapi.progressmonitor.AbstractProgressMonitor;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.factory.OpenStackApiFactory;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.legacy.upload.OpenstackImageUploadUtil;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.legacy.upload.PreparedImageForUpload;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.legacy.util.PaginationParam;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.client.OpenStackSdkClient;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackVirtualMachineDiskRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachine;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachineDisk;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.exception.ImageUploadException;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.image.RestoredImageFile;

import java.io.File;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.OptionalLong;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.openstack4j.model.common.ActionResponse;
import org.openstack4j.model.common.Payload;
import org.openstack4j.model.image.v2.Image;

public class OpenStackImageApi {
    private static final Logger LOGGER = LogManager.getLogger();

    private final OpenStackApiFactory apiFactory;
    private final OpenstackImageUploadUtil imageUploadUtil;
    private final int defaultLimit;
    private final OpenstackVirtualMachineDiskRepository virtualMachineDiskRepository;
    private final GlanceDownloadClient glanceDownloadClient;

    public OpenStackImageApi(OpenStackApiFactory apiFactory, int defaultLimit,
                             OpenstackVirtualMachineDiskRepository virtualMachineDiskRepository) {
        this.apiFactory = apiFactory;
        // The upload helper gets the same factory and repository, so it works in the same project
        // as this class.
        this.imageUploadUtil = new OpenstackImageUploadUtil(apiFactory, virtualMachineDiskRepository);
        this.defaultLimit = defaultLimit;
        this.virtualMachineDiskRepository = virtualMachineDiskRepository;
        // Passes method references rather than values, so each download resolves the client and
        // the HTTP client at the moment it opens.
        this.glanceDownloadClient = GlanceDownloadClient.create(apiFactory::getClient,
                apiFactory::createGlanceHttpClient);
    }

    /**
     * Package-private variant that takes an already-built download client instead of creating one
     * from the factory.
     */
    OpenStackImageApi(OpenStackApiFactory apiFactory, int defaultLimit,
                      OpenstackVirtualMachineDiskRepository virtualMachineDiskRepository,
                      GlanceDownloadClient glanceDownloadClient) {
        this.apiFactory = apiFactory;
        this.imageUploadUtil = new OpenstackImageUploadUtil(apiFactory, virtualMachineDiskRepository);
        this.defaultLimit = defaultLimit;
        this.virtualMachineDiskRepository = virtualMachineDiskRepository;
        this.glanceDownloadClient = glanceDownloadClient;
    }

    public List<OpenstackVirtualMachineDisk> fetchAsVmDisks(OpenstackVirtualMachine vm) {
        LOGGER.info("Fetching images as vm disk in server id: {}", vm.getUuid());
        // Reads only the local repository by VM GUID and Glance disk type; the UUID appears only
        // in the log.
        return virtualMachineDiskRepository.getByVmAndType(vm.getGuid(), VirtualMachineDiskType.OPENSTACK_GLANCE);
    }

    public Optional<ActionResponse> download(String imageId, File outputFile) {
        ActionResponse response = client().imagesV2().download(imageId, outputFile);
        // A null SDK response becomes an empty Optional.
        return Optional.ofNullable(response);
    }

    /**
     * The caller supplies the size, so no Content-Length is read. A negative size is rejected
     * before any connection is opened.
     */
    public BlockAccessReader openDownload(String imageId, long declaredSize) {
        if (declaredSize < 0) {
            throw new IllegalArgumentException("declared size cannot be negative");
        }
        return StreamedGlanceBlockAccessReader.open(glanceDownloadClient.open(imageId), declaredSize);
    }

    /**
     * Takes the size from the response's Content-Length. If the length is absent, or reading it
     * throws, the response is closed before the failure is rethrown, and any error from closing is
     * attached as suppressed. On success, the open response passes to the returned reader, which
     * then owns it.
     */
    public OpenStackImageDownload openDownload(String imageId) {
        GlanceDownloadClient.GlanceDownloadResponse response = glanceDownloadClient.open(imageId);
        long size;
        try {
            OptionalLong contentLength = response.contentLength();
            if (contentLength.isEmpty()) {
                throw new ExternalAPIException("Glance image " + imageId
                        + " download has no valid Content-Length");
            }
            size = contentLength.getAsLong();
        } catch (RuntimeException failure) {
            try {
                response.close();
            } catch (Exception closeFailure) {
                failure.addSuppressed(closeFailure);
            }
            throw failure;
        }
        return new OpenStackImageDownload(size,
                StreamedGlanceBlockAccessReader.open(response, size));
    }

    public Optional<Image> fetch(String imageUuid) {
        Image image = client().imagesV2().get(imageUuid);
        return Optional.ofNullable(image);
    }
    
    /**
     * Fetches every image page first, then scans them. An image with a blank os_hash_value never
     * matches, so a blank expected value finds nothing.
     */
    public Optional<Image> findByHashValue(String hashValueExpected) {
        // The cast only narrows the wildcard element type to Image for the Optional.
        return listAll().stream().filter(e -> isSameHashValue(e, hashValueExpected)).map(Image.class::cast).findFirst();
    }
    
    private boolean isSameHashValue(Image image, String hashValueExpected) {
        String hashValueOfImage = image.getAdditionalPropertyValue("os_hash_value");
        if(StringUtils.isBlank(hashValueOfImage)) return false;
        return hashValueOfImage.equals(hashValueExpected);
        
    }

    public List<? extends Image> listAll() {
        return list(this.defaultLimit, Collections.emptyMap());
    }

    /**
     * Fetches the first page, then keeps fetching while the last page was exactly full, passing
     * the last item's id to PaginationParam for the next page. With limit 250 and 600 images,
     * pages of 250, 250 and 100 come back and the loop stops after the third. With exactly 500
     * images, a third request returns an empty page.
     */
    public List<? extends Image> list(int limit, Map<String, String> params) {
        PaginationParam paginationParam = new PaginationParam(params);
        // Later pages are appended to this list, so it must be a list that accepts addAll.
        List<Image> totalList = (List<Image>) list(paginationParam.create(limit));
        List<? extends Image> currentList = totalList;
        while (currentList.size() == limit) {
            currentList = list(paginationParam.create(limit, currentList.get(limit - 1).getId()));
            totalList.addAll(currentList);
        }
        return totalList;
    }

    public List<? extends Image> list(Map<String, String> params) {
        return client().imagesV2().list(params);
    }

    public Image get(String imageUuid) {
        return client().imagesV2().get(imageUuid);
    }

    public ActionResponse upload(String imageId, Payload<?> payload, Image image) {
        LOGGER.info("Uploading image {}", image.getName());
        return client().imagesV2().upload(imageId, payload, image);
    }

    /**
     * The prepared image is closed after the attempt whether it succeeds or fails. Any failure is
     * wrapped in a new ImageUploadException, including one thrown by the private upload below.
     */
    public Image upload(RestoredImageFile restoredImageFile, AbstractProgressMonitor progressMonitor) {
        try (PreparedImageForUpload imageForUpload = imageUploadUtil.prepareImageForUpload(restoredImageFile)) {
            return upload(imageForUpload, progressMonitor);
        } catch (Exception exception) {
            throw new ImageUploadException("Image could not have been uploaded.", exception);
        }
    }

    private Image upload(PreparedImageForUpload imageForUpload, AbstractProgressMonitor progressMonitor) {
        Image image = imageForUpload.image();
        Payload<InputStream> payload = imageForUpload.payload();
        // The image record must already exist in Glance, because the data is uploaded against its
        // id.
        ActionResponse result = upload(image.getId(), payload, image);
        if (result.isSuccess()) {
            // Fetches the image again after a successful upload so the progress monitor gets
            // Glance's reported size instead of a local count.
            image = get(image.getId());
            progressMonitor.updateByteCount(image.getSize());
            return image;
        } else {
            throw new ImageUploadException("Image could not have been uploaded. Fault: " + result.getFault());
        }
    }

    private OpenStackSdkClient client() {
        return apiFactory.getClient();
    }
}
