/*
 * Serves the /api/video REST endpoints for video events, which are stored as Event records. Admins
 * start a MediaConvert job and save a PENDING record, then list, read, edit and soft-delete
 * videos; viewers list videos, buy one with points and open a video they have bought. Callers with
 * the ADMIN role, unlike SUPER_ADMIN, also pass an inherited ACCESS_VIDEO_STREAMING check first. A
 * purchase touches three stores: the Event's viewerActives list, the Viewer's point balance and a
 * new PointHistory record. Detail edits check everything first, then hold a saved submitting flag
 * on the Event while S3 thumbnail uploads and deletes run.
 */
package com.live.controller;

import com.live.amazon.media_convert.AWSMediaConvertUtil;
import com.live.amazon.s3.AmazonS3Util;
import com.live.auth.AuthSession;
import com.live.auth.AuthUser;
import com.live.common.enums.AccessPermission;
import com.live.common.enums.AppStatus;
import com.live.common.enums.Delivery;
import com.live.common.enums.EventType;
import com.live.common.enums.SystemRole;
import com.live.common.enums.TypePointHistory;
import com.live.common.enums.VideoStatus;
import com.live.common.exception.ApplicationException;
import com.live.common.util.AppConfig;
import com.live.common.util.DateUtil;
import com.live.common.util.Validator;
import com.live.controller.model.request.VideoDetailRequest;
import com.live.controller.model.request.VideoUploadRequest;
import com.live.controller.model.response.PagingResponse;
import com.live.controller.model.response.ViewerVideoResponse;
import com.live.controller.response.APIStatus;
import com.live.controller.response.RestAPIResponse;
import com.live.entity.mongo.Event;
import com.live.entity.mongo.PointHistory;
import com.live.entity.mongo.ThumbnailVideo;
import com.live.entity.mongo.ViewerActive;
import com.live.entity.mysql.Viewer;
import com.live.helper.PointHistoryHelper;
import com.live.helper.UploadHelper;
import com.live.service.mongo.event.EventService;
import com.live.service.mongo.point_history.PointHistoryService;
import com.live.service.mysql.viewer.ViewerService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.http.ResponseEntity;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping("/api/video")
public class VideoController extends AbstractBaseController {

    /**
     * Supplies the UPLOAD, VIDEO_OUTPUT, VIDEO_INPUT and VIDEO_OUTPUT_THUMB parts that are joined
     * into S3 keys for transcoded output, original input and thumbnail files.
     */
    @Autowired
    AppConfig appConfig;

    @Autowired
    UploadHelper uploadHelper;

    /**
     * Event service under the name videoService; every video here is an Event whose eventType is
     * set to VIDEO at upload.
     */
    @Autowired
    EventService videoService;
    @Autowired
    AmazonS3Util amazonS3Util;
    /**
     * Starts the transcoding job at upload; a null job id from it is reported as
     * NOT_SUPPORT_VIDEO.
     */
    @Autowired
    AWSMediaConvertUtil awsMediaConvertUtil;

    @Autowired
    ViewerService viewerService;

    /**
     * Builds the PointHistory entry for a purchase; pointHistoryService below persists it.
     */
    @Autowired
    PointHistoryHelper pointHistoryHelper;

    @Autowired
    PointHistoryService pointHistoryService;

