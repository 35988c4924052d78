/*
 * Streamer profile update body in which streamerId picks the streamer and must be non-blank, while
 * the other fields carry profile, bank and image changes.
 */
package com.live.controller.model.request;

import com.live.common.enums.BankAccountType;
import com.live.common.enums.BloodType;
import com.live.common.enums.Gender;
import com.live.common.enums.Priority;

import java.util.List;

import javax.validation.constraints.NotBlank;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class UpdateStreamerRequest {
    @NotBlank(message = "{fieldName} is ${validatedValue == null ? 'null' : 'empty'}")
    private String streamerId;
    /**
     * Every field but streamerId is boxed or a reference, so one left out of the JSON is null
     * rather than a default value.
     */
    private String name;
    private String dob;
    private Gender gender;
    private List<String> categoryIds;
    private Priority priority;
    /**
     * timezone is an Integer here, unlike the String timezone of the sign-up body.
     */
    private Integer timezone;
    private BloodType bloodType;
    private String instagramLink;
    private String twitterLink;
    private String selfIntro;
    private String birthPlace;
    private BankAccountType bankAccountType;
    private String bankName;
    private String bankBranch;
    private String bankAccountNumber;
    private String bankAccountHolder;
    private String avatar;
    private List<String> addImages;
    private List<String> updateImages;
    private List<String> imageIdsUpdate;
    private List<String> imageIdsDelete;
}
