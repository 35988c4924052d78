/*
 * Implements the notification operations by passing each call to NotificationRepository and keeps
 * no state beyond that injected repository. The paging method turns a one-based page number into
 * Spring's zero-based PageRequest and asks for newest-first order by created date. The count and
 * the id lookup pass a fixed false for the seen flag, so both only see unseen notifications.
 */
package com.live.service.mongo.notification;

import com.live.common.enums.SystemRole;
import com.live.entity.mongo.Notification;
import com.live.repository.mongo.NotificationRepository;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.stereotype.Service;

@Service
public class NotificationServiceImpl implements NotificationService {
    @Autowired
    NotificationRepository notificationRepository;

    @Override
    public void save(Notification notification) {
        notificationRepository.save(notification);
    }

    @Override
    public void saveAll(List<Notification> notifications) {
        notificationRepository.saveAll(notifications);
    }

    @Override
    public Page<Notification> getNotificationPaging(String receiverId, SystemRole systemRole, int pageNumber, int pageSize) {
        // pageNumber 1 becomes index 0. A pageNumber below 1 or a pageSize below 1 makes
        // PageRequest.of throw IllegalArgumentException.
        PageRequest pageReq = PageRequest.of((pageNumber - 1), pageSize);
        return notificationRepository.findAllByReceiverIdAndReceiverRoleOrderByCreatedDateDesc(receiverId,
                systemRole, pageReq);
    }

    @Override
    public long countAllByReceiverIdAndReceiverRole(String receiverId, SystemRole systemRole) {
        return notificationRepository.countAllByReceiverIdAndReceiverRoleAndIsSeen(receiverId, systemRole, false);
    }

    @Override
    public List<Notification> getAllByIdInAndReceiverIdAndReceiverRole(List<String> ids, String receiverId, SystemRole systemRole) {
        // Ids that exist but belong to another receiver or role, or are already seen, are left
        // out, so the list can be shorter than ids.
        return notificationRepository.findAllByIdInAndReceiverIdAndReceiverRoleAndIsSeen(ids, receiverId, systemRole, false);
    }

}
