/*
 * Spring REST controller under /api/streamer that manages streamer accounts: admin registration,
 * the approval cycle (waiting, active, reject, undo reject), admin blocking, soft deletion,
 * profile and image updates from base64 payloads, viewer follows, top-10 lists, daily sales
 * reports and two CSV exports. Access is gated by @PreAuthorize roles, and callers with the ADMIN
 * role must also pass checkPermissionAdminUser for a specific AccessPermission, while SUPER_ADMIN
 * skips that check. Each handler follows the same path: validate the input, load entities through
 * the services, change them, save them, then wrap the result with the inherited responseUtil.
 * Files go through UploadHelper and AmazonS3Util under directories built from AppConfig constants.
 */
package com.live.controller;

import com.live.amazon.s3.AmazonS3Util;
import com.live.auth.AuthSession;
import com.live.auth.AuthUser;
import com.live.common.enums.AccessPermission;
import com.live.common.enums.AppStatus;
import com.live.common.enums.ApprovalStatus;
import com.live.common.enums.Language;
import com.live.common.enums.SystemRole;
import com.live.common.enums.Type;
import com.live.common.exception.ApplicationException;
import com.live.common.util.AppConfig;
import com.live.common.util.BASE64DecodedMultipartFile;
import com.live.common.util.DateUtil;
import com.live.common.util.Validator;
import com.live.controller.model.request.AdminFeedBack;
import com.live.controller.model.request.Block;
import com.live.controller.model.request.FollowRequest;
import com.live.controller.model.request.RegistrationStreamer;
import com.live.controller.model.request.UpdateOption;
import com.live.controller.model.request.UpdateStreamerRequest;
import com.live.controller.model.response.DailyReport;
import com.live.controller.model.response.ExportStreamer;
import com.live.controller.model.response.PagingResponse;
import com.live.controller.model.response.StreamerInfo;
import com.live.controller.model.response.StreamerResponse;
import com.live.controller.model.response.Top10FavouriteResponse;
import com.live.controller.model.response.TotalDailyReport;
import com.live.controller.response.APIStatus;
import com.live.controller.response.RestAPIResponse;
import com.live.entity.mysql.Admin;
import com.live.entity.mysql.Category;
import com.live.entity.mysql.Follower;
import com.live.entity.mysql.Session;
import com.live.entity.mysql.Streamer;
import com.live.entity.mysql.StreamerCategory;
import com.live.entity.mysql.StreamerImage;
import com.live.helper.CategoryHelper;
import com.live.helper.FollowerHelper;
import com.live.helper.NotificationHelper;
import com.live.helper.StreamerHelper;
import com.live.helper.UploadHelper;
import com.live.notification.helper.EmailSenderHelper;
import com.live.service.mysql.admin.AdminService;
import com.live.service.mysql.category.CategoryService;
import com.live.service.mysql.follower.FollowerService;
import com.live.service.mysql.session.SessionService;
import com.live.service.mysql.streamer.StreamerService;
import com.live.service.mysql.streamer_category.StreamerCategoryService;
import com.live.service.mysql.streamer_image.StreamerImageService;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.http.ResponseEntity;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;
import org.supercsv.encoder.DefaultCsvEncoder;
import org.supercsv.io.CsvBeanWriter;
import org.supercsv.io.ICsvBeanWriter;
import org.supercsv.prefs.CsvPreference;

/**
 * Inherits responseUtil and checkPermissionAdminUser from AbstractBaseController; every endpoint
 * returns its payload through responseUtil.successResponse or fails by throwing
 * ApplicationException with an APIStatus.
 */
@RestController
@RequestMapping({ "/api/streamer" })
public class StreamerController extends AbstractBaseController {

	@Autowired
	private StreamerService streamerService;
	@Autowired
	private CategoryService categoryService;
	@Autowired
	private StreamerHelper streamerHelper;
	@Autowired
	private StreamerCategoryService streamerCategoryService;
	@Autowired
	private StreamerImageService streamerImageService;
	@Autowired
	private FollowerService followerService;
	@Autowired
	private FollowerHelper followerHelper;
	@Autowired
	private AppConfig appConfig;
	@Autowired
	private UploadHelper uploadHelper;
	@Autowired
	private PasswordEncoder passwordEncoder;
	@Autowired
	private CategoryHelper categoryHelper;
	@Autowired
	private AmazonS3Util amazonS3Util;
	@Autowired
	private EmailSenderHelper emailSenderHelper;
	@Autowired
	private AdminService adminService;
	@Autowired
	private NotificationHelper notificationHelper;
	@Autowired
	private SessionService sessionService;
	// One shared yyyy/MM/dd pattern, handed to streamerHelper.mappingUpdate and
	// streamerHelper.registration for their date fields.
	private final SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");

