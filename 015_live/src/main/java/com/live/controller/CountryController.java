/*
 * Exposes REST endpoints under /api/country for creating, paging, reading, updating, deleting,
 * listing, exporting and importing country records held by CountryService. Every handler except
 * getAllCountry runs checkPermissionAdminUser when the caller's role is ADMIN, so an admin also
 * needs the country-management permission. Create and update fill blank Chinese and Korean names
 * by translating the Japanese name through GoogleTranslateService. Both store country codes
 * trimmed and lower-cased, and reject a code that another record already holds. Export streams a
 * BOM-prefixed UTF-8 CSV into the servlet response. Import saves the upload to disk to detect its
 * charset, then passes the decoded text to CountryHelper.
 */
package com.live.controller;

import com.live.auth.AuthSession;
import com.live.auth.AuthUser;
import com.live.common.enums.AccessPermission;
import com.live.common.enums.AppStatus;
import com.live.common.enums.SystemRole;
import com.live.common.exception.ApplicationException;
import com.live.common.util.DateUtil;
import com.live.common.util.UniqueID;
import com.live.common.util.Validator;
import com.live.controller.model.request.AddCountry;
import com.live.controller.model.request.MultiLang;
import com.live.controller.model.request.UpdateCountry;
import com.live.controller.model.response.ExportCountry;
import com.live.controller.model.response.PagingResponse;
import com.live.controller.response.APIStatus;
import com.live.controller.response.RestAPIResponse;
import com.live.entity.mongo.Country;
import com.live.entity.mongo.Zone;
import com.live.helper.CountryHelper;
import com.live.helper.UploadHelper;
import com.live.service.mongo.country.CountryService;
import com.live.service.mongo.zone.ZoneService;
import com.live.service.mysql.GoogleTranslateService;

import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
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

/**
 * responseUtil and checkPermissionAdminUser are not declared here; they come from
 * AbstractBaseController.
 */
@RestController
@RequestMapping("/api/country")
public class CountryController extends AbstractBaseController{
    private static final Logger log = LoggerFactory.getLogger(CountryController.class);

    @Autowired
    private ZoneService zoneService;

    @Autowired
    private CountryService countryService;

    /**
     * Import joins this value to the file name in two ways: through new File(folder, name) and by
     * plain string concatenation. Both paths name the same file only when the value ends with a
     * path separator.
     */
    @Value("${app.upload.path}")
    private String uploadPath;

    @Autowired
    private UploadHelper uploadHelper;

    @Autowired
    private CountryHelper countryHelper;

    @Autowired
    private GoogleTranslateService googleTranslateService;

