/*
 * Turns point-history records into reports, a PDF receipt and a viewer notification.
 * `addPointHistory` only builds a record. `getEarningHistory` groups records the caller supplies
 * by the day they were created. `getOverallSale` and `getSaleDistributor` fetch records for a
 * local date range through `PointHistoryService`; they total dale per day and per streamer, and
 * then sort by a named field. `createPaymentReceipt` renders a Velocity template to HTML, writes
 * it as a PDF, streams it to the HTTP response and deletes the file. `notifyPointHistory` saves a
 * notification and pushes it to the viewer's first session.
 */
package com.live.helper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.html.simpleparser.HTMLWorker;
import com.lowagie.text.pdf.PdfWriter;
import com.live.auth.AuthUser;
import com.live.common.enums.CurrencyType;
import com.live.common.enums.DaleType;
import com.live.common.enums.Language;
import com.live.common.enums.NotifyType;
import com.live.common.enums.SystemRole;
import com.live.common.enums.TypePointHistory;
import com.live.common.exception.ApplicationException;
import com.live.common.util.DateUtil;
import com.live.common.util.FileUtil;
import com.live.controller.model.response.EarningHistory;
import com.live.controller.model.response.OverallSale;
import com.live.controller.model.response.SaleDistributor;
import com.live.controller.response.APIStatus;
import com.live.entity.mongo.AuditableDomain;
import com.live.entity.mongo.Notification;
import com.live.entity.mongo.PointHistory;
import com.live.entity.mysql.GrandDale;
import com.live.entity.mysql.Session;
import com.live.entity.mysql.Streamer;
import com.live.entity.mysql.Viewer;
import com.live.notification.EmailNotifyQueueManager;
import com.live.notification.email.MailTemplateCreator;
import com.live.service.mongo.notification.NotificationService;
import com.live.service.mongo.point_history.PointHistoryService;
import com.live.service.mysql.session.SessionService;
import com.live.service.mysql.streamer.StreamerService;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletResponse;
import javax.validation.constraints.NotNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.ui.ModelMap;

/**
 * A Spring component whose instance methods depend on the injected services; createPaymentReceipt
 * is static and uses none of them.
 */
@Component
public class PointHistoryHelper {
    /**
     * Used only by createPaymentReceipt, to log the rendered receipt HTML.
     */
    private static final Logger log = LoggerFactory.getLogger(PointHistoryHelper.class);
    /**
     * Supplies the date-bounded point-history lists read by getOverallSale and getSaleDistributor.
     */
    @Autowired
    private PointHistoryService pointHistoryService;
    /**
     * Builds the Notification saved in notifyPointHistory and sends the push message for it.
     */
    @Autowired
    private NotificationHelper notificationHelper;
    @Autowired
    private NotificationService notificationService;
    @Autowired
    private SessionService sessionService;
    @Autowired
    private EmailNotifyQueueManager emailNotifyQueueManager;

    /**
     * Build a point history entry
     *
     * @param streamerId       streamer id
     * @param viewerId         viewer id
     * @param typePointHistory type point history
     * @param startTime        start time
     * @param endTime          end time
     * @param dale             total dale
     * @param numberGift       number gift
     * @return PointHistory
     */
    public PointHistory addPointHistory(String streamerId, String nameStreamer, String viewerId, String nameViewer, String nameEvent,
                                        TypePointHistory typePointHistory, Date startTime, Date endTime,
                                        double dale, double daleViewer, int numberGift) {
        // The entity is only built here and nothing is saved, so the caller must persist it.
        PointHistory pointHistory = new PointHistory();
        pointHistory.setStreamerId(streamerId);
        pointHistory.setViewerId(viewerId);
        pointHistory.setNameViewer(nameViewer);
        pointHistory.setNameStreamer(nameStreamer);
        pointHistory.setNameEvent(nameEvent);
        pointHistory.setTypePointHistory(typePointHistory);
        pointHistory.setStartTime(startTime);
        pointHistory.setEndTime(endTime);
        pointHistory.setDale(dale);
        pointHistory.setNumberGift(numberGift);
        pointHistory.setDaleViewer(daleViewer);
        // createdDate is stored as current UTC time, which the UTC day bounds in the report
        // methods compare against.
        pointHistory.setCreatedDate(DateUtil.convertToUTC(new Date()));
        return pointHistory;
    }

