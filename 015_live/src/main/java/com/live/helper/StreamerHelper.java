/*
 * Turns streamer requests into Streamer entities, checks profile and image-change requests, and
 * builds streamer responses, onboarding notifications and per-streamer point reports. A profile
 * update goes through mappingUpdate. When a streamer who is not yet approved edits their own
 * profile, mappingUpdate sets the waiting status and then calls onBoardStreamerNotify, which picks
 * its recipients from that status and takes its message text from getNotyMessagingForOnboard.
 * Response builders and getDailyReports read from the category, image, follower, session and
 * point-history services. Only getDailyReports uses the shared formatter field; mappingUpdate and
 * registration parse dates with a formatter the caller passes in.
 */
package com.live.helper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.live.auth.AuthUser;
import com.live.common.enums.AppStatus;
import com.live.common.enums.ApprovalStatus;
import com.live.common.enums.BloodType;
import com.live.common.enums.Gender;
import com.live.common.enums.Language;
import com.live.common.enums.NotifyType;
import com.live.common.enums.SystemRole;
import com.live.common.enums.Type;
import com.live.common.exception.ApplicationException;
import com.live.common.util.AppUtil;
import com.live.common.util.DateUtil;
import com.live.common.util.Validator;
import com.live.controller.model.request.RegistrationStreamer;
import com.live.controller.model.request.UpdateStreamerRequest;
import com.live.controller.model.response.DailyReport;
import com.live.controller.model.response.StreamerResponse;
import com.live.controller.response.APIStatus;
import com.live.entity.mongo.Notification;
import com.live.entity.mongo.PointHistory;
import com.live.entity.mysql.Admin;
import com.live.entity.mysql.AuditableDomain;
import com.live.entity.mysql.Category;
import com.live.entity.mysql.Follower;
import com.live.entity.mysql.Session;
import com.live.entity.mysql.Streamer;
import com.live.entity.mysql.StreamerCategory;
import com.live.entity.mysql.StreamerImage;
import com.live.notification.helper.EmailSenderHelper;
import com.live.service.mongo.async_service.AsyncService;
import com.live.service.mongo.notification.NotificationService;
import com.live.service.mongo.point_history.PointHistoryService;
import com.live.service.mysql.admin.AdminService;
import com.live.service.mysql.category.CategoryService;
import com.live.service.mysql.follower.FollowerService;
import com.live.service.mysql.session.SessionService;
import com.live.service.mysql.streamer.StreamerService;
import com.live.service.mysql.streamer_category.StreamerCategoryService;
import com.live.service.mysql.streamer_image.StreamerImageService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.stereotype.Component;
import org.springframework.web.multipart.MultipartFile;

@Component
public class StreamerHelper {

    @Autowired
    private StreamerCategoryService streamerCategoryService;

    @Autowired
    private StreamerImageService streamerImageService;

    @Autowired
    private FollowerService followerService;

    @Autowired
    private CategoryService categoryService;

    @Autowired
    private SessionService sessionService;

    @Autowired
    private AdminService adminService;

    @Autowired
    private NotificationHelper notificationHelper;

    @Autowired
    private NotificationService notificationService;

    @Autowired
    private AsyncService asyncService;

    @Autowired
    private PointHistoryService pointHistoryService;

    @Autowired
    private StreamerService streamerService;

    @Autowired
    private EmailSenderHelper emailSenderHelper;

    /**
     * Pattern yyyy/MM/dd, used only by getDailyReports to parse its start and end date strings.
     */
    private final SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");