	// Updates a streamer profile from JSON, with images sent as base64 strings. The steps run in
	// order: checks, base64 decoding, image validation, category and gender links, field mapping,
	// avatar and picture file changes, then a single save of the streamer. The response lists the
	// resulting images sorted by dateSort.
	@PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).SUPER_ADMIN,T(com.live.common.enums.SystemRole).ADMIN,T(com.live.common.enums.SystemRole).STREAMER)")
	@PutMapping({ "/base64" })
	public ResponseEntity<RestAPIResponse> updateStreamerBase64(HttpServletRequest request,
			@AuthSession AuthUser authUser, @RequestBody @Valid UpdateStreamerRequest updateStreamerRequest) {

		// Only the ADMIN role needs the extra distributor-list permission; SUPER_ADMIN and
		// STREAMER callers pass straight through.
		if (SystemRole.ADMIN.equals(authUser.getSystemRole())) {
			checkPermissionAdminUser(authUser.getId(), AccessPermission.ACCESS_LIST_OF_DISTRIBUTOR);
		}

		// The caller must have a stored session, otherwise the request ends with UNAUTHORIZED
		// before anything is read or changed.
		Session session = this.sessionService.getByAuthUserId(authUser.getId());
		Validator.notNull(session, APIStatus.UNAUTHORIZED);

		Streamer streamer = streamerService.getById(updateStreamerRequest.getStreamerId());
		Validator.notNull(streamer, APIStatus.NOT_FOUND, "Streamer not found");

		// Field-level checks on the request against the loaded streamer run before any decoding,
		// upload or write.
		streamerHelper.validateRequest(streamer, updateStreamerRequest);

		// Non-default links are the categories the streamer chose; default links (isDefault true)
		// hold the gender category and are handled separately in the gender switch below.
		List<StreamerCategory> streamerCategories = streamerCategoryService
				.getByStreamerIdAndIsDefault(streamer.getId(), false);

		// A streamer must keep at least one chosen category, so an update that leaves none linked
		// and sends none is rejected.
		if (streamerCategories.isEmpty()
				&& (updateStreamerRequest.getCategoryIds() == null || updateStreamerRequest.getCategoryIds().isEmpty())) {
			throw new ApplicationException(APIStatus.BAD_REQUEST, "Category is null");
		}

		// All base64 payloads are decoded before any file or database change, so a malformed
		// string fails the whole request with BAD_REQUEST and leaves storage untouched.
		MultipartFile[] addImages = null;
		MultipartFile[] updateImages = null;
		MultipartFile avatar = null;
		if (updateStreamerRequest.getAvatar() != null && !updateStreamerRequest.getAvatar().trim().isEmpty()) {
			try {
				avatar = new BASE64DecodedMultipartFile(updateStreamerRequest.getAvatar().trim());
			} catch (Exception e) {
				throw new ApplicationException(APIStatus.BAD_REQUEST, "Invalid avatar base64 code");
			}
		}

		if (updateStreamerRequest.getAddImages() != null && !updateStreamerRequest.getAddImages().isEmpty()) {
			addImages = new MultipartFile[updateStreamerRequest.getAddImages().size()];
			for (int i = 0; i < addImages.length; i++) {
				try {
					addImages[i] = new BASE64DecodedMultipartFile(updateStreamerRequest.getAddImages().get(i).trim());
				} catch (Exception e) {
					throw new ApplicationException(APIStatus.BAD_REQUEST, "Invalid add image base64 code");
				}
			}
		}

		if (updateStreamerRequest.getUpdateImages() != null && !updateStreamerRequest.getUpdateImages().isEmpty()) {
			updateImages = new MultipartFile[updateStreamerRequest.getUpdateImages().size()];
			for (int i = 0; i < updateImages.length; i++) {
				try {
					updateImages[i] = new BASE64DecodedMultipartFile(
							updateStreamerRequest.getUpdateImages().get(i).trim());
				} catch (Exception e) {
					throw new ApplicationException(APIStatus.BAD_REQUEST, "Invalid update image base64 code");
				}
			}
		}

		// Number of brand-new images, passed to validateImage; stays 0 when addImages is null or
		// empty.
		int imageLength = 0;
		if (addImages != null)
			imageLength = addImages.length;
		// Returns the streamer's current images keyed by image id. The delete and replace steps
		// below remove entries as they handle them, and whatever is left is added to the response
		// unchanged.
		Map<String, StreamerImage> mapStreamerImage = streamerHelper.validateImage(streamer.getId(), imageLength,
				updateStreamerRequest.getImageIdsUpdate(), updateStreamerRequest.getImageIdsDelete(), addImages,
				updateImages, avatar);

		List<Category> categories;

		// Only non-streamer roles (SUPER_ADMIN, ADMIN) may change priority, and only when the
		// request sends a value.
		if (!authUser.getSystemRole().equals(SystemRole.STREAMER)) {
			if (updateStreamerRequest.getPriority() != null) {
				streamer.setPriority(updateStreamerRequest.getPriority());
			}
		}

		// When category ids are sent they replace the chosen set; duplicates are dropped before
		// the lookup, which must match every requested id among non-default categories.
		if (updateStreamerRequest.getCategoryIds() != null && !updateStreamerRequest.getCategoryIds().isEmpty()) {
			List<String> categoryIds = updateStreamerRequest.getCategoryIds().stream().distinct()
					.collect(Collectors.toList());
			categories = categoryService.getByIdInAndIsDefault(categoryIds, false);
			if (updateStreamerRequest.getCategoryIds().size() != categories.size()) {
				throw new ApplicationException(APIStatus.NOT_FOUND, "Category not Found");
			}

			List<StreamerCategory> addStreamerCategories = new ArrayList<>();
			List<StreamerCategory> deleteStreamerCategories = new ArrayList<>();

			// Diffs existing links against the requested ids: existing {A,B} with requested {B,C}
			// deletes A, keeps B by removing it from categoryIds, and leaves C to be added below.
			streamerCategories.forEach(streamerCategory -> {
				if (categoryIds.contains(streamerCategory.getCategoryId())) {
					categoryIds.remove(streamerCategory.getCategoryId());
				} else {
					deleteStreamerCategories.add(streamerCategory);
				}
			});

			// Ids still in categoryIds after the diff have no link yet, so each gets a new
			// StreamerCategory for this streamer.
			categoryIds.forEach(categoryId -> {
				StreamerCategory streamerCategory = new StreamerCategory();
				streamerCategory.setStreamerId(streamer.getId());
				streamerCategory.setCategoryId(categoryId);
				addStreamerCategories.add(streamerCategory);
			});

			if (!deleteStreamerCategories.isEmpty()) {
				streamerCategoryService.deleteAll(deleteStreamerCategories);
			}

			if (!addStreamerCategories.isEmpty()) {
				streamerCategoryService.saveAll(addStreamerCategories);
			}
		} else {
			// No category ids sent: the response uses the categories of the existing non-default
			// links, and no links change.
			List<String> categoryIds = streamerCategories.stream().map(StreamerCategory::getCategoryId)
					.collect(Collectors.toList());
			categories = categoryService.getByIdIn(categoryIds);
		}

		// Runs only when a gender is sent and differs from the stored one; the default (gender)
		// category links are then rewritten to match.
		if (updateStreamerRequest.getGender() != null && streamer.getGender() != updateStreamerRequest.getGender()) {
			streamer.setGender(updateStreamerRequest.getGender());

			List<StreamerCategory> streamerCategoryList = streamerCategoryService
					.getByStreamerIdAndIsDefault(streamer.getId(), true);

			// MALE and FEMALE point all default links at the category named "Boy" or "Girl",
			// creating one default link if none exists. A missing category by that name fails with
			// NOT_FOUND.
			switch (updateStreamerRequest.getGender()) {
			case MALE:
				// get male category
				Category maleCategory = categoryService.getByName("Boy");
				Validator.notNull(maleCategory, APIStatus.NOT_FOUND);
				if (streamerCategoryList.isEmpty()) {
					StreamerCategory streamerCategory = streamerHelper.createStreamerCategory(streamer.getId(),
							maleCategory.getId(), true);
					streamerCategoryList.add(streamerCategory);
				} else {
					streamerCategoryList
							.forEach(streamerCategory -> streamerCategory.setCategoryId(maleCategory.getId()));
				}
				if (!streamerCategoryList.isEmpty()) {
					streamerCategoryService.saveAll(streamerCategoryList);
				}
				break;
			case FEMALE:
				Category femaleCategory = categoryService.getByName("Girl");
				Validator.notNull(femaleCategory, APIStatus.NOT_FOUND);
				if (streamerCategoryList.isEmpty()) {
					StreamerCategory streamerCategory = streamerHelper.createStreamerCategory(streamer.getId(),
							femaleCategory.getId(), true);
					streamerCategoryList.add(streamerCategory);
				} else {
					streamerCategoryList
							.forEach(streamerCategory -> streamerCategory.setCategoryId(femaleCategory.getId()));
				}
				if (!streamerCategoryList.isEmpty()) {
					streamerCategoryService.saveAll(streamerCategoryList);
				}
				break;
			// OTHER has no gender category, so any default links are removed.
			case OTHER:
				System.out.println(streamerCategoryList.size());
				if (!streamerCategoryList.isEmpty()) {
					streamerCategoryService.deleteAll(streamerCategoryList);
				}
				break;
			}
		}

		// Copies the remaining request fields onto the streamer; the caller's role is passed so
		// the helper can treat fields differently per role.
		streamerHelper.mappingUpdate(streamer, updateStreamerRequest, formatter, authUser.getSystemRole());

		if (!authUser.getSystemRole().equals(SystemRole.STREAMER)) {
			if (updateStreamerRequest.getPriority() != null) {
				streamer.setPriority(updateStreamerRequest.getPriority());
			}
		}
		// Replacing an avatar deletes the previous file under the avatar directory first, then
		// uploads the new one and stores its returned file name.
		if (avatar != null && !avatar.isEmpty()) {
			String pathDirectory = appConfig.UPLOAD + appConfig.AVATAR;
			if (streamer.getAvatar() != null) {
				amazonS3Util.deleteFile(pathDirectory + "/" + streamer.getAvatar());
			}
			String fileName = uploadHelper.uploadFile(pathDirectory, avatar, request);
			streamer.setAvatar(fileName);
		}
		// Pictures are stored under UPLOAD + PICTURE; stored urlFile values are names relative to
		// this directory.
		String pathDirectory = appConfig.UPLOAD + appConfig.PICTURE;
		StringBuilder filePathBuilder = new StringBuilder().append(pathDirectory);
		// Each id to delete is looked up in the map from validateImage. Its file is deleted from
		// storage, its row is queued for deletion, and it is removed from the map so it is not
		// returned as a kept image.
		if (updateStreamerRequest.getImageIdsDelete() != null) {
			List<StreamerImage> deleteImage = new ArrayList<>();
			updateStreamerRequest.getImageIdsDelete().forEach(id -> {
				StreamerImage streamerImage = mapStreamerImage.get(id);
				amazonS3Util.deleteFile(filePathBuilder + "/" + streamerImage.getUrlFile());
				deleteImage.add(streamerImage);
				mapStreamerImage.remove(id);
			});
			if (!deleteImage.isEmpty()) {
				streamerImageService.deleteAll(deleteImage);
			}
		}

		// Collects both replaced images and newly added ones so that a single saveAll writes them.
		List<StreamerImage> editImage = new ArrayList<>();

		// Replacement pairs imageIdsUpdate.get(i) with updateImages[i] by index. The old file is
		// deleted, the new file is uploaded, and the existing row is reused with a new name and
		// urlFile, keeping its dateSort position.
		if (updateStreamerRequest.getImageIdsUpdate() != null && updateImages != null
				&& !updateStreamerRequest.getUpdateImages().isEmpty()) {
			for (int i = 0; i < updateStreamerRequest.getImageIdsUpdate().size(); i++) {
				String idImage = updateStreamerRequest.getImageIdsUpdate().get(i);
				StreamerImage streamerImage = mapStreamerImage.get(idImage);
				amazonS3Util.deleteFile(filePathBuilder + "/" + streamerImage.getUrlFile());
				MultipartFile file = updateImages[i];
				String fileName = uploadHelper.uploadFile(pathDirectory, file, request);
				streamerImage.setName(file.getOriginalFilename());
				streamerImage.setUrlFile(fileName);
				editImage.add(streamerImage);
				mapStreamerImage.remove(idImage);
			}
		}
		// New images get dateSort values one second apart, starting one second after the current
		// UTC time: three uploads get now+1s, now+2s and now+3s, which keeps their upload order
		// when sorted.
		if (addImages != null) {
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(DateUtil.convertToUTC(new Date()));
			for (MultipartFile file : addImages) {
				StreamerImage streamerImage = new StreamerImage();
				streamerImage.setStreamerId(streamer.getId());
				String fileName = uploadHelper.uploadFile(pathDirectory, file, request);
				streamerImage.setUrlFile(fileName);
				streamerImage.setName(file.getOriginalFilename());
				calendar.add(Calendar.SECOND, 1);
				streamerImage.setDateSort(calendar.getTime());
				editImage.add(streamerImage);
			}
		}

		// Saved images plus the untouched ones left in the map form the full image list, ordered
		// by dateSort for the response.
		List<StreamerImage> newImages = streamerImageService.saveAll(editImage);

		newImages.addAll(mapStreamerImage.values());
		newImages = newImages.stream().sorted(Comparator.comparing(StreamerImage::getDateSort))
				.collect(Collectors.toList());

		// The streamer is written once, after all category and image changes, so a failure in an
		// earlier step leaves its row as it was.
		streamerService.save(streamer);

		// Cleared after the save call and used only for the response below, so a STREAMER caller
		// gets 0 access count and no priority.
		if (authUser.getSystemRole().equals(SystemRole.STREAMER)) {
			streamer.setNumberAccess(0);
			streamer.setPriority(null);
		}

		return responseUtil.successResponse(
				new StreamerResponse(streamer, categories, null, newImages, null, 0D, 0D));

	}

	// Paged streamer list for admins and viewers; page defaults to 1 and size to 5, and the
	// filters and sort are passed to the service.
	@PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).SUPER_ADMIN,T(com.live.common.enums.SystemRole).ADMIN,T(com.live.common.enums.SystemRole).VIEWER)")
	@GetMapping(path = { "/list" })
	public ResponseEntity<RestAPIResponse> getPageStreamer(
			@RequestParam(name = "search_key", required = false, defaultValue = "") String searchKey,
			@RequestParam(name = "page", required = false, defaultValue = "1") int page,
			@RequestParam(name = "size", required = false, defaultValue = "5") int size,
			@RequestParam(name = "sort_field", required = false, defaultValue = "") String sortField,
			@RequestParam(name = "asc_sort", required = false, defaultValue = "false") boolean ascSort,
			@RequestParam(name = "approval_status", required = false) ApprovalStatus approvalStatus,
			@AuthSession AuthUser authUser) {

		if (SystemRole.ADMIN.equals(authUser.getSystemRole())) {
			checkPermissionAdminUser(authUser.getId(), AccessPermission.ACCESS_LIST_OF_DISTRIBUTOR);
		}

		// Viewers always get only ACTIVE streamers; any approval_status they send is overwritten.
		if (SystemRole.VIEWER.equals(authUser.getSystemRole())) {
			approvalStatus = ApprovalStatus.ACTIVE;
		}

		Page<Streamer> streamerPage = streamerService.getStreamerPage(searchKey, page, size, sortField, ascSort,
				approvalStatus);

		// The caller's role is passed to the helper that builds each row, so the shape of the rows
		// can depend on who is asking.
		List<StreamerResponse> streamerResponses = streamerHelper.getStreamerResponse(streamerPage.getContent(),
				authUser.getSystemRole());
		return responseUtil.successResponse(new PagingResponse(streamerResponses, streamerPage));
	}

	// Detail of one streamer by id; there is no @PreAuthorize here, and only ADMIN callers get the
	// extra permission check.
	@GetMapping({ "/{id}" })
	public ResponseEntity<RestAPIResponse> getDetail(@PathVariable("id") String id,
			@AuthSession AuthUser authUser) {

		if (SystemRole.ADMIN.equals(authUser.getSystemRole())) {
			checkPermissionAdminUser(authUser.getId(), AccessPermission.ACCESS_LIST_OF_DISTRIBUTOR);
		}

		Streamer streamer = this.streamerService.getById(id);
		Validator.notNull(streamer, APIStatus.NOT_FOUND, "Streamer not found");

		return this.responseUtil.successResponse(this.streamerHelper.streamerResponse(streamer, authUser));
	}

	// Follows or unfollows a streamer for a viewer and keeps the streamer's numberFollower count
	// in step.
	@PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).VIEWER)")
	@PutMapping(path = ("/follow/{id}"))
	public ResponseEntity<RestAPIResponse> followStreamer(@RequestBody FollowRequest followRequest,
			@PathVariable("id") String id, @AuthSession AuthUser authUser) {

		Streamer streamer = streamerService.getById(id);
		Validator.notNull(streamer, APIStatus.NOT_FOUND, "Streamer not found");

		// Gives the follower record for this viewer and streamer pair, of type STREAMER, which is
		// then checked against the requested action.
		Follower follower = followerHelper.createFollower(streamer.getId(), authUser.getId(), Type.STREAMER);

		// A blocked pair cannot follow or unfollow.
		if (follower.isBlock()) {
			throw new ApplicationException(APIStatus.ERROR_BLOCK);
		}

		// Repeating the current state is rejected: following when already following, or
		// unfollowing when not following, both give BAD_REQUEST.
		if (follower.isFollower() && followRequest.isFollow()) {
			throw new ApplicationException(APIStatus.BAD_REQUEST, "Streamer is Followed");
		}

		if (!follower.isFollower() && !followRequest.isFollow()) {
			throw new ApplicationException(APIStatus.BAD_REQUEST, "Streamer is not Followed");
		}

		// After the checks the state always flips, so the count moves by exactly one: a streamer
		// with 10 followers goes to 11 on follow or to 9 on unfollow.
		follower.setFollower(followRequest.isFollow());
		streamer.setNumberFollower(follower.isFollower() ? streamer.getNumberFollower() + 1
				: streamer.getNumberFollower() - 1);
		followerService.save(follower);
		streamerService.save(streamer);

		return responseUtil.successResponse(follower.isFollower());
	}

	// Uploads a multipart image to the UPLOAD + LOGO directory and returns the stored path as
	// directory + "/" + file name; the extension must be one of the listed image types.
	@PutMapping(value = { "/upload-avatar" }, consumes = { "multipart/form-data" })
	public ResponseEntity<RestAPIResponse> uploadAvatar(HttpServletRequest request,
			@RequestPart(name = "file") MultipartFile file) {
		String[] extensions = { "png", "pjp", "jpg", "jpeg", "jfif", "pjpeg", "ico" };
		Validator.checkFileExtensionType(file, extensions);

		String pathDirectory = this.appConfig.UPLOAD + this.appConfig.LOGO;
		String fileName = this.uploadHelper.uploadFile(pathDirectory, file, request);

		return this.responseUtil.successResponse(pathDirectory + "/" + fileName);
	}

	// Public top-10 streamers by follower count, with no role check, each mapped to
	// Top10FavouriteResponse.
	@GetMapping({ "/public/top-follower" })
	public ResponseEntity<RestAPIResponse> getTop10FollowerPublic() {

		List<Streamer> topFollowers = streamerService.getTop10Follower();

		return this.responseUtil.successResponse(topFollowers.stream().map(Top10FavouriteResponse::new).collect(Collectors.toList()));
	}

	// Viewer variant of the top-10 list.
	@PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).VIEWER)")
	@GetMapping({ "/top-follower" })
	public ResponseEntity<RestAPIResponse> getTopFollowers(@AuthSession AuthUser authUser){
		
		// Collects the ids of streamers that have a blocked follower record with this viewer and
		// hands them to getTop10ByStreamer.
		List<String> streamerIds = followerService.findByViewerIdAndIsBlock(authUser.getId(), true).stream()
				.map(Follower::getStreamerId).collect(Collectors.toList());

		List<Streamer> topFollowers = streamerService.getTop10ByStreamer(streamerIds);

		return this.responseUtil.successResponse(topFollowers.stream().map(Top10FavouriteResponse::new).collect(Collectors.toList()));
	}

	// Top-10 streamers by favourites for viewers, each mapped to Top10FavouriteResponse.
	@PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).VIEWER)")
	@GetMapping({ "/top-favorite" })
	public ResponseEntity<RestAPIResponse> getTopFavorites(){
		List<Streamer> topFavorites = streamerService.getTop10Favorite();

		return this.responseUtil.successResponse(topFavorites.stream().map(Top10FavouriteResponse::new).collect(Collectors.toList()));
	}

	// Blocks or unblocks a streamer; blocking requires a non-blank reason.
	@PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).SUPER_ADMIN,T(com.live.common.enums.SystemRole).ADMIN)")
	@PutMapping(path = ("/admin-block/{id}"))
	public ResponseEntity<RestAPIResponse> setBlockStreamerByAdmin(@PathVariable("id") String id,
			@RequestBody @Valid Block block, @AuthSession AuthUser authUser) {
		
		// An ADMIN caller needs both the distributor-list and the blacklist permission; each check
		// throws on its own if that permission is missing.
		if (SystemRole.ADMIN.equals(authUser.getSystemRole())) {
			checkPermissionAdminUser(authUser.getId(), AccessPermission.ACCESS_LIST_OF_DISTRIBUTOR);
		}

		if (SystemRole.ADMIN.equals(authUser.getSystemRole())) {
			checkPermissionAdminUser(authUser.getId(), AccessPermission.ACCESS_BLACK_LIST);
		}

		Streamer streamer = streamerService.getById(id);
		Validator.notNull(streamer, APIStatus.NOT_FOUND, "Streamer not found");

		if (block.isBlock() && (block.getReasonBlock() == null || block.getReasonBlock().trim().isEmpty())) {
			throw new ApplicationException(APIStatus.BAD_REQUEST, "ReasonBlock is null");
		}

		// Blocking stores the trimmed reason and the current UTC time; unblocking clears both, so
		// the reason and date are set only while blocked.
		streamer.setBlock(block.isBlock());
		if (block.isBlock()) {
			streamer.setReasonBlock(block.getReasonBlock().trim());
			streamer.setBlockDate(DateUtil.convertToUTC(new Date()));
		} else {
			streamer.setReasonBlock(null);
			streamer.setBlockDate(null);
		}

		streamerService.save(streamer);
		return responseUtil.successResponse(streamer.isBlock());
	}

	// Approves a streamer; the only allowed transition is WAITING_FOR_APPROVAL to ACTIVE.
	@PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).SUPER_ADMIN,T(com.live.common.enums.SystemRole).ADMIN)")
	@PutMapping({ "/active/{id}" })
	public ResponseEntity<RestAPIResponse> setActiveStreamer(@PathVariable("id") String id,
			@AuthSession AuthUser authUser) {

		if (SystemRole.ADMIN.equals(authUser.getSystemRole())) {
			checkPermissionAdminUser(authUser.getId(), AccessPermission.ACCESS_LIST_OF_DISTRIBUTOR);
		}

		Streamer streamer = this.streamerService.getById(id);
		Validator.notNull(streamer, APIStatus.NOT_FOUND, "Streamer not found");

		if (!ApprovalStatus.WAITING_FOR_APPROVAL.equals(streamer.getApprovalStatus())) {
			throw new ApplicationException(APIStatus.BAD_REQUEST, "Cannot Active Streamer");
		}
		streamer.setApprovalStatus(ApprovalStatus.ACTIVE);
		this.streamerService.save(streamer);
		// The approval email's language comes from the acting admin's session and falls back to EN
		// when there is no session or it has no language.
		String la = Language.EN.toString();
		Session session = sessionService.getByAuthUserId(authUser.getId());
		if (session != null && session.getLanguage() != null) {
			la = session.getLanguage().toString();
		}
		// An email is sent only when the streamer has a non-blank address; the onboarding
		// notification below is sent in every case.
		if (streamer.getEmail() != null && !streamer.getEmail().trim().isEmpty()) {
			emailSenderHelper.sendEmailAccountApprovedForStreamer(streamer.getEmail(), streamer.getName(), la);
		}
		this.streamerHelper.onBoardStreamerNotify(streamer);
		return this.responseUtil.successResponse(streamer.getApprovalStatus());
	}

	// Moves a rejected streamer back to WAITING_FOR_APPROVAL and clears the admin feedback; any
	// other status gives BAD_REQUEST.
	@PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).SUPER_ADMIN,T(com.live.common.enums.SystemRole).ADMIN)")
	@PutMapping({ "/undo-reject/{id}" })
	public ResponseEntity<RestAPIResponse> undoRejectStreamer(@PathVariable("id") String id, @AuthSession AuthUser authUser) {
		
		if (SystemRole.ADMIN.equals(authUser.getSystemRole())) {
			checkPermissionAdminUser(authUser.getId(), AccessPermission.ACCESS_LIST_OF_DISTRIBUTOR);
		}
		
		Session session = this.sessionService.getByAuthUserId(authUser.getId());
		Validator.notNull(session, APIStatus.UNAUTHORIZED);

		Streamer streamer = this.streamerService.getById(id);
		Validator.notNull(streamer, APIStatus.NOT_FOUND, "Streamer not found");
		
		if (!streamer.getApprovalStatus().equals(ApprovalStatus.REJECT)) {
			throw new ApplicationException(APIStatus.BAD_REQUEST, "Cannot undo reject this streamer");
		}
		streamer.setApprovalStatus(ApprovalStatus.WAITING_FOR_APPROVAL);
		streamer.setAdminFeedback(null);
		this.streamerService.save(streamer);
		return this.responseUtil.successResponse(streamer.getApprovalStatus());
	}

	// Rejects a streamer with admin feedback. It is allowed from WAITING_FOR_APPROVAL or REJECT,
	// so rejecting again just replaces the feedback text.
	@PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).SUPER_ADMIN,T(com.live.common.enums.SystemRole).ADMIN)")
	@PutMapping({ "/reject/{id}" })
	public ResponseEntity<RestAPIResponse> rejectStreamer(@PathVariable("id") String id,
			@RequestBody @Valid AdminFeedBack adminFeedback, @AuthSession AuthUser authUser) {

		if (SystemRole.ADMIN.equals(authUser.getSystemRole())) {
			checkPermissionAdminUser(authUser.getId(), AccessPermission.ACCESS_LIST_OF_DISTRIBUTOR);
		}

		Session session = this.sessionService.getByAuthUserId(authUser.getId());
		Validator.notNull(session, APIStatus.UNAUTHORIZED);

		Streamer streamer = this.streamerService.getById(id);
		Validator.notNull(streamer, APIStatus.NOT_FOUND, "Streamer not found");
		if (!streamer.getApprovalStatus().equals(ApprovalStatus.WAITING_FOR_APPROVAL)
				&& !streamer.getApprovalStatus().equals(ApprovalStatus.REJECT)) {
			throw new ApplicationException(APIStatus.BAD_REQUEST, "Can not feed back this streamer");
		}
		streamer.setAdminFeedback(adminFeedback.getAdminFeedback().trim());
		streamer.setApprovalStatus(ApprovalStatus.REJECT);
		this.streamerService.save(streamer);

		this.streamerHelper.onBoardStreamerNotify(streamer);

		return this.responseUtil.successResponse(streamer.getApprovalStatus());
	}

	// Soft delete: the row is kept with INACTIVE status, and its Facebook, Google and Line ids are
	// cleared.
	@PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).SUPER_ADMIN,T(com.live.common.enums.SystemRole).ADMIN)")
	@DeleteMapping({ "/delete/{id}" })
	public ResponseEntity<RestAPIResponse> deleteStreamer(@PathVariable("id") String id, @AuthSession AuthUser authUser) {
		
		if (SystemRole.ADMIN.equals(authUser.getSystemRole())) {
			checkPermissionAdminUser(authUser.getId(), AccessPermission.ACCESS_LIST_OF_DISTRIBUTOR);
		}

		Streamer streamer = this.streamerService.getById(id);
		Validator.notNull(streamer, APIStatus.NOT_FOUND, "Streamer not found");
		streamer.setStatus(AppStatus.INACTIVE);
		streamer.setFacebookId(null);
		streamer.setGoogleId(null);
		streamer.setLineId(null);
		this.streamerService.save(streamer);
		return this.responseUtil.successResponse("ok");
	}

	// Admin registration of a new streamer. All validation, including decoding and file checks,
	// comes before any upload or save; files are stored and rows written only after every check
	// passes.
	@PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).SUPER_ADMIN,T(com.live.common.enums.SystemRole).ADMIN)")
	@PostMapping()
	public ResponseEntity<RestAPIResponse> registration(HttpServletRequest request,
			@RequestBody @Valid RegistrationStreamer registrationStreamer, @AuthSession AuthUser authUser) {

		if (SystemRole.ADMIN.equals(authUser.getSystemRole())) {
			checkPermissionAdminUser(authUser.getId(), AccessPermission.ACCESS_LIST_OF_DISTRIBUTOR);
		}

		// The email is trimmed before both the format check and the lookup, so addresses that
		// differ only in surrounding spaces count as the same and hit EMAIL_EXISTED.
		Validator.validateEmail(registrationStreamer.getEmail().trim());

		Streamer streamerExited = streamerService.getByEmail(registrationStreamer.getEmail().trim());

		Validator.mustNull(streamerExited, APIStatus.EMAIL_EXISTED);

		// Both password fields are compared after trimming.
		if (!registrationStreamer.getPasswordHash().trim().equals(registrationStreamer.getConfirmPassword().trim())) {
			throw new ApplicationException(APIStatus.BAD_REQUEST, "Password and Confirm password not match");
		}

		// Social links are optional, but when given they must start with the exact Instagram or
		// Twitter profile URL prefix.
		if (registrationStreamer.getInstagramLink() != null
				&& !registrationStreamer.getInstagramLink().trim().isEmpty()) {
			if (!registrationStreamer.getInstagramLink().trim().startsWith("https://www.instagram.com/")) {
				throw new ApplicationException(APIStatus.BAD_REQUEST, "Wrong url instagram!");
			}
		}

		if (registrationStreamer.getTwitterLink() != null && !registrationStreamer.getTwitterLink().trim().isEmpty()) {
			if (!registrationStreamer.getTwitterLink().trim().startsWith("https://twitter.com/")) {
				throw new ApplicationException(APIStatus.BAD_REQUEST, "Wrong url twitter!");
			}
		}

		MultipartFile avatar = null;
		if (registrationStreamer.getAvatar() != null && !registrationStreamer.getAvatar().trim().isEmpty()) {
			try {
				avatar = new BASE64DecodedMultipartFile(registrationStreamer.getAvatar().trim());
			} catch (Exception e) {
				throw new ApplicationException(APIStatus.BAD_REQUEST, "Invalid base64 code");
			}
			String[] extensions = { "png", "pjp", "jpg", "jpeg", "jfif", "pjpeg", "ico" };
			Validator.checkFileExtensionType(avatar, extensions);
		}

		MultipartFile[] images = null;
		if (registrationStreamer.getImages() != null && !registrationStreamer.getImages().isEmpty()) {
			// At most 4 gallery images; a fifth fails before any decoding.
			if (registrationStreamer.getImages().size() > 4) {
				throw new ApplicationException(APIStatus.BAD_REQUEST, "Maximum images is 4");
			}
			images = new MultipartFile[registrationStreamer.getImages().size()];
			for (int i = 0; i < registrationStreamer.getImages().size(); i++) {
				try {
					images[i] = new BASE64DecodedMultipartFile(registrationStreamer.getImages().get(i).trim());
				} catch (Exception e) {
					throw new ApplicationException(APIStatus.BAD_REQUEST, "Invalid base64 code");
				}
			}
			uploadHelper.checkFile(images);
		}

		// Every requested category id must exist: for ids [A,B] where only A is found, the sizes 1
		// and 2 differ and the request fails with NOT_FOUND.
		List<Category> categoryList = categoryService.getByIdIn(registrationStreamer.getCategoryIds());
		if (categoryList.size() != registrationStreamer.getCategoryIds().size()) {
			throw new ApplicationException(APIStatus.NOT_FOUND, "Category not found");
		}

		// The avatar file name stays null when no avatar was sent and is passed as such to the
		// helper that builds the streamer.
		String fileName = null;
		if (avatar != null) {
			String pathDirectory = appConfig.UPLOAD + appConfig.AVATAR;
			fileName = uploadHelper.uploadFile(pathDirectory, avatar, request);
		}

		// The helper builds the entity, using the encoder for the password and the shared
		// formatter for dates.
		Streamer streamer = streamerHelper.registration(registrationStreamer, passwordEncoder, fileName, categoryList,
				formatter);
		streamerService.save(streamer);

		// Images and category links are built with streamer.getId() read after the save call, so
		// they must follow it.
		List<StreamerImage> streamerImages = uploadHelper.createStreamerImages(images, streamer.getId(), request);
		if (!streamerImages.isEmpty()) {
			streamerImageService.saveAll(streamerImages);
		}

		List<StreamerCategory> streamerCategories = categoryHelper.createStreamerCategory(streamer.getId(),
				categoryList);
		
		if (!streamerCategories.isEmpty()) {
			streamerCategoryService.saveAll(streamerCategories);
		}
		// Admins opted in to Line alerts who have a non-blank Line id get an English and a
		// Japanese message.
		List<Admin> adminList = this.adminService.getAll();
		List<Admin> adminLines = adminList.stream()
			.filter(x -> x.isSendLineDistributorCreated() && x.getLine() != null && !x.getLine().trim().isEmpty())
			.collect(Collectors.toList());
		String messageEn = "Distributor " + streamer.getName() +" has been registered.";
		String messageJa = "ストリーマー " +streamer.getName() + " が登録されました。";
		notificationHelper.sendNotifyLine(adminLines,messageEn,messageJa);

		// Admins opted in to email alerts each get one in their own session language, defaulting
		// to "EN" when no session or language is stored.
		List<Admin> admins = adminList.stream().filter(Admin::isSendEmailDistributorCreated)
				.collect(Collectors.toList());
		for (Admin admin : admins) {
			Session session = this.sessionService.getByAuthUserId(admin.getId());
			String la = "EN";
			if (session != null && session.getLanguage() != null) {
				la = session.getLanguage().toString();
			}
			emailSenderHelper.sendEmailAddStreamer(admin.getEmail(), admin.getName(), streamer.getName(), la);
		}

		return responseUtil.successResponse(
				new StreamerResponse(streamer, null, streamerCategories, streamerImages, null, 0D, 0D));
	}

	// Streams the filtered streamer list as a CSV attachment, with file name and header row in the
	// caller's session language.
	@PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).SUPER_ADMIN,T(com.live.common.enums.SystemRole).ADMIN)")
	@GetMapping({ "/export" })
	public ResponseEntity<RestAPIResponse> exportStreamer(HttpServletResponse response,
			@RequestParam(name = "approval_status", required = false) ApprovalStatus approvalStatus,
			@RequestParam(name = "search_key", required = false, defaultValue = "") String searchKey,
			@RequestParam(name = "sort_field", required = false, defaultValue = "") String sortField,
			@RequestParam(name = "asc_sort", required = false, defaultValue = "false") boolean ascSort,
			@AuthSession AuthUser authUser) {

		if (SystemRole.ADMIN.equals(authUser.getSystemRole())) {
			checkPermissionAdminUser(authUser.getId(), AccessPermission.ACCESS_LIST_OF_DISTRIBUTOR);
		}

		// The session is required here because its language picks the file name and headers; a
		// missing session gives UNAUTHORIZED.
		Session session = sessionService.getByAuthUserId(authUser.getId());
		Validator.notNull(session, APIStatus.UNAUTHORIZED);

		List<Streamer> streamerList = this.streamerService.getAllByStreamer(approvalStatus, searchKey, sortField,
				ascSort);
		String csvFileName = "Distributor_List.csv";
		if (Language.JA.equals(session.getLanguage())) {
			csvFileName = "ストリーマーリスト.csv";
		}
		response.setContentType("text/csv");

		String headerKey = "Content-Disposition";
		String headerValue = String.format("attachment; filename=\"%s\"", csvFileName);
		response.setHeader(headerKey, headerValue);
		response.setHeader("Download-File", "true");

		String[] headers;
		// JA gets Japanese headers; every other language falls to the English default.
		switch (session.getLanguage()) {
		case JA:
			headers = new String[] { "名前", "メールアドレス", "プライオリティ", "売上（ポイント）", "フォロワー数", "ステータス" };
			break;
		default:
			headers = new String[] { "Name", "Email", "Priority", "Sales (Dale)", "No.Followers", "Status" };
		}
		// Bean property names read from each ExportStreamer row, in the same order as the header
		// columns above.
		String[] headerMapping = { "name", "email", "priority", "point", "numberFollower", "approvalStatus" };

		try {
			Writer writer = new OutputStreamWriter(response.getOutputStream(), StandardCharsets.UTF_8);
			// Writing U+FEFF first through the UTF-8 writer puts a byte-order mark at the start,
			// which spreadsheet programs use to detect UTF-8 and show the Japanese text correctly.
			writer.write(0xFEFF);

			ICsvBeanWriter csvWriter = new CsvBeanWriter(writer,
					new CsvPreference.Builder(CsvPreference.STANDARD_PREFERENCE).useEncoder(new DefaultCsvEncoder())
							.build());
			csvWriter.writeHeader(headers);

			// An empty list still produces a file with just the header row.
			if (!streamerList.isEmpty()) {
				for (Streamer streamer : streamerList) {
					csvWriter.write(new ExportStreamer(streamer), headerMapping);
				}
			}
			csvWriter.flush();
			csvWriter.close();
		} catch (IOException e) {
			throw new ApplicationException(APIStatus.INTERNAL_SYSTEM_ERROR);
		}

		return responseUtil.successResponse("");
	}

	// Lets a streamer change its own options; the streamer is looked up by the caller's auth id,
	// and only fields sent as non-null are applied.
	@PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).STREAMER)")
	@PutMapping()
	public ResponseEntity<RestAPIResponse> updateStreamerOption(@AuthSession AuthUser authUser,
			@RequestBody @Valid UpdateOption updateOption) {
		Streamer streamer = streamerService.getById(authUser.getId());
		Validator.notNull(streamer, APIStatus.NOT_FOUND, "Streamer not found");
		if (updateOption.getIsOnline() != null) {
			streamer.setOnline(updateOption.getIsOnline());
		}
		if (updateOption.getIsPublishNotice() != null) {
			streamer.setPublishNotice(updateOption.getIsPublishNotice());
		}
		if (updateOption.getNotice() != null) {
			streamer.setNotice(updateOption.getNotice().trim());
		}
		streamerService.save(streamer);
		return responseUtil.successResponse(streamer);
	}

	// Streamer profile as seen by a viewer. A blocked streamer is reported as NOT_FOUND, and a
	// viewer blocked by this streamer gets ERROR_BLOCK.
	@PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).VIEWER)")
	@GetMapping({ "/info/{id}" })
	public ResponseEntity<RestAPIResponse> getInfo(@PathVariable("id") String id, @AuthSession AuthUser authUser) {

		Streamer streamer = streamerService.getByIdAndIsBlock(id, false);
		Validator.notNull(streamer, APIStatus.NOT_FOUND, "Streamer not found");

		// With no follower record, isFollower stays false.
		boolean isFollower = false;
		Follower follower = followerService.getByStreamerIdAndViewerIdAndType(streamer.getId(), authUser.getId(),
				Type.STREAMER);
		if (follower != null) {
			if (follower.isBlock()) {
				throw new ApplicationException(APIStatus.ERROR_BLOCK);
			}
			isFollower = follower.isFollower();
		}

		List<Category> categoryList = new ArrayList<>();
		// All category links are used here, default (gender) ones included, unlike the update
		// method which splits them.
		List<StreamerCategory> streamerCategories = streamerCategoryService.findByStreamerId(streamer.getId());
		if (!streamerCategories.isEmpty()) {
			List<String> categoryIds = streamerCategories.stream().map(StreamerCategory::getCategoryId)
					.collect(Collectors.toList());
			categoryList = categoryService.getByIdIn(categoryIds);
		}

		List<StreamerImage> streamerImages = streamerImageService.findByStreamerId(streamer.getId());

		return responseUtil.successResponse(
				new StreamerInfo(streamer, isFollower, categoryList, streamerImages));
	}

	// Daily sales report rows from the helper, plus grand totals of dale and throwing money summed
	// across all rows; both totals stay 0 for an empty report.
	@PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).ADMIN,T(com.live.common.enums.SystemRole).SUPER_ADMIN)")
	@GetMapping(path = { "/daily-report" })
	public ResponseEntity<RestAPIResponse> dailyDistributorReport(
			@RequestParam(name = "start_date", required = false, defaultValue = "") String startDate,
			@RequestParam(name = "end_date", required = false, defaultValue = "") String endDate,
			@RequestParam(name = "search_key", required = false, defaultValue = "") String searchKey,
			@RequestParam(name = "sort_field", required = false, defaultValue = "") String sortField,
			@RequestParam(name = "asc_sort", required = false, defaultValue = "false") boolean ascSort,
			@AuthSession AuthUser authUser) {

		if (SystemRole.ADMIN.equals(authUser.getSystemRole())) {
			checkPermissionAdminUser(authUser.getId(), AccessPermission.ACCESS_DAILY_DISTRIBUTOR_REPORT);
		}

		double totalAllDale = 0;
		double totalThrowingMoney = 0;
		List<DailyReport> dailyReports = streamerHelper.getDailyReports(searchKey, startDate, endDate, authUser,
				sortField, ascSort);
		if (!dailyReports.isEmpty()) {
			totalAllDale = dailyReports.stream().mapToDouble(DailyReport::getTotalDale).sum();
			totalThrowingMoney = dailyReports.stream().mapToDouble(DailyReport::getThrowingMoney).sum();
		}
		return responseUtil.successResponse(new TotalDailyReport(totalAllDale, totalThrowingMoney, dailyReports));
	}

	// CSV form of the daily report, with a localized totals row appended at the end.
	@PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).ADMIN,T(com.live.common.enums.SystemRole).SUPER_ADMIN)")
	@GetMapping({ "/export/daily-report" })
	public ResponseEntity<RestAPIResponse> exportDailyDistributorReport(HttpServletResponse response,
			@RequestParam(name = "start_date", required = false, defaultValue = "") String startDate,
			@RequestParam(name = "end_date", required = false, defaultValue = "") String endDate,
			@RequestParam(name = "search_key", required = false, defaultValue = "") String searchKey,
			@RequestParam(name = "sort_field", required = false, defaultValue = "") String sortField,
			@RequestParam(name = "asc_sort", required = false, defaultValue = "false") boolean ascSort,
			@AuthSession AuthUser authUser) {

		if (SystemRole.ADMIN.equals(authUser.getSystemRole())) {
			checkPermissionAdminUser(authUser.getId(), AccessPermission.ACCESS_DAILY_DISTRIBUTOR_REPORT);
		}

		Session session = sessionService.getByAuthUserId(authUser.getId());
		Validator.notNull(session, APIStatus.UNAUTHORIZED);

		List<DailyReport> dailyReports = streamerHelper.getDailyReports(searchKey, startDate, endDate, authUser,
				sortField, ascSort);

		String csvFileName = "Daily_Distributor_Report.csv";
		String total = "Total";
		if (Language.JA.equals(session.getLanguage())) {
			total = "合計";
			csvFileName = "日次ストリーマーレポート.csv";
		}
		// The totals row has an empty id and "Total" or "合計" as its name. Two rows with throwing
		// money 100 and 50 and dale 10 and 20 give a totals row of 150 and 30. It is added only
		// when there are rows.
		if (!dailyReports.isEmpty()) {
			double totalAllDale = dailyReports.stream().mapToDouble(DailyReport::getTotalDale).sum();
			double totalThrowingMoney = dailyReports.stream().mapToDouble(DailyReport::getThrowingMoney).sum();
			dailyReports.add(new DailyReport("", total, totalThrowingMoney, totalAllDale));
		}
		response.setContentType("text/csv");

		String headerKey = "Content-Disposition";
		String headerValue = String.format("attachment; filename=\"%s\"", csvFileName);
		response.setHeader(headerKey, headerValue);
		response.setHeader("Download-File", "true");

		String[] headers;
		switch (session.getLanguage()) {
		case JA:
			headers = new String[] { "名前", "投げ銭", "購入ポイント" };
			break;
		default:
			headers = new String[] { "Name", "Throwing Money", "Total Dale" };
		}
		// Property names for each column in header order. Each row is written as a new DailyReport
		// built from the id, name, throwing money and total dale, in the same argument order as
		// the totals row above.
		String[] headerMapping = { "name", "throwingMoney", "totalDale" };

		try {
			Writer writer = new OutputStreamWriter(response.getOutputStream(), StandardCharsets.UTF_8);
			// Byte-order mark so the UTF-8 CSV opens with the Japanese headers shown correctly.
			writer.write(0xFEFF);

			ICsvBeanWriter csvWriter = new CsvBeanWriter(writer,
					new CsvPreference.Builder(CsvPreference.STANDARD_PREFERENCE).useEncoder(new DefaultCsvEncoder())
							.build());
			csvWriter.writeHeader(headers);

			if (!dailyReports.isEmpty()) {
				for (DailyReport dailyReport : dailyReports) {
					csvWriter.write(new DailyReport(dailyReport.getId(), dailyReport.getName(),
							dailyReport.getThrowingMoney(), dailyReport.getTotalDale()), headerMapping);
				}
			}
			csvWriter.flush();
			csvWriter.close();
		} catch (IOException e) {
			throw new ApplicationException(APIStatus.INTERNAL_SYSTEM_ERROR);
		}

		return responseUtil.successResponse("");
	}
}
