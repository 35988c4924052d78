/*
 * Response model that Jackson serializes to JSON for one streamer. The constructor copies profile,
 * bank, approval, block, counter and notice fields from a Streamer entity. Category lists, images,
 * the follower flag and today's and this month's points come from the caller instead. isSocial is
 * the one field the constructor derives rather than copies. Lombok generates the getters, setters,
 * equals/hashCode and toString.
 */
package com.live.controller.model.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.live.common.enums.AppStatus;
import com.live.common.enums.ApprovalStatus;
import com.live.common.enums.BankAccountType;
import com.live.common.enums.BloodType;
import com.live.common.enums.Gender;
import com.live.common.enums.Priority;
import com.live.entity.mysql.Category;
import com.live.entity.mysql.Streamer;
import com.live.entity.mysql.StreamerCategory;
import com.live.entity.mysql.StreamerImage;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.util.Date;
import java.util.List;

@Getter
@Setter
@EqualsAndHashCode
@ToString
public class StreamerResponse {

    private String id;
    private String name;
    private String email;
    private String selfIntro;
    private Gender gender;
    private Date dob;
    private String residence;
    private String birthPlace;
    private BloodType bloodType;
    private Priority priority;
    private String instagramLink;
    private String twitterLink;
    private int timezone;
    private String avatar;
    
    private String bankAccountNum;
    private String bankAccountHolder;
    private String bankName;
    private String bankBranch;
    private BankAccountType bankAccountType;
    
    private String adminFeedback;
    
    private AppStatus status;
    private ApprovalStatus approvalStatus;
    
    /**
     * Lombok names the getter for a boolean "isBlock" isBlock(), so Jackson would otherwise output
     * "block". The explicit name keeps the "is_" prefix, and the other is_ flags below work the
     * same way.
     */
    @JsonProperty("is_block")
    private boolean isBlock;

    /**
     * Only point is read from the entity. pointsFromToday and pointsFromMonth are whatever totals
     * the caller passes in.
     */
    private double point;
    private double pointsFromToday;
    private double pointsFromMonth;

    private long numberFavorite;
    private long numberFollower;
    private Date createdDate;

    /**
     * When null, this key is dropped from the JSON, so a caller can leave categories out by
     * passing null. streamerImages has no such annotation and is written as null.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    List<Category> categories;

    @JsonInclude(JsonInclude.Include.NON_NULL)
    List<StreamerCategory> streamerCategories;

    List<StreamerImage> streamerImages;

    /**
     * Boxed, so there are three states: null omits "is_follower" entirely, while true or false is
     * always written.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("is_follower")
    private Boolean isFollower;
    
    
    private int numberAccess;
    private String reasonBlock;
    private Date blockDate;
    
    @JsonProperty("is_social")
    private boolean isSocial;
    
    private String notice;
    
    @JsonProperty("is_publish_notice")
    private boolean isPublishNotice;
    
    @JsonProperty("is_online")
    private boolean isOnline;
    
    /**
     * Every argument except streamer is stored unchanged. The lists are kept by reference, so
     * later changes to the caller's lists show up in this response.
     */
    public StreamerResponse(Streamer streamer,
			List<Category> categories, List<StreamerCategory> streamerCategories,
			List<StreamerImage> streamerImages, Boolean isFollower, double pointsFromToday, double pointsFromMonth) {
    	// a streamer without a password hash signed up through a social login
    	boolean isSocial = false;
    	// The trim means a hash of only spaces also counts as missing. For example, "   " sets
    	// isSocial to true.
    	if(streamer.getPasswordHash()==null || streamer.getPasswordHash().trim().isEmpty()) {
			isSocial = true;
		}
    	
		this.id = streamer.getId();
		this.name = streamer.getName();
		this.email = streamer.getEmail();
		this.selfIntro = streamer.getSelfIntro();
		this.gender = streamer.getGender();
		this.dob = streamer.getDob();
		this.residence = streamer.getResidence();
		this.birthPlace = streamer.getBirthPlace();
		this.bloodType = streamer.getBloodType();
		this.instagramLink = streamer.getInstagramLink();
		this.twitterLink = streamer.getTwitterLink();
		this.timezone = streamer.getTimezone();
		this.priority = streamer.getPriority();
		this.avatar = streamer.getAvatar();
		
		this.bankAccountNum = streamer.getBankAccountNum();
		this.bankAccountHolder = streamer.getBankAccountHolder();
		this.bankName = streamer.getBankName();
		this.bankBranch = streamer.getBankBranch();
		this.bankAccountType = streamer.getBankAccountType();
		
		this.adminFeedback = streamer.getAdminFeedback();
		
		this.categories = categories;
		this.streamerCategories = streamerCategories;
		this.streamerImages = streamerImages;

		this.isBlock = streamer.isBlock();

		this.status = streamer.getStatus();
		this.approvalStatus = streamer.getApprovalStatus();

		this.point = streamer.getPoint();

		this.numberFavorite = streamer.getNumberFavorite();
		this.numberFollower = streamer.getNumberFollower();

		// A null here leaves the follower key out of the JSON, as set by the field's NON_NULL
		// rule.
		this.isFollower = isFollower;

		this.createdDate = streamer.getCreatedDate();
		
		this.numberAccess = streamer.getNumberAccess();
		this.reasonBlock = streamer.getReasonBlock();
		this.blockDate = streamer.getBlockDate();
		// Set from the local flag computed above, not read from the entity.
		this.isSocial = isSocial;
		
		this.notice = streamer.getNotice();
		this.isPublishNotice = streamer.isPublishNotice();
		this.isOnline = streamer.isOnline();
		
		this.pointsFromToday = pointsFromToday;
		this.pointsFromMonth = pointsFromMonth;
	}
}
