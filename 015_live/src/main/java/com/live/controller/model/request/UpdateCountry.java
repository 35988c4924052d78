/*
 * Holds an update to a country: four name variants, each capped at 255 characters, plus a country
 * code and a zone id.
 */
package com.live.controller.model.request;

import javax.validation.constraints.Size;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/*
 * UpdateCountry
 * @Size - countryName: max 255
 * @Size - countryNameEn: max 255
 * @Size - countryNameZh: max 255
 * @Size - countryNameKo: max 255
 * */
@Setter
@Getter
@NoArgsConstructor
@AllArgsConstructor
public class UpdateCountry {

    /**
     * The cap applies only when a value is present; a null name passes validation, so any of the
     * four name fields may be left out.
     */
    @Size(max = 255, message = "Maximum length {fieldName} is {max} characters")
    private String countryName;

    @Size(max = 255, message = "Maximum length {fieldName} is {max} characters")
    private String countryNameEn;

    @Size(max = 255, message = "Maximum length {fieldName} is {max} characters")
    private String countryNameZh;

    @Size(max = 255, message = "Maximum length {fieldName} is {max} characters")
    private String countryNameKo;

    /**
     * Unlike the names, countryCode and zoneId have no length or format constraint here.
     */
    private String countryCode;

    private String zoneId;
}
