/*
 * Handles country data in three ways. It resolves a request's client IP to a country ISO code with
 * a GeoIP2 country database file. It copies an updated zone onto every country that belongs to it.
 * It rebuilds the country collection from CSV text, creating missing zones and translating each
 * country name with `GoogleTranslateService`. The two `@Async` methods run off the caller's thread
 * only when invoked through the Spring proxy.
 */
package com.live.helper;

import com.live.common.enums.AppStatus;
import com.live.common.util.AppUtil;
import com.live.common.util.DateUtil;
import com.live.common.util.UniqueID;
import com.live.controller.model.request.MultiLang;
import com.live.entity.mongo.Country;
import com.live.entity.mongo.Zone;
import com.live.service.mongo.country.CountryService;
import com.live.service.mongo.zone.ZoneService;
import com.live.service.mysql.GoogleTranslateService;
import com.maxmind.geoip2.DatabaseReader;
import com.maxmind.geoip2.exception.GeoIp2Exception;
import com.maxmind.geoip2.model.CountryResponse;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Component;

@Component
public class CountryHelper {
    private static final Logger log = LoggerFactory.getLogger(CountryHelper.class);
    @Autowired
    private ZoneService zoneService;
    @Autowired
    private CountryService countryService;
    @Autowired
    private GoogleTranslateService googleTranslateService;

    @Value("${country.path}")
    private String COUNTRY_FILE_PATH;

    /**
     * Returns "EN" whenever the code cannot be resolved: the database file fails to open, the IP
     * is unknown, the IP is IPv6 loopback, or the lookup throws.
     */
    public String getCountryCodeByIp(HttpServletRequest request) {
        String ip = AppUtil.getClientIpAddress(request);
        if (ip.contains(",")) {
            String[] ips = ip.split(",");
            ip = ips[0];
        }
        String country_code = "EN";
        // The database reader is built from the configured `country.path` file anew on every call.
        File database = new File(COUNTRY_FILE_PATH);
        DatabaseReader dbReader;
        try {
            dbReader = new DatabaseReader.Builder(database).build();
        } catch (IOException ioException) {
            log.error("Country code file fail: " + ip, ioException);
            return country_code;
        }
        InetAddress ipAddress;
        try {
            ipAddress = InetAddress.getByName(ip);
        } catch (UnknownHostException e) {
            log.error("Unknown IP address: " + ip, e);
            return country_code;
        }
        // The IPv6 loopback address is answered with the default before the database is queried.
        if ("0:0:0:0:0:0:0:1".equals(ip)) {
            return country_code;
        } else {
            CountryResponse response;
            try {
                response = dbReader.country(ipAddress);
            } catch (IOException | GeoIp2Exception ioException) {
                log.error("Cannot get country code: " + ip, ioException);
                return country_code;
            }
            country_code = response.getCountry().getIsoCode();
        }
        return country_code;
    }

    /**
     * Replaces the zone held by every country whose zone id matches, so the countries keep an
     * up-to-date copy of the zone. The save is skipped when no country matches.
     */
    @Async
    public void reUpdateCountryZone(Zone zone) {
        List<Country> countryList = countryService.getByZoneId(zone.getId());
        if (countryList.size() > 0) {
            countryList.forEach(country -> {
                country.setZone(zone);
            });
            countryService.saveAll(countryList);
        }
    }