    /**
     * Produces one EarningHistory per distinct calendar day of the records' createdDate, then
     * sorts them; an empty input list gives an empty result.
     */
    public List<EarningHistory> getEarningHistory(List<PointHistory> pointHistoryList,
                                                  String sortField, boolean ascSort) {
        List<EarningHistory> earningHistories = new ArrayList<>();
        if (!pointHistoryList.isEmpty()) {
            List<Date> dates = new ArrayList<>();
            // Records with a null createdDate are dropped when collecting the days.
            List<Date> dateList = pointHistoryList.stream()
                    .filter(pointHistory -> pointHistory.getCreatedDate() != null)
                    .map(AuditableDomain::getCreatedDate)
                    .collect(Collectors.toList());
            for (Date date : dateList) {
                // Truncating to the start of day makes records on the same day collapse, e.g.
                // entries at 09:15 and 17:40 on one day both map to that day's midnight.
                dates.add(DateUtil.getStartDate(date));
            }
            // distinct uses Date.equals, so it removes only exactly equal day starts; the order is
            // that of first appearance until the sort below.
            dates = dates.stream().distinct().collect(Collectors.toList());
            for (Date date : dates) {
                Date endDate = DateUtil.getEndDateTime(date);
                // For each day, the whole input list is rescanned with inclusive bounds from the
                // day start to DateUtil.getEndDateTime of that day.
                List<PointHistory> pointHistories = pointHistoryList.stream()
                        .filter(pointHistory -> pointHistory.getCreatedDate().getTime() >= date.getTime()
                                && pointHistory.getCreatedDate().getTime() <= endDate.getTime())
                        .collect(Collectors.toList());
                // earnedDale sums dale over every type, but totalGift counts only SENT_GIFT gifts;
                // e.g. a SENT_GIFT with dale 50 and 3 gifts plus a CALL with dale 20 gives
                // earnedDale 70 and totalGift 3.
                double earnedDale = pointHistories.stream().mapToDouble(PointHistory::getDale).sum();
                long totalGift = pointHistories.stream()
                        .filter(pointHistory -> TypePointHistory.SENT_GIFT.equals(pointHistory.getTypePointHistory()))
                        .mapToLong(PointHistory::getNumberGift).sum();
                earningHistories.add(new EarningHistory(date, earnedDale, totalGift));
            }
        }
        if (!earningHistories.isEmpty()) {
            // Any sortField other than the two named keys sorts by delivery date; a null sortField
            // throws NullPointerException from the string switch when the list is non-empty.
            switch (sortField) {
                case "totalGift":
                    if (ascSort) {
                        earningHistories.sort(Comparator.comparingLong(EarningHistory::getTotalGift));
                    } else {
                        earningHistories.sort(Comparator.comparingLong(EarningHistory::getTotalGift).reversed());
                    }
                    break;
                case "earnedDale":
                    if (ascSort) {
                        earningHistories.sort(Comparator.comparingDouble(EarningHistory::getEarnedDale));
                    } else {
                        earningHistories.sort(Comparator.comparingDouble(EarningHistory::getEarnedDale).reversed());
                    }
                    break;
                default:
                    if (ascSort) {
                        earningHistories.sort(Comparator.comparing(EarningHistory::getDeliveryDate));
                    } else {
                        earningHistories.sort(Comparator.comparing(EarningHistory::getDeliveryDate).reversed());
                    }
                    break;
            }
        }
        return earningHistories;
    }