    /**
     * Partial update: a null request field leaves the entity's value unchanged. The entity is only
     * changed in memory; this method never calls save on it.
     */
    public void mappingUpdate(Streamer streamer, UpdateStreamerRequest updateStreamerRequest, SimpleDateFormat formatter, SystemRole systemRole){
        // Name changes only when the trimmed value is non-blank and differs from the stored name,
        // so asyncService hears only about real renames.
        if (updateStreamerRequest.getName() != null && !updateStreamerRequest.getName().trim().isEmpty()
            && !updateStreamerRequest.getName().trim().equals(streamer.getName())){
            streamer.setName(updateStreamerRequest.getName().trim());
            asyncService.updateNameStreamer(streamer.getId(),updateStreamerRequest.getName().trim());
        }

        // For birth place, links and self intro an empty string is accepted and clears the stored
        // text, unlike the bank fields below, which ignore blank input.
        if (updateStreamerRequest.getBirthPlace() != null){
            streamer.setBirthPlace(updateStreamerRequest.getBirthPlace().trim());
        }
        if (updateStreamerRequest.getTwitterLink() != null){
            streamer.setTwitterLink(updateStreamerRequest.getTwitterLink().trim());
        }
        if (updateStreamerRequest.getInstagramLink() != null){
            streamer.setInstagramLink(updateStreamerRequest.getInstagramLink().trim());
        }
        if (updateStreamerRequest.getTimezone() != null ){
            streamer.setTimezone(updateStreamerRequest.getTimezone());
        }
        if (updateStreamerRequest.getBloodType() != null){
            streamer.setBloodType(updateStreamerRequest.getBloodType());
        }

        // Blank bank name, branch, holder and number are ignored, so these values can never be
        // cleared through an update.
        if (updateStreamerRequest.getBankName() != null && !updateStreamerRequest.getBankName().trim().isEmpty()){
            streamer.setBankName(updateStreamerRequest.getBankName().trim());
        }
        if (updateStreamerRequest.getBankAccountType() != null){
            streamer.setBankAccountType(updateStreamerRequest.getBankAccountType());
        }

        // Any non-null dob first clears the stored date. An empty string therefore leaves dob
        // null, and any other value is parsed with the caller's formatter.
        if (updateStreamerRequest.getDob() != null){
            streamer.setDob(null);
            if(!updateStreamerRequest.getDob().trim().isEmpty()){
                Date dob = DateUtil.convertStringToDate(updateStreamerRequest.getDob().trim(), formatter);
                streamer.setDob(dob);
            }
        }

        if (updateStreamerRequest.getBankBranch() != null && !updateStreamerRequest.getBankBranch().trim().isEmpty()){
            streamer.setBankBranch(updateStreamerRequest.getBankBranch().trim());
        }
        if (updateStreamerRequest.getBankAccountHolder() != null
            && !updateStreamerRequest.getBankAccountHolder().trim().isEmpty()){
            streamer.setBankAccountHolder(updateStreamerRequest.getBankAccountHolder().trim());
        }

        if (updateStreamerRequest.getBankAccountNumber() != null
            && !updateStreamerRequest.getBankAccountNumber().trim().isEmpty()){
            streamer.setBankAccountNum(updateStreamerRequest.getBankAccountNumber().trim());
        }
        if (updateStreamerRequest.getSelfIntro() != null){
            streamer.setSelfIntro(updateStreamerRequest.getSelfIntro().trim());
        }

        // Only a streamer editing their own profile while not ACTIVE triggers resubmission. An
        // admin editing the same streamer, or an ACTIVE streamer, causes no status change.
        if (!streamer.getApprovalStatus().equals(ApprovalStatus.ACTIVE) && systemRole.equals(SystemRole.STREAMER)){
            // The status must be set before onBoardStreamerNotify, because that method sends to
            // admins only when it sees WAITING_FOR_APPROVAL. With any other status it would notify
            // the streamer instead.
            streamer.setApprovalStatus(ApprovalStatus.WAITING_FOR_APPROVAL);

            onBoardStreamerNotify(streamer);

            // The admin list is loaded once and split into two groups: admins flagged for
            // onboarding email, and admins flagged for LINE who also have a non-blank line value.
            List<Admin> adminList = adminService.getAll();
            List<Admin> admins =  adminList.stream().filter(Admin::isSendEmailOnboard)
                .collect(Collectors.toList());
            List<Admin> adminLines =  adminList.stream()
                .filter(x-> x.isSendLineOnboard() && x.getLine() != null && !x.getLine().trim().isEmpty())
                .collect(Collectors.toList());
            String messageEn  = "Distributor "+streamer.getName()+" are waiting for approval!";
            String messageJa  = "ストリーマー "+streamer.getName()+" は承認を待っています！";

            notificationHelper.sendNotifyLine(adminLines,messageEn,messageJa);

            for (Admin admin : admins) {
                Session session = sessionService.getByAuthUserId(admin.getId());
                // The email language falls back to "EN" when the admin has no session or the
                // session has no language. Otherwise it uses the enum's toString.
                String la = "EN";
                if (session != null && session.getLanguage() != null){
                    la = session.getLanguage().toString();
                }
                emailSenderHelper.sendEmailWaitingApprovalStreamer(admin.getEmail(),admin.getName(),streamer.getName(),la);
            }
        }
    }