    /**
     * Runs on the "taskExecutor" pool. Any exception stops the import at that point and is only
     * logged, so the caller never sees a failure.
     */
    @Async("taskExecutor")
    public void doImportCountry(String body) {
        try {
            // Clears all countries before the first line is read. An import that returns because
            // of a bad header therefore still leaves the collection cleared.
            countryService.deleteAll();
            int skipLine = 1;
            int currentLine = 0;
            String line;
            // Expected header names have their spaces removed, as the header row does below, so
            // "Country Code" is compared as "CountryCode".
            String[] csvFormat = {"Country Code", "Country Name", "Zone"};
            for (int j = 0; j < csvFormat.length; j++) {
                csvFormat[j] = csvFormat[j].replaceAll(" ", "");
            }
            BufferedReader input = new BufferedReader(new StringReader(body));
            while ((line = input.readLine()) != null) {
                currentLine++;
                //Remove utf-8 bom when using special character
                line = AppUtil.removeUTF8BOM(line);
                // With `skipLine` at 1, only the first line is treated as the header. It must have
                // exactly three columns in the order code, name, zone, or the import stops.
                if (skipLine >= currentLine) {
                    String[] row = line.replaceAll(" ", "").split(",");
                    //Check header csv file
                    if (row.length != 3) {
                        log.error("File CSV with not enough header columns");
                        return;
                    } else {
                        if (!row[0].equals(csvFormat[0]) || !row[1].equals(csvFormat[1]) || !row[2].equals(csvFormat[2])) {
                            log.error("File CSV with wrong header");
                            return;
                        }
                    }
                    continue;
                }
                // The limit of -1 keeps trailing empty fields. "JP,Japan," therefore gives three
                // fields, with an empty zone that the next check rejects. Rows that do not split
                // into exactly three fields are ignored.
                String[] row = line.split(",", -1);
                //Valid file csv
                if (row.length == 3) {
                    // A row is skipped unless its trimmed code is exactly two characters and its
                    // trimmed name and zone are each non-empty and at most 64 characters.
                    if (row[0].trim().length() != 2 || row[1].trim().isEmpty() || row[1].trim().length() > 64 || row[2].trim().isEmpty() || row[2].trim().length() > 64) {
                        continue;
                    }
                    // Zones are matched by trimmed name. A missing zone is created active, with a
                    // new UUID, a shipping fee of 0.0 and a UTC creation date, then saved so later
                    // rows with the same name find it.
                    Zone zone = zoneService.getByZoneName(row[2].trim());
                    if (zone == null) {
                        zone = new Zone();
                        zone.setId(UniqueID.getUUID());
                        zone.setZoneName(row[2].trim());
                        zone.setShippingFee(0.0);
                        zone.setCreatedDate(DateUtil.convertToUTC(new Date()));
                        zone.setStatus(AppStatus.ACTIVE);
                        zoneService.save(zone);
                    }
                    // The CSV name is stored as the Japanese name unchanged. Chinese, Korean and
                    // English names come from three translation calls per row.
                    String chineseName = googleTranslateService.translateText(row[1].trim(), "zh");
                    String koreanName = googleTranslateService.translateText(row[1].trim(), "ko");
                    String englishName = googleTranslateService.translateText(row[1].trim(), "en");
                    MultiLang countryName = new MultiLang();
                    countryName.setJa(row[1].trim());
                    countryName.setEn(englishName);
                    countryName.setZh(chineseName);
                    countryName.setKo(koreanName);
                    // Country codes are stored in lowercase. A found country keeps its id and
                    // status and gets the new names, zone and update date. Otherwise a new active
                    // country is built.
                    Country country = countryService.findCountryByCountryCode(row[0].trim().toLowerCase());
                    if (country != null) {
                        country.setCountryName(countryName);
                        country.setZone(zone);
                        country.setUpdatedDate(DateUtil.convertToUTC(new Date()));
                    } else {
                        country = new Country();
                        country.setId(UniqueID.getUUID());
                        country.setCountryName(countryName);
                        country.setCountryCode(row[0].trim().toLowerCase());
                        country.setZone(zone);
                        country.setCreatedDate(DateUtil.convertToUTC(new Date()));
                        country.setStatus(AppStatus.ACTIVE);
                    }
                    countryService.save(country);
                }
            }
        } catch (Exception e) {
            // Only the exception message is logged, without the stack trace. Rows saved before the
            // failure stay saved.
            log.error("doImportCountry error: " + e.getMessage());
        }
    }
}