    /**
     * Create paymentReceipt
     */
    public static String createPaymentReceipt(HttpServletResponse response, AuthUser authUser, String name,
                                              GrandDale grandDale, String outputPath, Language language) throws IOException {
        // mkdirs also creates any missing parent folders of the output path.
        File folder = new File(outputPath);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // The "##" pattern prints no fraction digits, so a value of 1234.6 is rendered "1235" by
        // DecimalFormat's default half-even rounding.
        DecimalFormat f = new DecimalFormat("##");
        // Japanese labels are the default; the (E) day-of-week name comes from the JVM default
        // locale, because no locale is passed.
        DateFormat dateFormatJa = new SimpleDateFormat("yyyy年M月d日(E) HH:mm");
        // createdDate is stored in UTC and is shifted to the user's zone before formatting.
        String strDate = dateFormatJa.format(DateUtil.convertUTCToLocal(grandDale.getCreatedDate(), authUser.getZoneId()));
        String dale = f.format(grandDale.getDale());
        String receipt = "領収証";
        String dateOfUse = "利用日" + strDate;
        String point = dale + " ポイントで購入しました.";
        String text = "上記金額を受け取りました";
        // English replaces all four texts and the date format; in English the date also appears in
        // the receipt title, while every other language keeps the Japanese text.
        if (Language.EN.equals(language)) {
            DateFormat dateFormatEn = new SimpleDateFormat("MM-dd-yyyy(E) HH:mm");
            strDate = dateFormatEn.format(DateUtil.convertUTCToLocal(grandDale.getCreatedDate(), authUser.getZoneId()));
            receipt = "Receipt " + strDate;
            dateOfUse = "Date of use";
            point = "Purchased for " + dale + " point.";
            text = "The above amount has been received.";
        }

        String amount = f.format(grandDale.getAmount());
        // A currency with a case below gets its code appended, e.g. amount 5 in ETH becomes "5
        // ETH"; JPY and any currency with no case are left as the bare number.
        if (!CurrencyType.JPY.equals(grandDale.getCurrencyType())) {
            switch (grandDale.getCurrencyType()) {
                case JPY:
                    amount = "¥" + amount;
                    break;
                case RET:
                    amount = amount + " RET";
                    break;
                case DCMC:
                    amount = amount + " DCMC";
                    break;
                case ETH:
                    amount = amount + " ETH";
                    break;
            }
        }
        // These keys must match the placeholders in receipt_template.vm; the "dale" key carries
        // the date-of-use label, not the point value.
        ModelMap receiptMap = new ModelMap();
        receiptMap.put("name", name);
        receiptMap.put("date", strDate);
        receiptMap.put("amount", amount);
        receiptMap.put("receipt", receipt);
        receiptMap.put("dale", dateOfUse);
        receiptMap.put("point", point);
        receiptMap.put("text", text);
        String receiptBody = MailTemplateCreator.createTemplate(receiptMap, "receipt_template.vm");
        log.error("receiptBody " + receiptBody);
        // The millisecond timestamp keeps file names distinct, and outputPath is concatenated
        // directly, so it must end with a path separator.
        String fileName = "receipt_" + new Date().getTime() + ".pdf";
        String outputNameSV = outputPath + fileName;

        File file = new File(outputNameSV);
        // The whole document is written and closed before the file is read for download below.
        Document document = new Document();
        // The writer binds the document to the file stream, so content added after open goes into
        // that file.
        PdfWriter.getInstance(document, new java.io.FileOutputStream(file));
        document.open();
        // HTMLWorker parses the rendered HTML into PDF elements, which are added in document
        // order.
        for (Element element : HTMLWorker.parseToList(new java.io.StringReader(receiptBody), null)) {
            document.add(element);
        }
        // Closing the document finishes the PDF and the stream, which must happen before the file
        // is read for download.
        document.close();
        // The finished file is streamed to the response and then deleted, so only its name
        // outlives this call.
        FileUtil.downloadTeamRecieptFromServer(response, outputNameSV, new Date());
        file.delete();
        return fileName;
    }

