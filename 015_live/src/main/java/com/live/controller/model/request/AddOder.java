/*
 * Order request carrying customer contact details, a shipping address and the ordered lines; the
 * comments mark which address parts each field holds.
 */
package com.live.controller.model.request;

import java.util.List;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.Size;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class AddOder {
    /**
     * Each required text field fails when it is null, empty or whitespace only, and the message
     * reports which of those it was.
     */
    @NotBlank(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    @Size(max = 255 , message = "Maximum length {fieldName} is {max} characters")
    private String customerName;

    /**
     * Only presence is checked; the email's format is not validated here.
     */
    @NotBlank(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    private String email;

    @NotBlank(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    @Size(max = 255 , message = "Maximum length {fieldName} is {max} characters")
    private String countryId;

    @NotBlank(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    @Size(max = 32 , message = "Maximum length {fieldName} is {max} characters")
    private String phone;

    @NotBlank(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    @Size(max = 64 , message = "Maximum length {fieldName} is {max} characters")
    private String postalCode;

    @Size(max = 255 , message = "Maximum length {fieldName} is {max} characters")
    private String prefecture;
    //都道府県市区町村番地
    @NotBlank(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    private String address_1;

    //建屋名/部屋番号
    private String address_2;

    //コメント
    private String orderNote;

    @NotEmpty(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    private List<OderDetailRequest> oderDetails;
}
