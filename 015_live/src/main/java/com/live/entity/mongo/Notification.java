/*
 * Maps one document of the notification collection: text content addressed to a receiver id and
 * role, a notification type and a seen flag. There is no logic beyond accessors and constructors,
 * so setSeen only changes the object in memory, and the entity must be saved again for the change
 * to persist.
 */
package com.live.entity.mongo;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.live.common.enums.NotifyType;
import com.live.common.enums.SystemRole;

import javax.persistence.Column;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;

import org.springframework.data.mongodb.core.mapping.Document;

@Document(collection = "notification")
@JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
public class Notification extends AuditableDomain {

    @Id
    @Column(name = "id") private String id;
    /**
     * Nothing in this class checks content, receiverId or notifyType for null. The constructor and
     * setters store whatever they are given.
     */
    @Column(name = "content", nullable = false, columnDefinition = "TEXT") private String content;
    @Column(name = "receiver_id") private String receiverId;
    @Column(name = "receiver_role")
    @Enumerated(EnumType.STRING)
    private SystemRole receiverRole;
    @Column(name = "notify_type", nullable = false)
    @Enumerated(EnumType.STRING)
    private NotifyType notifyType;
    /**
     * isSeen is primitive, so it starts false, and a document without it loads as false. Unlike
     * the flags in Event it has no JsonProperty, so Jackson names the property seen after isSeen()
     * and setSeen.
     */
    @Column(name ="is_seen",nullable = false,columnDefinition = "tinyint(1) default 0")
    private boolean isSeen;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public SystemRole getReceiverRole() {
        return receiverRole;
    }

    public NotifyType getNotifyType() {
        return notifyType;
    }

    public boolean isSeen() {
        return isSeen;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setContent(final String content) {
        this.content = content;
    }

    public void setReceiverId(final String receiverId) {
        this.receiverId = receiverId;
    }

    public void setReceiverRole(final SystemRole receiverRole) {
        this.receiverRole = receiverRole;
    }

    public void setNotifyType(final NotifyType notifyType) {
        this.notifyType = notifyType;
    }

    public void setSeen(final boolean isSeen) {
        this.isSeen = isSeen;
    }

    public Notification() {
    }

    /**
     * Arguments are copied in field order without any checks.
     */
    public Notification(final String id, final String content,
                        final String receiverId, final SystemRole receiverRole,
                        final NotifyType notifyType, final boolean isSeen) {
        this.id = id;
        this.content = content;
        this.receiverId = receiverId;
        this.receiverRole = receiverRole;
        this.notifyType = notifyType;
        this.isSeen = isSeen;
    }
}