    /**
     * Checks an image change request and returns the streamer's stored images keyed by id, so the
     * caller can find the update and delete targets. Any failure throws a BAD_REQUEST
     * ApplicationException before anything is changed.
     */
    public Map<String, StreamerImage> validateImage(String streamerId, int imageAdd, List<String> imageUpdate,
                                                      List<String> imageDelete, MultipartFile[] addImages,
                                                      MultipartFile[] updateImages,MultipartFile avatar
                                                      ){
        int imageUpdateLength = 0;
        int imageDeleteLength = 0;
        if (imageUpdate != null){
            imageUpdateLength = imageUpdate.size();
        }
        if (imageDelete != null){
            imageDeleteLength = imageDelete.size();
        }

        // The id list and the replacement files are compared only when both are present. If either
        // one is null, the length check is skipped.
        if (imageUpdate != null && updateImages != null && imageUpdate.size() != updateImages.length){
            throw  new ApplicationException(APIStatus.BAD_REQUEST,"Size of ids and files update are not same");
        }

        // The first limit check uses only request counts. For example, 3 adds + 2 updates - 1
        // delete = 4 passes, while 3 + 2 - 0 = 5 is rejected.
        if (imageAdd + imageUpdateLength - imageDeleteLength > 4){
            throw  new ApplicationException(APIStatus.BAD_REQUEST,"Maximum images is 4");
        }

        //check duplicate ids update
        if (imageUpdate != null){
            int n = imageUpdate.size();
            // Duplicates are found by comparing the distinct count with the list size. For
            // example, ["a","a","b"] gives 2 against 3 and is rejected.
            int files = imageUpdate.stream().distinct().collect(Collectors.toList()).size();
            if (n != files){
                throw  new ApplicationException(APIStatus.BAD_REQUEST,"Duplicate image ids update");
            }
        }

        if (imageDelete != null){
            int n = imageDelete.size();
            int files = imageDelete.stream().distinct().collect(Collectors.toList()).size();
            if (n != files){
                throw  new ApplicationException(APIStatus.BAD_REQUEST,"Duplicate image ids delete");
            }
        }

        //check duplicate id between update and delete
        if(imageUpdate != null && imageDelete != null){
            // Throwing inside the forEach lambda works only because ApplicationException is
            // unchecked. The first id that appears in both lists stops the request.
            imageUpdate.forEach(idImage -> {
                if (imageDelete.contains(idImage)){
                    throw  new ApplicationException(APIStatus.BAD_REQUEST,"Duplicate image ids delete and update");
                }
            });
        }

        //check file extension
        String[] extensions = {"png","pjp","jpg","jpeg","jfif","pjpeg","ico"};
        Set<String> setExtensions = Arrays.stream(extensions).collect(Collectors.toSet());

        // The avatar is checked only when a non-empty file was sent. Every add file and every
        // update file is checked against the same extension list.
        if (avatar != null && !avatar.isEmpty()){
            Validator.checkFileExtensionType(avatar,extensions);
        }

        if (addImages != null){
            for(MultipartFile file:  addImages) {
                Validator.checkFileExtensionType(file,extensions);
            }
        }
        if (updateImages != null){
            for(MultipartFile file:  updateImages) {
                Validator.checkFileExtensionType(file,extensions);
            }
        }

        List<StreamerImage> streamerImages = streamerImageService.findByStreamerId(streamerId);

        // The second limit check uses the stored image count instead of the updates. For example,
        // 2 stored + 3 adds - 1 delete = 4 passes, while 2 + 3 - 0 = 5 is rejected.
        if (imageAdd + streamerImages.size() - imageDeleteLength > 4){
            throw  new ApplicationException(APIStatus.BAD_REQUEST,"Maximum images is 4");
        }

        // The map holds only this streamer's images, so update or delete ids that belong to other
        // streamers fail the lookups below.
        Map<String,StreamerImage> mapStreamerImage = streamerImages.stream().collect(
            Collectors.toMap(AuditableDomain::getId, Function.identity()));

        if (imageUpdate != null){
            imageUpdate.forEach(idImage -> {
                if (!mapStreamerImage.containsKey(idImage)){
                    throw  new ApplicationException(APIStatus.BAD_REQUEST,"Image id update is not found!");
                }
            });
        }
        if (imageDelete != null){
            imageDelete.forEach(idImage -> {
                if (!mapStreamerImage.containsKey(idImage)){
                    throw  new ApplicationException(APIStatus.BAD_REQUEST,"Image id delete is not found!");
                }
            });
        }
        return mapStreamerImage;
    }

