/*
 * Serves REST endpoints under /api/call where a streamer creates, edits and soft-deletes scheduled
 * call events, and where signed-in users or anonymous callers read them. Creating and editing
 * follow one path: load the streamer or the event, convert the request times with
 * DateUtil.convertToUTC, and reject any overlap with the streamer's other events when the result
 * is published. Published results then notify the streamer's followers through EventHelper before
 * EventService persists the events. Reads join the event with its Streamer row into an
 * EventStreamer, and the authenticated read adds per-viewer reservation, heart and follow flags.
 * Ownership is checked by comparing the session user id with the event's streamerId.
 */
package com.live.controller;

import com.live.amazon.s3.AmazonS3Util;
import com.live.auth.AuthSession;
import com.live.auth.AuthUser;
import com.live.common.enums.AppStatus;
import com.live.common.enums.EventType;
import com.live.common.enums.Extend;
import com.live.common.enums.SystemRole;
import com.live.common.enums.Type;
import com.live.common.exception.ApplicationException;
import com.live.common.util.AppConfig;
import com.live.common.util.DateUtil;
import com.live.common.util.Validator;
import com.live.controller.model.request.AddCall;
import com.live.controller.model.request.UpdateCall;
import com.live.controller.model.response.EventStreamer;
import com.live.controller.response.APIStatus;
import com.live.controller.response.RestAPIResponse;
import com.live.entity.mongo.Event;
import com.live.entity.mongo.ViewerActive;
import com.live.entity.mysql.Follower;
import com.live.entity.mysql.Streamer;
import com.live.helper.EventHelper;
import com.live.helper.UploadHelper;
import com.live.service.mongo.event.EventService;
import com.live.service.mysql.follower.FollowerService;
import com.live.service.mysql.streamer.StreamerService;

import java.text.SimpleDateFormat;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController()
@RequestMapping(value = "/api/call")
public class CallController extends AbstractBaseController {

    @Autowired
    private EventService eventService;

    @Autowired
    private AppConfig appConfig;

    @Autowired
    private UploadHelper uploadHelper;

    @Autowired
    private AmazonS3Util amazonS3Util;

    @Autowired
    private EventHelper eventHelper;

    @Autowired
    private StreamerService streamerService;

    @Autowired
    private FollowerService followerService;

    private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");

