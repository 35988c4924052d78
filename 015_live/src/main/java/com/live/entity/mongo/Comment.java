/*
 * Describes one entry in the comment collection: the event and streamer it belongs to, the viewer
 * who wrote it with a display name and avatar, its text, gift fields and a type. Values are read
 * and written only through plain accessors and the two constructors, and no method checks or
 * derives anything.
 */
package com.live.entity.mongo;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.live.common.enums.CommentType;

import javax.persistence.Column;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;

import org.springframework.data.mongodb.core.mapping.Document;

/**
 * USE_DEFAULTS defers to the ObjectMapper's global inclusion rule, so null fields appear in JSON
 * unless that mapper excludes them.
 */
@Document(collection = "comment")
@JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
public class Comment extends AuditableDomain {

    @Id
    private String id;
    private String eventId;
    private String viewerId;
    private String streamerId;
    private String commentText;
    private String name;
    private String avatar;
    private String giftId;
    private String imageGift;
    /**
     * amount and numberGift are boxed, so they may be null when unset, and unboxing them without a
     * null check throws NullPointerException.
     */
    private Double amount;
    private Integer numberGift;
    /**
     * Spring Data MongoDB stores enums by constant name, so renaming a CommentType constant would
     * make stored documents that use the old name fail to load.
     */
    @Enumerated(EnumType.STRING)
    @Column(name = "comment_type")
    private CommentType commentType;

    public String getId() {
        return id;
    }

    public String getEventId() {
        return eventId;
    }

    public String getViewerId() {
        return viewerId;
    }

    public String getStreamerId() {
        return streamerId;
    }

    public String getCommentText() {
        return commentText;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGiftId() {
        return giftId;
    }

    public String getImageGift() {
        return imageGift;
    }

    public Double getAmount() {
        return amount;
    }

    public Integer getNumberGift() {
        return numberGift;
    }

    public CommentType getCommentType() {
        return commentType;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setEventId(final String eventId) {
        this.eventId = eventId;
    }

    public void setViewerId(final String viewerId) {
        this.viewerId = viewerId;
    }

    public void setStreamerId(final String streamerId) {
        this.streamerId = streamerId;
    }

    public void setCommentText(final String commentText) {
        this.commentText = commentText;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setAvatar(final String avatar) {
        this.avatar = avatar;
    }

    public void setGiftId(final String giftId) {
        this.giftId = giftId;
    }

    public void setImageGift(final String imageGift) {
        this.imageGift = imageGift;
    }

    public void setAmount(final Double amount) {
        this.amount = amount;
    }

    public void setNumberGift(final Integer numberGift) {
        this.numberGift = numberGift;
    }

    public void setCommentType(final CommentType commentType) {
        this.commentType = commentType;
    }

    /**
     * The no-argument constructor lets Spring Data and Jackson create an empty instance and then
     * fill the fields one by one.
     */
    public Comment() {
    }

    /**
     * Arguments are assigned in field order. Many neighbouring parameters are Strings, so swapping
     * two of them, say viewerId and streamerId, still compiles and silently stores the wrong data.
     */
    public Comment(final String id,
                   final String eventId, final String viewerId,
                   final String streamerId, final String commentText,
                   final String name, final String avatar,
                   final String giftId, final String imageGift,
                   final Double amount, final Integer numberGift,
                   final CommentType commentType) {
        this.id = id;
        this.eventId = eventId;
        this.viewerId = viewerId;
        this.streamerId = streamerId;
        this.commentText = commentText;
        this.name = name;
        this.avatar = avatar;
        this.giftId = giftId;
        this.imageGift = imageGift;
        this.amount = amount;
        this.numberGift = numberGift;
        this.commentType = commentType;
    }
}