    /**
     * Rejects badly formatted social links and makes sure each required profile field will have a
     * value. A field passes when the entity already holds a non-null value or the request supplies
     * a non-blank one.
     */
    public void validateRequest(Streamer streamer, UpdateStreamerRequest updateStreamerRequest){
        //check format url instagram
        if (updateStreamerRequest.getInstagramLink() != null
            && !updateStreamerRequest.getInstagramLink().trim().isEmpty()
            && !Validator.isInstagramURLFormat(updateStreamerRequest.getInstagramLink().trim())){
            throw  new ApplicationException(APIStatus.BAD_REQUEST,"Wrong url instagram!");
        }
        //check format url twitter
        if (updateStreamerRequest.getTwitterLink() != null
            && !updateStreamerRequest.getTwitterLink().trim().isEmpty()
            && !Validator.isTwitterURLFormat(updateStreamerRequest.getTwitterLink().trim())){
            throw  new ApplicationException(APIStatus.BAD_REQUEST,"Wrong url twitter!");
        }

        // For example, a stored name of null plus a request name of "  " is rejected. A stored
        // name of "A" plus a null request name passes.
        if (streamer.getName() == null &&
            (updateStreamerRequest.getName() == null || updateStreamerRequest.getName().trim().isEmpty())){
            throw  new ApplicationException(APIStatus.BAD_REQUEST,"The name streamer is null or empty");
        }

        if (streamer.getGender() == null && updateStreamerRequest.getGender() == null){
            throw  new ApplicationException(APIStatus.BAD_REQUEST,"The Gender streamer is null or empty");
        }


        if (streamer.getBankName() == null &&
            (updateStreamerRequest.getBankName() == null || updateStreamerRequest.getBankName().trim().isEmpty())){
            throw  new ApplicationException(APIStatus.BAD_REQUEST,"The bank name streamer is null or empty");
        }
        if (streamer.getBankBranch() == null &&
            (updateStreamerRequest.getBankBranch() == null || updateStreamerRequest.getBankBranch().trim().isEmpty())){
            throw  new ApplicationException(APIStatus.BAD_REQUEST,"The bank branch is null or empty");
        }

        // The enum fields gender and bank account type have no blank form, so a plain null check
        // stands in for the blank check.
        if (streamer.getBankAccountType() == null && updateStreamerRequest.getBankAccountType() == null){
            throw  new ApplicationException(APIStatus.BAD_REQUEST,"The bank account type is null");
        }

        if (streamer.getBankAccountNum() == null &&
            (updateStreamerRequest.getBankAccountNumber() == null || updateStreamerRequest.getBankAccountNumber().trim().isEmpty())){
            throw  new ApplicationException(APIStatus.BAD_REQUEST,"The bank account number is null or empty");
        }

        if (streamer.getBankAccountHolder() == null &&
            (updateStreamerRequest.getBankAccountHolder() == null || updateStreamerRequest.getBankAccountHolder().trim().isEmpty())){
            throw  new ApplicationException(APIStatus.BAD_REQUEST,"The bank account holder is null or empty");
        }
    }

    /**
     * Builds list responses with two batched queries for all streamers' categories and images,
     * then filters both result lists in memory for each streamer. An empty input returns an empty
     * list without querying.
     */
    public List<StreamerResponse> getStreamerResponse(List<Streamer> streamers,SystemRole systemRole){
        List<StreamerResponse> streamerResponses = new ArrayList<>();
        if (!streamers.isEmpty()){
            List<String> streamerIds = streamers.stream().map(AuditableDomain::getId).collect(Collectors.toList());

            List<StreamerCategory> streamerCategoryList = streamerCategoryService.getByStreamerIdIn(streamerIds)
                ;
            List<StreamerImage> streamerImageList = streamerImageService.getByStreamerIdIn(streamerIds)
                ;

            for (Streamer streamer : streamers) {
                List<StreamerCategory> streamerCategories =  streamerCategoryList.stream()
                    .filter(streamerCategory -> streamerCategory.getStreamerId().equals(streamer.getId()))
                    .collect(Collectors.toList());
                List<StreamerImage> streamerImages =  streamerImageList.stream()
                    .filter(streamerImage -> streamerImage.getStreamerId().equals(streamer.getId()))
                    .collect(Collectors.toList());
                // For viewers, priority and access count are hidden by changing the entity objects
                // the caller passed in.
                if (SystemRole.VIEWER.equals(systemRole)){
                    streamer.setPriority(null);
                    streamer.setNumberAccess(0);
                }
                // List responses carry raw StreamerCategory links instead of resolved categories,
                // no follow state, and zero point totals.
                streamerResponses.add(new StreamerResponse(streamer,null
                    ,streamerCategories,streamerImages,null,0.0,0.0));
            }
        }
        return streamerResponses;
    }

