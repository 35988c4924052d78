/*
 * Viewer-side steps used by the service layer: applying profile edits to a Viewer, building a new
 * Viewer from a registration request, sending a report notification to every ADMIN and SUPER_ADMIN
 * session, and totalling dale bought and used per viewer over a date range. The entity methods
 * change or create objects in memory and return them, leaving persistence to the caller; a name
 * change also calls AsyncService's name-update methods. notifyReport saves one Notification per
 * admin session through NotificationService and pushes each one through NotificationHelper when
 * the session has an FCM token. getDailyReports reads viewers and point history from their
 * services and sorts the aggregated rows.
 */
package com.live.helper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.live.auth.AuthUser;
import com.live.common.enums.AppStatus;
import com.live.common.enums.EventType;
import com.live.common.enums.Language;
import com.live.common.enums.NotifyType;
import com.live.common.enums.SystemRole;
import com.live.common.enums.TypePointHistory;
import com.live.common.exception.ApplicationException;
import com.live.common.util.AppUtil;
import com.live.common.util.DateUtil;
import com.live.controller.model.request.RegistrationViewer;
import com.live.controller.model.request.UpdateViewerInfo;
import com.live.controller.model.response.DailyReport;
import com.live.controller.response.APIStatus;
import com.live.entity.mongo.Event;
import com.live.entity.mongo.Notification;
import com.live.entity.mongo.PointHistory;
import com.live.entity.mysql.Admin;
import com.live.entity.mysql.AuditableDomain;
import com.live.entity.mysql.Session;
import com.live.entity.mysql.Streamer;
import com.live.entity.mysql.Viewer;
import com.live.service.mongo.async_service.AsyncService;
import com.live.service.mongo.notification.NotificationService;
import com.live.service.mongo.point_history.PointHistoryService;
import com.live.service.mysql.admin.AdminService;
import com.live.service.mysql.session.SessionService;
import com.live.service.mysql.viewer.ViewerService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.stereotype.Component;

@Component
public class ViewerHelper {
    /**
     * Date-only pattern used by getDailyReports to parse its start and end dates; updateViewerInfo
     * and registrationViewer take their own formatter parameter, which hides this field.
     */
    private final SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");

    @Autowired
    private NotificationHelper notificationHelper;

    @Autowired
    private SessionService sessionService;

    @Autowired
    private AdminService adminService;

    @Autowired
    private NotificationService notificationService;

    @Autowired
    private AsyncService asyncService;

    @Autowired
    private ViewerService viewerService;

    @Autowired
    private PointHistoryService pointHistoryService;

    /**
     * Applies a partial update: a null request field leaves the viewer's value unchanged, while a
     * blank dob clears it.
     */
    public Viewer updateViewerInfo(Viewer viewer, UpdateViewerInfo updateViewerInfo, SimpleDateFormat formatter, AuthUser authUser) {

        //save timezone
        if (SystemRole.VIEWER.equals(authUser.getSystemRole()) && updateViewerInfo.getTimezone() != null) {
            // Timezone is only taken when the caller has the VIEWER role; requests from other
            // roles skip it even when it is present.
            viewer.setTimezone(updateViewerInfo.getTimezone());
        }

        // Dob has three cases: null keeps the current date, blank or whitespace clears it, and any
        // other text is parsed with the caller's formatter.
        if (updateViewerInfo.getDob() != null) {
            if (!updateViewerInfo.getDob().trim().isEmpty()) {
                Date dob = DateUtil.convertStringToDate(updateViewerInfo.getDob().trim(), formatter);
                viewer.setDob(dob);
            } else {
                viewer.setDob(null);
            }
        }

        // Unlike name, receipt address and self intro accept blank text, so sending "" or spaces
        // clears them.
        if (updateViewerInfo.getReceiptAddress() != null) {
            viewer.setReceiptAddress(updateViewerInfo.getReceiptAddress().trim());
        }

        if (updateViewerInfo.getSelfIntro() != null) {
            viewer.setSelfIntro(updateViewerInfo.getSelfIntro().trim());
        }

        // The name changes only for a non-blank value that differs after trimming, e.g. " Ann "
        // against a stored "Ann" does nothing; it is set before the AsyncService calls, so they
        // receive the new name.
        if (updateViewerInfo.getName() != null && !updateViewerInfo.getName().trim().isEmpty() && !updateViewerInfo.getName().trim().equals(viewer.getName())) {
            viewer.setName(updateViewerInfo.getName().trim());
            asyncService.updateNameViewer(viewer);
            asyncService.updateNameViewerForComment(viewer);
        }
        return viewer;
    }

