/*
 * Holds a country's names, zone id and code; countryName, countryNameEn, zoneId and countryCode
 * are required, and the other two names are optional.
 */
package com.live.controller.model.request;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.Size;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Setter
@Getter
@NoArgsConstructor
@AllArgsConstructor
public class AddCountry {
    @NotBlank(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    @Size(max = 255, message = "Maximum length {fieldName} is {max} characters")
    private String countryName;

    @NotBlank(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    @Size(max = 255, message = "Maximum length {fieldName} is {max} characters")
    private String countryNameEn;

    @Size(max = 255, message = "Maximum length {fieldName} is {max} characters")
    private String countryNameZh;

    @Size(max = 255, message = "Maximum length {fieldName} is {max} characters")
    private String countryNameKo;

    /**
     * Only non-blankness is checked; the text is not validated as a time-zone identifier here.
     */
    @NotBlank(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    private String zoneId;

    /**
     * A min and max of 2 require exactly two characters, so a one- or three-letter code is
     * rejected.
     */
    @NotBlank(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    @Size(min = 2, max = 2, message = "Maximum length {fieldName} is {max} characters")
    private String countryCode;
}