    /**
     * Builds a detail response whose extra fields depend on the caller's role. Viewers get their
     * follow state, streamers get today's and this month's point totals, and every other role gets
     * neither.
     */
    public StreamerResponse streamerResponse(Streamer streamer,AuthUser authUser){
        List<Category> categoryList = new ArrayList<>();
        List<StreamerCategory> streamerCategories =  streamerCategoryService.findByStreamerId(streamer.getId());
        if (!streamerCategories.isEmpty()){
            // Default category links are dropped before the categories are resolved, so a category
            // attached by default never appears in the detail response.
            streamerCategories.removeIf(StreamerCategory::isDefault);
            List<String> categoryIds = streamerCategories.stream().map(StreamerCategory::getCategoryId)
                .collect(Collectors.toList());
            categoryList = categoryService.getByIdIn(categoryIds);
        }

        List<StreamerImage> streamerImages =  streamerImageService.findByStreamerId(streamer.getId());

        Boolean isFollower = null;
        // For viewers, isFollower starts as false and is replaced by the follower record's flag
        // when a record exists. For every non-viewer role it stays null.
        if (SystemRole.VIEWER.equals(authUser.getSystemRole())){
            isFollower = false;
            Follower follower = followerService.getByStreamerIdAndViewerIdAndType(
                streamer.getId(),
                authUser.getId(),
                Type.STREAMER);
            if (follower != null){
                isFollower = follower.isFollower();
            }
            streamer.setNumberAccess(0);
            streamer.setPoint(0.0);
            streamer.setPriority(null);
        }
        double pointsFromToday = 0;
        double pointsFromMonth = 0;
        if (SystemRole.STREAMER.equals(authUser.getSystemRole())){
            streamer.setNumberAccess(0);
            streamer.setPriority(null);
            // Day and month boundaries are taken from the current UTC time and then converted with
            // the caller's zone, so "today" and "this month" follow the caller's own timezone.
            Date nowDate = DateUtil.convertToUTC(new Date());

            Date startDate = DateUtil.getStartDateTime(nowDate);
            Date startDateUtc = DateUtil.convertToUTC(startDate,authUser.getZoneId());

            Date endDate = DateUtil.getEndDateTime(startDate);
            Date endDateUtc = DateUtil.convertToUTC(endDate,authUser.getZoneId());

            Date startMonth = DateUtil.startMonth(nowDate);
            startMonth = DateUtil.convertToUTC(startMonth,authUser.getZoneId());

            Date endMonth = DateUtil.endMonth(nowDate);
            endMonth = DateUtil.convertToUTC(endMonth,authUser.getZoneId());

            // The history is looked up by the caller's id, not by streamer.getId(). One month-wide
            // query serves both totals.
            List<PointHistory> pointHistories = pointHistoryService
                .getAllByStreamerIdAndCreatedDateBetween(authUser.getId(),startMonth,endMonth);

            if (!pointHistories.isEmpty()){
                // The month total sums getDale over every returned history. The daily total
                // filters that same list to createdDate inside the day's UTC bounds, both ends
                // included, and skips null dates.
                pointsFromMonth = pointHistories.stream().mapToDouble(PointHistory::getDale).sum();

                List<PointHistory> pointHistoryList = pointHistories.stream()
                    .filter(pointHistory -> pointHistory.getCreatedDate() != null
                        && pointHistory.getCreatedDate().getTime() >= startDateUtc.getTime()
                        && pointHistory.getCreatedDate().getTime() <= endDateUtc.getTime())
                    .collect(Collectors.toList());
                if (!pointHistoryList.isEmpty()){
                    pointsFromToday = pointHistoryList.stream().mapToDouble(PointHistory::getDale).sum();
                }
            }
        }
        return new StreamerResponse(streamer,categoryList,
            null,streamerImages,isFollower,pointsFromToday,pointsFromMonth);
    }

