/*
 * Converts a stored country into a flat export row holding its code, names in four languages and
 * its zone name.
 */
package com.live.controller.model.response;

import com.live.entity.mongo.Country;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ExportCountry {
    private String countryCode;
    private String countryName;
    private String countryNameEn;
    private String countryNameZh;
    private String countryNameKo;
    private String zoneName;

    /**
     * Japanese fills countryName. The country's name object and zone must be non-null or this
     * throws.
     */
    public ExportCountry(Country country) {
        this.countryCode = country.getCountryCode();
        this.countryName = country.getCountryName().getJa();
        this.countryNameEn = country.getCountryName().getEn();
        this.countryNameZh = country.getCountryName().getZh();
        this.countryNameKo = country.getCountryName().getKo();
        this.zoneName = country.getZone().getZoneName();
    }
}