    /**
     * Receives only file metadata, not the video bytes. The file type must start with "video/", so
     * "video/mp4" passes and "image/png" is rejected. The saved record starts PENDING and carries
     * the job id; update and delete refuse PENDING videos, so the status must change elsewhere
     * before they work.
     */
    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).SUPER_ADMIN,T(com.live.common.enums.SystemRole).ADMIN)")
    @RequestMapping(method = RequestMethod.POST, value = "/upload")
    public ResponseEntity<RestAPIResponse> uploadVideo(
            @Valid @RequestBody VideoUploadRequest videoUploadRequest,
            @AuthSession AuthUser authUser) {
        // SUPER_ADMIN skips this extra check; ADMIN must also hold ACCESS_VIDEO_STREAMING. Every
        // admin endpoint below repeats this pattern.
        if (SystemRole.ADMIN.equals(authUser.getSystemRole())) {
            checkPermissionAdminUser(authUser.getId(), AccessPermission.ACCESS_VIDEO_STREAMING);
        }
        if (!videoUploadRequest.getFileType().startsWith("video/")) {
            throw new ApplicationException(APIStatus.BAD_REQUEST, "Wrong type video");
        }

       // The job is keyed by the uploaded file name, which is also kept as originalVideoName so
       // that delete can later find the input file.
       String jobId=awsMediaConvertUtil.createJob(videoUploadRequest.getFileName());
        // Rejects before anything is saved, so a failed job leaves no Event behind.
        if(jobId==null){
            throw  new ApplicationException(APIStatus.NOT_SUPPORT_VIDEO);
        }

        Event video = new Event();
        video.setVideoStatus(VideoStatus.PENDING);
        video.setJobId(jobId);
        // The creation time is stored after UTC conversion through DateUtil, as are all other
        // dates written in this controller.
        video.setCreatedDate(DateUtil.convertToUTC(new Date()));
        video.setEventType(EventType.VIDEO);
        video.setStatus(AppStatus.ACTIVE);
        video.setPublish(true);
        // New videos start published, with numberVote 5, no purchases and delivery already marked
        // END_OF_DELIVERY.
        video.setNumberVote(5);
        video.setQuantityPurchased(0);
        video.setDeliveryStatus(Delivery.END_OF_DELIVERY);
        video.setOriginalVideoName(videoUploadRequest.getFileName());
        // The saved entity is used for the response so it carries the id assigned on save.
        video = videoService.save(video);
        return responseUtil.successResponse(video);
    }

    /**
     * Paging defaults to page 1 of size 10; the empty search key and sort field are passed to the
     * service as they are, and video_status may be absent.
     */
    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).SUPER_ADMIN,T(com.live.common.enums.SystemRole).ADMIN)")
    @RequestMapping(method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> getPageVideo(
            @RequestParam(name = "search_key", required = false, defaultValue = "") String searchKey,
            @RequestParam(name = "video_status", required = false) VideoStatus videoStatus,
            @RequestParam(value = "page_number", required = false, defaultValue = "1") int pageNumber,
            @RequestParam(value = "page_size", required = false, defaultValue = "10") int pageSize,
            @RequestParam(name = "sort_field", required = false, defaultValue = "") String sortField,
            @RequestParam(name = "asc_sort", required = false, defaultValue = "false") boolean ascSort,
            @AuthSession AuthUser authUser) {
        if (SystemRole.ADMIN.equals(authUser.getSystemRole())) {
            checkPermissionAdminUser(authUser.getId(), AccessPermission.ACCESS_VIDEO_STREAMING);
        }
        Page<Event> videoPage = videoService.getPageVideo(videoStatus, searchKey, sortField, ascSort, pageNumber, pageSize);
        // Thumbnails and videoName are blanked only on the in-memory page entries. They are never
        // saved back, so the stored records keep them and the detail endpoint still returns them.
        videoPage.getContent().forEach(video -> {
            video.setThumbnails(null);
            video.setVideoName(null);
        });
        return responseUtil.successResponse(new PagingResponse(videoPage));
    }

    /**
     * Lists videos for the calling viewer, passing the viewer's id, the is_purchase filter and an
     * optional id to the service; each Event is reduced to a ViewerVideoResponse.
     */
    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).VIEWER)")
    @RequestMapping(method = RequestMethod.GET, value = "/list")
    public ResponseEntity<RestAPIResponse> getPageVideoByViewer(
            @RequestParam(name = "search_key", required = false, defaultValue = "") String searchKey,
            @RequestParam(name = "is_purchase", required = false, defaultValue = "false") boolean isPurchase,
            @RequestParam(name = "id", required = false) String id,
            @RequestParam(value = "page_number", required = false, defaultValue = "1") int pageNumber,
            @RequestParam(value = "page_size", required = false, defaultValue = "10") int pageSize,
            @AuthSession AuthUser authUser) {
        Page<Event> videoPage = videoService.getListVideoByViewer(searchKey, isPurchase, authUser.getId(), id, pageNumber, pageSize);
        return responseUtil.successResponse(new PagingResponse(videoPage.map((vie) -> new ViewerVideoResponse(vie))));
    }

    @RequestMapping(method = RequestMethod.GET, value = "/public/list")
    public ResponseEntity<RestAPIResponse> getPublicPageVideoByViewer(
            @RequestParam(value = "page_number", required = false, defaultValue = "1") int pageNumber,
            @RequestParam(value = "page_size", required = false, defaultValue = "10") int pageSize) {
        // Has no PreAuthorize, and calls the same viewer listing with no search key, no viewer id,
        // no id and isPurchase false.
        Page<Event> videoPage = videoService.getListVideoByViewer(null, false, null, null, pageNumber, pageSize);
        return responseUtil.successResponse(new PagingResponse(videoPage.map(ViewerVideoResponse::new)));
    }

    /**
     * Returns a video only if its status is PUBLISH and the caller's id appears in its
     * viewerActives. Each successful read adds one to the view count and saves the Event.
     */
    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).VIEWER)")
    @RequestMapping(method = RequestMethod.GET, value = "/viewer-purchase/{id}")
    public ResponseEntity<RestAPIResponse> getVideoDetailByViewer(
            @PathVariable("id") String id,
            @AuthSession AuthUser authUser) {
        Event video = videoService.getById(id);
        Validator.notNull(video, APIStatus.NOT_FOUND, "Video is not found");
        if (video.getVideoStatus() != null && video.getVideoStatus().equals(VideoStatus.PUBLISH)) {


            boolean isPurchase = false;
            // A null or empty viewerActives list leaves isPurchase false, which yields
            // YOU_HAVE_NOT_PURCHASE_THIS_VIDEO.
            if (video.getViewerActives() != null && !video.getViewerActives().isEmpty()) {
                isPurchase = video.getViewerActives().stream()
                        .map(ViewerActive::getViewId)
                        .collect(Collectors.toSet()).contains(authUser.getId());
            }
            if (!isPurchase) {
                throw new ApplicationException(APIStatus.YOU_HAVE_NOT_PURCHASE_THIS_VIDEO);
            }
            // The counter is raised only after the purchase check, so refused reads are not
            // counted.
            video.setViews(video.getViews() + 1L);
            videoService.save(video);
            return responseUtil.successResponse(new ViewerVideoResponse(video));
        }
        // Reached for a null status and for any status other than PUBLISH.
        throw new ApplicationException(APIStatus.BAD_REQUEST, "Video is not publish");


    }

    /**
     * Spends the viewer's points on a published video and returns the remaining balance. For
     * example, with a balance of 100 and a price of 30, the balance becomes 70, a ViewerActive
     * with point -30 is appended, quantityPurchased rises by one and the history records -30.
     */
    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).VIEWER)")
    @RequestMapping(method = RequestMethod.PUT, value = "/viewer-purchase/{id}")
    public ResponseEntity<RestAPIResponse> purchaseVideo(
            @PathVariable("id") String id,
            @AuthSession AuthUser authUser) {
        Event video = videoService.getById(id);
        Validator.notNull(video, APIStatus.NOT_FOUND, "Video is not found");
        if (video.getVideoStatus() != null && video.getVideoStatus().equals(VideoStatus.PUBLISH)) {
            Viewer viewer = viewerService.getById(authUser.getId());
            Validator.notNull(viewer, APIStatus.NOT_FOUND, "Viewer is not found");
            // Strict comparison: a balance equal to the price is allowed and leaves 0.
            if (viewer.getPoint() < video.getPoint()) {
                throw new ApplicationException(APIStatus.NOT_ENOUGH_POINT);
            }
            // The caller's id being among the existing buyers means a second purchase, which is
            // refused before any points are taken.
            if (video.getViewerActives() != null && !video.getViewerActives().isEmpty() &&
                    video.getViewerActives()
                            .stream()
                            .map(ViewerActive::getViewId)
                            .collect(Collectors.toSet())
                            .contains(viewer.getId())) {
                throw new ApplicationException(APIStatus.ALREADY_PURCHASE_VIDEO);
            }
            // Only the in-memory balance changes here; it is persisted by viewerService.save
            // below.
            viewer.setPoint(viewer.getPoint() - video.getPoint());
            // The first buyer of a video finds no list yet, so one is created.
            if (video.getViewerActives() == null) {
                video.setViewerActives(new ArrayList<>());
            }
            ViewerActive viewerActive = new ViewerActive();
            viewerActive.setViewId(viewer.getId());
            // The ViewerActive entry stores the price as a negative amount, matching the amount
            // passed to the history.
            viewerActive.setPoint(-video.getPoint());
            viewerActive.setPurchaseDate(DateUtil.convertToUTC(new Date()));
            video.getViewerActives().add(viewerActive);
            // update quantity purchased
            video.setQuantityPurchased(video.getQuantityPurchased() + 1);
            // Three separate saves follow in this order: the video with its new buyer, then the
            // viewer's balance, then the history record.
            videoService.save(video);
            viewerService.save(viewer);
            // Positional arguments include the viewer's id and name, the video title as the
            // subject, the EVENT_VIDEO type and the negative price as the point change.
            PointHistory pointHistory = pointHistoryHelper.addPointHistory(
                    null,
                    null,
                    viewer.getId(),
                    viewer.getName(),
                    video.getTitle(),
                    TypePointHistory.EVENT_VIDEO,
                    null,
                    null,
                    0D,
                    -video.getPoint(),
                    0);
            pointHistoryService.save(pointHistory);
            return responseUtil.successResponse(viewer.getPoint());
        }
        // Covers both a null status and any status other than PUBLISH.
        throw new ApplicationException(APIStatus.NOT_PUBLISH_VIDEO);

    }

    /**
     * Admin detail returns the full Event, including the thumbnails and videoName that the admin
     * list blanks, with thumbnails ordered by creation date.
     */
    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).SUPER_ADMIN,T(com.live.common.enums.SystemRole).ADMIN)")
    @RequestMapping(method = RequestMethod.GET, path = "/{id}")
    public ResponseEntity<RestAPIResponse> getVideoDetail(@PathVariable("id") String id, @AuthSession AuthUser authUser) {
        if (SystemRole.ADMIN.equals(authUser.getSystemRole())) {
            checkPermissionAdminUser(authUser.getId(), AccessPermission.ACCESS_VIDEO_STREAMING);
        }
        Event event = videoService.getById(id);
        Validator.notNull(event, APIStatus.NOT_FOUND, "Video is not found");
        return responseUtil.successResponse(sortThumbnail(event));
    }

    /**
     * Soft delete: the S3 output folder and the original input file are removed, but the Event
     * stays stored, marked INACTIVE.
     */
    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).SUPER_ADMIN,T(com.live.common.enums.SystemRole).ADMIN)")
    @RequestMapping(method = RequestMethod.DELETE, path = "/{id}")
    public ResponseEntity<RestAPIResponse> deleteVideo(@PathVariable("id") String id, @AuthSession AuthUser authUser) {
        if (SystemRole.ADMIN.equals(authUser.getSystemRole())) {
            checkPermissionAdminUser(authUser.getId(), AccessPermission.ACCESS_VIDEO_STREAMING);
        }
        // delete folder on aws
        Event video = videoService.getById(id);
        Validator.notNull(video, APIStatus.NOT_FOUND, "Video is not found");
        // PENDING videos are refused.
        if (video.getVideoStatus().equals(VideoStatus.PENDING)) {
            throw new ApplicationException(APIStatus.BAD_REQUEST, "Video is pending");
        }
        // The output folder is named after videoName without its last extension. For example,
        // "clip.mp4" gives the folder UPLOAD + VIDEO_OUTPUT + "/clip".
        String fileNameNoExt = video.getVideoName().substring(0, video.getVideoName().lastIndexOf("."));
        String pathEventOutput = appConfig.UPLOAD + appConfig.VIDEO_OUTPUT + "/" + fileNameNoExt;
        amazonS3Util.deleteFolder(pathEventOutput);
        String pathEventInput = appConfig.UPLOAD + appConfig.VIDEO_INPUT;
        // The input file is found by originalVideoName, the name given at upload rather than the
        // transcoded name.
        amazonS3Util.deleteFile(pathEventInput + "/" + video.getOriginalVideoName());


        // delete info
        video.setStatus(AppStatus.INACTIVE);
        // Only the status changes; purchases and thumbnails stay on the stored record.
        videoService.save(video);

        return responseUtil.successResponse("ok");
    }

    /**
     * Every check runs before the first save, so a rejected request changes nothing. After the
     * checks, the submitting flag is saved, the thumbnails are changed in S3 and in memory, and
     * the scalar fields are applied. A final save then stores everything and clears the flag.
     */
    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).SUPER_ADMIN,T(com.live.common.enums.SystemRole).ADMIN)")
    @RequestMapping(method = RequestMethod.PUT, path = "/{id}")
    public ResponseEntity<RestAPIResponse> updateVideoDetail(
            HttpServletRequest request,
            @PathVariable("id") String id,
            @Valid @RequestBody VideoDetailRequest videoDetailRequest,
            @AuthSession AuthUser authUser) {
        if (SystemRole.ADMIN.equals(authUser.getSystemRole())) {
            checkPermissionAdminUser(authUser.getId(), AccessPermission.ACCESS_VIDEO_STREAMING);
        }
        // validate
        int numberAdd = videoDetailRequest.getImages() != null && !videoDetailRequest.getImages().isEmpty() ? videoDetailRequest.getImages().size() : 0;
        // activeIndex must point into the new images list. With 3 images only 0 to 2 are valid;
        // with no images numberAdd is 0, so every activeIndex fails the range check.
        if (videoDetailRequest.getActiveIndex() != null
                && (videoDetailRequest.getActiveIndex() > (numberAdd - 1) || videoDetailRequest.getActiveIndex() < 0)) {
            throw new ApplicationException(APIStatus.BAD_REQUEST, "Invalid active index");
        }
        // activeIndex picks one of the new images as active and activeId picks an existing
        // thumbnail; a request may use only one of them.
        if (videoDetailRequest.getActiveIndex() != null && videoDetailRequest.getActiveId() != null && !videoDetailRequest.getActiveId().trim().isEmpty()) {
            throw new ApplicationException(APIStatus.BAD_REQUEST, "Invalid active status");
        }
        // PENDING and ACTIVE cannot be set through this endpoint; any other status in the request
        // is applied near the end.
        if (videoDetailRequest.getVideoStatus() != null
                && (videoDetailRequest.getVideoStatus().equals(VideoStatus.PENDING)
                || videoDetailRequest.getVideoStatus().equals(VideoStatus.ACTIVE))) {
            throw new ApplicationException(APIStatus.BAD_REQUEST, "Wrong video status");
        }
        Event video = videoService.getById(id);
        Validator.notNull(video, APIStatus.NOT_FOUND, "Video is not found");
        // PENDING videos cannot be edited.
        if (video.getVideoStatus().equals(VideoStatus.PENDING)) {
            throw new ApplicationException(APIStatus.BAD_REQUEST, "Video is pending");
        }
        // A title is required only when the stored video has none. Otherwise a blank title in the
        // request leaves the stored title as it is, and artist is handled the same way.
        if (video.getTitle() == null &&
                (videoDetailRequest.getTitle() == null || videoDetailRequest.getTitle().trim().isEmpty())) {
            throw new ApplicationException(APIStatus.BAD_REQUEST, "Title is null or empty");
        }

        if (video.getArtist() == null &&
                (videoDetailRequest.getArtist() == null || videoDetailRequest.getArtist().trim().isEmpty())) {
            throw new ApplicationException(APIStatus.BAD_REQUEST, "Artist is null or empty");
        }
        if (videoDetailRequest.getActiveId() != null
                && !videoDetailRequest.getActiveId().trim().isEmpty()) {
            // activeId must match the id of a thumbnail already on the video.
            Set<String> thumbnailIds = video.getThumbnails().stream().map(x -> x.getId()).collect(Collectors.toSet());
            if (!thumbnailIds.contains(videoDetailRequest.getActiveId())) {
                throw new ApplicationException(APIStatus.WRONG_ACTIVE);
            }
        }


        // Counts the entries in the delete list as sent, duplicates included.
        int numberDelete = videoDetailRequest.getThumbnailDeleteIds() != null && !videoDetailRequest.getThumbnailDeleteIds().isEmpty() ? videoDetailRequest.getThumbnailDeleteIds().size() : 0;
        int numberExist = video.getThumbnails() != null && !video.getThumbnails().isEmpty() ? video.getThumbnails().size() : 0;
        // More delete ids than existing thumbnails is rejected at once, before the ids are
        // matched.
        if (numberDelete > numberExist) {
            throw new ApplicationException(APIStatus.BAD_REQUEST, "Delete id is not exist");
        }
        if (numberDelete != 0) {
            Set<String> thumbnailIds = video.getThumbnails().stream().map(x -> x.getId()).collect(Collectors.toSet());
            if (!thumbnailIds.containsAll(videoDetailRequest.getThumbnailDeleteIds())) {
                throw new ApplicationException(APIStatus.BAD_REQUEST, "Delete id is not exist");
            }
            // When no new active thumbnail is chosen, the currently active one must not be among
            // those deleted.
            if (videoDetailRequest.getActiveIndex() == null
                    && (videoDetailRequest.getActiveId() == null || videoDetailRequest.getActiveId().trim().isEmpty())) {
                ThumbnailVideo thumbnailActive = video.getThumbnails().stream().filter((x) -> x.isActive()).findFirst().get();
                if (videoDetailRequest.getThumbnailDeleteIds().contains(thumbnailActive.getId())) {
                    throw new ApplicationException(APIStatus.BAD_REQUEST, "Wrong active index thumbnail");
                }

            }
            // When an existing thumbnail is chosen as active, it must not also be in the delete
            // list.
            if (videoDetailRequest.getActiveId() != null
                    && !videoDetailRequest.getActiveId().trim().isEmpty()) {

                ThumbnailVideo thumbnailActive = (ThumbnailVideo) video.getThumbnails().stream()
                        .filter((x) -> x.getId().equals(videoDetailRequest.getActiveId())).findFirst().orElse(null);
                if (thumbnailActive == null) {
                    throw new ApplicationException(APIStatus.WRONG_ACTIVE);
                }
                if (videoDetailRequest.getThumbnailDeleteIds().contains(thumbnailActive.getId())) {
                    throw new ApplicationException(APIStatus.BAD_REQUEST, "Wrong active index thumbnail");
                }

            }
        }
        // The final count is existing plus added minus deleted, and it must be from 1 to 5. For
        // example, 2 + 4 - 1 = 5 passes, 3 + 3 - 0 = 6 fails and 2 + 0 - 2 = 0 fails.
        if (numberExist + numberAdd - numberDelete < 1) {
            throw new ApplicationException(APIStatus.BAD_REQUEST, "Minimum of thumbnails is 1");
        }
        if (numberExist + numberAdd - numberDelete > 5) {
            throw new ApplicationException(APIStatus.BAD_REQUEST, "Maximum of thumbnails is 5");
        }
        // convert image
        List<MultipartFile> imageFiles = null;
        // The base64 images are decoded before the submitting flag is set, so a decode failure
        // leaves the stored record untouched.
        if (numberAdd != 0) {
            imageFiles = videoDetailRequest.getImages().stream().map(x -> uploadHelper.convertBase64ToFile(x))
                    .collect(Collectors.toList());
        }
        // check status
        if (video.isSubmitting()) {
            // While a previous update still has the flag set, the new update is refused.
            throw new ApplicationException(APIStatus.BAD_REQUEST, "Thumbnail is uploading");
        }
        // The flag is saved before any S3 work so other requests can see it; the final save at the
        // end clears it.
        video.setSubmitting(true);
        videoService.save(video);
        // update active id
        if (videoDetailRequest.getActiveId() != null
                && !videoDetailRequest.getActiveId().trim().isEmpty()) {
            // Every thumbnail is first marked inactive, and then only the one matching the trimmed
            // activeId is marked active.
            video.getThumbnails().stream().filter(ThumbnailVideo::isActive).forEach(x -> x.setActive(false));
            video.getThumbnails().stream().filter((x) -> x.getId().equals(videoDetailRequest.getActiveId().trim()))
                    .forEach(x -> x.setActive(true));
        }
        // add new thumbnails
        if (imageFiles != null) {
            // Choosing one of the new images as active first clears the active flag on the
            // existing thumbnails.
            if (videoDetailRequest.getActiveIndex() != null) {
                video.getThumbnails().stream().filter((x) -> x.isActive()).forEach(x -> x.setActive(false));
            }
            String fileNameNoExt = video.getVideoName().substring(0, video.getVideoName().lastIndexOf("."));
            // New thumbnails go into the video's output folder, named as in delete, followed by
            // VIDEO_OUTPUT_THUMB.
            final String pathDirectory = appConfig.UPLOAD + appConfig.VIDEO_OUTPUT + "/" + fileNameNoExt + appConfig.VIDEO_OUTPUT_THUMB;
            Date date = DateUtil.convertToUTC(new Date());
            for (int i = 0; i < imageFiles.size(); i++) {
                // The file name returned by the upload is what the thumbnail stores and what a
                // later delete uses to find the S3 file.
                String fileName = uploadHelper.uploadFile(pathDirectory, imageFiles.get(i), request);

                ThumbnailVideo thumbnailEvent = new ThumbnailVideo();
                thumbnailEvent.setId(UUID.randomUUID().toString());
                thumbnailEvent.setFileName(fileName);
                // Each new thumbnail is stamped 1 ms after the previous one. Three images sent at
                // time t get t+1, t+2 and t+3, so sortThumbnail keeps them in request order.
                date.setTime(date.getTime() + 1);
                thumbnailEvent.setCreatedDate(new Date(date.getTime()));
                thumbnailEvent.setFileName(fileName);
                // Only the image at activeIndex becomes active; without activeIndex every new
                // image starts inactive.
                if (videoDetailRequest.getActiveIndex() != null) {
                    if (videoDetailRequest.getActiveIndex() == i) {
                        thumbnailEvent.setActive(true);
                    } else {
                        thumbnailEvent.setActive(false);
                    }
                } else {
                    thumbnailEvent.setActive(false);
                }
                video.getThumbnails().add(thumbnailEvent);
            }

        }
        // delete matched
        if (numberDelete != 0) {
            // The matching thumbnails are collected before removal so their S3 files can be
            // deleted by their file names.
            List<ThumbnailVideo> thumbnailEvents = video.getThumbnails()
                    .stream()
                    .filter((x) -> videoDetailRequest.getThumbnailDeleteIds()
                            .contains(x.getId()))
                    .collect(Collectors.toList());
            String fileNameNoExt = video.getVideoName().substring(0, video.getVideoName().lastIndexOf("."));
            final String pathDirectory = appConfig.UPLOAD + appConfig.VIDEO_OUTPUT + "/" + fileNameNoExt + appConfig.VIDEO_OUTPUT_THUMB;
            thumbnailEvents.forEach(x -> amazonS3Util.deleteFile(pathDirectory + "/" + x.getFileName()));
            // Removal runs after the additions. New thumbnails have fresh random UUIDs, so they
            // never match a delete id.
            video.getThumbnails().removeIf(x -> videoDetailRequest.getThumbnailDeleteIds().contains(x.getId()));
        }
        // A blank title, description or artist is ignored, and non-blank values are stored
        // trimmed.
        if (videoDetailRequest.getTitle() != null
                && !videoDetailRequest.getTitle().trim().isEmpty()) {
            video.setTitle(videoDetailRequest.getTitle().trim());
        }
        // point and numberVote are applied whenever present, zero included.
        if (videoDetailRequest.getPoint() != null) {
            video.setPoint(videoDetailRequest.getPoint());
        }
        if (videoDetailRequest.getDescription() != null
                && !videoDetailRequest.getDescription().trim().isEmpty()) {
            video.setDescription(videoDetailRequest.getDescription().trim());
        }

        if (videoDetailRequest.getArtist() != null
                && !videoDetailRequest.getArtist().trim().isEmpty()) {
            video.setArtist(videoDetailRequest.getArtist().trim());
        }
        if (videoDetailRequest.getVideoStatus() != null) {
            video.setVideoStatus(videoDetailRequest.getVideoStatus());
        }
        if (videoDetailRequest.getNumberVote() != null) {
            video.setNumberVote(videoDetailRequest.getNumberVote());
        }

        // The flag is cleared and all the changes above are stored together in this single save.
        video.setSubmitting(false);
        videoService.save(video);
        return responseUtil.successResponse(sortThumbnail(video));
    }

    /**
     * Sorts the Event's own thumbnail list in place by creation date, earliest first, and returns
     * the same Event. Lists that are null or have one entry are left as they are. The comparator
     * returns 1 when the first date is later and -1 otherwise, so equal dates are never reported
     * as equal.
     */
    private Event sortThumbnail(Event video) {
        // sort thumbnails
        if (video.getThumbnails() != null && video.getThumbnails().size() > 1) {
            List<ThumbnailVideo> thumbnails = video.getThumbnails();
            thumbnails.sort((x1, x2) -> x1.getCreatedDate().after(x2.getCreatedDate()) ? 1 : -1);
        }
        return video;
    }


}