    /**
     * Builds an unsaved, already approved Streamer from a registration request. Email, password,
     * name, birth place and all bank fields are trimmed without null checks, so they must be
     * present.
     */
    public Streamer registration(RegistrationStreamer registrationStreamer, PasswordEncoder passwordEncoder,
                                 String fileName, List<Category> categoryList,SimpleDateFormat formatter) {

        // A fresh salt is appended to the trimmed password before encoding. The salt is stored
        // with the hash so the same concatenation can be encoded again later.
        String passwordSalt = AppUtil.generateSalt();
        String passwordHash = passwordEncoder.encode(registrationStreamer.getPasswordHash().trim().concat(passwordSalt));

        Streamer streamer = new Streamer();
        streamer.setEmail(registrationStreamer.getEmail().trim());
        streamer.setPasswordHash(passwordHash);
        streamer.setPasswordSalt(passwordSalt);
        streamer.setStatus(AppStatus.ACTIVE);
        streamer.setApprovalStatus(ApprovalStatus.ACTIVE);
        streamer.setName(registrationStreamer.getName().trim());
        streamer.setPriority(registrationStreamer.getPriority());
        streamer.setBirthPlace(registrationStreamer.getBirthPlace().trim());

        if (registrationStreamer.getSelfIntro() != null){
            streamer.setSelfIntro(registrationStreamer.getSelfIntro().trim());
        }

        streamer.setBankAccountType(registrationStreamer.getBankAccountType());
        streamer.setBankAccountHolder(registrationStreamer.getBankAccountHolder().trim());
        streamer.setBankAccountNum(registrationStreamer.getBankAccountNumber().trim());
        streamer.setBankBranch(registrationStreamer.getBankBranch().trim());
        streamer.setBankName(registrationStreamer.getBankName().trim());

        if (fileName != null){
            streamer.setAvatar(fileName);
        }

        // A FEMALE or MALE gender adds the "Girl" or "Boy" category when it exists. The category
        // is added to the caller's categoryList, so the caller sees the extra entry.
        if (registrationStreamer.getGender() != null){
            streamer.setGender(registrationStreamer.getGender());
            Category category = null;
            if (Gender.FEMALE.equals(streamer.getGender())){
                category = categoryService.getByName("Girl");
            }
            if (Gender.MALE.equals(streamer.getGender())){
                category = categoryService.getByName("Boy");
            }
            if (category != null){
                categoryList.add(category);
            }
        }
        if (registrationStreamer.getTwitterLink() != null){
            streamer.setTwitterLink(registrationStreamer.getTwitterLink().trim());
        }

        if (registrationStreamer.getInstagramLink() != null){
            streamer.setInstagramLink(registrationStreamer.getInstagramLink().trim());
        }

        if (registrationStreamer.getResidence() != null){
            streamer.setResidence(registrationStreamer.getResidence().trim());
        }

        // Dob follows the same rule as in mappingUpdate: an empty string leaves it null, and any
        // other value is parsed with the given formatter.
        if (registrationStreamer.getDob() != null){
            streamer.setDob(null);
            if(!registrationStreamer.getDob().trim().isEmpty()){
                Date dob = DateUtil.convertStringToDate(registrationStreamer.getDob().trim(), formatter);
                streamer.setDob(dob);
            }
        }
        // Blood type defaults to UNKNOWN, so a registered streamer never has a null blood type.
        streamer.setBloodType(BloodType.UNKNOWN);
        if (registrationStreamer.getBloodType() != null){
            streamer.setBloodType(registrationStreamer.getBloodType());
        }

        return  streamer;
    }

    /**
     * Creates an unsaved link between a streamer and a category. isDefault marks the links that
     * streamerResponse hides.
     */
    public StreamerCategory createStreamerCategory(String streamerId,String categoryId,boolean isDefault){
        StreamerCategory streamerCategory = new StreamerCategory();
        streamerCategory.setStreamerId(streamerId);
        streamerCategory.setCategoryId(categoryId);
        streamerCategory.setDefault(isDefault);
        return streamerCategory;
    }