    /**
     * Notify
     *
     * @param grandDale Grand dale
     * @param viewer    Viewer
     */
    public void notifyPointHistory(@NotNull GrandDale grandDale, @NotNull Viewer viewer) {
        // The notification payload holds the dale type and amount as strings.
        Map<String, String> dataMap = new HashMap<>();
        // Put info
        dataMap.put("status", grandDale.getDaleType().toString());
        dataMap.put("dale", String.valueOf(grandDale.getDale()));
        Gson gson = new GsonBuilder().create();
        // Serialised to JSON such as {"status":"PURCHASE_POINT","dale":"100.0"}, because
        // String.valueOf on a double keeps a ".0".
        String data = gson.toJson(dataMap);
        // Save notification
        Notification notification = notificationHelper.createNotification(viewer.getId(), SystemRole.VIEWER,
                NotifyType.POINT_HISTORY, data);
        // The notification is stored even when the viewer has no session and no push is sent.
        notificationService.save(notification);
        // Find the viewer's sessions
        List<Session> sessions = sessionService.getAllBySystemRole(Collections.singletonList(viewer.getId()),
                SystemRole.VIEWER);
        // Send firebase notification
        if (!sessions.isEmpty()) {
            // Only the first session is used: its language picks the message text and its FCM
            // token is the push target.
            Session session = sessions.get(0);
            String message;
            String title;
            // A JA session gets Japanese text and every other language gets English; in both,
            // PURCHASE_POINT replaces the default granted message.
            if (Language.JA.equals(session.getLanguage())) {
                message = grandDale.getDale() + " ポイント。付与されました" ;
                if (DaleType.PURCHASE_POINT.equals(grandDale.getDaleType())) {
                    message = grandDale.getDale() + " ポイント。購入しました" ;
                }
                title = "ポイント履歴";
            } else {
                message = grandDale.getDale() + " Dale. granded by RET";
                if (DaleType.PURCHASE_POINT.equals(grandDale.getDaleType())) {
                    message = grandDale.getDale() + " Dale. " + " for purchase";
                }
                title = "Point History";
            }
            notificationHelper.sendNotification(notification, title, message, session.getFcmToken());
        }
    }

