/*
 * Spring Data MongoDB repository for Comment documents keyed by String id. Its queries come from
 * the method names and filter by event, viewer and comment type.
 */
package com.live.repository.mongo;

import com.live.common.enums.CommentType;
import com.live.entity.mongo.Comment;

import java.util.List;

import org.springframework.data.mongodb.repository.MongoRepository;

public interface CommentRepository extends MongoRepository<Comment, String> {
    /**
     * Gives an event's comments oldest first by createdDate.
     */
    List<Comment> findAllByEventIdOrderByCreatedDateAsc(String eventId);

    List<Comment> findAllByEventIdAndCommentType(String eventId, CommentType commentType);

    List<Comment> findAllByViewerIdAndCommentType(String viewerId, CommentType commentType);
}