    /**
     * Sends onboarding notifications chosen by approval status. WAITING_FOR_APPROVAL goes to every
     * ADMIN and SUPER_ADMIN session; any other status goes to the streamer's first session. All
     * created records are then saved together in one saveAll call.
     */
    public void onBoardStreamerNotify(@NotNull Streamer streamer) {
        String streamerName = streamer.getName();

        // The JSON payload holds the streamer's id, name, approval status and email. The same
        // payload string is attached to every notification created in this call.
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("streamer_id", streamer.getId());
        dataMap.put("streamer_name", streamerName);
        dataMap.put("approval_status", streamer.getApprovalStatus().toString());
        dataMap.put("email", streamer.getEmail());

        Gson gson = new GsonBuilder().create();
        String data = gson.toJson(dataMap);

        List<Notification> notifications = new ArrayList<>();

        if (ApprovalStatus.WAITING_FOR_APPROVAL.equals(streamer.getApprovalStatus())) {

            List<Admin> admins = adminService.getAll();

            // Admin ids are split by role because each group's sessions are fetched with its own
            // role filter. distinct stops one id from being queried twice.
            List<String> adminIds = admins.stream()
                .filter(admin -> SystemRole.ADMIN.equals(admin.getRole()))
                .map(AuditableDomain::getId)
                .distinct()
                .collect(Collectors.toList());

            List<Session> sessionList = sessionService.getAllBySystemRole(adminIds, SystemRole.ADMIN);

            List<String> superAdminIds = admins.stream()
                .filter(admin -> SystemRole.SUPER_ADMIN.equals(admin.getRole()))
                .map(AuditableDomain::getId)
                .distinct()
                .collect(Collectors.toList());

            List<Session> sessions1 = sessionService.getAllBySystemRole(superAdminIds, SystemRole.SUPER_ADMIN);

            sessionList.addAll(sessions1);

            if (!sessionList.isEmpty()) {
                for (Session session : sessionList) {
                    Notification notification = notificationHelper.createNotification(session.getAuthUserId(),
                            session.getSystemRole(), NotifyType.ON_BOARD, data);

                    // A push is sent only when a record was created and the session has an FCM
                    // token. The title is Japanese for JA sessions and English otherwise.
                    if (notification != null && session.getFcmToken() != null) {
                        String title = "Streamer On-boarding";
                        if (Language.JA.equals(session.getLanguage())) {
                            title = "ストリーマーのオンボーディング";
                        }
                        String message = getNotyMessagingForOnboard(streamer.getApprovalStatus(), streamer, session);
                        notificationHelper.sendNotification(notification, title, message, session.getFcmToken());
                    }
                    // The record is added to the save list whether or not a push was sent, so
                    // sessions without an FCM token still get a stored notification.
                    notifications.add(notification);
                }
            }
        } else {
            // The streamer may have several sessions, but only the first one returned receives the
            // notification.
            List<Session> sessionList = sessionService.getAllBySystemRole(Collections.singletonList(streamer.getId()), SystemRole.STREAMER) ;
            if (!sessionList.isEmpty()) {
                Session session = sessionList.get(0);

                Notification notification = notificationHelper.createNotification(session.getAuthUserId(),
                    SystemRole.STREAMER, NotifyType.ON_BOARD, data);

                if (notification != null && session.getFcmToken() != null) {
                    String title = "Streamer On-boarding";
                    if (Language.JA.equals(session.getLanguage())) {
                        title = "ストリーマーのオンボーディング";
                    }
                    String message = getNotyMessagingForOnboard(streamer.getApprovalStatus(), streamer, session);
                    notificationHelper.sendNotification(notification, title, message, session.getFcmToken());
                }
                notifications.add(notification);
            }
        }

        if (!notifications.isEmpty()) {
            notificationService.saveAll(notifications);
        }
    }

    /**
     * Picks the onboarding text by approval status: Japanese for JA sessions, English for
     * everything else, including a null language. Only the waiting message includes the streamer's
     * name. Statuses without a case return an empty string.
     */
    private String getNotyMessagingForOnboard(@NotNull ApprovalStatus approvalStatus, @NotNull Streamer streamer, Session session) {
        String message = "";
        if (Language.JA.equals(session.getLanguage())) {
            switch (approvalStatus) {
                case WAITING_FOR_APPROVAL:
                    message = streamer.getName() + " 承認を待っています。";
                    break;
                case REJECT:
                    message = "運営がアカウント申請を却下しました。登録情報をご確認の上、再登録してください.";
                    break;
                case ACTIVE:
                    message = "運営がアカウントを承認しました。アカウントは有効になりました。";
                    break;
                default:
                    break;
            }
        } else {
            switch (approvalStatus) {
                case WAITING_FOR_APPROVAL:
                    message = streamer.getName() + " is waiting for approval.";
                    break;
                case REJECT:
                    message = "Larkspur rejected your account. Please check your information and submit again.";
                    break;
                case ACTIVE:
                    message = "Larkspur has approved your account. Your account has been activated now.";
                    break;
                default:
                    break;
            }
        }
        return message;
    }