    /**
     * getOverallSale
     */
    public List<OverallSale> getOverallSale(AuthUser authUser, String startDate, String endDate,
                                            String sortField, boolean ascSort, SimpleDateFormat formatterDate) {
        // Builds one OverallSale row per day in the requested range, including days with no
        // records, which get zero totals.
        List<OverallSale> overallSales = new ArrayList<>();
        // Get startTime; endTime
        Date startTime = DateUtil.parseStringToDate(startDate.trim(), formatterDate);
        Date endTime = DateUtil.parseStringToDate(endDate.trim(), formatterDate);
        // A start after the end is rejected with BAD_REQUEST before any lookup; equal dates are
        // allowed and give a single day.
        if (startTime.after(endTime)) {
            throw new ApplicationException(APIStatus.BAD_REQUEST, "StartTime must be " + " before EndTime");
        }
        // The day list is built from the local dates, before the range bounds are moved to UTC.
        List<Date> dateList = DateUtil.getDaysBetweenDates(startTime, endTime);
        // utc time
        startTime = DateUtil.convertToUTC(startTime, authUser.getZoneId());
        // The end date is widened to the end of its day first, so records on the last day fall
        // inside the query range.
        endTime = DateUtil.getEndDateTime(endTime);
        endTime = DateUtil.convertToUTC(endTime, authUser.getZoneId());

        // One query fetches every record in the whole range, passing no streamer or viewer ids;
        // each day is then filtered from this list in memory.
        List<PointHistory> pointHistoryList = pointHistoryService.getPointHistory(null, null,
                startTime, endTime);
        for (Date date : dateList) {
            double totalSales = 0D;
            double giftSales = 0D;
            double callSales = 0D;
            double liveSales = 0D;
            if (!pointHistoryList.isEmpty()) {
                // Each local day's bounds are shifted to UTC in the user's zone, e.g. in UTC+9 a
                // local day starting 00:00 begins at 15:00 UTC of the previous day.
                Date startDateUtc = DateUtil.convertToUTC(date, authUser.getZoneId());
                Date endDateTime = DateUtil.getEndDateTime(date);
                Date endDateUtc = DateUtil.convertToUTC(endDateTime, authUser.getZoneId());
                List<PointHistory> pointHistories = pointHistoryList.stream()
                        .filter(pointHistory -> pointHistory.getCreatedDate() != null
                                && pointHistory.getCreatedDate().getTime() >= startDateUtc.getTime()
                                && pointHistory.getCreatedDate().getTime() <= endDateUtc.getTime())
                        .collect(Collectors.toList());
                if (!pointHistories.isEmpty()) {
                    // totalSales covers every type, while the three categories are subsets; a type
                    // outside all three counts only in the total, e.g. SENT_GIFT 30, CALL 20 and
                    // another type 10 give total 60, gift 30, call 20, live 0.
                    totalSales = pointHistories.stream().mapToDouble(PointHistory::getDale).sum();
                    giftSales = pointHistories.stream()
                            .filter(pointHistory -> TypePointHistory.SENT_GIFT.equals(pointHistory.getTypePointHistory()))
                            .mapToDouble(PointHistory::getDale).sum();
                    // Call sales include the cancelled calls of both viewer and streamer alongside
                    // completed calls.
                    callSales = pointHistories.stream()
                            .filter(pointHistory -> TypePointHistory.CALL.equals(pointHistory.getTypePointHistory())
                                    || TypePointHistory.VIEWER_CANCEL_CALL.equals(pointHistory.getTypePointHistory())
                                    || TypePointHistory.STREAMER_CANCEL_CALL.equals(pointHistory.getTypePointHistory()))
                            .mapToDouble(PointHistory::getDale).sum();
                    // Live sales likewise include viewer- and streamer-cancelled events.
                    liveSales = pointHistories.stream()
                            .filter(pointHistory -> TypePointHistory.VIEWER_LIVE_STREAMER.equals(pointHistory.getTypePointHistory())
                                    || TypePointHistory.VIEWER_CANCEL_EVENT.equals(pointHistory.getTypePointHistory())
                                    || TypePointHistory.STREAMER_CANCEL_EVENT.equals(pointHistory.getTypePointHistory()))
                            .mapToDouble(PointHistory::getDale).sum();
                }
            }
            // The second constructor argument is passed as null for every row.
            overallSales.add(new OverallSale(date, null, totalSales, giftSales, callSales, liveSales));
        }
        if (!overallSales.isEmpty()) {
            // Named keys sort by that total; with the default key, ascSort true orders days newest
            // first and false orders them oldest first.
            switch (sortField) {
                case "totalSales":
                    if (ascSort) {
                        overallSales.sort(Comparator.comparingDouble(OverallSale::getTotalSales));
                    } else {
                        overallSales.sort(Comparator.comparingDouble(OverallSale::getTotalSales).reversed());
                    }
                    break;
                case "giftSales":
                    if (ascSort) {
                        overallSales.sort(Comparator.comparingDouble(OverallSale::getGiftSales));
                    } else {
                        overallSales.sort(Comparator.comparingDouble(OverallSale::getGiftSales).reversed());
                    }
                    break;
                case "callSales":
                    if (ascSort) {
                        overallSales.sort(Comparator.comparingDouble(OverallSale::getCallSales));
                    } else {
                        overallSales.sort(Comparator.comparingDouble(OverallSale::getCallSales).reversed());
                    }
                    break;
                case "liveSales":
                    if (ascSort) {
                        overallSales.sort(Comparator.comparingDouble(OverallSale::getLiveSales));
                    } else {
                        overallSales.sort(Comparator.comparingDouble(OverallSale::getLiveSales).reversed());
                    }
                    break;
                default:
                    if (ascSort) {
                        overallSales.sort(Comparator.comparing(OverallSale::getDay).reversed());
                    } else {
                        overallSales.sort(Comparator.comparing((OverallSale::getDay)));
                    }
                    break;
            }
        }
        return overallSales;
    }

