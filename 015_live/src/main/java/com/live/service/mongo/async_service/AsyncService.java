/*
 * Copies changed streamer or viewer names and avatars into the Mongo documents that store their
 * own copies: events, point histories and gift comments. Every method runs on the "taskExecutor"
 * executor, so callers return before the updates finish. Each method loads the affected documents,
 * changes them in memory and saves them in one batch, skipping the save when nothing was found.
 */
package com.live.service.mongo.async_service;

import com.live.common.enums.CommentType;
import com.live.entity.mongo.Comment;
import com.live.entity.mongo.Event;
import com.live.entity.mongo.PointHistory;
import com.live.entity.mongo.ViewerActive;
import com.live.entity.mysql.Viewer;
import com.live.service.mongo.comment.CommentService;
import com.live.service.mongo.event.EventService;
import com.live.service.mongo.point_history.PointHistoryService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;

@Service
public class AsyncService {
    @Autowired
    EventService eventService;
    @Autowired
    PointHistoryService pointHistoryService;
    @Autowired
    CommentService commentService;

    /**
     * Events and point histories are updated in two separate batches, so a failure in the second
     * leaves the events already renamed.
     */
    @Async("taskExecutor")
    public void updateNameStreamer(String streamerId, String nameStreamer) {
        List<Event> eventList = eventService.getAllByStreamerId(streamerId);
        if (!eventList.isEmpty()) {
            eventList.forEach(event -> {
                event.setNameStreamer(nameStreamer);
            });
            eventService.saveAll(eventList);
        }
        //update pointHistory
        List<PointHistory> pointHistories = pointHistoryService.getAllByStreamerId(streamerId);
        if (!pointHistories.isEmpty()) {
            pointHistories.forEach(pointHistory -> pointHistory.setNameStreamer(nameStreamer));
            pointHistoryService.saveAll(pointHistories);
        }
    }

    @Async("taskExecutor")
    public void updateView(Viewer viewer) {
        // Only the first viewer-active entry with the viewer's id in each event is updated, with
        // both name and avatar.
        List<Event> eventList = eventService.getAllByViewerId(viewer.getId());
        if (!eventList.isEmpty()) {
            for (Event event : eventList) {
                if (event.getViewerActives() != null && !event.getViewerActives().isEmpty()) {
                    ViewerActive viewerActive = event.getViewerActives()
                            .stream()
                            .filter(active -> active.getViewId().equals(viewer.getId()))
                            .findFirst()
                            .orElse(null);
                    if (viewerActive != null) {
                        viewerActive.setName(viewer.getName());
                        viewerActive.setAvatar(viewer.getAvatar());
                    }
                }
            }
            // The whole event list is saved even if some events had no matching entry.
            eventService.saveAll(eventList);
        }

    }
    @Async("taskExecutor")
    public void updateAvatarView(Viewer viewer) {
        List<Event> eventList = eventService.getAllByViewerId(viewer.getId());
        if (!eventList.isEmpty()) {
            for (Event event : eventList) {
                if (event.getViewerActives() != null && !event.getViewerActives().isEmpty()) {
                    // Same lookup as updateView but only the avatar is copied; the name stays as
                    // stored.
                    event.getViewerActives()
                            .stream()
                            .filter(active -> active.getViewId().equals(viewer.getId()))
                            .findFirst()
                            .ifPresent(viewerActive -> viewerActive.setAvatar(viewer.getAvatar()));
                }
            }
            eventService.saveAll(eventList);
        }

    }

    @Async("taskExecutor")
    public void updateNameViewer(Viewer viewer) {
        List<PointHistory> pointHistories = pointHistoryService.getAllByViewerId(viewer.getId());
        if (!pointHistories.isEmpty()) {
            pointHistories.forEach(pointHistory -> pointHistory.setNameViewer(viewer.getName()));
            pointHistoryService.saveAll(pointHistories);
        }
    }

    @Async("taskExecutor")
    public void updateNameViewerForComment(Viewer viewer) {
        // Only GIFT comments are renamed; comments of other types keep the name they were stored
        // with.
        List<Comment> commentList = commentService.getAllByViewerIdAndCommentType(viewer.getId(), CommentType.GIFT);
        if (!commentList.isEmpty()) {
            commentList.forEach(comment -> comment.setName(viewer.getName()));
            commentService.saveAll(commentList);
        }
    }

    @Async("taskExecutor")
    public void updateAvatarViewerForComment(Viewer viewer) {
        // Limited to GIFT comments, as in the name update above.
        List<Comment> commentList = commentService.getAllByViewerIdAndCommentType(viewer.getId(), CommentType.GIFT);
        if (!commentList.isEmpty()) {
            commentList.forEach(comment -> comment.setAvatar(viewer.getAvatar()));
            commentService.saveAll(commentList);
        }
    }
}
