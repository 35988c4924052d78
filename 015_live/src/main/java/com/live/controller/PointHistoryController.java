/*
 * Spring REST controller under /api/point-history that reads point-history records through
 * PointHistoryService and turns them into yearly and monthly totals, paged lists, top-5 rankings,
 * sales summaries and CSV downloads. Most handlers follow one path: PreAuthorize limits the role,
 * ADMIN callers also pass checkPermissionAdminUser for a specific AccessPermission while
 * SUPER_ADMIN skips it, local date bounds are converted with the caller's zone id, records are
 * fetched, and sums are built in memory with streams. The export handlers write UTF-8 CSV with a
 * byte order mark through Super CSV straight to the servlet response and pick Japanese or English
 * labels from the caller's session language. The two formatter fields are shared by every request
 * this controller handles.
 */
package com.live.controller;

import com.live.auth.AuthSession;
import com.live.auth.AuthUser;
import com.live.common.enums.AccessPermission;
import com.live.common.enums.Language;
import com.live.common.enums.SystemRole;
import com.live.common.enums.TypePointHistory;
import com.live.common.exception.ApplicationException;
import com.live.common.util.DateUtil;
import com.live.common.util.Validator;
import com.live.controller.model.response.EarningHistory;
import com.live.controller.model.response.ExportEarningHistory;
import com.live.controller.model.response.MonthResponse;
import com.live.controller.model.response.OverallSale;
import com.live.controller.model.response.OverallSaleResponse;
import com.live.controller.model.response.PagingResponse;
import com.live.controller.model.response.PointHistoryResponse;
import com.live.controller.model.response.PointOnMonth;
import com.live.controller.model.response.SaleDistributor;
import com.live.controller.model.response.SalesByDistributor;
import com.live.controller.model.response.Top5OfMonth;
import com.live.controller.response.APIStatus;
import com.live.controller.response.RestAPIResponse;
import com.live.entity.mongo.PointHistory;
import com.live.entity.mysql.Session;
import com.live.entity.mysql.Streamer;
import com.live.entity.mysql.Viewer;
import com.live.helper.PointHistoryHelper;
import com.live.repository.model.mongo.EarningHistoryDto;
import com.live.service.mongo.point_history.PointHistoryService;
import com.live.service.mysql.session.SessionService;
import com.live.service.mysql.streamer.StreamerService;
import com.live.service.mysql.viewer.ViewerService;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.domain.Page;
import org.springframework.data.mongodb.core.aggregation.AggregationResults;
import org.springframework.http.ResponseEntity;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.supercsv.encoder.DefaultCsvEncoder;
import org.supercsv.io.CsvBeanWriter;
import org.supercsv.io.ICsvBeanWriter;
import org.supercsv.prefs.CsvPreference;

/**
 * Every handler returns its data through the inherited responseUtil.successResponse; ADMIN
 * permission checks use the inherited checkPermissionAdminUser, which is expected to throw when
 * the permission is missing, so code after it runs only for permitted callers.
 */
@RestController
@RequestMapping("/api/point-history")
public class PointHistoryController extends AbstractBaseController {
    /**
     * Parses the start_date and end_date request values in top-5 and is passed to
     * PointHistoryHelper for the sales endpoints, so those values must look like 2024/03/07 with a
     * four-digit year first.
     */
    private final SimpleDateFormat formatterDate = new SimpleDateFormat("yyyy/MM/dd");
    /**
     * Pattern "d" renders only the day of the month without padding, so a day of the 7th becomes
     * "7"; exportOverallSales uses it to fill the Day column of each row.
     */
    private final DateFormat dateFormat = new SimpleDateFormat("d");
    @Autowired
    private PointHistoryService pointHistoryService;
    @Autowired
    private PointHistoryHelper pointHistoryHelper;
    @Autowired
    private StreamerService streamerService;
    @Autowired
    private SessionService sessionService;
    @Autowired
    private ViewerService viewerService;
    @Value("${receipt.temp.path}")
    private String RECEIPT_TEMP_PATH;