    /**
     * Get sale-distributor
     */
    public List<SaleDistributor> getSaleDistributor(AuthUser authUser, String startDate, String endDate,
                                                    String searchKey, String sortField, boolean ascSort,
                                                    SimpleDateFormat formatterDate, StreamerService streamerService) {
        // Produces one SaleDistributor per streamer with records in the range, optionally limited
        // to streamers matched by searchKey.
        List<SaleDistributor> saleDistributors = new ArrayList<>();
        List<Streamer> streamers = null;
        // streamers stays null when no searchKey is given, which means no streamer filter.
        if (searchKey != null && !searchKey.trim().isEmpty()) {
            streamers = streamerService.getAllByStreamer(searchKey);
        }
        // A search that matches no streamer skips all the work and returns an empty list.
        if (streamers == null || !streamers.isEmpty()) {
            List<String> streamerIds = new ArrayList<>();
            if (null != streamers) {
                // Without a search the id list stays empty, and that empty list is what is passed
                // to getPointHistory.
                streamerIds = streamers.stream().map(com.live.entity.mysql.AuditableDomain::getId)
                        .collect(Collectors.toList());
            }
            // The range is built as in getOverallSale: local start, local end widened to end of
            // day, both converted to UTC in the user's zone.
            Date startTime = DateUtil.parseStringToDate(startDate.trim(), formatterDate);
            startTime = DateUtil.convertToUTC(startTime, authUser.getZoneId());
            Date endTime = DateUtil.parseStringToDate(endDate.trim(), formatterDate);
            endTime = DateUtil.getEndDateTime(endTime);
            endTime = DateUtil.convertToUTC(endTime, authUser.getZoneId());
            List<PointHistory> pointHistoryList = pointHistoryService.getPointHistory(streamerIds, null,
                    startTime, endTime);
            if (!pointHistoryList.isEmpty()) {
                // A streamer id repeats once per record, and getAllByIdIn resolves this list to
                // the streamers returned by the service.
                List<String> streamerIdList = pointHistoryList.stream().map(PointHistory::getStreamerId)
                        .collect(Collectors.toList());
                List<Streamer> streamerList = streamerService.getAllByIdIn(streamerIdList);
                // Each returned streamer rescans the full record list, so the cost grows with
                // streamers times records.
                for (Streamer streamer : streamerList) {
                    // totalSales sums dale of every type for that streamer; giftSales keeps only
                    // SENT_GIFT, e.g. gifts 40 plus calls 25 give total 65 and gift 40.
                    double totalSales = pointHistoryList.stream()
                            .filter(pointHistory -> streamer.getId().equals(pointHistory.getStreamerId()))
                            .mapToDouble(PointHistory::getDale).sum();
                    double giftSales = pointHistoryList.stream()
                            .filter(pointHistory -> streamer.getId().equals(pointHistory.getStreamerId())
                                    && TypePointHistory.SENT_GIFT.equals(pointHistory.getTypePointHistory()))
                            .mapToDouble(PointHistory::getDale).sum();
                    saleDistributors.add(new SaleDistributor(streamer.getId(), streamer.getName(),
                            totalSales, giftSales));
                }
                if (!saleDistributors.isEmpty()) {
                    // name sorts ignore case; giftSales sorts by gift total, and any other key, or
                    // a null-free unknown one, sorts by total sales.
                    switch (sortField) {
                        case "name":
                            if (ascSort) {
                                saleDistributors.sort(Comparator.comparing(SaleDistributor::getName,
                                        String::compareToIgnoreCase));
                            } else {
                                saleDistributors.sort(Comparator.comparing(SaleDistributor::getName,
                                        String::compareToIgnoreCase).reversed());
                            }
                            break;
                        case "giftSales":
                            if (ascSort) {
                                saleDistributors.sort(Comparator.comparingDouble(SaleDistributor::getGiftSales));
                            } else {
                                saleDistributors.sort(Comparator.comparingDouble(SaleDistributor::getGiftSales).reversed());
                            }
                            break;
                        default:
                            if (ascSort) {
                                saleDistributors.sort(Comparator.comparingDouble(SaleDistributor::getTotalSales));
                            } else {
                                saleDistributors.sort(Comparator.comparingDouble(SaleDistributor::getTotalSales).reversed());
                            }
                            break;
                    }
                }
            }
        }
        // Empty when the search matches no streamer or the range has no records.
        return saleDistributors;
    }
}
