/*
 * Spring Data MongoDB repository for Notification, filtering by receiver id and role. Queries come
 * from method names.
 */
package com.live.repository.mongo;

import com.live.common.enums.SystemRole;
import com.live.entity.mongo.Notification;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.mongodb.repository.MongoRepository;

public interface NotificationRepository extends MongoRepository<Notification, String> {
    /**
     * Counts the receiver's notifications with the given seen flag; passing false gives the unread
     * count.
     */
    long countAllByReceiverIdAndReceiverRoleAndIsSeen(String receiverId, SystemRole systemRole, boolean p2);

    List<Notification> findAllByIdInAndReceiverIdAndReceiverRoleAndIsSeen(List<String> ids, String receiverId, SystemRole systemRole, boolean p3);

    /**
     * One page of the receiver's notifications, newest first.
     */
    Page<Notification> findAllByReceiverIdAndReceiverRoleOrderByCreatedDateDesc(String p0, SystemRole p1, PageRequest p2);
}
