/*
 * Declares the notification operations: saving one or many, a page of a receiver's notifications
 * for a role, a count for that receiver and role, and a lookup by ids limited to that receiver and
 * role.
 */
package com.live.service.mongo.notification;

import com.live.common.enums.SystemRole;
import com.live.entity.mongo.Notification;

import java.util.List;

import org.springframework.data.domain.Page;

public interface NotificationService {

    void save(Notification notification);

    void saveAll(List<Notification> notifications);

    Page<Notification> getNotificationPaging(String receiverId, SystemRole systemRole, int pageNumber, int pageSize);

    /**
     * The shown implementation counts only notifications not yet marked seen.
     */
    long countAllByReceiverIdAndReceiverRole(String receiverId, SystemRole systemRole);

    List<Notification> getAllByIdInAndReceiverIdAndReceiverRole(List<String> ids, String receiverId, SystemRole systemRole);
}