    /**
     * Builds a new unsaved ACTIVE viewer from a registration request; email, name and password are
     * trimmed without null checks, so they must be present.
     */
    public Viewer registrationViewer(RegistrationViewer registrationViewer, PasswordEncoder passwordEncoder, SimpleDateFormat formatter, String fileName) {
        //Hash password
        String passwordSalt = AppUtil.generateSalt();
        String passwordHash = passwordEncoder.encode(registrationViewer.getPasswordHash().trim().concat(passwordSalt));
        Viewer viewer = new Viewer();
        // The avatar is set only when an uploaded file name was given.
        if (fileName != null) {
            viewer.setAvatar(fileName);
        }
        viewer.setEmail(registrationViewer.getEmail().trim());
        viewer.setPasswordHash(passwordHash);
        viewer.setPasswordSalt(passwordSalt);
        viewer.setStatus(AppStatus.ACTIVE);
        viewer.setName(registrationViewer.getName().trim());
        if (registrationViewer.getReceiptAddress() != null) {
            viewer.setReceiptAddress(registrationViewer.getReceiptAddress().trim());
        }
        if (registrationViewer.getSelfIntro() != null) {
            viewer.setSelfIntro(registrationViewer.getSelfIntro().trim());
        }
        // Same dob rule as updates, except that a blank value simply leaves the new viewer without
        // a birth date.
        if (registrationViewer.getDob() != null) {
            viewer.setDob(null);
            if (!registrationViewer.getDob().trim().isEmpty()) {
                Date dob = DateUtil.convertStringToDate(registrationViewer.getDob().trim(), formatter);
                viewer.setDob(dob);
            }
        }
        return viewer;
    }

    /**
     * Notifies every ADMIN and SUPER_ADMIN session that a report involving this streamer and
     * viewer was filed; systemRole is stored in the payload as role and picks between the two
     * message wordings.
     */
    public void notifyReport(SystemRole systemRole, Streamer streamer, Viewer viewer, Event event) {
        // The payload is serialised once with Gson into a JSON string shared by every notification
        // created below.
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("streamer_id", streamer.getId());
        dataMap.put("streamer_name", streamer.getName());
        dataMap.put("viewer_name", viewer.getName());
        dataMap.put("viewer_id", viewer.getId());
        String title = "";
        // Event fields, and the room-name suffix for English messages, are added only when the
        // report is tied to an event.
        if (event != null) {
            dataMap.put("event_id", event.getId());
            dataMap.put("event_name", event.getEventName());
            dataMap.put("start_time", DateUtil.getConvertDateString(event.getStartTime(), "yyyy/MM/dd HH:mm:ss"));
            dataMap.put("end_time", DateUtil.getConvertDateString(event.getEndTime(), "yyyy/MM/dd HH:mm:ss"));
            dataMap.put("event_type", event.getEventType().toString());
            dataMap.put("delivery_status", event.getDeliveryStatus().toString());
            // EVENT rooms are described as an event; any other event type is described as a 1 : 1
            // call.
            if (event.getEventType().equals(EventType.EVENT)) {
                title = " in an event (" + event.getRoomName() + ")";
            } else {
                title = " in a 1 : 1 call (" + event.getRoomName() + ")";
            }
        }

        dataMap.put("role", systemRole.toString());
        Gson gson = new GsonBuilder().create();
        String data = gson.toJson(dataMap);

        List<Notification> notifications = new ArrayList<>();
        // Admins are loaded once and split by role, so each role's ids are queried with the
        // matching SystemRole; the two session lists are then merged.
        List<Admin> admins = adminService.getAll();
        List<String> adminIds = admins.stream().filter(admin -> SystemRole.ADMIN.equals(admin.getRole())).map(AuditableDomain::getId).collect(Collectors.toList());
        List<Session> sessionList = sessionService.getAllBySystemRole(adminIds, SystemRole.ADMIN);

        List<String> superAdminIds = admins.stream().filter(admin -> SystemRole.SUPER_ADMIN.equals(admin.getRole())).map(AuditableDomain::getId).collect(Collectors.toList());
        List<Session> sessions1 = sessionService.getAllBySystemRole(superAdminIds, SystemRole.SUPER_ADMIN);
        sessionList.addAll(sessions1);

        // With no admin session nothing is created, sent or saved.
        if (!sessionList.isEmpty()) {
            for (Session session : sessionList) {
                Notification notification = notificationHelper.createNotification(session.getAuthUserId(),
                        session.getSystemRole(), NotifyType.REPORT, data);
                notifications.add(notification);
                // Title and message are chosen per session from its language: JA sessions get
                // Japanese text with the bare room name appended, and every other language gets
                // English with the event suffix.
                String _title = "Report";
                String message;
                if (Language.JA.equals(session.getLanguage())) {
                    String roomName = "";
                    if (event != null) {
                        roomName = event.getRoomName();
                    }
                    if (SystemRole.STREAMER.equals(systemRole)) {
                        message = "ストリーマー " + streamer.getName() + "によって報告されたディストリビューター  " + viewer.getName() + " " + roomName;
                    } else {
                        message = "ユーザー " + viewer.getName() + " はディストリビューター " + streamer.getName() + " によって報告されました " + roomName;
                    }
                    _title = "報告する";
                } else {
                    if (SystemRole.STREAMER.equals(systemRole)) {
                        message = "Distributor " + streamer.getName() + " has been reported by user " + viewer.getName() + title;
                    } else {
                        message = "User " + viewer.getName() + " has been reported by Distributor " + streamer.getName() + title;
                    }
                }
                // Every session gets a stored notification, but a push is sent only when the
                // session has an FCM token.
                if (!notifications.isEmpty() && session.getFcmToken() != null) {
                    notificationHelper.sendNotification(notification, _title, message, session.getFcmToken());
                }
            }
            // Notifications are saved in one batch after the loop, so an exception thrown while
            // sending means none of them are saved.
            notificationService.saveAll(notifications);
        }
    }