    /**
     * Totals point history per streamer over an optional date range, sorted as requested. A
     * non-blank searchKey limits the report to matching streamers; a blank key reports on every
     * streamer that has history.
     */
    public List<DailyReport> getDailyReports(String searchKey, String startDate, String endDate,AuthUser authUser
        ,String sortField, boolean ascSort){
        List<DailyReport> dailyReports = new ArrayList<>();
        List<Streamer> streamers = null;
        if (searchKey != null && !searchKey.trim().isEmpty()){
            streamers = streamerService.getAllByStreamer(searchKey);
        }

        // With no search key, streamers stays null and an empty id list is passed on. A search
        // that matches nobody returns an empty report without querying history.
        if (streamers == null || !streamers.isEmpty()) {
            List<String> streamerIds = new ArrayList<>();
            if (streamers != null){
                streamerIds = streamers.stream().map(AuditableDomain::getId).collect(Collectors.toList());
            }

            Date startTimeUTC = null;
            Date endTimeUTC = null;
            // An empty date string leaves that bound null. The end date is pushed to the end of
            // its day, so a range with the same start and end day covers that whole day in the
            // caller's zone.
            if (!startDate.trim().isEmpty()) {
                Date startTime = DateUtil.parseStringToDate(startDate.trim(), formatter);
                startTimeUTC = DateUtil.convertToUTC(startTime, authUser.getZoneId());
            }
            if (!endDate.trim().isEmpty()) {
                Date endTime = DateUtil.parseStringToDate(endDate.trim(), formatter);
                endTime = DateUtil.getEndDateTime(endTime);
                endTimeUTC = DateUtil.convertToUTC(endTime, authUser.getZoneId());
            }
            // The order check runs only when both bounds are given. A start day later than the end
            // day is rejected.
            if (startTimeUTC != null && endTimeUTC != null && startTimeUTC.after(endTimeUTC)){
                throw  new ApplicationException(APIStatus.BAD_REQUEST,"StartTime must be  before EndTime");
            }

            List<PointHistory> pointHistoryList = pointHistoryService.getPointHistory(streamerIds, null, startTimeUTC, endTimeUTC);
            if (!pointHistoryList.isEmpty()){
                List<String> streamerIdList = pointHistoryList.stream().map(PointHistory::getStreamerId)
                    .collect(Collectors.toList());
                // Report rows come only from streamers that appear in the point history, so a
                // matched streamer with no history gets no row.
                List<Streamer> streamerList = streamerService.getAllByIdIn(streamerIdList);
                for (Streamer streamer : streamerList) {
                    // throwingMoney sums the entries with no viewer, and the row stores it
                    // negated. totalDale sums every entry. For example, a 100 entry with a viewer
                    // and a -30 entry without one give throwingMoney 30 and totalDale 70.
                    double throwingMoney = pointHistoryList.stream()
                        .filter(pointHistory -> streamer.getId().equals(pointHistory.getStreamerId())
                            && pointHistory.getViewerId() == null).mapToDouble(PointHistory::getDale).sum();
                    double totalDale = pointHistoryList.stream()
                        .filter(pointHistory -> streamer.getId().equals(pointHistory.getStreamerId()))
                        .mapToDouble(PointHistory::getDale).sum();
                    dailyReports.add(new DailyReport(streamer.getId(),streamer.getName(),-throwingMoney,totalDale));
                }
                // "name" sorts case-insensitively and "throwingMoney" sorts by that total. Any
                // other sortField sorts by totalDale. ascSort picks the direction, and arrow cases
                // never fall through.
                switch (sortField) {
                    case "name" -> {
                        if (ascSort) {
                            dailyReports.sort(Comparator.comparing(DailyReport::getName, String::compareToIgnoreCase));
                        } else {
                            dailyReports.sort(Comparator.comparing(DailyReport::getName, String::compareToIgnoreCase).reversed());
                        }
                    }
                    case "throwingMoney" -> {
                        if (ascSort) {
                            dailyReports.sort(Comparator.comparingDouble(DailyReport::getThrowingMoney));
                        } else {
                            dailyReports.sort(Comparator.comparingDouble(DailyReport::getThrowingMoney).reversed());
                        }
                    }
                    default -> {
                        if (ascSort) {
                            dailyReports.sort(Comparator.comparingDouble(DailyReport::getTotalDale));
                        } else {
                            dailyReports.sort(Comparator.comparingDouble(DailyReport::getTotalDale).reversed());
                        }
                    }
                }
            }
        }
        return dailyReports;
    }

}