    /**
     * Creation needs an existing zone and an unused country code, both checked before any
     * translation call is made.
     */
    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).SUPER_ADMIN, T(com.live.common.enums.SystemRole).ADMIN)")
    @RequestMapping(method = RequestMethod.POST)
    public ResponseEntity<RestAPIResponse> addNewCountry(@AuthSession AuthUser authUser,
                                                         @RequestBody @Valid AddCountry addCountry){
        // Check ACCESS_COUNTRY_MANAGEMENT for admin user
        if (SystemRole.ADMIN.equals(authUser.getSystemRole())) {
            checkPermissionAdminUser(authUser.getId(), AccessPermission.ACCESS_COUNTRY_MANAGEMENT);
        }

        // 1. Valid data
        Zone existedZone = zoneService.getById(addCountry.getZoneId());
        Validator.notNull(existedZone, APIStatus.ERR_ZONE_NOT_FOUND);

        // The code is trimmed and lower-cased before lookup, the same way it is stored below, so
        // "JP " and "jp" count as the same code.
        Country existedCountry = countryService.findCountryByCountryCode(addCountry.getCountryCode().toLowerCase().trim());
        Validator.mustNull(existedCountry, APIStatus.ERR_DUPLICATED_COUNTRY_CODE);

        // The request's countryName is treated as the Japanese name and is also the source text
        // for any translation.
        String nameEn = addCountry.getCountryNameEn();
        String nameJa = addCountry.getCountryName();
        String nameZh;
        String nameKo;

        // A null, empty or whitespace-only Chinese name is replaced by a translation of the
        // trimmed Japanese name. Any other value is kept exactly as sent, without trimming.
        if(addCountry.getCountryNameZh()==null || addCountry.getCountryNameZh().trim().isEmpty()){
            nameZh = googleTranslateService.translateText(addCountry.getCountryName().trim(),"zh");
        }
        else{
            nameZh = addCountry.getCountryNameZh();
        }

        if(addCountry.getCountryNameKo()==null || addCountry.getCountryNameKo().trim().isEmpty()){
            nameKo = googleTranslateService.translateText(addCountry.getCountryName().trim(),"ko");
        }
        else{
            nameKo = addCountry.getCountryNameKo();
        }

        Country country = new Country();
        country.setId(UniqueID.getUUID());
        // MultiLang takes the names in the order en, ja, zh, ko.
        country.setCountryName(new MultiLang(nameEn, nameJa, nameZh, nameKo));
        country.setCountryCode(addCountry.getCountryCode().toLowerCase().trim());
        country.setZone(existedZone);
        // The creation time is converted to UTC, and new countries always start as ACTIVE.
        country.setCreatedDate(DateUtil.convertToUTC(new Date()));
        country.setStatus(AppStatus.ACTIVE);

        countryService.save(country);

        return responseUtil.successResponse(country);
    }

    /**
     * With no parameters this asks for page 1 with 10 rows, in descending order, with an empty
     * search key and sort field. How empty values are treated is left to CountryService.
     */
    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).SUPER_ADMIN, T(com.live.common.enums.SystemRole).ADMIN)")
    @RequestMapping(method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> getCountryPage(@RequestParam(name = "search_key", required = false, defaultValue = "") String searchKey,
                                                          @RequestParam(name = "sort_field", required = false, defaultValue = "") String sortField,
                                                          @RequestParam(name = "asc_sort", required = false, defaultValue = "false") boolean ascSort,
                                                          @RequestParam(value = "page_number", required = false, defaultValue = "1") int pageNumber,
                                                          @RequestParam(value = "page_size", required = false, defaultValue = "10") int pageSize,
                                                          @AuthSession AuthUser authUser
    ) {
        if (SystemRole.ADMIN.equals(authUser.getSystemRole())) {
            // Check ACCESS_COUNTRY_MANAGEMENT
            checkPermissionAdminUser(authUser.getId(), AccessPermission.ACCESS_COUNTRY_MANAGEMENT);
        }

        // PagingResponse wraps the Spring Data Page as the response body.
        Page<Country> countryPage = countryService.getCountries(searchKey, sortField, ascSort, pageNumber, pageSize);
        return responseUtil.successResponse(new PagingResponse(countryPage));
    }

    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).SUPER_ADMIN, T(com.live.common.enums.SystemRole).ADMIN)")
    @RequestMapping(path = "/{id}", method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> getCountryDetail(@AuthSession AuthUser authUser,
                                                            @PathVariable(name = "id") String id){
        if (SystemRole.ADMIN.equals(authUser.getSystemRole())) {
            // Check ACCESS_COUNTRY_MANAGEMENT
            checkPermissionAdminUser(authUser.getId(), AccessPermission.ACCESS_COUNTRY_MANAGEMENT);
        }

        // A missing id is reported as ERR_COUNTRY_NOT_FOUND instead of returning an empty body.
        Country country = countryService.getById(id);
        Validator.notNull(country, APIStatus.ERR_COUNTRY_NOT_FOUND);

        return responseUtil.successResponse(country);
    }

    /**
     * Partial update: the Japanese and English names change only when the request gives a
     * non-blank value. The Chinese and Korean names are always rewritten, either from the request
     * or by fresh translation. Code and zone change only when they differ from what is stored.
     */
    @RequestMapping(path = "/{id}", method = RequestMethod.PUT)
    public ResponseEntity<RestAPIResponse> updateCountry(@AuthSession AuthUser authUser,
                                                         @PathVariable(name = "id") String id,
                                                         @RequestBody @Valid UpdateCountry updateCountry){
        if (SystemRole.ADMIN.equals(authUser.getSystemRole())) {
            // Check ACCESS_COUNTRY_MANAGEMENT for admin user
            checkPermissionAdminUser(authUser.getId(), AccessPermission.ACCESS_COUNTRY_MANAGEMENT);
        }

        Country country = countryService.getById(id);
        Validator.notNull(country, APIStatus.ERR_COUNTRY_NOT_FOUND);

        // This is the loaded entity's own MultiLang, changed in place, so each setter below edits
        // the country directly.
        MultiLang countryNameLatest = country.getCountryName();

        if(updateCountry.getCountryName()!= null && !updateCountry.getCountryName().trim().isEmpty()){
            countryNameLatest.setJa(updateCountry.getCountryName());
        }

        if(updateCountry.getCountryNameEn()!= null&& !updateCountry.getCountryNameEn().trim().isEmpty()){
            countryNameLatest.setEn(updateCountry.getCountryNameEn());
        }

        if(updateCountry.getCountryNameZh()!= null && !updateCountry.getCountryNameZh().trim().isEmpty()){
            countryNameLatest.setZh(updateCountry.getCountryNameZh());
        }
        else{
            // When Chinese is omitted, the translation source is the request's countryName, not
            // the stored Japanese name.
            String nameZh = googleTranslateService.translateText(updateCountry.getCountryName().trim(),"zh");
            countryNameLatest.setZh(nameZh);
        }

        if(updateCountry.getCountryNameKo()!= null && !updateCountry.getCountryNameKo().trim().isEmpty()){
            countryNameLatest.setKo(updateCountry.getCountryNameKo());
        }
        else{
            // Korean follows the same rule: translate the request's countryName whenever no Korean
            // value is sent.
            String nameKo = googleTranslateService.translateText(updateCountry.getCountryName().trim(),"ko");
            countryNameLatest.setKo(nameKo);
        }

        country.setCountryName(countryNameLatest);

        // update country code
        if(updateCountry.getCountryCode() != null && !updateCountry.getCountryCode().trim().toLowerCase().equals(country.getCountryCode())){
            // check country code existed, if existed return error
            Country existedCountry = countryService.findCountryByCountryCode(updateCountry.getCountryCode().trim().toLowerCase());
            Validator.mustNull(existedCountry, APIStatus.ERR_DUPLICATED_COUNTRY_CODE);

            country.setCountryCode(updateCountry.getCountryCode().trim().toLowerCase());
        }

        // update zone
        if(updateCountry.getZoneId() != null && !updateCountry.getZoneId().equals(country.getZone().getId())){
            Zone zone = zoneService.getById(updateCountry.getZoneId());
            Validator.notNull(zone, APIStatus.ERR_ZONE_NOT_FOUND);

            country.setZone(zone);
        }

        // The update time is stamped in UTC just before saving; createdDate is left untouched.
        country.setUpdatedDate(DateUtil.convertToUTC(new Date()));

        countryService.save(country);

        return responseUtil.successResponse(country);
    }

    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).SUPER_ADMIN,T(com.live.common.enums.SystemRole).ADMIN)")
    @RequestMapping(path = "/{id}", method = RequestMethod.DELETE)
    public ResponseEntity<RestAPIResponse> deleteCountry(@AuthSession AuthUser authUser, @PathVariable("id") String id){
        // Check ACCESS_COUNTRY_MANAGEMENT for admin user
        if (SystemRole.ADMIN.equals(authUser.getSystemRole())) {
            checkPermissionAdminUser(authUser.getId(), AccessPermission.ACCESS_COUNTRY_MANAGEMENT);
        }

        Country country = countryService.getById(id);
        Validator.notNull(country, APIStatus.ERR_COUNTRY_NOT_FOUND);


        // The record is removed through the service, and the response carries the literal "ok".
        countryService.delete(country);
        return responseUtil.successResponse("ok");
    }


    /**
     * Returns every country without paging and without the role or permission checks the other
     * handlers apply.
     */
    @RequestMapping(path = "/all", method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> getAllCountry() {

        return responseUtil.successResponse(countryService.getAll());
    }

    /**
     * Writes the CSV straight into the servlet output. All records are loaded at once from getAll.
     */
    @RequestMapping(path = "/export", method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> exportCountry(HttpServletResponse response, @AuthSession AuthUser authUser) {

        // Check ACCESS_COUNTRY_MANAGEMENT for admin user
        if (SystemRole.ADMIN.equals(authUser.getSystemRole())) {
            checkPermissionAdminUser(authUser.getId(), AccessPermission.ACCESS_COUNTRY_MANAGEMENT);
        }

        // Get country list
        List<Country> countryList = countryService.getAll();

        String csvFileName = "Country.csv";
        // Set content type
        response.setContentType("text/csv");
        String headerKey = "Content-Disposition";
        // Produces, for example, the header value attachment; filename="Country.csv".
        String headerValue = String.format("attachment; filename=\"%s\"",
                csvFileName);
        response.setHeader(headerKey, headerValue);
        response.setHeader("Download-File", "true");

        // CSV column headers and the matching bean properties
        String[] headers = { "国コード", "国の名前", "国の名前(EN)", "国の名前(ZH)", "国の名前(KO)", "ゾーン"};
        String[] headerMapping = {"countryCode", "countryName", "countryNameEn", "countryNameZh", "countryNameKo", "zoneName"};


        try {
            // Add UTF-8 BOM to ensure Excel recognizes the file as UTF-8
            Writer writer = new OutputStreamWriter(response.getOutputStream(), StandardCharsets.UTF_8);
            // The BOM is written before any CSV output so that it is the first character of the
            // stream.
            writer.write('\ufeff');  // Write BOM

            // The bean writer wraps the UTF-8 writer. Closing it below also closes the writer and
            // the servlet output stream.
            ICsvBeanWriter csvWriter = new CsvBeanWriter(writer, new CsvPreference.Builder(CsvPreference.STANDARD_PREFERENCE)
                    .useEncoder(new DefaultCsvEncoder())
                    .build());

            // Write the header using the defined column names and mappings
            csvWriter.writeHeader(headers);

            // Write Country list to csv
            if (!countryList.isEmpty()) {
                for (Country country : countryList) {
                    csvWriter.write(new ExportCountry(country), headerMapping);
                }
            }

            // The flush comes before the close so that buffered rows reach the response.
            csvWriter.flush();
            csvWriter.close();
        } catch (IOException e) {
            // Any write failure is reported as INTERNAL_SYSTEM_ERROR; part of the CSV may already
            // have been sent.
            throw new ApplicationException(APIStatus.INTERNAL_SYSTEM_ERROR);
        }

        return responseUtil.successResponse("");
    }

    @RequestMapping(path = "/import", method = RequestMethod.POST)
    public ResponseEntity<RestAPIResponse> importCountries(@RequestParam("file") MultipartFile file, @AuthSession AuthUser authUser) {

        // Check ACCESS_COUNTRY_MANAGEMENT for admin user
        if (SystemRole.ADMIN.equals(authUser.getSystemRole())) {
            checkPermissionAdminUser(authUser.getId(), AccessPermission.ACCESS_COUNTRY_MANAGEMENT);
        }
        // An empty upload is rejected before anything is written to disk.
        if (file.isEmpty()) {
            throw new ApplicationException(APIStatus.ERR_UPLOAD_FILE_NOT_FOUND);
        }

        String filePathDirectory = uploadPath;
        // A random UUID name keeps concurrent imports from writing into each other's temporary
        // file.
        String filePathName = UniqueID.getUUID() + ".csv";
        File folder = new File(filePathDirectory);

        // create directory if doesn't exist
        if (!folder.exists()) {
            // mkdirs also creates any missing parent directories.
            folder.mkdirs();
        }

        File destFile = new File(folder, filePathName);

        // delete old file if file is already exist
        if (destFile.exists()) {
            destFile.delete();
            destFile = new File(folder, filePathName);
        }

        try {
            // The upload is copied to disk because charset detection works from a file path.
            uploadHelper.appendFile(file.getInputStream(), destFile);
        } catch (IOException ex) {
            log.error("Error - Save multipart buffer into file: " + ex.getMessage());
            throw new ApplicationException(APIStatus.BAD_PARAMS, "Invalid data");
        }

        String filePathDest = filePathDirectory + filePathName;
        String encoding;

        try {
            // This path is built by concatenation, unlike destFile above; see the note on
            // uploadPath.
            encoding = uploadHelper.getFileEncodingCharset(filePathDest);
        } catch (IOException ex) {
            log.error("Get the encoding fail: " + ex.getMessage());
            throw new ApplicationException(APIStatus.BAD_PARAMS, "Invalid data");
        }

        // save data to database
        String body;
        try {
            // The text is decoded from the multipart bytes in memory. The saved file serves only
            // for charset detection.
            byte[] bytes = file.getBytes();

            // Decode the uploaded bytes with the detected charset and strip double quotes
            if (encoding != null && encoding.equalsIgnoreCase("SHIFT_JIS")) {
                // Every double quote is removed after trimming. For example, "\"Japan\",jp"
                // becomes Japan,jp before parsing.
                body = new String(bytes, "Shift_JIS").trim().replaceAll("[\"]", "");
            } else {
                body = new String(bytes, StandardCharsets.UTF_8).trim().replaceAll("[\"]", "");
            }

            // Content that is blank after trimming is rejected as BAD_PARAMS.
            if("".equals(body)){
                throw new ApplicationException(APIStatus.BAD_PARAMS, "Invalid data");
            }

            countryHelper.doImportCountry(body);

        } catch (IOException ioe) {
            log.error("Import country error: " + ioe.getMessage());
            throw new ApplicationException(APIStatus.ERR_IMPORT_CSV_FAIL, ioe.getMessage());
        }
        return responseUtil.successResponse("OK");
    }

}
