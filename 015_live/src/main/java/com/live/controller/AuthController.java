/*
 * Spring REST endpoints under /api/auth that handle the account lifecycle for three user kinds
 * kept in separate tables: admins, streamers and viewers. Almost every handler switches on a role
 * or login type to pick the matching service, then loads, checks and saves that entity, so the
 * branches inside each method mirror one another. Passwords are stored as a PasswordEncoder hash
 * of the submitted value concatenated with a per-account salt. Each successful login, sign-up or
 * social login ends by building a Session through SessionHelper, saving it and returning its
 * access token and expiry. Some flows are split into a request step and a confirming step, where
 * the second step finds the account by the activation code stored on it and accepts that code for
 * 30 minutes.
 */
package com.live.controller;

import com.live.auth.AuthSession;
import com.live.auth.AuthUser;
import com.live.common.enums.AccessPermission;
import com.live.common.enums.AppStatus;
import com.live.common.enums.ApprovalStatus;
import com.live.common.enums.Priority;
import com.live.common.enums.SystemRole;
import com.live.common.exception.ApplicationException;
import com.live.common.util.AppConfig;
import com.live.common.util.AppUtil;
import com.live.common.util.DateUtil;
import com.live.common.util.UniqueID;
import com.live.common.util.Validator;
import com.live.controller.model.request.AdminChangePassword;
import com.live.controller.model.request.ChangePasswordRequest;
import com.live.controller.model.request.ChangeSession;
import com.live.controller.model.request.EmailRequest;
import com.live.controller.model.request.ForgotPasswordRequest;
import com.live.controller.model.request.LoginRequest;
import com.live.controller.model.request.PasswordRequest;
import com.live.controller.model.request.SignUpRequest;
import com.live.controller.model.request.SocialLoginRequest;
import com.live.controller.model.response.AdminInfo;
import com.live.controller.model.response.AuthInfoResponse;
import com.live.controller.model.response.AuthenticationModel;
import com.live.controller.model.response.LoginResponse;
import com.live.controller.model.response.ViewerRe;
import com.live.controller.response.APIStatus;
import com.live.controller.response.RestAPIResponse;
import com.live.entity.mysql.Admin;
import com.live.entity.mysql.AdminPermission;
import com.live.entity.mysql.Follower;
import com.live.entity.mysql.Session;
import com.live.entity.mysql.Streamer;
import com.live.entity.mysql.Viewer;
import com.live.helper.CountryHelper;
import com.live.helper.NotificationHelper;
import com.live.helper.SessionHelper;
import com.live.helper.SocialHelper;
import com.live.helper.StreamerHelper;
import com.live.notification.helper.EmailSenderHelper;
import com.live.service.mysql.admin.AdminService;
import com.live.service.mysql.follower.FollowerService;
import com.live.service.mysql.session.SessionService;
import com.live.service.mysql.streamer.StreamerService;
import com.live.service.mysql.viewer.ViewerService;

import java.time.ZoneId;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * Uses responseUtil, adminPermissionService and checkPermissionAdminUser from the base controller,
 * since they are not declared here. Each handler wraps its result with
 * responseUtil.successResponse and reports failures by throwing, mostly ApplicationException
 * carrying an APIStatus.
 */
@RestController
@RequestMapping("/api/auth")
public class AuthController extends AbstractBaseController {

    /**
     * Constructor-injected collaborators: the constructor assigns all ten once, and as final
     * fields they are never reassigned.
     */
    final PasswordEncoder passwordEncoder;
    final SessionService sessionService;
    final SocialHelper socialHelper;
    final AppConfig appConfig;
    final AdminService adminService;
    final SessionHelper sessionHelper;
    final ViewerService viewerService;
    final StreamerService streamerService;
    final EmailSenderHelper emailSenderHelper;
    final CountryHelper countryHelper;

    /**
     * These three are field-injected by Spring after construction, so they are still null while
     * the constructor runs and must not be used there.
     */
    @Autowired
    private StreamerHelper streamerHelper;

    @Autowired
    private FollowerService followerService;

    @Autowired
    private NotificationHelper notificationHelper;

    public AuthController(AdminService adminService,
                          PasswordEncoder passwordEncoder,
                          SessionService sessionService,
                          ViewerService viewerService,
                          StreamerService streamerService,
                          SocialHelper socialHelper,
                          AppConfig appConfig,
                          SessionHelper sessionHelper,
                          EmailSenderHelper emailSenderHelper,
                          CountryHelper countryHelper) {
        this.adminService = adminService;
        this.passwordEncoder = passwordEncoder;
        this.sessionService = sessionService;
        this.viewerService = viewerService;
        this.streamerService = streamerService;
        this.socialHelper = socialHelper;
        this.appConfig = appConfig;
        this.sessionHelper = sessionHelper;
        this.emailSenderHelper = emailSenderHelper;
        this.countryHelper = countryHelper;
    }

