/*
 * REST endpoints under /api/vote-event for vote events. They create and edit events with start and
 * end dates and an applied flag, read and list events, soft-delete an event together with its
 * groups and candidates, and return change history and the currently applied event. A create, and
 * any update that sets a date, also saves a VoteEventHistory built by VoteHelper from the event.
 * When a request asks to set applied while getByIsApplied(true) already finds an event, the value
 * falls back to false. Request dates are parsed with the shared year/month/day formatter.
 */
package com.live.controller;

import com.live.common.enums.AppStatus;
import com.live.common.exception.ApplicationException;
import com.live.common.util.DateUtil;
import com.live.common.util.Validator;
import com.live.controller.model.request.AddVoteEvent;
import com.live.controller.model.request.UpdateVoteEvent;
import com.live.controller.model.response.VoteCandidateResponse;
import com.live.controller.model.response.VoteEventRes;
import com.live.controller.model.response.VoteEventResponse;
import com.live.controller.model.response.VoteGroupResponse;
import com.live.controller.response.APIStatus;
import com.live.controller.response.RestAPIResponse;
import com.live.entity.mongo.VoteCandidate;
import com.live.entity.mongo.VoteEvent;
import com.live.entity.mongo.VoteEventHistory;
import com.live.entity.mongo.VoteGroup;
import com.live.helper.VoteHelper;
import com.live.service.mongo.vote_candidate.VoteCandidateService;
import com.live.service.mongo.vote_event.VoteEventService;
import com.live.service.mongo.vote_event_history.VoteEventHistoryService;
import com.live.service.mongo.vote_group.VoteGroupService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.validation.Valid;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@Slf4j
@RestController
@RequestMapping(value = "/api/vote-event")
public class VoteController extends AbstractBaseController {

    /**
     * Shared by addVoteEvent and updateVoteEvent for both start and end date strings.
     */
    private final SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");

    @Autowired
    private VoteGroupService voteGroupService;

    @Autowired
    private VoteEventService voteEventService;

    @Autowired
    private VoteCandidateService voteCandidateService;

    @Autowired
    private VoteHelper voteHelper;

    @Autowired
    private VoteEventHistoryService voteEventHistoryService;

    /**
     * With reflectNow set, the start is the beginning of today and any startDate in the request is
     * ignored. Otherwise startDate is required and parsed. With unlimited set, the end stays null.
     * Otherwise endDate is required, parsed, and moved to the end of that day.
     */
    @RequestMapping(method = RequestMethod.POST)
    public ResponseEntity<RestAPIResponse> addVoteEvent(@RequestBody @Valid AddVoteEvent addVoteEvent) {
        // valid
        Date startDate = DateUtil.presetToStartOfDate(new Date());
        // The default start computed above is kept only for events that take effect now.
        if (!addVoteEvent.isReflectNow()) {
            // startDate is Null trong khi ko chon cho phat lai ngay
            if (!(addVoteEvent.getStartDate() != null) || (addVoteEvent.getStartDate().trim().isEmpty()))
                throw new ApplicationException(APIStatus.BAD_REQUEST, "StartDate is Null");
            startDate = DateUtil.convertStringToDate(addVoteEvent.getStartDate().trim(), formatter);
        }
        Date endDate = null;
        if (!addVoteEvent.isUnlimited()) {
            // endDate is Null trong khi cho phép khoang thoi gian
            if (!(addVoteEvent.getEndDate() != null) || (addVoteEvent.getEndDate().trim().isEmpty()))
                throw new ApplicationException(APIStatus.BAD_REQUEST, "EndDate is Null");
            endDate = DateUtil.convertStringToDate(addVoteEvent.getEndDate().trim(), formatter);
            // The end is pushed to the end of its day so that the last day counts. An event that
            // starts and ends on the same day passes the check below: the start is at the
            // beginning of the day and the end at its end.
            endDate = DateUtil.presetToEndOfDate(endDate);
        }
        // startDate is never null at this point, so only unlimited events, whose endDate is null,
        // skip the ordering check.
        if ((startDate != null) && (endDate != null) && startDate.after(endDate))
            throw new ApplicationException(APIStatus.BAD_REQUEST, "StartDate must be before endDate");
        // addVoteEvent
        VoteEvent voteEvent = new VoteEvent();
        if (addVoteEvent.getDescription() != null)
            voteEvent.setDescription(addVoteEvent.getDescription().trim());
        // check isApplied
        boolean isApplied = addVoteEvent.isApplied();
        // Asking for applied is downgraded rather than rejected. If two events are created with
        // applied true, the second one is saved with applied false.
        if (isApplied) { // nếu true, tìm kiếm event nào đang applied
            VoteEvent voteEventApplied = voteEventService.getByIsApplied(true);
            if (voteEventApplied != null) // nếu có, set isApplied = false
                isApplied = false;
        }
        voteEvent.setEventName(addVoteEvent.getEventName().trim());
        voteEvent.setApplied(isApplied);
        voteEvent.setReflectNow(addVoteEvent.isReflectNow());
        voteEvent.setUnlimited(addVoteEvent.isUnlimited());
        voteEvent.setStartDate(startDate);
        voteEvent.setEndDate(endDate);
        voteEvent.setStatus(AppStatus.ACTIVE);
        voteEvent.setCreatedDate(DateUtil.convertToUTC(new Date()));
        // The event is reassigned to what save returns, so the history entry is built from the
        // saved object.
        voteEvent = voteEventService.save(voteEvent);
        // add  vote event history
        VoteEventHistory voteEventHistory = voteHelper.addVoteEventHistory(voteEvent);
        voteEventHistoryService.save(voteEventHistory);
        return responseUtil.successResponse(voteEvent);
    }

