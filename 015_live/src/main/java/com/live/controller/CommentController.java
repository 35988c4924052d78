/*
 * Lets streamers and viewers post and list chat comments on an event. Both endpoints first resolve
 * the event through eventService.getById with the session user, and a null result ends the request
 * as FORBIDDEN. Posting copies the author's current name and avatar onto the comment, so a read
 * returns them without a user lookup.
 */
package com.live.controller;

import com.live.auth.AuthSession;
import com.live.auth.AuthUser;
import com.live.common.enums.CommentType;
import com.live.common.enums.SystemRole;
import com.live.common.util.DateUtil;
import com.live.common.util.Validator;
import com.live.controller.model.request.CommentRequest;
import com.live.controller.response.APIStatus;
import com.live.controller.response.RestAPIResponse;
import com.live.entity.mongo.Comment;
import com.live.entity.mongo.Event;
import com.live.entity.mysql.Streamer;
import com.live.entity.mysql.Viewer;
import com.live.service.mongo.comment.CommentService;
import com.live.service.mongo.event.EventService;
import com.live.service.mysql.streamer.StreamerService;
import com.live.service.mysql.viewer.ViewerService;

import java.util.Date;
import java.util.List;

import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController()
@RequestMapping(value = "/api/comment")
public class CommentController extends AbstractBaseController {
    private static final Logger log = LoggerFactory.getLogger(CommentController.class);


    @Autowired
    EventService eventService;

    @Autowired
    ViewerService viewerService;

    @Autowired
    StreamerService streamerService;

    @Autowired
    CommentService commentService;


    /**
     * Both methods are named reserveViewer and are told apart by HTTP method: this POST creates a
     * comment, and the GET below lists comments.
     */
    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).STREAMER,T(com.live.common.enums.SystemRole).VIEWER)")
    @RequestMapping(method = RequestMethod.POST)
    public ResponseEntity<RestAPIResponse> reserveViewer(@RequestBody @Valid CommentRequest commentRequest,
                                                         @AuthSession AuthUser authUser) {
        Event event = eventService.getById(authUser, commentRequest.getEventId());
        // Every case where getById returns null, including an unknown id, ends as FORBIDDEN rather
        // than NOT_FOUND.
        Validator.notNull(event, APIStatus.FORBIDDEN);
        Comment comment = new Comment();
        comment.setCommentText(commentRequest.getCommentText());
        comment.setEventId(event.getId());
        comment.setCommentType(CommentType.CHAT);
        // The created date is set on the server through DateUtil.convertToUTC, and every comment
        // posted here has type CHAT.
        comment.setCreatedDate(DateUtil.convertToUTC(new Date()));
        // Only STREAMER fills streamerId. Any other role, which the annotation limits to VIEWER,
        // fills viewerId, so this code sets exactly one of the two ids.
        if (SystemRole.STREAMER.equals(authUser.getSystemRole())) {
            Streamer streamer = streamerService.getById(authUser.getId());
            Validator.notNull(streamer, APIStatus.NOT_FOUND);
            comment.setStreamerId(authUser.getId());
            // Name and avatar are copied as they are at posting time.
            comment.setName(streamer.getName());
            comment.setAvatar(streamer.getAvatar());
        } else {
            Viewer viewer = viewerService.getById(authUser.getId());
            Validator.notNull(viewer, APIStatus.NOT_FOUND);
            comment.setViewerId(authUser.getId());
            comment.setName(viewer.getName());
            comment.setAvatar(viewer.getAvatar());
        }
        commentService.save(comment);

        return responseUtil.successResponse(comment);
    }

    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).STREAMER,T(com.live.common.enums.SystemRole).VIEWER)")
    @RequestMapping(method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> reserveViewer(@RequestParam(name = "event_id") String eventId,
                                                         @AuthSession AuthUser authUser) {
        Event event = eventService.getById(authUser, eventId);
        Validator.notNull(event, APIStatus.FORBIDDEN);
        // Returns the comments from CommentService for this event in full, without paging.
        List<Comment> comments = commentService.getAllByEventId(event.getId());

        return responseUtil.successResponse(comments);
    }


}