    /**
     * Authenticates by email and password for the login type in the request, then opens a new
     * session. The submitted passwordHash value is trimmed, concatenated with the stored salt and
     * checked with PasswordEncoder.matches against the stored hash, which mirrors how signUp
     * builds that hash. Streamer and viewer logins also increment numberAccess and record a
     * country code derived from the request IP.
     */
    @RequestMapping(path = "/login", method = RequestMethod.POST)
    public ResponseEntity<RestAPIResponse> login(HttpServletRequest request,
                                                 @Valid @RequestBody LoginRequest loginRequest) {
        // The email is trimmed here and again in each lookup below, so surrounding spaces in the
        // request never reach the services.
        Validator.validateEmail(loginRequest.getEmail().trim());
        Viewer viewer = null;
        Streamer streamer = null;
        String id;
        String passwordHash;
        String passwordSalt;
        SystemRole systemRole;
        // Admins are not checked for a block flag. Blocked streamers and viewers fail with
        // ERROR_BLOCK before any password check.
        switch (loginRequest.getLoginType()) {
            case ADMIN -> {
                Admin admin = adminService.getByEmail(loginRequest.getEmail().trim());
                Validator.notNull(admin, APIStatus.INVALID_AUTHENTICATE_CREDENTIAL, "User does not existed");
                id = admin.getId();
                passwordHash = admin.getPasswordHash();
                passwordSalt = admin.getPasswordSalt();
                systemRole = admin.getRole();
            }
            case STREAMER -> {
                streamer = streamerService.getByEmail(loginRequest.getEmail().trim());
                Validator.notNull(streamer, APIStatus.INVALID_AUTHENTICATE_CREDENTIAL, "User does not existed");
                if (streamer.isBlock())
                    throw new ApplicationException(APIStatus.ERROR_BLOCK);
                // The counter increment and the residence change are made on the loaded entity
                // now, but they are saved explicitly only at the end, after the password has
                // matched.
                streamer.setNumberAccess(streamer.getNumberAccess() + 1);
                streamer.setResidence(countryHelper.getCountryCodeByIp(request));
                id = streamer.getId();
                passwordHash = streamer.getPasswordHash();
                passwordSalt = streamer.getPasswordSalt();
                systemRole = SystemRole.STREAMER;
            }
            case VIEWER -> {
                viewer = viewerService.getByEmail(loginRequest.getEmail().trim());
                Validator.notNull(viewer, APIStatus.INVALID_AUTHENTICATE_CREDENTIAL, "User does not existed");
                if (viewer.isBlock())
                    throw new ApplicationException(APIStatus.ERROR_BLOCK);
                viewer.setNumberAccess(viewer.getNumberAccess() + 1);
                id = viewer.getId();
                passwordHash = viewer.getPasswordHash();
                passwordSalt = viewer.getPasswordSalt();
                systemRole = SystemRole.VIEWER;
                viewer.setLocation(countryHelper.getCountryCodeByIp(request));
            }
            // Any other login type ends here, so id, passwordHash, passwordSalt and systemRole are
            // definitely assigned after the switch.
            default -> throw new ApplicationException(APIStatus.BAD_REQUEST, "System role invalid");
        }
        // An account with no stored hash or no salt cannot log in with a password and gets the
        // same credential error as a wrong password.
        if (passwordHash == null || passwordSalt == null) {
            throw new ApplicationException(APIStatus.INVALID_AUTHENTICATE_CREDENTIAL);
        } else {
            // Example: with stored salt s and request value ' abc ', the candidate is 'abc' + s.
            // It must match the hash that signUp or a password change produced from the same pair.
            if (!passwordEncoder.matches(loginRequest.getPasswordHash().trim().concat(passwordSalt), passwordHash)) {
                throw new ApplicationException(APIStatus.INVALID_AUTHENTICATE_CREDENTIAL, "Password not match");
            }
            // The request's timezone, keepLogin flag, FCM token and language are all carried into
            // the session that SessionHelper builds.
            ZoneId zoneId = DateUtil.getZoneId(loginRequest.getTimezone());
            Session session = sessionHelper.createSession(id, loginRequest.isKeepLogin(), systemRole,
                    zoneId, loginRequest.getFcmToken(), loginRequest.getLanguage());
            sessionService.save(session);
            // At most one of streamer and viewer is non-null, depending on the branch taken. The
            // admin branch changes nothing on its entity, so nothing is saved for it here.
            if (streamer != null) {
                streamerService.save(streamer);
            }
            if (viewer != null) {
                viewerService.save(viewer);
            }
            // The expiry is returned as epoch milliseconds taken from Date.getTime().
            return responseUtil.successResponse(new LoginResponse(session.getAccessToken(),
                    session.getExpireDate().getTime()));
        }
    }