    /**
     * Partial update: null or blank fields keep the stored values. Dates are recomputed only
     * through the reflectNow and unlimited rules below. A history entry is written only when a
     * start or end date is actually set.
     */
    @RequestMapping(path = "/{id}", method = RequestMethod.PUT)
    public ResponseEntity<RestAPIResponse> updateVoteEvent(@PathVariable("id") String id,
                                                           @RequestBody @Valid UpdateVoteEvent updateVoteEvent) {
        // Check VoteEvent = DB
        VoteEvent voteEvent = voteEventService.getById(id);
        Validator.notNull(voteEvent, APIStatus.ERR_VOTE_EVENT_NOT_FOUND);
        // check eventName
        if (updateVoteEvent.getEventName() != null
                && !updateVoteEvent.getEventName().trim().isEmpty())
            voteEvent.setEventName(updateVoteEvent.getEventName().trim());
        // check Description
        if (updateVoteEvent.getDescription() != null)
            voteEvent.setDescription(updateVoteEvent.getDescription().trim());
        // check isApplied
        if ((updateVoteEvent.getIsApplied() != null) &&
                (voteEvent.isApplied() != updateVoteEvent.getIsApplied())) { // nếu có sự thay đổi đã lựa chọn
            // This runs only when the requested flag differs from the stored one. Turning applied
            // off is always accepted. Turning it on falls back to false when another event is
            // already applied; the stored flag is false in that branch, so any event found is a
            // different one.
            boolean isApplied = updateVoteEvent.getIsApplied();
            if (isApplied) { // nếu true, tìm kiếm event nào đang applied
                VoteEvent voteEventApplied = voteEventService.getByIsApplied(true);
                if (voteEventApplied != null) // nếu có, set isApplied = false
                    isApplied = false;
            }
            voteEvent.setApplied(isApplied);
        }
        // A null here means the stored date is kept. Each date is only set further down when it is
        // computed.
        Date startDate = null, endDate = null;
        // reflectNow có thay đổi
        if ((updateVoteEvent.getIsReflectNow() != null)
                && (updateVoteEvent.getIsReflectNow() != voteEvent.isReflectNow())) {
            voteEvent.setReflectNow(updateVoteEvent.getIsReflectNow());
            if (updateVoteEvent.getIsReflectNow()) { // là True thì startDate là ngày hôm nay
                // Switching reflectNow on resets the start to the beginning of today.
                startDate = DateUtil.presetToStartOfDate(new Date());
            } else if (!(updateVoteEvent.getStartDate() != null) || (updateVoteEvent.getStartDate().trim().isEmpty()))
                throw new ApplicationException(APIStatus.BAD_REQUEST, "StartDate is null");
        }
        // unlimited có thay đổi
        if ((updateVoteEvent.getIsUnlimited() != null)
                && (updateVoteEvent.getIsUnlimited() != voteEvent.isUnlimited())) {
            // The new flag is stored before the check, so the test on the next line reads the
            // updated value.
            voteEvent.setUnlimited(updateVoteEvent.getIsUnlimited());
            // Switching unlimited off requires an end date in the same request. Switching it on
            // leaves the stored endDate as it is.
            if (!voteEvent.isUnlimited()) { // là False thì bắt buộc gửi endDate
                if (!(updateVoteEvent.getEndDate() != null) || (updateVoteEvent.getEndDate().trim().isEmpty()))
                    throw new ApplicationException(APIStatus.BAD_REQUEST, "EndDate is Null");
            }
        }
        // trong khi reflectNow đang = false
        if (!voteEvent.isReflectNow() && (updateVoteEvent.getStartDate() != null)
                && !updateVoteEvent.getStartDate().trim().isEmpty()) {
            // This runs whenever reflectNow is false after the toggle above. A startDate sent
            // while reflectNow was already false still replaces the stored start.
            startDate = DateUtil.convertStringToDate(updateVoteEvent.getStartDate().trim(), formatter);
        }
        // trong khi unlimited đang = false
        if (!voteEvent.isUnlimited() && (updateVoteEvent.getEndDate() != null)
                && !updateVoteEvent.getEndDate().trim().isEmpty()) {
            endDate = DateUtil.convertStringToDate(updateVoteEvent.getEndDate().trim(), formatter);
        }
        // Tracks whether a date was set, for example only a name change produces no history row.
        boolean isVoteEventHistory = false;
        if (startDate != null) {
            voteEvent.setStartDate(startDate);
            isVoteEventHistory = true;
        }
        if (endDate != null) {
            voteEvent.setEndDate(endDate);
            isVoteEventHistory = true;
        }
        // The event is saved before the history entry is built, so the entry reflects the updated
        // values.
        voteEventService.save(voteEvent);
        // if change time -> add  vote event history
        if (isVoteEventHistory) {
            VoteEventHistory voteEventHistory = voteHelper.addVoteEventHistory(voteEvent);
            voteEventHistoryService.save(voteEventHistory);
        }
        return responseUtil.successResponse(voteEvent);
    }