    /**
     * Returns one row per viewer with dale bought and dale used in an optional date range,
     * optionally limited to viewers matched by searchKey, sorted by sortField.
     */
    public List<DailyReport> getDailyReports(String searchKey, String startDate, String endDate, AuthUser authUser, String sortField, boolean ascSort) {
        List<DailyReport> dailyReports = new ArrayList<>();
        List<Viewer> viewers = null;
        // Viewers stays null when there is no search key, leaving the viewer ids empty; a search
        // that matches nobody returns no rows at once.
        if (searchKey != null && !searchKey.trim().isEmpty()) {
            viewers = viewerService.getAllViewer(searchKey);
        }

        if (viewers != null && viewers.isEmpty()) {
            return dailyReports;
        }
        List<String> viewerIds = new ArrayList<>();
        if (viewers != null) {
            viewerIds = viewers.stream().map(AuditableDomain::getId).collect(Collectors.toList());
        }

        Date startTimeUTC = null;
        Date endTimeUTC = null;
        // Dates are parsed as yyyy/MM/dd in the user's zone and converted to UTC, and a blank date
        // leaves that bound null; startDate and endDate themselves must not be null, since they
        // are trimmed directly.
        if (!startDate.trim().isEmpty()) {
            Date startTime = DateUtil.parseStringToDate(startDate.trim(), formatter);
            startTimeUTC = DateUtil.convertToUTC(startTime, authUser.getZoneId());
        }
        if (!endDate.trim().isEmpty()) {
            Date endTime = DateUtil.parseStringToDate(endDate.trim(), formatter);
            // The end date is moved to the end of its day, so the whole day is included and a
            // start and end on the same day pass the check below.
            endTime = DateUtil.getEndDateTime(endTime);
            endTimeUTC = DateUtil.convertToUTC(endTime, authUser.getZoneId());
        }

        if (startTimeUTC != null && endTimeUTC != null && startTimeUTC.after(endTimeUTC)) {
            throw new ApplicationException(APIStatus.BAD_REQUEST, "StartTime must be  before EndTime");
        }

        List<PointHistory> pointHistoryList = pointHistoryService.getPointHistory(null, viewerIds, startTimeUTC, endTimeUTC);

        if (pointHistoryList.isEmpty()) {
            return dailyReports;
        }

        // Viewer ids taken from the history, possibly repeated, load only viewers that actually
        // have entries, so viewers without history get no row.
        List<String> viewerIdList = pointHistoryList.stream().map(PointHistory::getViewerId).collect(Collectors.toList());

        List<Viewer> viewerList = viewerService.getAllByIdIn(viewerIdList);

        for (Viewer viewer : viewerList) {
            // buyDale sums BUY_DALE entries; useDale sums every other type except
            // ADMIN_GRAND_DALE, so admin grants count as neither, and it is negated for the row,
            // e.g. spend entries summing to -30 appear as 30.
            double buyDale = pointHistoryList.stream().filter(pointHistory -> viewer.getId().equals(pointHistory.getViewerId()) && TypePointHistory.BUY_DALE.equals(pointHistory.getTypePointHistory()
            )).mapToDouble(PointHistory::getDaleViewer).sum();
            double useDale = pointHistoryList.stream().filter(pointHistory -> viewer.getId().equals(pointHistory.getViewerId()) && !TypePointHistory.BUY_DALE.equals(pointHistory.getTypePointHistory()) && !TypePointHistory.ADMIN_GRAND_DALE.equals(pointHistory.getTypePointHistory())).mapToDouble(PointHistory::getDaleViewer).sum();
            dailyReports.add(new DailyReport(buyDale, -useDale, viewer.getId(), viewer.getName()));
        }

        // "name" sorts case-insensitively and "buyDale" by amount bought; any other value sorts by
        // amount used; ascSort false reverses the order.
        switch (sortField) {
            case "name": {
                if (ascSort) {
                    dailyReports.sort(Comparator.comparing(DailyReport::getName, String::compareToIgnoreCase));
                } else {
                    dailyReports.sort(Comparator.comparing(DailyReport::getName, String::compareToIgnoreCase).reversed());
                }
                break;
            }
            case "buyDale": {
                if (ascSort) {
                    dailyReports.sort(Comparator.comparingDouble(DailyReport::getBuyDale));
                } else {
                    dailyReports.sort(Comparator.comparingDouble(DailyReport::getBuyDale).reversed());
                }
                break;
            }
            default: {
                if (ascSort) {
                    dailyReports.sort(Comparator.comparingDouble(DailyReport::getUseDale));
                } else {
                    dailyReports.sort(Comparator.comparingDouble(DailyReport::getUseDale).reversed());
                }
                break;
            }
        }

        return dailyReports;
    }
}