    /**
     * Returns the profile of the caller identified by the session. It fills exactly one of the
     * admin, streamer or viewer slots of AuthInfoResponse, leaves the other two null, and adds the
     * session's role and FCM token.
     */
    @RequestMapping(path = "/info", method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> getAuthInfo(@AuthSession AuthUser authUser) {
        // The switch uses the role recorded in the session, while the permission branch below uses
        // the role stored on the admin row.
        switch (authUser.getSystemRole()) {
            case ADMIN, SUPER_ADMIN -> {
                Admin admin = adminService.getById(authUser.getId());
                Validator.notNull(admin, APIStatus.NOT_FOUND, "Admin not found");
                List<AccessPermission> permissions = null;
                // Permissions are loaded only for an admin whose stored role is ADMIN. A
                // SUPER_ADMIN gets a null permission list rather than an empty one.
                if (SystemRole.ADMIN.equals(admin.getRole())) {
                    List<AdminPermission> adminPermissions = adminPermissionService.getAllByAdminId(admin.getId());
                    permissions = adminPermissions.stream().map(AdminPermission::getPermission)
                            .collect(Collectors.toList());
                }
                return responseUtil.successResponse(
                        new AuthInfoResponse(
                                new AdminInfo(admin, permissions),
                                null,
                                null,
                                authUser.getSystemRole(),
                                authUser.getFcmToken()));
            }
            case STREAMER -> {
                // The streamer view is shaped by StreamerHelper from both the entity and the
                // caller's session.
                Streamer streamer = streamerService.getById(authUser.getId());
                Validator.notNull(streamer, APIStatus.NOT_FOUND, "Streamer not found");
                return responseUtil.successResponse(
                        new AuthInfoResponse(
                                null,
                                streamerHelper.streamerResponse(streamer, authUser),
                                null,
                                authUser.getSystemRole(),
                                authUser.getFcmToken()));
            }
            case VIEWER -> {
                Viewer viewer = viewerService.getById(authUser.getId());
                Validator.notNull(viewer, APIStatus.NOT_FOUND, "Viewer not found");
                // Only follower rows flagged as following are counted. The whole list is loaded,
                // but only its size is passed on.
                List<Follower> followers = followerService.getByViewerIdAndIsFollower(authUser.getId(), true);
                return responseUtil.successResponse(
                        new AuthInfoResponse(null,
                                null,
                                new ViewerRe(viewer, followers.size()),
                                authUser.getSystemRole(),
                                authUser.getFcmToken()));
            }
            default -> throw new ApplicationException(APIStatus.BAD_REQUEST, "System role invalid");
        }
    }

    /**
     * Logs out by the raw Auth-Token header. The session row is kept but marked INACTIVE, and an
     * unknown token fails with ERR_INVALID_TOKEN.
     */
    @RequestMapping(path = "/logout", method = RequestMethod.POST)
    public ResponseEntity<RestAPIResponse> logout(@RequestHeader("Auth-Token") String accessToken) {
        Session session = sessionService.getByAccessToken(accessToken);
        Validator.notNull(session, APIStatus.ERR_INVALID_TOKEN);
        session.setStatus(AppStatus.INACTIVE);
        sessionService.save(session);
        return responseUtil.successResponse("Ok");
    }

    /**
     * Registers a streamer or viewer with email and password, then logs the new account in at once
     * with a session whose keepLogin flag is always true.
     */
    @PostMapping("/sign-up")
    public ResponseEntity<RestAPIResponse> signUp(HttpServletRequest request,
                                                  @Valid @RequestBody SignUpRequest signUpRequest) {
        // Only ADMIN is rejected here by name. SUPER_ADMIN, and any other role that is neither
        // streamer nor viewer, falls to the default branch of the switch below.
        if (signUpRequest.getSystemRole().equals(SystemRole.ADMIN)) {
            throw new ApplicationException(APIStatus.BAD_REQUEST, "Cannot sign up admin role");
        }

        Validator.validateEmail(signUpRequest.getEmail().trim());
        // A fresh salt is generated for each account. The hash covers the trimmed password plus
        // that salt, the same shape that login rebuilds for matching.
        String passwordSalt = AppUtil.generateSalt();
        String passwordHash = passwordEncoder.encode(signUpRequest
                .getPasswordHash()
                .trim()
                .concat(passwordSalt));

        String id;
        switch (signUpRequest.getSystemRole()) {
            case STREAMER -> {
                // Email uniqueness is checked only within the chosen table, so one address can
                // hold both a streamer account and a viewer account.
                if (streamerService.existsByEmail(signUpRequest.getEmail().trim())) {
                    throw new ApplicationException(APIStatus.EMAIL_EXISTED, "The streamer's email exists");
                }
                Streamer streamer = new Streamer();
                streamer.setEmail(signUpRequest.getEmail().trim());
                streamer.setName(Validator.replaceString(streamer.getEmail()));
                streamer.setPasswordSalt(passwordSalt);
                streamer.setPasswordHash(passwordHash);
                // New streamers start as PENDING approval, ACTIVE status and NORMAL priority, with
                // one recorded access that counts this sign-up as the first login.
                streamer.setApprovalStatus(ApprovalStatus.PENDING);
                streamer.setStatus(AppStatus.ACTIVE);
                streamer.setPriority(Priority.NORMAL);
                streamer.setNumberAccess(1);
                // The streamer is saved before the notifications go out, so the name and id used
                // below come from the entity returned by save.
                streamer = streamerService.save(streamer);

                // All admins are loaded once and filtered twice. LINE recipients need the LINE
                // flag and a non-blank LINE value; email recipients need only the email flag.
                List<Admin> adminList = adminService.getAll();
                List<Admin> adminLines = adminList.stream()
                        .filter(x -> x.isSendLineDistributorCreated() && x.getLine() != null && !x.getLine().trim().isEmpty())
                        .collect(Collectors.toList());
                String messageEn = "Distributor " + streamer.getName() + " has been registered.";
                String messageJa = "ストリーマー " + streamer.getName() + " が登録されました。";
                // The English and Japanese texts are both handed to the helper, which receives the
                // whole filtered list in one call.
                notificationHelper.sendNotifyLine(adminLines, messageEn, messageJa);

                List<Admin> admins = adminList.stream()
                        .filter(Admin::isSendEmailDistributorCreated).collect(Collectors.toList());
                for (Admin admin : admins) {
                    // Each admin's email language comes from a session found by that admin's id.
                    // It falls back to EN when there is no session or the session has no language.
                    Session session = sessionService.getByAuthUserId(admin.getId());
                    String la = "EN";
                    if (session != null && session.getLanguage() != null)
                        la = session.getLanguage().toString();
                    emailSenderHelper.sendEmailAddStreamer(admin.getEmail(),
                            admin.getName(), streamer.getName(), la);
                }

                streamer.setResidence(countryHelper.getCountryCodeByIp(request));
                id = streamer.getId();
            }
            case VIEWER -> {
                if (viewerService.existsByEmail(signUpRequest.getEmail().trim())) {
                    throw new ApplicationException(APIStatus.EMAIL_EXISTED, "The viewer's email exists");
                }
                // New viewers start as ACTIVE with one recorded access, and their location is set
                // from the request IP before the first save.
                Viewer viewer = new Viewer();
                viewer.setEmail(signUpRequest.getEmail().trim());
                viewer.setName(Validator.replaceString(viewer.getEmail()));
                viewer.setPasswordSalt(passwordSalt);
                viewer.setPasswordHash(passwordHash);
                viewer.setStatus(AppStatus.ACTIVE);
                viewer.setNumberAccess(1);
                viewer.setLocation(countryHelper.getCountryCodeByIp(request));
                viewer = viewerService.save(viewer);
                id = viewer.getId();
            }
            default -> throw new ApplicationException(APIStatus.BAD_REQUEST, "System role invalid");
        }
        // From here the flow matches the end of login, with id taken from the entity returned by
        // save.
        ZoneId zoneId = DateUtil.getZoneId(signUpRequest.getTimezone());
        Session session = sessionHelper.createSession(id, true, signUpRequest.getSystemRole(),
                zoneId, signUpRequest.getFcmToken(), signUpRequest.getLanguage());
        sessionService.save(session);
        return responseUtil.successResponse(new LoginResponse(session.getAccessToken(),
                session.getExpireDate().getTime()));
    }

    /**
     * Logs a streamer or viewer in with a token from Google, Facebook or LINE, linking or creating
     * the local account as needed. On success it opens a session with keepLogin set to true.
     */
    @RequestMapping(path = "social-login", method = RequestMethod.POST)
    public ResponseEntity<RestAPIResponse> socialLogin(HttpServletRequest request,
                                                       @RequestBody @Valid SocialLoginRequest socialLoginRequest) {
        // Admin roles cannot use social login. Any other role that is not STREAMER is handled as a
        // viewer by the branches below.
        if (SystemRole.ADMIN.equals(socialLoginRequest.getSystemRole())
                || SystemRole.SUPER_ADMIN.equals(socialLoginRequest.getSystemRole())) {
            throw new ApplicationException(APIStatus.BAD_PARAMS, "Invalid Role");
        }
        String userId;
        AuthenticationModel google;
        AuthenticationModel facebook;
        Viewer viewer;
        Streamer streamer;
        switch (socialLoginRequest.getSocialType()) {
            case GOOGLE -> {
                // Each provider helper returns an AuthenticationModel holding the provider user id
                // and email. Google and LINE are called with a configured client id and Facebook
                // with the token alone; only the Google token is trimmed first.
                google = socialHelper.sigInByGoogle(socialLoginRequest.getTokenId().trim(), appConfig.GOOGLE_CLIENT_ID);
                if (socialLoginRequest.getSystemRole().equals(SystemRole.STREAMER)) {
                    // Lookup order: first by provider id. Failing that, an existing account with
                    // the same email is linked by storing the provider id on it. Failing both, a
                    // new entity is mapped from the provider data. Later logins then match
                    // directly on the provider id.
                    streamer = streamerService.getByGoogleId(google.getGoogleId());
                    if (streamer == null) {
                        streamer = streamerService.getByEmail(google.getEmail());
                        if (streamer != null) {
                            streamer.setGoogleId(google.getGoogleId());
                        } else {
                            streamer = socialHelper.mappingGoogleInfoWithStreamer(google);
                        }
                    }
                    // The access counter is incremented for found and newly mapped entities alike,
                    // so a new account's count starts from whatever numberAccess the mapping
                    // helper gave it.
                    streamer.setNumberAccess(streamer.getNumberAccess() + 1);
                    streamerService.save(streamer);
                    userId = streamer.getId();
                } else {
                    viewer = viewerService.getByGoogleId(google.getGoogleId());
                    if (viewer == null) {
                        viewer = viewerService.getByEmail(google.getEmail());
                        if (viewer != null) {
                            viewer.setGoogleId(google.getGoogleId());
                        } else {
                            viewer = socialHelper.mappingGoogleInfoWithViewer(google);
                        }
                    }
                    viewer.setNumberAccess(viewer.getNumberAccess() + 1);
                    // Viewers get their location refreshed from the request IP on every social
                    // login.
                    viewer.setLocation(countryHelper.getCountryCodeByIp(request));
                    viewerService.save(viewer);
                    userId = viewer.getId();
                }
            }
            // The Facebook branches repeat the Google lookup order, with facebookId in place of
            // googleId.
            case FACEBOOK -> {
                facebook = socialHelper.sigInByFacebook(socialLoginRequest.getTokenId());
                if (socialLoginRequest.getSystemRole().equals(SystemRole.STREAMER)) {
                    streamer = streamerService.getByFacebookId(facebook.getFacebookId());
                    if (streamer == null) {
                        streamer = streamerService.getByEmail(facebook.getEmail());
                        if (streamer != null) {
                            streamer.setFacebookId(facebook.getFacebookId());
                        } else {
                            streamer = socialHelper.mappingFacebookInfoWithStreamer(facebook);
                        }
                    }
                    streamer.setNumberAccess(streamer.getNumberAccess() + 1);
                    streamerService.save(streamer);
                    userId = streamer.getId();
                } else {
                    viewer = viewerService.getByFacebookId(facebook.getFacebookId());
                    if (viewer == null) {
                        viewer = viewerService.getByEmail(facebook.getEmail());
                        if (viewer != null) {
                            viewer.setFacebookId(facebook.getFacebookId());
                        } else {
                            viewer = socialHelper.mappingFacebookInfoWithViewer(facebook);
                        }
                    }
                    viewer.setNumberAccess(viewer.getNumberAccess() + 1);
                    viewer.setLocation(countryHelper.getCountryCodeByIp(request));
                    viewerService.save(viewer);
                    userId = viewer.getId();
                }
            }
            case LINE -> {
                // LINE may return no email, so the email fallback runs only for a non-blank
                // address. Otherwise an unmatched LINE id always leads to a newly mapped account.
                AuthenticationModel line = socialHelper.signInByLine(socialLoginRequest.getTokenId(), appConfig.LINE_CLIENT_ID);
                if (socialLoginRequest.getSystemRole().equals(SystemRole.STREAMER)) {
                    streamer = streamerService.getByLineId(line.getLineId());
                    if (streamer == null) {
                        if (line.getEmail() != null && !line.getEmail().trim().isEmpty())
                            streamer = streamerService.getByEmail(line.getEmail());
                        if (streamer != null) {
                            streamer.setLineId(line.getLineId());
                        } else {
                            streamer = socialHelper.mappingLineInfoWithStreamer(line);
                        }
                    }
                    streamer.setNumberAccess(streamer.getNumberAccess() + 1);
                    streamerService.save(streamer);
                    userId = streamer.getId();
                } else {
                    // The viewer branch follows the same LINE rules as the streamer branch and
                    // also refreshes the viewer's location.
                    viewer = viewerService.getByLineId(line.getLineId());
                    if (viewer == null) {
                        if (line.getEmail() != null && !line.getEmail().trim().isEmpty()) {
                            viewer = viewerService.getByEmail(line.getEmail());
                        }
                        if (viewer != null) {
                            viewer.setLineId(line.getLineId());
                        } else {
                            viewer = socialHelper.mappingLineInfoWithViewer(line);
                        }
                    }
                    viewer.setNumberAccess(viewer.getNumberAccess() + 1);
                    viewer.setLocation(countryHelper.getCountryCodeByIp(request));
                    viewerService.save(viewer);
                    userId = viewer.getId();
                }
            }
            default -> throw new ApplicationException(APIStatus.BAD_REQUEST, "Invalid Social Type");
        }
        // As in login, the request's timezone, FCM token and language go into the new session.
        ZoneId zoneId = DateUtil.getZoneId(socialLoginRequest.getTimezone());
        Session session = sessionHelper.createSession(userId, true, socialLoginRequest.getSystemRole(),
                zoneId, socialLoginRequest.getFcmToken(), socialLoginRequest.getLanguage());
        sessionService.save(session);
        return responseUtil.successResponse(new LoginResponse(session.getAccessToken(),
                session.getExpireDate().getTime()));
    }

    /**
     * Changes the caller's own password after verifying the old one. The new salt and hash are
     * computed before the account is loaded, and they are stored only if every check in the chosen
     * branch passes.
     */
    @RequestMapping(path = "/change-password", method = RequestMethod.PUT)
    public ResponseEntity<RestAPIResponse> changePassword(@Valid @RequestBody ChangePasswordRequest changePassword,
                                                          @AuthSession AuthUser authUser) {
        // The confirmation is compared after trimming both sides, so ' x' and 'x ' count as equal
        // here.
        if (!changePassword.getNewPassword().trim().equals(changePassword.getConfirmPassword().trim())) {
            throw new ApplicationException(APIStatus.BAD_REQUEST, "New password and ConfirmPass not match");
        }

        // No setter runs until a branch's checks have passed, so a failed check leaves the stored
        // salt and hash as they were.
        String passwordSalt = AppUtil.generateSalt();
        String passwordHash = passwordEncoder.encode(changePassword
                .getNewPassword()
                .concat(passwordSalt));

        switch (authUser.getSystemRole()) {
            case ADMIN, SUPER_ADMIN -> {
                Admin admin = adminService.getById(authUser.getId());
                Validator.notNull(admin, APIStatus.NOT_FOUND, "Admin Not Found");
                // The old password is verified by rebuilding old value plus stored salt and
                // matching it with the encoder against the stored hash.
                if (!passwordEncoder.matches(changePassword.getOldPass().concat(admin.getPasswordSalt()),
                        admin.getPasswordHash())) {
                    throw new ApplicationException(APIStatus.ERR_PASSWORD_NOT_MATCH);
                }
                // Reusing the old password is refused with ERROR_CHANGE_PASSWORD; this is checked
                // only after the old password has been verified, and both values are trimmed for
                // the comparison.
                if (changePassword.getNewPassword().trim().equals(changePassword.getOldPass().trim())) {
                    throw new ApplicationException(APIStatus.ERROR_CHANGE_PASSWORD);
                }
                admin.setPasswordSalt(passwordSalt);
                admin.setPasswordHash(passwordHash);
                adminService.save(admin);
            }
            case STREAMER -> {
                Streamer streamer = streamerService.getById(authUser.getId());
                Validator.notNull(streamer, APIStatus.NOT_FOUND, "Streamer Not Found");
                // Streamers and viewers with no stored hash get CANNOT_CHANGE_PASS. Admins have no
                // such check.
                if ((streamer.getPasswordHash() == null || streamer.getPasswordHash().trim().isEmpty())) {
                    throw new ApplicationException(APIStatus.CANNOT_CHANGE_PASS);
                }
                if (!passwordEncoder.matches(changePassword.getOldPass().concat(streamer.getPasswordSalt()),
                        streamer.getPasswordHash())) {
                    throw new ApplicationException(APIStatus.ERR_PASSWORD_NOT_MATCH);
                }
                if (changePassword.getNewPassword().trim().equals(changePassword.getOldPass().trim())) {
                    throw new ApplicationException(APIStatus.ERROR_CHANGE_PASSWORD);
                }
                streamer.setPasswordSalt(passwordSalt);
                streamer.setPasswordHash(passwordHash);
                streamerService.save(streamer);
            }
            case VIEWER -> {
                Viewer viewer = viewerService.getById(authUser.getId());
                Validator.notNull(viewer, APIStatus.NOT_FOUND, "Viewer Not Found");
                if ((viewer.getPasswordHash() == null || viewer.getPasswordHash().trim().isEmpty())) {
                    throw new ApplicationException(APIStatus.CANNOT_CHANGE_PASS);
                }
                if (!passwordEncoder.matches(changePassword.getOldPass().concat(viewer.getPasswordSalt()),
                        viewer.getPasswordHash())) {
                    throw new ApplicationException(APIStatus.ERR_PASSWORD_NOT_MATCH);
                }
                if (changePassword.getNewPassword().trim().equals(changePassword.getOldPass().trim())) {
                    throw new ApplicationException(APIStatus.ERROR_CHANGE_PASSWORD);
                }
                viewer.setPasswordSalt(passwordSalt);
                viewer.setPasswordHash(passwordHash);
                viewerService.save(viewer);
            }
        }
        return responseUtil.successResponse("Update Password Successful");
    }

    /**
     * Starts an email change for the caller. A UUID confirmation code and the current UTC time are
     * stored on the account, and a role-specific link path ending in the code is mailed to the
     * current address.
     */
    @RequestMapping(value = "/email", method = RequestMethod.POST)
    public ResponseEntity<RestAPIResponse> requestChangeUserEmail(@AuthSession AuthUser authUser) {
        String confirmCode = UniqueID.getUUID();
        String url;
        String email;
        String name;
        switch (authUser.getSystemRole()) {
            case ADMIN, SUPER_ADMIN -> {
                Admin admin = adminService.getById(authUser.getId());
                Validator.notNull(admin, APIStatus.INVALID_AUTHENTICATE_CREDENTIAL, "Admin Not Found");
                // The stored activation date starts the 30-minute window that changeEmail and
                // forgotPassword check. A new request overwrites both the code and the date.
                admin.setActivationCode(confirmCode);
                admin.setActivationDate(DateUtil.convertToUTC(new Date()));
                adminService.save(admin);
                url = "admin/change-email/";
                email = admin.getEmail();
                name = admin.getName();
            }
            case STREAMER -> {
                url = "streamer/change-email/";
                Streamer streamer = streamerService.getById(authUser.getId());
                Validator.notNull(streamer, APIStatus.INVALID_AUTHENTICATE_CREDENTIAL, "Streamer Not Found");
                streamer.setActivationCode(confirmCode);
                streamer.setActivationDate(DateUtil.convertToUTC(new Date()));
                streamerService.save(streamer);
                email = streamer.getEmail();
                name = streamer.getName();
            }
            case VIEWER -> {
                url = "viewer/change-email/";
                Viewer viewer = viewerService.getById(authUser.getId());
                Validator.notNull(viewer, APIStatus.INVALID_AUTHENTICATE_CREDENTIAL, "Viewer Not Found");
                viewer.setActivationCode(confirmCode);
                viewer.setActivationDate(DateUtil.convertToUTC(new Date()));
                viewerService.save(viewer);
                email = viewer.getEmail();
                name = viewer.getName();
            }
            default -> throw new IllegalStateException("Unexpected value: " + authUser.getSystemRole());
        }

        // Example: a streamer gets 'streamer/change-email/' followed by the code. The path is
        // relative and is handed to the email helper as is.
        url += confirmCode;
        String la = "EN";
        // The email language comes from a session found by the caller's id, with EN as the
        // fallback.
        Session session = sessionService.getByAuthUserId(authUser.getId());
        if (session != null && session.getLanguage() != null)
            la = session.getLanguage().toString();
        emailSenderHelper.sendEmailChangeEmail(email, name, url, authUser.getSystemRole(), la);
        return responseUtil.successResponse("OK");
    }

    /**
     * Completes an email change without a session. The account is found by the emailed activation
     * code for the given login type, and the new address is validated and must not already belong
     * to an account of the same type.
     */
    @RequestMapping(path = "/change-email", method = RequestMethod.PUT)
    public ResponseEntity<RestAPIResponse> changeEmail(@Valid @RequestBody EmailRequest emailRequest) {
        Validator.validateEmail(emailRequest.getEmail().trim());
        // now goes through the same DateUtil.convertToUTC call as the stored activation date did,
        // so both sides of the comparison share one basis.
        Date now = DateUtil.convertToUTC(new Date());
        switch (emailRequest.getLoginType()) {
            case ADMIN -> {
                Admin admin = adminService.getByActivationCode(emailRequest.getActivationCode().trim());
                Validator.notNull(admin, APIStatus.ERR_INVALID_TOKEN, "Admin Not Found");
                // The code is rejected once its activation date is more than 1000*60*30 =
                // 1,800,000 ms (30 minutes) before now. Example: for a code issued at 10:00, a
                // request at 10:29 passes and one at 10:31 fails. A null activation date skips the
                // check.
                if (admin.getActivationDate() != null && admin.getActivationDate().getTime() < (now.getTime() - (1000 * 60 * 30))) {
                    throw new ApplicationException(APIStatus.EXPIRED_TIME, " Expired time Change Email");
                }
                // Validator.mustNull fails with EMAIL_EXISTED whenever any account of this type
                // has the address, including the same account, so changing to the current address
                // is refused as well.
                Admin adminExited = adminService.getByEmail(emailRequest.getEmail().trim());
                Validator.mustNull(adminExited, APIStatus.EMAIL_EXISTED);
                admin.setEmail(emailRequest.getEmail().trim());
                adminService.save(admin);
            }
            case STREAMER -> {
                Streamer streamer = streamerService.getByActivationCode(emailRequest.getActivationCode().trim());
                Validator.notNull(streamer, APIStatus.ERR_INVALID_TOKEN, "Streamer Not Found");
                if (streamer.getActivationDate() != null && streamer.getActivationDate().getTime() < (now.getTime() - (1000 * 60 * 30))) {
                    throw new ApplicationException(APIStatus.EXPIRED_TIME, " Expired time Change Email");
                }
                Streamer streamerExited = streamerService.getByEmail(emailRequest.getEmail().trim());
                Validator.mustNull(streamerExited, APIStatus.EMAIL_EXISTED);
                streamer.setEmail(emailRequest.getEmail().trim());
                streamerService.save(streamer);
            }
            case VIEWER -> {
                Viewer viewer = viewerService.getByActivationCode(emailRequest.getActivationCode().trim());
                Validator.notNull(viewer, APIStatus.ERR_INVALID_TOKEN, "Viewer Not Found");
                if (viewer.getActivationDate() != null && viewer.getActivationDate().getTime() < (now.getTime() - (1000 * 60 * 30))) {
                    throw new ApplicationException(APIStatus.EXPIRED_TIME, " Expired time Change Email");
                }
                Viewer viewerExited = viewerService.getByEmail(emailRequest.getEmail().trim());
                Validator.mustNull(viewerExited, APIStatus.EMAIL_EXISTED);
                viewer.setEmail(emailRequest.getEmail().trim());
                viewerService.save(viewer);
            }
        }
        return responseUtil.successResponse("update Email Successful");
    }

    /**
     * Resets a password by email without any code. A random password is generated, passed through
     * AppUtil.encryptPassword, salted, hashed and saved at once, and the plain random password is
     * emailed. Because login matches the trimmed submitted value plus salt, the value that later
     * matches at login is the output of encryptPassword for the emailed password.
     */
    @RequestMapping(value = "/password", method = RequestMethod.POST)
    public ResponseEntity<RestAPIResponse> requestForgotPassword(
            @Valid @RequestBody PasswordRequest passwordRequest) {
        // Salt, password and hash are generated before the account lookup, so an unknown email
        // fails after this work but before any save.
        String passwordSalt = AppUtil.generateSalt();
        String randomPassword = AppUtil.generatePassword();
        String encryptPassword = AppUtil.encryptPassword(randomPassword);
        String passwordHash = passwordEncoder.encode(encryptPassword.concat(passwordSalt));
        String email;
        String name;
        switch (passwordRequest.getLoginType()) {
            case ADMIN -> {
                // Lookups here use the email as given, without the trimming that login and sign-up
                // apply.
                Admin admin = adminService.getByEmail(passwordRequest.getEmail());
                Validator.notNull(admin, APIStatus.INVALID_AUTHENTICATE_CREDENTIAL, "Admin Not Found");
                email = admin.getEmail();
                name = admin.getName();
                admin.setPasswordSalt(passwordSalt);
                admin.setPasswordHash(passwordHash);
                adminService.save(admin);
            }
            case STREAMER -> {
                Streamer streamer = streamerService.getByEmail(passwordRequest.getEmail());
                Validator.notNull(streamer, APIStatus.INVALID_AUTHENTICATE_CREDENTIAL, "Streamer Not Found");
                // Streamer and viewer accounts without a stored hash are refused with
                // CANNOT_CHANGE_PASS before anything is saved. Admin accounts are reset whenever
                // they are found.
                if ((streamer.getPasswordHash() == null || streamer.getPasswordHash().trim().isEmpty())) {
                    throw new ApplicationException(APIStatus.CANNOT_CHANGE_PASS);
                }
                streamer.setPasswordSalt(passwordSalt);
                streamer.setPasswordHash(passwordHash);
                streamerService.save(streamer);
                email = streamer.getEmail();
                name = streamer.getName();
            }
            case VIEWER -> {
                Viewer viewer = viewerService.getByEmail(passwordRequest.getEmail());
                Validator.notNull(viewer, APIStatus.INVALID_AUTHENTICATE_CREDENTIAL, "Viewer Not Found");
                if ((viewer.getPasswordHash() == null || viewer.getPasswordHash().trim().isEmpty())) {
                    throw new ApplicationException(APIStatus.CANNOT_CHANGE_PASS);
                }
                viewer.setPasswordSalt(passwordSalt);
                viewer.setPasswordHash(passwordHash);
                viewerService.save(viewer);
                email = viewer.getEmail();
                name = viewer.getName();
            }
            default -> throw new IllegalStateException("Unexpected value: " + passwordRequest.getLoginType());
        }
        // The email language is taken from the request rather than from a session, with EN as the
        // fallback.
        String la = "EN";
        if (passwordRequest.getLanguage() != null)
            la = passwordRequest.getLanguage().toString();
        emailSenderHelper.sendEmailForgotPassword(email, name, randomPassword,
                passwordRequest.getLoginType(), la);
        return responseUtil.successResponse("OK");
    }

    /**
     * Sets a new password for the account holding the given activation code, within the same
     * 30-minute window as changeEmail. No old password and no session are needed.
     */
    @RequestMapping(path = "/forgot-password", method = RequestMethod.PUT)
    public ResponseEntity<RestAPIResponse> forgotPassword(
            @Valid @RequestBody ForgotPasswordRequest forgotPasswordRequest) {
        // The confirmation is compared after trimming, while the hash below is built from the new
        // password as sent.
        if (!forgotPasswordRequest.getNewPassword().trim().equals(forgotPasswordRequest.getConfirmPassword().trim())) {
            throw new ApplicationException(APIStatus.BAD_REQUEST, "New Password and ConfirmPassword not match ");
        }
        Date now = DateUtil.convertToUTC(new Date());

        String passwordSalt = AppUtil.generateSalt();
        String passwordHash = passwordEncoder.encode(forgotPasswordRequest
                .getNewPassword()
                .concat(passwordSalt));

        switch (forgotPasswordRequest.getLoginType()) {
            case ADMIN -> {
                // Within this class, the activation code and date are written by
                // requestChangeUserEmail, so that request is what opens the window checked here.
                Admin admin = adminService.getByActivationCode(forgotPasswordRequest
                        .getActivationCode()
                        .trim());
                Validator.notNull(admin, APIStatus.INVALID_AUTHENTICATE_CREDENTIAL);

                if (admin.getActivationDate() != null && admin.getActivationDate().getTime() < (now.getTime() - (1000 * 60 * 30))) {
                    throw new ApplicationException(APIStatus.EXPIRED_TIME, " Expired time Forgot Password");
                }
                admin.setPasswordSalt(passwordSalt);
                admin.setPasswordHash(passwordHash);
                adminService.save(admin);
            }
            case STREAMER -> {
                Streamer streamer = streamerService.getByActivationCode(forgotPasswordRequest
                        .getActivationCode()
                        .trim());
                Validator.notNull(streamer, APIStatus.INVALID_AUTHENTICATE_CREDENTIAL);
                // For streamers and viewers, the missing-hash check runs before the expiry check.
                // An expired code on such an account therefore reports CANNOT_CHANGE_PASS.
                if ((streamer.getPasswordHash() == null || streamer.getPasswordHash().trim().isEmpty())) {
                    throw new ApplicationException(APIStatus.CANNOT_CHANGE_PASS);
                }
                if (streamer.getActivationDate() != null && streamer.getActivationDate().getTime() < (now.getTime() - (1000 * 60 * 30))) {
                    throw new ApplicationException(APIStatus.EXPIRED_TIME, " Expired time Forgot Password");
                }
                streamer.setPasswordSalt(passwordSalt);
                streamer.setPasswordHash(passwordHash);
                streamerService.save(streamer);
            }
            case VIEWER -> {
                Viewer viewer = viewerService.getByActivationCode(forgotPasswordRequest
                        .getActivationCode()
                        .trim());
                Validator.notNull(viewer, APIStatus.INVALID_AUTHENTICATE_CREDENTIAL);
                if ((viewer.getPasswordHash() == null || viewer.getPasswordHash().trim().isEmpty())) {
                    throw new ApplicationException(APIStatus.CANNOT_CHANGE_PASS);
                }
                if (viewer.getActivationDate() != null && viewer.getActivationDate().getTime()
                        < (now.getTime() - (1000 * 60 * 30))) {
                    throw new ApplicationException(APIStatus.EXPIRED_TIME, " Expired time Forgot Password");
                }
                viewer.setPasswordSalt(passwordSalt);
                viewer.setPasswordHash(passwordHash);
                viewerService.save(viewer);
            }
        }
        return responseUtil.successResponse("forgot Password Successful");
    }

    /**
     * Lets an admin or super admin set the password of a streamer or viewer by id without knowing
     * the current one. Spring Security allows the call only for callers holding the SUPER_ADMIN or
     * ADMIN authority.
     */
    @PreAuthorize(("hasAnyAuthority(T(com.live.common.enums.SystemRole).SUPER_ADMIN,T(com.live.common.enums.SystemRole).ADMIN)"))
    @RequestMapping(path = "/admin-change-password", method = RequestMethod.PUT)
    public ResponseEntity<RestAPIResponse> adminChangePassword(@RequestBody @Valid AdminChangePassword changePassword,
                                                               @AuthSession AuthUser authUser) {
        if (!changePassword.getNewPassword().trim().equals(changePassword.getConfirmPassword().trim())) {
            throw new ApplicationException(APIStatus.BAD_REQUEST, "NewPassword and ConfirmPassword not match ");
        }
        String passwordSalt = AppUtil.generateSalt();
        String passwordHash = passwordEncoder.encode(changePassword.getNewPassword().concat(passwordSalt));

        switch (changePassword.getLoginType()) {
            // Admin passwords cannot be set through this endpoint.
            case ADMIN -> throw new ApplicationException(APIStatus.BAD_REQUEST, "Invalid Login Type");
            case STREAMER -> {
                // SUPER_ADMIN skips the permission check. A plain ADMIN is checked by the base
                // controller's checkPermissionAdminUser: for ACCESS_LIST_OF_DISTRIBUTOR when the
                // target is a streamer, or ACCESS_USER_LIST when it is a viewer.
                if (SystemRole.ADMIN.equals(authUser.getSystemRole()))
                    checkPermissionAdminUser(authUser.getId(), AccessPermission.ACCESS_LIST_OF_DISTRIBUTOR);
                Streamer streamer = streamerService.getById(changePassword.getId());
                Validator.notNull(streamer, APIStatus.NOT_FOUND, "Streamer not found");
                if (streamer.getPasswordHash() == null || streamer.getPasswordHash().trim().isEmpty()) {
                    throw new ApplicationException(APIStatus.CANNOT_CHANGE_PASS);
                }
                // This check is the reverse of the one in changePassword. If the trimmed new
                // password plus the current salt already matches the stored hash, the new password
                // equals the current one and the change is refused with ERROR_CHANGE_PASSWORD.
                if (passwordEncoder.matches(changePassword.getNewPassword().trim().concat(streamer.getPasswordSalt()),
                        streamer.getPasswordHash())) {
                    throw new ApplicationException(APIStatus.ERROR_CHANGE_PASSWORD);
                }
                streamer.setPasswordSalt(passwordSalt);
                streamer.setPasswordHash(passwordHash);
                streamerService.save(streamer);
            }
            case VIEWER -> {
                if (SystemRole.ADMIN.equals(authUser.getSystemRole()))
                    checkPermissionAdminUser(authUser.getId(), AccessPermission.ACCESS_USER_LIST);
                Viewer viewer = viewerService.getById(changePassword.getId());
                Validator.notNull(viewer, APIStatus.NOT_FOUND, "Viewer not found");
                if (viewer.getPasswordHash() == null || viewer.getPasswordHash().trim().isEmpty()) {
                    throw new ApplicationException(APIStatus.CANNOT_CHANGE_PASS);
                }
                if (passwordEncoder.matches(changePassword.getNewPassword().trim().concat(viewer.getPasswordSalt()),
                        viewer.getPasswordHash())) {
                    throw new ApplicationException(APIStatus.ERROR_CHANGE_PASSWORD);
                }
                viewer.setPasswordSalt(passwordSalt);
                viewer.setPasswordHash(passwordHash);
                viewerService.save(viewer);
            }
        }
        return responseUtil.successResponse("Change Success");
    }

    /**
     * Updates language and FCM token on every session of the caller, not only the current one. A
     * null language or a blank token leaves that field untouched. A user with no sessions gets
     * success with nothing saved.
     */
    @RequestMapping(path = "/change-session", method = RequestMethod.PUT)
    public ResponseEntity<RestAPIResponse> changeLanguage(@RequestBody @Valid ChangeSession changeSession,
                                                          @AuthSession AuthUser authUser) {
        List<Session> sessions = sessionService.getAllByAuthUserId(authUser.getId());
        if (!sessions.isEmpty()) {
            for (Session session : sessions) {
                if (changeSession.getLanguage() != null)
                    session.setLanguage(changeSession.getLanguage());
                if (changeSession.getFcmToken() != null && !changeSession.getFcmToken().trim().isEmpty())
                    session.setFcmToken(changeSession.getFcmToken());
            }
            // All sessions are written in one saveAll call after the loop has changed them.
            sessionService.saveAll(sessions);
        }
        return responseUtil.successResponse("Change Success");
    }
}
