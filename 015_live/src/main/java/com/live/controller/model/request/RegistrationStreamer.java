/*
 * Collects a streamer's sign-up data: login fields, profile, category choices, priority and bank
 * details, each rule stated by a Bean Validation annotation. Fields without annotations accept
 * null or any value. Required text fields pair @NotBlank with @Size, while optional ones carry
 * only @Size, which lets null through.
 */
package com.live.controller.model.request;

import com.live.common.enums.BankAccountType;
import com.live.common.enums.BloodType;
import com.live.common.enums.Gender;
import com.live.common.enums.Priority;

import java.util.List;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class RegistrationStreamer {

    @NotBlank(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    private String email;

    @NotBlank(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    @Size(max = 64, message = "Maximum length {fieldName} is {max} characters")
    private String passwordHash;

    /**
     * Nothing here compares this field with passwordHash; a mismatch passes validation.
     */
    @NotBlank(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    @Size(max = 64, message = "Maximum length {fieldName} is {max} characters")
    private String confirmPassword;

    @NotBlank(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    @Size(max = 64, message = "Maximum length {fieldName} is {max} characters")
    private String name;

    /**
     * Free-form text; no date format is checked.
     */
    private String dob;

    private Gender gender;

    /**
     * The list must be non-null with at least one element, but elements are not checked, so a list
     * holding one empty string passes.
     */
    @NotEmpty(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    private List<String> categoryIds;

    @NotNull(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    private Priority priority;

    @Size(max = 255, message = "Maximum length {fieldName} is {max} characters")
    private String residence;

    private BloodType bloodType;

    @Size(max = 255, message = "Maximum length {fieldName} is {max} characters")
    private String instagramLink;

    @Size(max = 255, message = "Maximum length {fieldName} is {max} characters")
    private String twitterLink;

    /**
     * The one field allowing up to 1,000 characters, four times the 255 limit used by the link and
     * place fields.
     */
    @Size(max = 1_000, message = "Maximum length {fieldName} is {max} characters")
    private String selfIntro;

    @Size(max = 255, message = "Maximum length {fieldName} is {max} characters")
    private String birthPlace;

    /**
     * Required; unlike the bank text fields it has no length rule, being an enum.
     */
    @NotNull(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    private BankAccountType bankAccountType;

    /**
     * This and the next three bank fields are all required and capped at 64 characters.
     */
    @NotBlank(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    @Size(max = 64, message = "Maximum length {fieldName} is {max} characters")
    private String bankName;

    @NotBlank(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    @Size(max = 64, message = "Maximum length {fieldName} is {max} characters")
    private String bankBranch;

    @NotBlank(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    @Size(max = 64, message = "Maximum length {fieldName} is {max} characters")
    private String bankAccountNumber;

    @NotBlank(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    @Size(max = 64, message = "Maximum length {fieldName} is {max} characters")
    private String bankAccountHolder;

    /**
     * Images and avatar have no constraints and may be null or empty.
     */
    private List<String> images;

    private String avatar;

}
