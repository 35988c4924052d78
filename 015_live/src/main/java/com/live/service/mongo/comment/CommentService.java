/*
 * Storage and lookup of comments, by event, by event and type, or by viewer and type. AsyncService
 * uses the viewer query for GIFT comments.
 */
package com.live.service.mongo.comment;

import com.live.common.enums.CommentType;
import com.live.entity.mongo.Comment;

import java.util.List;

public interface CommentService {
    void save(Comment comment);
    void saveAll(List<Comment> commentList);
    List<Comment> getAllByEventId(String id);
    List<Comment> getAllByEventIdAndCommentType(String eventId, CommentType commentType);
    List<Comment> getAllByViewerIdAndCommentType(String viewerId, CommentType commentType);
}