    /**
     * Creates one call, plus numberToCreate repeats when extend is ENABLE. All events are built in
     * memory and saved together at the end, so an overlap found in the middle of the loop aborts
     * the request before anything is stored.
     */
    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).STREAMER)")
    @RequestMapping(method = RequestMethod.POST)
    public ResponseEntity<RestAPIResponse> addCall(@RequestBody @Valid AddCall addCall, @AuthSession AuthUser authUser) {
        // The gap and the count are only needed for repeat creation, so they are checked only when
        // extending.
        if (Extend.ENABLE.equals(addCall.getExtend())) {
            if (addCall.getIntervalTime() == null) {
                throw new ApplicationException(APIStatus.BAD_REQUEST, "Interval Time is null");
            }
            if (addCall.getNumberToCreate() == null) {
                throw new ApplicationException(APIStatus.BAD_REQUEST, "Number To Create is null");
            }
        }


        // The session user id is used as the streamer id, so a caller can only create calls for
        // their own streamer record.
        Streamer streamer = streamerService.getById(authUser.getId());
        Validator.notNull(streamer, APIStatus.NOT_FOUND, "Streamer not found");

        Date startTime = DateUtil.convertToUTC(addCall.getStartTime());
        Date endTime = DateUtil.convertToUTC(addCall.getEndTime());

        // This check covers the first slot; each published repeat gets its own overlap query
        // inside the loop.
        eventHelper.validateDate(authUser.getId(), addCall.isPublish(), startTime, endTime, eventService);

        List<Event> eventList = new ArrayList<>();
        Event event = eventHelper.addCall(addCall, streamer, startTime, endTime);
        eventList.add(event);

        if (Extend.ENABLE.equals(addCall.getExtend())) {
            // The local intervalTime is the length of each call in minutes, while
            // addCall.getIntervalTime() is the gap after the previous call ends. Example:
            // 10:00–10:30 with a gap of 15 and numberToCreate 2 gives a length of 30, and then
            // slots of 10:45–11:15 and 11:30–12:00.
            int intervalTime = (int) ChronoUnit.MINUTES.between(startTime.toInstant(), endTime.toInstant());

            for (int i = 0; i < addCall.getNumberToCreate(); i++) {
                // Each repeat starts from the previous end, so startTime and endTime are
                // overwritten on every pass and the chain moves forward.
                startTime = DateUtil.addMinutes(endTime, addCall.getIntervalTime());
                endTime = DateUtil.addMinutes(startTime, intervalTime);

                // The overlap query runs only for published repeats, so unpublished repeats are
                // created without it.
                if (addCall.isPublish()) {
                    List<Event> events = eventService.getByEventStreamerIdAndDateBetween(authUser.getId(), startTime, endTime);

                    if (!events.isEmpty()) {
                        throw new ApplicationException(APIStatus.ERR_TIME);
                    }
                }
                Event _event = eventHelper.addCall(addCall, streamer, startTime, endTime);

                eventList.add(_event);
            }
        }

        // Only the first event sends the follower notification; the repeats are saved without one.
        // Followers are found by the event's streamerId and reduced to viewer ids.
        if (event.isPublish()) {
            List<Follower> followers = followerService.getByStreamerId(event.getStreamerId());

            if (!followers.isEmpty()) {
                List<String> viewerIds = followers.stream().map(Follower::getViewerId).collect(Collectors.toList());

                // Notify event call for viewer
                eventHelper.notifyEventForViewer(event, viewerIds);
            }
        }

        // Save all call
        eventService.saveAll(eventList);

        // The list holds the first event at index 0, followed by the repeats in the order they
        // were generated.
        return responseUtil.successResponse(eventList);
    }

    /**
     * All four roles may read a call. STREAMER is the only role that skips the published check,
     * and only VIEWER gets personal flags.
     */
    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).SUPER_ADMIN,T(com.live.common.enums.SystemRole).ADMIN, T(com.live.common.enums.SystemRole).VIEWER,T(com.live.common.enums.SystemRole).STREAMER)")
    @RequestMapping(path = "/{id}", method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> getCall(@PathVariable(name = "id") String id, @AuthSession AuthUser authUser) {
        // A missing id and an event of another type both end as NOT_FOUND.
        Event event = eventService.getByIdAndEventType(id, EventType.CALL);
        Validator.notNull(event, APIStatus.NOT_FOUND, "Call not found");

        if (!SystemRole.STREAMER.equals(authUser.getSystemRole())) {
            if (!event.isPublish()) {
                throw new ApplicationException(APIStatus.FORBIDDEN);
            }
        }

        Streamer streamer = streamerService.getById(event.getStreamerId());
        Validator.notNull(streamer, APIStatus.NOT_FOUND, "Streamer not found");

        // These are boxed so that null can mean "not applicable". Non-viewers get all three as
        // null. A viewer who has not reserved gets isReserve false, with isHeart and isFollower
        // left null.
        Boolean isReserve = null, isHeart = null, isFollower = null;

        if (SystemRole.VIEWER.equals(authUser.getSystemRole())) {
            // A viewer blocked by this streamer gets ERROR_BLOCK before any flags are built.
            Follower follower = followerService.getByStreamerIdAndViewerIdAndType(streamer.getId(), authUser.getId(), Type.STREAMER);
            if (follower != null && follower.isBlock()) {
                throw new ApplicationException(APIStatus.ERROR_BLOCK);
            }

            isReserve = false;
            if (event.getViewerActives() != null && !event.getViewerActives().isEmpty()) {
                // A reservation means membership in the event's viewerActives list, matched on
                // viewId against the session user id. The first match supplies the heart flag.
                ViewerActive viewerActive = event.getViewerActives().stream().filter(viewerActive1 ->
                        viewerActive1.getViewId().equals(authUser.getId())).findFirst().orElse(null);

                if (viewerActive != null) {
                    isReserve = true;
                    isHeart = viewerActive.isHearted();
                    isFollower = false;

                    // isFollower is reported only to reserved viewers. It is true only when a
                    // follower row exists and is marked as following.
                    if (follower != null && follower.isFollower()) {
                        isFollower = true;
                    }
                }
            }

        }
        return responseUtil.successResponse(new EventStreamer(event, streamer, isReserve, isHeart, isFollower, null, null, null));
    }

    @RequestMapping(path = "/public/{id}", method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> getCallPublic(@PathVariable(name = "id") String id) {
        Event event = eventService.getByIdAndEventType(id, EventType.CALL);
        Validator.notNull(event, APIStatus.NOT_FOUND, "Call not found");

        if (!event.isPublish()) {
            throw new ApplicationException(APIStatus.FORBIDDEN);
        }

        Streamer streamer = streamerService.getById(event.getStreamerId());
        Validator.notNull(streamer, APIStatus.NOT_FOUND, "Streamer not found");

        return responseUtil.successResponse(new EventStreamer(event, streamer, null, null, null, null, null, null));
    }

    /**
     * Applies a partial update where each non-null UpdateCall field replaces the stored value. The
     * lookup passes false for the publish flag, so this endpoint loads only calls stored as
     * unpublished.
     */
    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).STREAMER)")
    @RequestMapping(path = "/{id}", method = RequestMethod.PUT)
    public ResponseEntity<RestAPIResponse> updateCall(@PathVariable(name = "id") String id, @RequestBody @Valid UpdateCall updateCall, @AuthSession AuthUser authUser) {
        Event event = eventService.getByIdAndIsPublishAndEventType(id, false, EventType.CALL);
        Validator.notNull(event, APIStatus.NOT_FOUND, "Call not found");

        // Only the owning streamer may edit.
        if (!authUser.getId().equals(event.getStreamerId())) {
            throw new ApplicationException(APIStatus.FORBIDDEN);
        }

        if (updateCall.getStartTime() != null) {
            Date startTime = DateUtil.convertToUTC(updateCall.getStartTime());
            // The stored start is normalised with presetToStartSecond, but the past-time check
            // below compares the current UTC time with the value from before normalising.
            event.setStartTime(DateUtil.presetToStartSecond(startTime));

            Date currentDate = DateUtil.convertToUTC(new Date());
            // A start in the past is rejected. Changes already made to the in-memory event are
            // dropped because save runs only at the end.
            if (currentDate.after(startTime)) {
                throw new ApplicationException(APIStatus.INVALID_DATE_TIME);
            }
        }

        if (updateCall.getEndTime() != null) {
            Date endTime = DateUtil.convertToUTC(updateCall.getEndTime());
            Date _endTime = DateUtil.presetToStartSecond(endTime);

            event.setEndTime(_endTime);
            // endTimeDefault is kept equal to the new end time.
            event.setEndTimeDefault(_endTime);
        }

        // This runs after both fields are applied, so a request that changes only one of them is
        // still checked against the other stored value. For example, a new start of 11:00 against
        // a stored end of 10:30 fails, while equal start and end times pass.
        if ((updateCall.getStartTime() != null || updateCall.getEndTime() != null) &&
                event.getStartTime().after(event.getEndTime())) {
            throw new ApplicationException(APIStatus.INVALID_DATE_TIME);
        }

        if (updateCall.getPoint() != null) {
            event.setPoint(updateCall.getPoint());
        }

        if (updateCall.getDescription() != null) {
            event.setDescription(updateCall.getDescription().trim());
        }

        // Setting isPublish to true sends the event through the overlap check and the follower
        // notification below.
        if (updateCall.getIsPublish() != null) {
            event.setPublish(updateCall.getIsPublish());
        }

        // check share date between eventStreamer

        if (event.isPublish()) {
            List<Event> eventsExited = eventService.getByEventStreamerIdAndDateBetween(event.getStreamerId(), event.getStartTime(), event.getEndTime());

            // The call itself can appear in its own time range, so it is removed by id before
            // testing for conflicts.
            eventsExited.removeIf(event1 -> event1.getId().equals(event.getId()));

            if (!eventsExited.isEmpty()) {
                throw new ApplicationException(APIStatus.ERR_TIME);
            }

            // find followers
            List<Follower> followers = followerService.getByStreamerId(event.getStreamerId());

            if (!followers.isEmpty()) {
                List<String> viewerIds = followers.stream().map(Follower::getViewerId).collect(Collectors.toList());

                // Notify event call for viewer
                eventHelper.notifyEventForViewer(event, viewerIds);
            }
        }

        // Update event
        eventService.save(event);

        return responseUtil.successResponse(event);
    }

    /**
     * Soft-deletes the call by marking it INACTIVE and saving it, whether or not it is published.
     * Only the owner may do this.
     */
    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).STREAMER)")
    @RequestMapping(path = "/{id}", method = RequestMethod.DELETE)
    public ResponseEntity<RestAPIResponse> deleteEvent(@PathVariable(name = "id") String id, @AuthSession AuthUser authUser) {
        Event event = eventService.getByIdAndEventType(id, EventType.CALL);
        Validator.notNull(event, APIStatus.NOT_FOUND, "Call not found");

        if (!authUser.getId().equals(event.getStreamerId())) {
            throw new ApplicationException(APIStatus.FORBIDDEN);
        }

        event.setStatus(AppStatus.INACTIVE);

        eventService.save(event);

        return responseUtil.successResponse("DELETE OK");
    }

}
