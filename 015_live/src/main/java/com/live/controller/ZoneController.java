/*
 * Serves admin endpoints for shipping zones: create, paged search, detail, update, soft delete, a
 * full list, and CSV export and import. Most handlers first call checkPermissionAdminUser with
 * ACCESS_ZONE_MANAGEMENT when the caller's role is ADMIN; callers with other roles skip that
 * check. Zone names are the key for uniqueness checks and for matching imported rows to stored
 * zones. Deletion only marks a zone INACTIVE and is refused while any country still refers to it.
 * Updates that change a field are passed on to CountryHelper.
 */
package com.live.controller;

import com.live.auth.AuthSession;
import com.live.auth.AuthUser;
import com.live.common.enums.AccessPermission;
import com.live.common.enums.AppStatus;
import com.live.common.enums.SystemRole;
import com.live.common.exception.ApplicationException;
import com.live.common.util.AppUtil;
import com.live.common.util.DateUtil;
import com.live.common.util.UniqueID;
import com.live.common.util.Validator;
import com.live.controller.model.request.AddZone;
import com.live.controller.model.request.UpdateZone;
import com.live.controller.model.response.ExportZone;
import com.live.controller.model.response.PagingResponse;
import com.live.controller.response.APIStatus;
import com.live.controller.response.RestAPIResponse;
import com.live.entity.mongo.Country;
import com.live.entity.mongo.Zone;
import com.live.helper.CountryHelper;
import com.live.helper.UploadHelper;
import com.live.service.mongo.country.CountryService;
import com.live.service.mongo.zone.ZoneService;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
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
import org.supercsv.encoder.DefaultCsvEncoder;
import org.supercsv.io.CsvBeanWriter;
import org.supercsv.io.ICsvBeanWriter;
import org.supercsv.prefs.CsvPreference;

@RestController
@RequestMapping(value = "/api/zone")
public class ZoneController extends AbstractBaseController {

    private static final Logger log = LoggerFactory.getLogger(ZoneController.class);

    @Autowired
    private ZoneService zoneService;

    /**
     * Directory that uploaded import files are copied into. The import also builds a path by
     * appending the file name to this string, so the value is expected to end with a path
     * separator.
     */
    @Value("${app.upload.path}")
    private String uploadPath;

    @Autowired
    private UploadHelper uploadHelper;

    @Autowired
    private CountryService countryService;

    @Autowired
    private CountryHelper countryHelper;