    // point history by distributors
    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).STREAMER)")
    @RequestMapping(method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> getPointHistory(@RequestParam("year") String year, @AuthSession AuthUser authUser) {

        // date for start year and end year
        Date startYearTime = DateUtil.startYear(Integer.parseInt(year));
        // The year string is parsed twice with Integer.parseInt, so a non-numeric value such as
        // "abc" throws NumberFormatException before any query runs.
        Date endYearTime = DateUtil.yearEnd(Integer.parseInt(year));
        // Each entry of dateList is treated below as the first instant of a month in the caller's
        // local time; the loop asks DateUtil.endMonth for the matching end, so the response has
        // one PointOnMonth per entry.
        List<Date> dateList = DateUtil.getListYear(startYearTime, endYearTime);
        List<PointOnMonth> pointOnMonths = new ArrayList<>();

        // find PointHistory By StreamerId And CreatedDate Between
        startYearTime = DateUtil.convertToUTC(startYearTime, authUser.getZoneId());
        // The local year bounds are converted with the caller's zone id before querying, so the
        // query and the monthly filters below compare against creation dates in the same frame.
        endYearTime = DateUtil.convertToUTC(endYearTime, authUser.getZoneId());
        // A single query loads the caller's own records for the whole year; the per-month sums are
        // then cut from this list in memory rather than by one query per month.
        List<PointHistory> pointHistories = pointHistoryService.getAllByStreamerIdAndCreatedDateBetween(
                authUser.getId(), startYearTime, endYearTime);

        // add all dale To totalPoint
        double totalPoints = pointHistories.stream().mapToDouble(PointHistory::getDale).sum();
        // add PointOnMonth to PointHistoryResponse
        for (Date date : dateList) {
            // A month with no matching records keeps 0.0, and when the year has no records at all
            // every month stays 0.0 and no conversion is done.
            double pointOnMonth = 0.0;
            if (!pointHistories.isEmpty()) {
                // startDate and endDate by month time
                Date startDateUtc = DateUtil.convertToUTC(date, authUser.getZoneId());
                // The month end is computed in local time first and only then converted, mirroring
                // how the month start is converted on the line above.
                Date endDate = DateUtil.endMonth(date);
                Date endDateUtc = DateUtil.convertToUTC(endDate, authUser.getZoneId());
                // Both bounds are inclusive, and records with a null creation date are skipped
                // here, so such records still count in totalPoints but in no month; for example
                // dale 10 on the 1st and 5 on the 31st of a month sum to 15 for that month.
                pointOnMonth = pointHistories.stream()
                        .filter(pointHistory -> pointHistory.getCreatedDate() != null
                                && pointHistory.getCreatedDate().getTime() >= startDateUtc.getTime()
                                && pointHistory.getCreatedDate().getTime() <= endDateUtc.getTime())
                        .mapToDouble(PointHistory::getDale).sum();
            }
            pointOnMonths.add(new PointOnMonth(date, pointOnMonth));
        }
        // The response pairs the yearly total with the month list in the order dateList produced.
        PointHistoryResponse pointHistory = new PointHistoryResponse(totalPoints, pointOnMonths);
        return responseUtil.successResponse(pointHistory);
    }

    /**
     * Streamer-only paged list of the caller's own records for one year; page_number defaults to
     * 1, page_size to 10, an empty sort_field and search_key are passed through unchanged, and
     * descending order is the default.
     */
    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).STREAMER)")
    @RequestMapping(path = "/list", method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> getPointHistoryList(@RequestParam("year") String year,
                                                               @RequestParam(name = "search_key", required = false, defaultValue = "") String searchKey,
                                                               @RequestParam(value = "page_number", required = false, defaultValue = "1") int pageNumber,
                                                               @RequestParam(value = "page_size", required = false, defaultValue = "10") int pageSize,
                                                               @RequestParam(name = "sort_field", required = false, defaultValue = "") String sortField,
                                                               @RequestParam(name = "asc_sort", required = false, defaultValue = "false") boolean ascSort,
                                                               @AuthSession AuthUser authUser) {

        // startYearUTC and endYearUTC
        Date startYear = DateUtil.startYear(Integer.parseInt(year));
        // Same year bounds as getPointHistory, converted with the caller's zone id so paging is
        // done over the caller's local calendar year.
        Date startYearUtc = DateUtil.convertToUTC(startYear, authUser.getZoneId());
        Date endYear = DateUtil.yearEnd(Integer.parseInt(year));
        Date endYearUtc = DateUtil.convertToUTC(endYear, authUser.getZoneId());

        // Search, sort and paging are all delegated to the service; this handler only derives the
        // bounds and passes the authenticated user's id, so a streamer can only page through their
        // own records.
        Page<PointHistory> pointHistoryPage = pointHistoryService.getFilterSearchSortPaging(
                authUser.getId(), startYearUtc, endYearUtc, searchKey, sortField, ascSort, pageNumber, pageSize);
        // PagingResponse wraps the Spring Data Page as returned, carrying both the page content
        // and its paging data.
        return responseUtil.successResponse(new PagingResponse(pointHistoryPage));
    }

    /**
     * Returns every point-history record for the user whose id is given, with sorting done by the
     * service; unlike the streamer endpoints the id comes from the request, not from the caller.
     */
    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).ADMIN,T(com.live.common.enums.SystemRole).SUPER_ADMIN)")
    @RequestMapping(path = "/all", method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> getPointHistories(@RequestParam("id") String id,
                                                             @RequestParam(name = "sort_field", required = false, defaultValue = "") String sortField,
                                                             @RequestParam(name = "asc_sort", required = false, defaultValue = "false") boolean ascSort,
                                                             @AuthSession AuthUser authUser) {
        // Only ADMIN callers need ACCESS_USER_LIST; SUPER_ADMIN passes the PreAuthorize check and
        // skips this extra permission check.
        if (SystemRole.ADMIN.equals(authUser.getSystemRole())) {
            checkPermissionAdminUser(authUser.getId(), AccessPermission.ACCESS_USER_LIST);
        }
        // The raw PointHistory entities are returned as found, without the aggregation the other
        // endpoints perform.
        List<PointHistory> pointHistories = pointHistoryService.getAllPointHistory(id, sortField, ascSort);
        return responseUtil.successResponse(pointHistories);
    }

    /**
     * Earning history for one streamer: all of that streamer's records are loaded and
     * PointHistoryHelper turns them into EarningHistory rows, applying the requested sort.
     */
    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).ADMIN,T(com.live.common.enums.SystemRole).SUPER_ADMIN)")
    @RequestMapping(path = "/earning-history", method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> getEarningHistory(@RequestParam("id") String id,
                                                             @RequestParam(name = "sort_field", required = false, defaultValue = "") String sortField,
                                                             @RequestParam(name = "asc_sort", required = false, defaultValue = "false") boolean ascSort,
                                                             @AuthSession AuthUser authUser) {
        // ADMIN callers must hold ACCESS_LIST_OF_DISTRIBUTOR; SUPER_ADMIN skips this check.
        if (SystemRole.ADMIN.equals(authUser.getSystemRole())) {
            checkPermissionAdminUser(authUser.getId(), AccessPermission.ACCESS_LIST_OF_DISTRIBUTOR);
        }
        // Records are fetched without a date range, so the helper receives the streamer's full
        // history.
        List<PointHistory> pointHistoryList = pointHistoryService.getAllByStreamerId(id);
        List<EarningHistory> earningHistories = pointHistoryHelper.getEarningHistory(pointHistoryList, sortField, ascSort);
        return responseUtil.successResponse(earningHistories);
    }


    /**
     * CSV download of the same earning history that getEarningHistory returns; this handler takes
     * no AuthUser and runs no checkPermissionAdminUser call, so the PreAuthorize role check is its
     * only gate.
     */
    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).ADMIN,T(com.live.common.enums.SystemRole).SUPER_ADMIN)")
    @RequestMapping(path = "/export", method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> exportEarningHistory(HttpServletResponse response, @RequestParam("id") String id,
                                                                @RequestParam(name = "sort_field", required = false, defaultValue = "") String sortField,
                                                                @RequestParam(name = "asc_sort", required = false, defaultValue = "false") boolean ascSort) {

        // Rows are built exactly as in getEarningHistory so the file matches the on-screen list
        // for the same id and sort.
        List<PointHistory> pointHistoryList = pointHistoryService.getAllByStreamerId(id);
        List<EarningHistory> earningHistories = pointHistoryHelper.getEarningHistory(pointHistoryList, sortField, ascSort);
        String csvFileName = "EarningHistory_CSV_File.csv";

        // Content type and the attachment header must be set before the output stream is obtained
        // and written, since headers cannot change once the body starts.
        response.setContentType("text/csv");

        String headerKey = "Content-Disposition";
        // The file name is fixed, so every download of this export gets the same name whatever the
        // streamer id.
        String headerValue = String.format("attachment; filename=\"%s\"", csvFileName);
        response.setHeader(headerKey, headerValue);
        // Download-File is a custom header set by all three export handlers.
        response.setHeader("Download-File", "true");

        // headers are the visible column titles, while headerMapping gives the bean property names
        // CsvBeanWriter reads for each column in the same order; the two arrays must stay the same
        // length and order.
        String[] headers = {"Delivery Date", "Earned Dale", "Total Gift"};
        String[] headerMapping = {"deliveryDate", "earnedDale", "totalGift"};
        try {
            // The writer wraps the servlet output stream directly, so the CSV is streamed to the
            // client rather than built in memory.
            Writer writer = new OutputStreamWriter(response.getOutputStream(), StandardCharsets.UTF_8);
            // A leading U+FEFF written in UTF-8 is the byte order mark, which lets spreadsheet
            // applications detect the encoding; this matters for non-ASCII text such as the
            // Japanese labels used in the other exports.
            writer.write('\ufeff');
            // STANDARD_PREFERENCE uses a comma separator and quotes values that need it;
            // DefaultCsvEncoder escapes quotes and separators inside values.
            ICsvBeanWriter csvWriter = new CsvBeanWriter(writer, new CsvPreference.Builder(CsvPreference.STANDARD_PREFERENCE)
                    .useEncoder(new DefaultCsvEncoder())
                    .build());
            csvWriter.writeHeader(headers);

            // With no earning history the file still contains the header row and nothing else.
            if (!earningHistories.isEmpty()) {
                // This local MM/dd/yyyy formatter shadows the dateFormat field of the class, so
                // delivery dates here come out like 03/07/2024, not as a bare day number.
                DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
                for (EarningHistory earningHistory : earningHistories) {
                    // Each EarningHistory is copied into an ExportEarningHistory whose
                    // deliveryDate is the formatted string, because CsvBeanWriter writes property
                    // values as they are and a Date would not get this format.
                    String DeliveryDate = dateFormat.format(earningHistory.getDeliveryDate());
                    csvWriter.write(new ExportEarningHistory(DeliveryDate, earningHistory.getEarnedDale(), earningHistory.getTotalGift()), headerMapping);
                }
            }
            // flush pushes the buffered rows out, and close also closes the wrapped writer and
            // with it the servlet output stream.
            csvWriter.flush();
            csvWriter.close();
        } catch (IOException e) {
            // Any I/O failure while writing is reported as INTERNAL_SYSTEM_ERROR; rows already
            // sent to the client stay in the partial response.
            throw new ApplicationException(APIStatus.INTERNAL_SYSTEM_ERROR);
        }
        // The CSV is already in the response body by now; this returns an empty-string success
        // value after it.
        return responseUtil.successResponse("");
    }

    /**
     * Runs the service's earning-history aggregation for the streamer_id given and returns the
     * mapped result documents; it carries no PreAuthorize annotation and no AuthUser parameter.
     */
    @RequestMapping(path = "/public/test", method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> getPointHistories(@RequestParam("streamer_id") String id) {

        // AggregationResults holds the raw aggregation output; getMappedResults gives the list of
        // EarningHistoryDto objects that is returned.
        AggregationResults<EarningHistoryDto> earningHistory = pointHistoryService.getEarningHistory(id);
        return responseUtil.successResponse(earningHistory.getMappedResults());
    }

    // top 5 distributors by dale earned in the given period
    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).ADMIN,T(com.live.common.enums.SystemRole).SUPER_ADMIN)")
    @RequestMapping(path = "/top-5-distributors", method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> top5DistributorOfThisMonth(@RequestParam("start_date") String startDate,
                                                                      @RequestParam("end_date") String endDate,
                                                                      @AuthSession AuthUser authUser) {
        // ADMIN callers need ACCESS_DASHBOARD for every dashboard endpoint from here through the
        // monthly dale endpoints.
        if (SystemRole.ADMIN.equals(authUser.getSystemRole())) {
            checkPermissionAdminUser(authUser.getId(), AccessPermission.ACCESS_DASHBOARD);
        }

        // Input is trimmed and parsed with the yyyy/MM/dd field, so " 2024/03/01 " is accepted;
        // the start is the local start of that day converted with the caller's zone id.
        Date startTime = DateUtil.parseStringToDate(startDate.trim(), formatterDate);
        startTime = DateUtil.convertToUTC(startTime, authUser.getZoneId());

        Date endTime = DateUtil.parseStringToDate(endDate.trim(), formatterDate);
        // getEndDateTime moves the end date to the end of that same day before conversion, so
        // records created later on the end day are still included.
        endTime = DateUtil.getEndDateTime(endTime);
        endTime = DateUtil.convertToUTC(endTime, authUser.getZoneId());

        List<Top5OfMonth> top5OfMonths = new ArrayList<>();
        // Only these three types count toward a distributor's earned dale; other record types in
        // the period are ignored.
        List<TypePointHistory> typePointHistories = new ArrayList<>();
        typePointHistories.add(TypePointHistory.ADMIN_GRAND_DALE);
        typePointHistories.add(TypePointHistory.BUY_DALE);
        typePointHistories.add(TypePointHistory.EVENT_VIDEO);

        // find all by TypePointHistory and CreatedDate Between
        List<PointHistory> pointHistories = pointHistoryService
                .getAllByCreatedDateBetween(typePointHistories, startTime, endTime);

        // An empty result skips the streamer lookup and returns an empty list.
        if (!pointHistories.isEmpty()) {
            // collect the distinct streamer ids of the found point histories
            List<String> streamerIds = pointHistories.stream()
                    .map(PointHistory::getStreamerId)
                    .distinct()
                    .collect(Collectors.toList());
            // find all Streamers from Streamer table
            List<Streamer> streamerList = streamerService.getAllByIdIn(streamerIds);
            // find all the dale of streamer from pointHistories
            for (Streamer streamer : streamerList) {
                // Each streamer's total is found by scanning the whole record list, so the work
                // grows with streamers times records; records whose streamer id has no row in the
                // streamer table are never counted because the loop runs over the found streamers.
                double daleEarned = pointHistories.stream()
                        .filter(pointHistory -> streamer.getId().equals(pointHistory.getStreamerId()))
                        .mapToDouble(PointHistory::getDale).sum();
                // Top5OfMonth holds one entry per found streamer before trimming, with the summed
                // dale as its ranking value.
                top5OfMonths.add(new Top5OfMonth(streamer.getId(), streamer.getName(), daleEarned));
            }
        }
        // sort by dale earned descending and keep the top 5
        if (!top5OfMonths.isEmpty()) {
            // Sorting is descending by dale and then cut to five; for totals 30, 50, 10, 80, 20,
            // 60 the result is 80, 60, 50, 30, 20, and the sort being stable keeps equal totals in
            // the streamer lookup order.
            top5OfMonths = top5OfMonths.stream()
                    .sorted(Comparator.comparing(Top5OfMonth::getDaleEarned).reversed())
                    .limit(5)
                    .collect(Collectors.toList());
        }
        return responseUtil.successResponse(top5OfMonths);
    }

    // top five users who bought dale in the given period
    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).ADMIN,T(com.live.common.enums.SystemRole).SUPER_ADMIN)")
    @RequestMapping(path = "/top-5-users", method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> top5UsersBoughtDaleOfThisMonth(@RequestParam("start_date") String startDate,
                                                                           @RequestParam("end_date") String endDate,
                                                                           @AuthSession AuthUser authUser) {
        // Same dashboard permission as the distributor ranking, but this ranking is of viewers who
        // bought dale.
        if (SystemRole.ADMIN.equals(authUser.getSystemRole())) {
            checkPermissionAdminUser(authUser.getId(), AccessPermission.ACCESS_DASHBOARD);
        }

        // Dates are parsed and converted the same way as in top5DistributorOfThisMonth, with the
        // end moved to the end of its day.
        Date startTime = DateUtil.parseStringToDate(startDate.trim(), formatterDate);
        startTime = DateUtil.convertToUTC(startTime, authUser.getZoneId());

        Date endTime = DateUtil.parseStringToDate(endDate.trim(), formatterDate);
        // The end is moved to the end of its day before conversion, so a start and end on the same
        // day pass the check below.
        endTime = DateUtil.getEndDateTime(endTime);

        endTime = DateUtil.convertToUTC(endTime, authUser.getZoneId());

        // reject a start time after the end time
        if (startTime.after(endTime)) {
            // Unlike the distributor ranking, this handler rejects a start after the end with
            // BAD_REQUEST before querying.
            throw new ApplicationException(APIStatus.BAD_REQUEST, "StartTime must be  before EndTime");
        }

        List<Top5OfMonth> top5OfMonths = new ArrayList<>();
        // Only BUY_DALE records are read, so admin grants and event records do not count toward a
        // viewer's ranking.
        List<PointHistory> pointHistories = pointHistoryService
                .findAllByTypePointHistoryAndCreatedDateBetween(TypePointHistory.BUY_DALE, startTime, endTime);
        if (!pointHistories.isEmpty()) {
            // collect the distinct viewer ids of the dale purchases
            List<String> viewerIds = pointHistories.stream()
                    .map(PointHistory::getViewerId)
                    .distinct()
                    .collect(Collectors.toList());
            // find all Viewers from Viewer table
            List<Viewer> viewers = viewerService.getAllByIdIn(viewerIds);
            // find all the dale of viewer from pointHistories
            for (Viewer viewer : viewers) {
                // Viewers are ranked by getDaleViewer, the viewer-side amount, not by getDale as
                // the distributor ranking is; viewer ids with no row in the viewer table are left
                // out.
                double daleEarned = pointHistories.stream()
                        .filter(pointHistory -> viewer.getId().equals(pointHistory.getViewerId()))
                        .mapToDouble(PointHistory::getDaleViewer).sum();
                // The Top5OfMonth type is reused for viewers, so the viewer's id and name fill the
                // same fields a streamer's would.
                top5OfMonths.add(new Top5OfMonth(viewer.getId(), viewer.getName(), daleEarned));
            }
        }
        // sort by dale descending and keep the top 5
        if (!top5OfMonths.isEmpty()) {
            // Same descending sort and cut to five as the distributor ranking.
            top5OfMonths = top5OfMonths.stream()
                    .sorted(Comparator.comparing(Top5OfMonth::getDaleEarned).reversed())
                    .limit(5)
                    .collect(Collectors.toList());
        }
        return responseUtil.successResponse(top5OfMonths);
    }

    // find the number of dale bought by viewers of the month
    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).ADMIN,T(com.live.common.enums.SystemRole).SUPER_ADMIN)")
    @RequestMapping(path = "/number-of-dale-bought", method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> getNumberOfDaleBoughtByMonth(@RequestParam("year") int year,
                                                                        @AuthSession AuthUser authUser) {
        // Month-by-month total of dale bought for the given year; the year arrives already parsed
        // as an int by Spring.
        if (SystemRole.ADMIN.equals(authUser.getSystemRole())) {
            checkPermissionAdminUser(authUser.getId(), AccessPermission.ACCESS_DASHBOARD);
        }
        // date for start year and end year
        Date startYearTime = DateUtil.startYear(year);
        Date endYearTime = DateUtil.yearEnd(year);
        // One MonthResponse is produced per entry of dateList, each entry taken as a month start,
        // as in getPointHistory.
        List<Date> dateList = DateUtil.getListYear(startYearTime, endYearTime);
        List<MonthResponse> monthResponses = new ArrayList<>();

        // find PointHistory By CreatedDate Between
        startYearTime = DateUtil.convertToUTC(startYearTime, authUser.getZoneId());
        endYearTime = DateUtil.convertToUTC(endYearTime, authUser.getZoneId());
        // All BUY_DALE records of the year are loaded once and split into months in memory.
        List<PointHistory> pointHistories = pointHistoryService
                .findAllByTypePointHistoryAndCreatedDateBetween(TypePointHistory.BUY_DALE, startYearTime, endYearTime);

        // add Dale To numberDale
        for (Date date : dateList) {
            // Months without purchases, or every month when the year has none, report 0.0.
            double numberDale = 0.0;
            if (!pointHistories.isEmpty()) {
                // startDate and endDate by month time
                Date startDateUtc = DateUtil.convertToUTC(date, authUser.getZoneId());
                Date endDate = DateUtil.endMonth(date);
                Date endDateUtc = DateUtil.convertToUTC(endDate, authUser.getZoneId());
                // Inclusive month bounds converted with the caller's zone id; records without a
                // creation date are skipped, and amounts come from getDaleViewer.
                numberDale = pointHistories.stream()
                        .filter(pointHistory -> pointHistory.getCreatedDate() != null
                                && pointHistory.getCreatedDate().getTime() >= startDateUtc.getTime()
                                && pointHistory.getCreatedDate().getTime() <= endDateUtc.getTime())
                        .mapToDouble(PointHistory::getDaleViewer).sum();
            }
            // The second MonthResponse argument is left null by this endpoint and by the used-dale
            // endpoint below.
            monthResponses.add(new MonthResponse(date, null, numberDale));
        }
        return responseUtil.successResponse(monthResponses);
    }

    // find the number of dale used of the month
    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).ADMIN,T(com.live.common.enums.SystemRole).SUPER_ADMIN)")
    @RequestMapping(path = "/number-of-dale-used", method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> getNumberOfDaleUsedByMonth(@RequestParam("year") int year,
                                                                      @AuthSession AuthUser authUser) {
        // Month-by-month dale figure built from ADMIN_GRAND_DALE and BUY_DALE records, reported
        // with its sign flipped.
        if (SystemRole.ADMIN.equals(authUser.getSystemRole())) {
            checkPermissionAdminUser(authUser.getId(), AccessPermission.ACCESS_DASHBOARD);
        }
        // date for start year and end year
        Date startYearTime = DateUtil.startYear(year);
        Date endYearTime = DateUtil.yearEnd(year);
        List<Date> dateList = DateUtil.getListYear(startYearTime, endYearTime);
        List<MonthResponse> monthResponses = new ArrayList<>();

        // find PointHistory By CreatedDate Between
        startYearTime = DateUtil.convertToUTC(startYearTime, authUser.getZoneId());
        endYearTime = DateUtil.convertToUTC(endYearTime, authUser.getZoneId());
        // Both granted and bought records are read here, unlike number-of-dale-bought, which reads
        // only BUY_DALE.
        List<TypePointHistory> typePointHistories = new ArrayList<>();
        typePointHistories.add(TypePointHistory.ADMIN_GRAND_DALE);
        typePointHistories.add(TypePointHistory.BUY_DALE);
        List<PointHistory> pointHistories = pointHistoryService
                .getAllByCreatedDateBetween(typePointHistories, startYearTime, endYearTime);

        // add Dale To numberDale
        for (Date date : dateList) {
            double numberDale = 0.0;
            if (!pointHistories.isEmpty()) {
                // startDate and endDate by month time
                Date startDateUtc = DateUtil.convertToUTC(date, authUser.getZoneId());
                Date endDate = DateUtil.endMonth(date);
                Date endDateUtc = DateUtil.convertToUTC(endDate, authUser.getZoneId());
                // Same inclusive monthly filter and getDaleViewer sum as the bought endpoint.
                numberDale = pointHistories.stream()
                        .filter(pointHistory -> pointHistory.getCreatedDate() != null
                                && pointHistory.getCreatedDate().getTime() >= startDateUtc.getTime()
                                && pointHistory.getCreatedDate().getTime() <= endDateUtc.getTime())
                        .mapToDouble(PointHistory::getDaleViewer).sum();
            }
            // The monthly sum is negated before it is returned, so a month summing to 120 is
            // reported as -120 and an empty month as -0.0.
            monthResponses.add(new MonthResponse(date, null, -numberDale));
        }
        return responseUtil.successResponse(monthResponses);
    }

    /**
     * Per-distributor sales for a date range; PointHistoryHelper parses the dates with
     * formatterDate, applies the search and sort, and looks up streamers through the
     * StreamerService passed in.
     */
    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).ADMIN,T(com.live.common.enums.SystemRole).SUPER_ADMIN)")
    @RequestMapping(path = "/sale-by-distributor", method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> getSalesByDistributors(@RequestParam(name = "start_date") String startDate,
                                                                  @RequestParam(name = "end_date") String endDate,
                                                                  @RequestParam(name = "search_key", required = false, defaultValue = "") String searchKey,
                                                                  @RequestParam(name = "sort_field", required = false, defaultValue = "") String sortField,
                                                                  @RequestParam(name = "asc_sort", required = false, defaultValue = "false") boolean ascSort,
                                                                  @AuthSession AuthUser authUser) {
        if (SystemRole.ADMIN.equals(authUser.getSystemRole())) {
            checkPermissionAdminUser(authUser.getId(), AccessPermission.ACCESS_LIST_OF_SALES_BY_DISTRIBUTOR);
        }
        // The helper receives the AuthUser so it can use the caller's zone id, and the shared
        // yyyy/MM/dd formatter so the date format matches the other dashboard endpoints.
        List<SaleDistributor> saleDistributors = pointHistoryHelper.
                getSaleDistributor(authUser, startDate, endDate, searchKey, sortField, ascSort, formatterDate, streamerService);
        double totalAllSales = 0.0;
        double giftAllSales = 0.0;

        // Grand totals stay 0.0 when no distributor matches; otherwise they are plain sums, for
        // example totals 100 and 250 give 350.
        if (!saleDistributors.isEmpty()) {
            totalAllSales = saleDistributors.stream().mapToDouble(SaleDistributor::getTotalSales).sum();
            giftAllSales = saleDistributors.stream().mapToDouble(SaleDistributor::getGiftSales).sum();
        }
        // The response carries the two grand totals together with the per-distributor rows.
        return responseUtil.successResponse(new SalesByDistributor(totalAllSales, giftAllSales, saleDistributors));
    }

    /**
     * CSV version of getSalesByDistributors that appends a grand-total row and localizes the file
     * name, headers and total label.
     */
    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).ADMIN,T(com.live.common.enums.SystemRole).SUPER_ADMIN)")
    @RequestMapping(path = "/export/sale-by-distributor", method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> exportSalesByDistributors(HttpServletResponse response,
                                                                     @RequestParam(name = "start_date") String startDate,
                                                                     @RequestParam(name = "end_date") String endDate,
                                                                     @RequestParam(name = "search_key", required = false, defaultValue = "") String searchKey,
                                                                     @RequestParam(name = "sort_field", required = false, defaultValue = "") String sortField,
                                                                     @RequestParam(name = "asc_sort", required = false, defaultValue = "false") boolean ascSort,
                                                                     @AuthSession AuthUser authUser) {
        if (SystemRole.ADMIN.equals(authUser.getSystemRole())) {
            checkPermissionAdminUser(authUser.getId(), AccessPermission.ACCESS_LIST_OF_SALES_BY_DISTRIBUTOR);
        }
        // The session is looked up only to read the caller's language; a missing session is
        // rejected with UNAUTHORIZED before any data is fetched.
        Session session = sessionService.getByAuthUserId(authUser.getId());
        Validator.notNull(session, APIStatus.UNAUTHORIZED);

        List<SaleDistributor> saleDistributors = pointHistoryHelper.
                getSaleDistributor(authUser, startDate, endDate, searchKey, sortField, ascSort, formatterDate, streamerService);
        // English file name and total label are the defaults, replaced only when the session
        // language is JA.
        String csvFileName = "Sales_By_Distributor_List.csv";
        String total = "Total";
        // Language.JA is compared first so a null language leaves the English defaults in place
        // here.
        if (Language.JA.equals(session.getLanguage())) {
            total = "合計";
            csvFileName = "ストリーマー別売上リスト.csv";
        }

        // The total row is appended only when there are data rows, so an empty result yields a
        // file with just the header.
        if (!saleDistributors.isEmpty()) {
            double totalAllSales = saleDistributors.stream().mapToDouble(SaleDistributor::getTotalSales).sum();
            double giftAllSales = saleDistributors.stream().mapToDouble(SaleDistributor::getGiftSales).sum();
            // The total row has an empty id and the localized label in the name column; for rows
            // of 100 and 250 total sales it shows 350.
            saleDistributors.add(new SaleDistributor("", total, totalAllSales, giftAllSales));
        }

        response.setContentType("text/csv");

        String headerKey = "Content-Disposition";
        String headerValue = String.format("attachment; filename=\"%s\"", csvFileName);
        response.setHeader(headerKey, headerValue);
        response.setHeader("Download-File", "true");

        String[] headers;
        // The header titles switch on the same session language as the file name; any language
        // other than JA gets the English titles.
        switch (session.getLanguage()) {
            case JA:
                headers = new String[]{"ストリーマー", "合計売上", "ギフト売上"};
                break;
            default:
                headers = new String[]{"Name", "Total Sales", "Gift Sales"};
                break;
        }
        // Only name, totalSales and giftSales are written; the id property of each row is not part
        // of the file.
        String[] headerMapping = {"name", "totalSales", "giftSales"};
        try {
            Writer writer = new OutputStreamWriter(response.getOutputStream(), StandardCharsets.UTF_8);
            // Byte order mark written first so the UTF-8 Japanese headers and names are detected
            // correctly by spreadsheet applications.
            writer.write('\ufeff');
            ICsvBeanWriter csvWriter = new CsvBeanWriter(writer, new CsvPreference.Builder(CsvPreference.STANDARD_PREFERENCE)
                    .useEncoder(new DefaultCsvEncoder())
                    .build());
            csvWriter.writeHeader(headers);

            if (!saleDistributors.isEmpty()) {
                for (SaleDistributor saleDistributor : saleDistributors) {
                    // Each row is copied into a new SaleDistributor from the four fields before
                    // writing, so the file holds only those four values per row.
                    csvWriter.write(new SaleDistributor(saleDistributor.getId(), saleDistributor.getName(), saleDistributor.getTotalSales(),
                            saleDistributor.getGiftSales()), headerMapping);
                }
            }
            csvWriter.flush();
            csvWriter.close();
        } catch (IOException e) {
            throw new ApplicationException(APIStatus.INTERNAL_SYSTEM_ERROR);
        }
        // The CSV has been streamed and the stream closed; only an empty-string success value
        // remains to return.
        return responseUtil.successResponse("");
    }

    /**
     * Per-day sales for a date range built by PointHistoryHelper, with grand totals of total,
     * gift, call and live sales.
     */
    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).ADMIN,T(com.live.common.enums.SystemRole).SUPER_ADMIN)")
    @RequestMapping(path = "/overall-sales", method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> getOverallSales(@RequestParam(name = "start_date") String startDate,
                                                           @RequestParam(name = "end_date") String endDate,
                                                           @RequestParam(name = "sort_field", required = false, defaultValue = "") String sortField,
                                                           @RequestParam(name = "asc_sort", required = false, defaultValue = "false") boolean ascSort,
                                                           @AuthSession AuthUser authUser) {
        if (SystemRole.ADMIN.equals(authUser.getSystemRole())) {
            checkPermissionAdminUser(authUser.getId(), AccessPermission.ACCESS_OVERALL_SALES_LIST);
        }

        // The helper receives the AuthUser for the caller's zone id and the shared yyyy/MM/dd
        // formatter for parsing the dates.
        List<OverallSale> overallSales = pointHistoryHelper.getOverallSale(authUser, startDate, endDate, sortField, ascSort, formatterDate);

        double totalAllSales = 0.0;
        double totalGiftSales = 0.0;
        double totalCallSales = 0.0;
        double totalLiveSales = 0.0;

        // All four grand totals stay 0.0 for an empty result; otherwise each is a separate pass
        // summing one column.
        if (!overallSales.isEmpty()) {
            totalAllSales = overallSales.stream().mapToDouble(OverallSale::getTotalSales).sum();
            totalGiftSales = overallSales.stream().mapToDouble(OverallSale::getGiftSales).sum();
            totalCallSales = overallSales.stream().mapToDouble(OverallSale::getCallSales).sum();
            totalLiveSales = overallSales.stream().mapToDouble(OverallSale::getLiveSales).sum();
        }
        // OverallSaleResponse takes the totals in this order: all, gift, call, live, followed by
        // the rows.
        return responseUtil.successResponse(new OverallSaleResponse(totalAllSales,totalGiftSales, totalCallSales,
                totalLiveSales, overallSales));
    }


    /**
     * CSV version of getOverallSales with a localized file name, headers and total label and a
     * total row that is always present.
     */
    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).ADMIN,T(com.live.common.enums.SystemRole).SUPER_ADMIN)")
    @RequestMapping(path = "/export/overall-sales", method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> exportOverallSales(HttpServletResponse response,
                                                              @RequestParam(name = "start_date") String startDate,
                                                              @RequestParam(name = "end_date") String endDate,
                                                              @RequestParam(name = "sort_field", required = false, defaultValue = "") String sortField,
                                                              @RequestParam(name = "asc_sort", required = false, defaultValue = "false") boolean ascSort,
                                                              @AuthSession AuthUser authUser) {
        if (SystemRole.ADMIN.equals(authUser.getSystemRole())) {
            checkPermissionAdminUser(authUser.getId(), AccessPermission.ACCESS_OVERALL_SALES_LIST);
        }
        // Rows are built before the session check, so a missing session is rejected with
        // UNAUTHORIZED only after the helper has run.
        List<OverallSale> overallSales = pointHistoryHelper.getOverallSale(authUser, startDate, endDate, sortField, ascSort, formatterDate);
        Session session = sessionService.getByAuthUserId(authUser.getId());
        Validator.notNull(session, APIStatus.UNAUTHORIZED);
        if (!overallSales.isEmpty()) {
            // Each row's date text is set from its day using the "d" field formatter, so the Day
            // column shows only the day number, for example "7".
            overallSales.forEach(overallSale -> overallSale.setDate(dateFormat.format(overallSale.getDay())));
        }
        // English defaults for the file name and total label, replaced when the session language
        // is JA.
        String csvFileName = "Overall_Sale_List.csv";
        String total = "Total";
        if (Language.JA.equals(session.getLanguage())) {
            total = "合計";
            csvFileName = "総合売上リスト.csv";
        }

        // Column sums are computed even for an empty list, where every sum is 0.0.
        double totalSales = overallSales.stream().mapToDouble(OverallSale::getTotalSales).sum();
        double giftSales = overallSales.stream().mapToDouble(OverallSale::getGiftSales).sum();
        double callSales = overallSales.stream().mapToDouble(OverallSale::getCallSales).sum();
        double liveSales = overallSales.stream().mapToDouble(OverallSale::getLiveSales).sum();
        // The second constructor argument fills the date column, so the total row shows the label
        // in the Day column; it is appended even when there are no data rows, giving a header plus
        // one all-zero total row.
        overallSales.add(new OverallSale(null, total, totalSales, giftSales, callSales, liveSales));
        response.setContentType("text/csv");

        String headerKey = "Content-Disposition";
        String headerValue = String.format("attachment; filename=\"%s\"", csvFileName);
        response.setHeader(headerKey, headerValue);
        response.setHeader("Download-File", "true");
        String[] headers;
        // Language switch for the titles; the Live Sales column reads liveSales in both languages.
        switch (session.getLanguage()) {
            case JA:
                headers = new String[]{"日", "合計売上", "ギフト売上", "コール売上", "イベント売上"};
                break;
            default:
                headers = new String[]{"Day", "Total Sales", "Gift Sales", "1 : 1 Sales", "Live Sales"};
                break;
        }
        // Column order here must match the header arrays: date, then total, gift, call and live
        // sales.
        String[] headerMapping = {"date", "totalSales", "giftSales", "callSales", "liveSales"};
        try {
            Writer writer = new OutputStreamWriter(response.getOutputStream(), StandardCharsets.UTF_8);
            writer.write('\ufeff');
            ICsvBeanWriter csvWriter = new CsvBeanWriter(writer, new CsvPreference.Builder(CsvPreference.STANDARD_PREFERENCE)
                    .useEncoder(new DefaultCsvEncoder())
                    .build());
            csvWriter.writeHeader(headers);

            if (!overallSales.isEmpty()) {
                for (OverallSale overallSale : overallSales) {
                    // Each row is copied into a new OverallSale with a null first argument and the
                    // formatted date, so only the mapped properties reach the file.
                    csvWriter.write(new OverallSale(null, overallSale.getDate(), overallSale.getTotalSales(), overallSale.getGiftSales(),
                            overallSale.getCallSales(), overallSale.getLiveSales()), headerMapping);
                }
            }
            csvWriter.flush();
            csvWriter.close();
        } catch (IOException e) {
            throw new ApplicationException(APIStatus.INTERNAL_SYSTEM_ERROR);
        }
        return responseUtil.successResponse("");
    }

    /**
     * Loads every point-history record, writes each streamer's current name onto that streamer's
     * records and saves them back; the path is /public but PreAuthorize still requires ADMIN or
     * SUPER_ADMIN.
     */
    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).ADMIN,T(com.live.common.enums.SystemRole).SUPER_ADMIN)")
    @RequestMapping(path = "/public", method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> aa() {
        // The whole collection is read at once, so memory use grows with the total number of
        // records.
        List<PointHistory> pointHistories = pointHistoryService.findAll();
        if (!pointHistories.isEmpty()) {
            // Distinct streamer ids let the streamer table be queried once for all of them.
            List<String> ids = pointHistories.stream().map(PointHistory::getStreamerId).distinct().collect(Collectors.toList());
            List<Streamer> streamers = streamerService.getAllByIdIn(ids);
            List<PointHistory> pointHistoryList = new ArrayList<>();
            // Only records whose streamer id matches a found streamer are collected; the rest are
            // neither changed nor saved.
            for (Streamer streamer : streamers) {
                List<PointHistory> pointHistories1 = pointHistories.stream().
                        filter(pointHistory -> streamer.getId().equals(pointHistory.getStreamerId())).collect(Collectors.toList());
                // setNameStreamer overwrites whatever name a record held with the streamer's
                // current name.
                pointHistories1.forEach(pointHistory -> {
                    pointHistory.setNameStreamer(streamer.getName());
                });
                pointHistoryList.addAll(pointHistories1);
            }
           // All updated records are saved in one saveAll call after the loop.
           pointHistoryService.saveAll(pointHistoryList);
        }

        // Returns the string "ok" whether or not any records existed or were updated.
        return responseUtil.successResponse("ok");
    }

}
