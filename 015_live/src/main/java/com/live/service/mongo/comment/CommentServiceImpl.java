/*
 * Passes comment reads and writes straight to CommentRepository with no added filtering. Reads are
 * by event, by event and comment type, or by viewer and comment type.
 */
package com.live.service.mongo.comment;

import com.live.common.enums.CommentType;
import com.live.entity.mongo.Comment;
import com.live.repository.mongo.CommentRepository;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CommentServiceImpl implements CommentService {
    @Autowired
    private CommentRepository commentRepository;

    @Override
    public void save(Comment comment) {
        commentRepository.save(comment);
    }

    @Override
    public void saveAll(List<Comment> commentList) {
        // The whole list goes to the repository in one saveAll call.
        commentRepository.saveAll(commentList);
    }

    /** The event's comments, oldest first. */
    @Override
    public List<Comment> getAllByEventId(String id) {
        return commentRepository.findAllByEventIdOrderByCreatedDateAsc(id);
    }

    @Override
    public List<Comment> getAllByEventIdAndCommentType(String eventId, CommentType commentType) {
        // The method name asks for no order, unlike getAllByEventId, so results come in whatever
        // order the store returns.
        return commentRepository.findAllByEventIdAndCommentType(eventId, commentType);
    }

    @Override
    public List<Comment> getAllByViewerIdAndCommentType(String viewerId, CommentType commentType) {
        return commentRepository.findAllByViewerIdAndCommentType(viewerId, commentType);
    }
}