    /**
     * The name check uses the name exactly as sent, without trimming. The id is set here from
     * UniqueID, and new zones start ACTIVE.
     */
    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).SUPER_ADMIN, T(com.live.common.enums.SystemRole).ADMIN)")
    @RequestMapping(method = RequestMethod.POST)
    public ResponseEntity<RestAPIResponse> addNewZone(@AuthSession AuthUser authUser,
            @RequestBody @Valid AddZone addZone) {
        if (SystemRole.ADMIN.equals(authUser.getSystemRole())) {
            checkPermissionAdminUser(authUser.getId(), AccessPermission.ACCESS_ZONE_MANAGEMENT);
        }
        Zone existedZone = zoneService.getByZoneName(addZone.getZoneName());
        Validator.mustNull(existedZone, APIStatus.ERR_ZONE_NAME_EXISTED);
        Zone zone = new Zone();
        zone.setId(UniqueID.getUUID());
        zone.setZoneName(addZone.getZoneName());
        zone.setShippingFee(addZone.getShippingFee());
        zone.setCreatedDate(DateUtil.convertToUTC(new Date()));
        zone.setStatus(AppStatus.ACTIVE);
        zoneService.save(zone);
        return responseUtil.successResponse(zone);
    }

    /**
     * Search, sort and paging arguments go to ZoneService unchanged. When they are omitted, blank
     * search_key and sort_field, page 1 and size 10 are used, and the resulting Page is wrapped in
     * a PagingResponse.
     */
    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).SUPER_ADMIN, T(com.live.common.enums.SystemRole).ADMIN)")
    @RequestMapping(method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> getZonePage(@RequestParam(name = "search_key", defaultValue = "", required = false) String searchKey,
            @RequestParam(name = "sort_field", defaultValue = "", required = false) String sortField,
            @RequestParam(name = "asc_sort", defaultValue = "false", required = false) boolean ascSort,
            @RequestParam(value = "page_number", required = false, defaultValue = "1") int pageNumber,
            @RequestParam(value = "page_size", required = false, defaultValue = "10") int pageSize,
            @AuthSession AuthUser authUser) {
        if (SystemRole.ADMIN.equals(authUser.getSystemRole())) {
            checkPermissionAdminUser(authUser.getId(), AccessPermission.ACCESS_ZONE_MANAGEMENT);
        }
        Page<Zone> zonePage = zoneService.getZones(searchKey, sortField, ascSort, pageNumber, pageSize);
        return responseUtil.successResponse(new PagingResponse(zonePage));
    }

    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).SUPER_ADMIN, T(com.live.common.enums.SystemRole).ADMIN)")
    @RequestMapping(path = "/{id}", method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> getZoneDetail(@AuthSession AuthUser authUser,
            @PathVariable(name = "id") String id) {
        if (SystemRole.ADMIN.equals(authUser.getSystemRole())) {
            checkPermissionAdminUser(authUser.getId(), AccessPermission.ACCESS_ZONE_MANAGEMENT);
        }
        Zone zone = zoneService.getById(id);
        Validator.notNull(zone, APIStatus.ERR_ZONE_NOT_FOUND);
        return responseUtil.successResponse(zone);
    }

    /**
     * A new name is applied only when it is non-blank, differs from the current one and belongs to
     * no stored zone. A null shipping fee leaves the fee as it is.
     */
    @RequestMapping(path = "/{id}", method = RequestMethod.PUT)
    public ResponseEntity<RestAPIResponse> updateZone(@AuthSession AuthUser authUser,
            @PathVariable(name = "id") String id,
            @RequestBody @Valid UpdateZone updateZone) {
        if (SystemRole.ADMIN.equals(authUser.getSystemRole())) {
            checkPermissionAdminUser(authUser.getId(), AccessPermission.ACCESS_ZONE_MANAGEMENT);
        }
        Zone zone = zoneService.getById(id);
        Validator.notNull(zone, APIStatus.ERR_ZONE_NOT_FOUND);
        boolean isChanged = false;
        if (updateZone.getZoneName() != null
                && !updateZone.getZoneName().trim().isEmpty()
                && !zone.getZoneName().equals(updateZone.getZoneName())) {
            Zone existedZone = zoneService.getByZoneName(updateZone.getZoneName());
            Validator.mustNull(existedZone, APIStatus.ERR_ZONE_NAME_EXISTED);
            zone.setZoneName(updateZone.getZoneName());
            isChanged = true;
        }
        if (updateZone.getShippingFee() != null) {
            zone.setShippingFee(updateZone.getShippingFee());
            isChanged = true;
        }
        // updatedDate is refreshed and the zone is saved even when neither field changed. The
        // country refresh runs only after the save, and only when the name or fee changed.
        zone.setUpdatedDate(DateUtil.convertToUTC(new Date()));
        zoneService.save(zone);

        if (isChanged) {
            countryHelper.reUpdateCountryZone(zone);
        }

        return responseUtil.successResponse(zone);
    }

    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).SUPER_ADMIN,T(com.live.common.enums.SystemRole).ADMIN)")
    @RequestMapping(path = "/{id}", method = RequestMethod.DELETE)
    public ResponseEntity<RestAPIResponse> deleteZone(@AuthSession AuthUser authUser,
            @PathVariable("id") String id) {
        if (SystemRole.ADMIN.equals(authUser.getSystemRole())) {
            checkPermissionAdminUser(authUser.getId(), AccessPermission.ACCESS_ZONE_MANAGEMENT);
        }
        Zone zone = zoneService.getById(id);
        Validator.notNull(zone, APIStatus.ERR_ZONE_NOT_FOUND);
        // Any country returned for this zone id blocks the delete, so countries must be
        // dissociated from the zone first.
        List<Country> countryList = countryService.getByZoneId(zone.getId());
        if (countryList.size() > 0) {
            throw new ApplicationException(APIStatus.ERR_ZONE_ASSOCIATE_TO_COUNTRY, "Please try to dissociate the country before do this action to zone");
        }
        zone.setStatus(AppStatus.INACTIVE);
        zoneService.save(zone);
        return responseUtil.successResponse("ok");
    }

    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).SUPER_ADMIN,T(com.live.common.enums.SystemRole).ADMIN)")
    @RequestMapping(path = "/all", method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> getAllZone(@AuthSession AuthUser authUser) {
        return responseUtil.successResponse(zoneService.getAll());
    }

    /**
     * Writes the CSV straight to the servlet output stream as an attachment named Zone.csv: a
     * two-column header row in Japanese, then one row per zone returned by getAll.
     */
    @RequestMapping(path = "/export", method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> exportZone(HttpServletResponse response,
            @AuthSession AuthUser authUser) {
        if (SystemRole.ADMIN.equals(authUser.getSystemRole())) {
            checkPermissionAdminUser(authUser.getId(), AccessPermission.ACCESS_ZONE_MANAGEMENT);
        }

        List<Zone> zoneList = zoneService.getAll();

        String csvFileName = "Zone.csv";
        response.setContentType("text/csv");

        String headerKey = "Content-Disposition";
        String headerValue = String.format("attachment; filename=\"%s\"",
                csvFileName);
        response.setHeader(headerKey, headerValue);
        response.setHeader("Download-File", "true");

        String[] headers = new String[]{"ゾーン", "配送料"};
        String[] headerMapping = new String[]{"zoneName", "shippingFee"};

        try {
            Writer writer = new OutputStreamWriter(response.getOutputStream(), StandardCharsets.UTF_8);
            // A byte order mark is written first so that spreadsheet programs read the file as
            // UTF-8.
            writer.write('\ufeff');
            // CsvBeanWriter reads each ExportZone through the properties named in headerMapping,
            // so headerMapping must stay in the same order as the header labels.
            ICsvBeanWriter csvWriter = new CsvBeanWriter(writer,
                    new CsvPreference.Builder(CsvPreference.STANDARD_PREFERENCE)
                            .useEncoder(new DefaultCsvEncoder())
                            .build());
            csvWriter.writeHeader(headers);
            if (!zoneList.isEmpty()) {
                for (Zone zone : zoneList) {
                    csvWriter.write(new ExportZone(zone), headerMapping);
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
     * Imports zones from an uploaded two-column CSV whose header must read Zone and Shipping Fee.
     * Rows with a new name create zones, and rows whose name already exists update that zone. Bad
     * data rows are skipped silently and do not fail the request.
     */
    @RequestMapping(path = "/import", method = RequestMethod.POST)
    public ResponseEntity<RestAPIResponse> importZones(@RequestParam("file") MultipartFile file,
            @AuthSession AuthUser authUser) {
        if (SystemRole.ADMIN.equals(authUser.getSystemRole())) {
            checkPermissionAdminUser(authUser.getId(), AccessPermission.ACCESS_ZONE_MANAGEMENT);
        }
        if (file.isEmpty()) {
            throw new ApplicationException(APIStatus.ERR_UPLOAD_FILE_NOT_FOUND);
        }

        // The upload is first copied to disk under a random UUID name, because the encoding
        // detector is given a file path.
        String filePathDirectory = uploadPath;

        String filePathName = UniqueID.getUUID() + ".csv";

        File folder = new File(filePathDirectory);
        if (!folder.exists()) {
            folder.mkdirs();
        }

        File destFile = new File(folder, filePathName);
        // Any existing file under the generated name is deleted before the upload is written to
        // it.
        if (destFile.exists()) {
            destFile.delete();
            destFile = new File(folder, filePathName);
        }

        try {
            uploadHelper.appendFile(file.getInputStream(), destFile);
        } catch (IOException ex) {
            log.error("Error - Save multipart buffer into file: " + ex.getMessage());
            throw new ApplicationException(APIStatus.BAD_PARAMS, "Invalid data");
        }

        String filePathDest = filePathDirectory + filePathName;
        String encoding = null;
        // skipLine is the number of leading header lines. currentLine counts every line read and
        // is checked after the loop to detect a file that holds only the header.
        int skipLine = 1;
        int currentLine = 0;
        try {
            encoding = uploadHelper.getFileEncodingCharset(filePathDest);
        } catch (IOException ex) {
            log.error("Get the encoding fail: " + ex.getMessage());
            throw new ApplicationException(APIStatus.BAD_PARAMS, "Invalid data");
        }

        try {
            // Rows are decoded from the multipart bytes, not from the copied file. Only a detected
            // Shift_JIS encoding switches the charset; any other result, including null, falls
            // back to UTF-8.
            byte[] bytes = file.getBytes();
            String[] csvFormat = new String[]{"Zone", "Shipping Fee"};

            String body;
            if (encoding != null && encoding.equalsIgnoreCase("SHIFT_JIS")) {
                // Trimming drops leading and trailing blank lines, and every double quote is
                // stripped so that quoted cells compare as plain text. A quoted cell holding a
                // comma is therefore split in two.
                body = new String(bytes, "Shift_JIS").trim().replaceAll("[\"]", "");
            } else {
                body = new String(bytes, StandardCharsets.UTF_8).trim().replaceAll("[\"]", "");
            }
            if ("".equals(body)) {
                throw new ApplicationException(APIStatus.BAD_PARAMS, "Invalid data");
            }
            BufferedReader input = new BufferedReader(new StringReader(body));

            // Spaces are removed from the expected labels to match the header line, which is also
            // stripped of spaces. Shipping Fee becomes ShippingFee, so a header written as "Zone,
            // Shipping Fee" still passes.
            for (int i = 0; i < csvFormat.length; i++) {
                csvFormat[i] = csvFormat[i].replaceAll(" ", "");
            }
            for (String line; (line = input.readLine()) != null; ) {

                currentLine++;
                // A leading UTF-8 BOM would otherwise make the first header cell differ from Zone.
                line = AppUtil.removeUTF8BOM(line);
                if (skipLine >= currentLine) {
                    String[] row = line.replaceAll(" ", "").split(",");

                    // The header must have exactly two cells matching the labels. Any other header
                    // rejects the whole file before any zone is saved.
                    if (row.length == 2) {
                        if (!(row[0].trim().equals(csvFormat[0]) && row[1].trim().equals(csvFormat[1]))) {
                            throw new ApplicationException(APIStatus.ERR_INVALID_CSV_FORMAT);
                        }
                    } else {
                        throw new ApplicationException(APIStatus.ERR_INVALID_CSV_FORMAT);
                    }
                } else {
                    // The -1 limit keeps trailing empty cells, so a line such as "Tokyo," splits
                    // into two cells and is then dropped by the fee parse. Lines with any other
                    // number of cells are ignored.
                    String[] row = line.split(",", -1);
                    if (row.length == 2) {
                        String zoneName = row[0].trim();
                        double shippingFee;
                        try {
                            // An unparsable fee skips the row. Double.parseDouble also accepts
                            // forms such as 1e3, which is read as 1000.
                            shippingFee = Double.parseDouble(row[1].trim());
                        } catch (NumberFormatException nfe) {
                            continue;
                        }
                        // Names must be 1 to 64 characters after trimming, and fees must be above
                        // 0 and at most 999999999.0. For example, the row Tokyo,0 is skipped while
                        // Tokyo,500 is kept.
                        if (zoneName.length() > 64 || zoneName.isEmpty()) {
                            continue;
                        }
                        if (row[1] == null || row[1].trim().isEmpty() || shippingFee <= 0 || shippingFee > 999999999.0) {
                            continue;
                        }

                        // A stored zone with the same name is updated in place and keeps its id
                        // and status. Otherwise a new ACTIVE zone with a UUID id is created.
                        Zone zone = zoneService.getByZoneName(row[0].trim());
                        if (zone != null) {
                            zone.setZoneName(zoneName);
                            zone.setShippingFee(shippingFee);
                            zone.setUpdatedDate(DateUtil.convertToUTC(new Date()));
                        } else {
                            zone = new Zone();
                            zone.setId(UniqueID.getUUID());
                            zone.setZoneName(zoneName);
                            zone.setShippingFee(shippingFee);
                            zone.setCreatedDate(DateUtil.convertToUTC(new Date()));
                            zone.setStatus(AppStatus.ACTIVE);
                        }
                        zoneService.save(zone);
                    }
                }
            }
        } catch (IOException ioe) {
            log.error("Import zone error: " + ioe.getMessage());
            throw new ApplicationException(APIStatus.ERR_IMPORT_CSV_FAIL, ioe.getMessage());
        }
        // currentLine of 1 means the body held only the header row, which is reported as a missing
        // file. An empty body was already rejected above.
        if (currentLine == 1) {
            throw new ApplicationException(APIStatus.ERR_UPLOAD_FILE_NOT_FOUND);
        }
        return responseUtil.successResponse("OK");
    }

}