    @RequestMapping(path = "/{id}", method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> getVoteEventDetail(@PathVariable("id") String id) {
        VoteEvent voteEvent = voteEventService.getById(id);
        Validator.notNull(voteEvent, APIStatus.ERR_VOTE_EVENT_NOT_FOUND);
        return responseUtil.successResponse(voteEvent);
    }

    /**
     * Cascading soft delete: every group and candidate found for the event id is set to INACTIVE,
     * then the event itself.
     */
    @RequestMapping(path = "/{id}", method = RequestMethod.DELETE)
    public ResponseEntity<RestAPIResponse> deleteVoteEvent(@PathVariable("id") String id) {
        // check vote event
        VoteEvent voteEvent = voteEventService.getById(id);
        Validator.notNull(voteEvent, APIStatus.ERR_VOTE_EVENT_NOT_FOUND);
        List<VoteGroup> voteGroups = voteGroupService.getAllByVoteEventId(voteEvent.getId());
        List<VoteCandidate> voteCandidates = voteCandidateService.getAllByVoteEventId(voteEvent.getId());
        // saveAll is called only when there is something to save.
        if (!voteGroups.isEmpty()) {
            voteGroups.forEach(voteGroup -> voteGroup.setStatus(AppStatus.INACTIVE));
            voteGroupService.saveAll(voteGroups);
        }
        if (!voteCandidates.isEmpty()) {
            voteCandidates.forEach(voteCandidate -> voteCandidate.setStatus(AppStatus.INACTIVE));
            voteCandidateService.saveAll(voteCandidates);
        }
        voteEvent.setStatus(AppStatus.INACTIVE);
        voteEventService.save(voteEvent);
        return responseUtil.successResponse("OK");
    }

    /**
     * Returns the events exactly as the service gives them, with no groups or candidates attached.
     */
    @RequestMapping(path = "/all", method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> getAllVoteEvent() {
        List<VoteEvent> voteEvents = voteEventService.getAllByVoteEvent();
        return responseUtil.successResponse(voteEvents);
    }

    /**
     * Builds an event → group → candidate tree. Events without groups and groups without
     * candidates are still included, with empty lists.
     */
    @RequestMapping(path = "/list", method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> getVoteEvents() {
        // get vote events
        List<VoteEvent> voteEvents = voteEventService.getAllByVoteEvent();
        List<VoteEventResponse> voteEventList = new ArrayList<>();
        if (!voteEvents.isEmpty()) {
            //  get voteGroups
            List<String> voteEventIds = voteEvents.stream().map(VoteEvent::getId).collect(Collectors.toList());
            List<VoteGroup> voteGroupList = voteGroupService.getAllByVoteEventIdIn(voteEventIds);
            List<VoteCandidate> voteCandidateList = voteCandidateService.getAllByVoteEventIdIn(voteEventIds);
            for (VoteEvent voteEvent : voteEvents) {
                List<VoteGroup> voteGroups = voteGroupList.stream()
                        .filter(voteGroup -> voteEvent.getId().equals(voteGroup.getVoteEventId()))
                        .collect(Collectors.toList());
                List<VoteGroupResponse> voteGroupResponses = new ArrayList<>();
                if (!voteGroups.isEmpty()) {
                    //  get voteCandidates
                    for (VoteGroup voteGroup : voteGroups) {
                        // Candidates are matched to a group by group id alone. The candidate list
                        // was already limited to these events.
                        List<VoteCandidate> voteCandidates = voteCandidateList.stream()
                                .filter(voteCandidate -> voteGroup.getId().equals(voteCandidate.getVoteGroupId()))
                                .collect(Collectors.toList());
                        List<VoteCandidateResponse> voteCandidateResponses = new ArrayList<>();
                        if (!voteCandidates.isEmpty()) {
                            // Each candidate gets its 1-based position in the filtered list. For
                            // three candidates in a group, the values passed are 1, 2 and 3, in
                            // the order the service returned them.
                            for (int i = 0; i < voteCandidates.size(); i++) {
                                voteCandidateResponses.add(new VoteCandidateResponse(voteCandidates.get(i),
                                        i + 1));
                            }
                        }
                        voteGroupResponses.add(new VoteGroupResponse(voteGroup, voteCandidateResponses));
                    }
                }
                voteEventList.add(new VoteEventResponse(voteEvent, voteGroupResponses));
            }
        }
        return responseUtil.successResponse(voteEventList);
    }

    @RequestMapping(path = "/history/{vote_event_id}", method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> getVoteEventHistorys(@PathVariable("vote_event_id") String voteEventId) {
        // The path id is passed on as given, with no check that the event exists.
        return responseUtil.successResponse(voteEventHistoryService.getAllByVoteEventId(voteEventId));
    }

    /**
     * Public view of the event returned by getByIsApplied(true), with its groups but no
     * candidates. When no event is applied, the response data is null.
     */
    @RequestMapping(path = "/public", method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> getEventApplied() {
        VoteEventRes voteEvent = null;
        VoteEvent voteEventApplied = voteEventService.getByIsApplied(true);
        if (voteEventApplied != null) {
            List<VoteGroup> voteGroups = voteGroupService.getAllByVoteEventId(voteEventApplied.getId());
            voteEvent = new VoteEventRes(voteEventApplied, voteGroups);
        }
        return responseUtil.successResponse(voteEvent);
    }

}
